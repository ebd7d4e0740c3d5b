package com.syvara.core.app.base;

/**
 * Base of the library screens (e.g. twlib's TwBaseActivity); the same contract as BaseActivity.
 */
public abstract class CoreBaseActivity extends BaseActivity {
}
