/*
 * Base activity that adds a helper for opening the shared forward page through ARouter.
 */
package com.syvara.twlib.open.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvara.core.app.base.CoreBaseActivity;

/**
 * 基础页面
 */
public abstract class TwBaseActivity extends CoreBaseActivity {

    /**
     * Builds the /forward/forward route with title, href and forwardType extras, then navigates at
     * once.
     */
    protected void handleForwardToType(int forwardToKey, String forwardUrl, String title) {
        ARouter.getInstance().build("/forward/forward")
                .withString("title", title)
                .withString("href", forwardUrl)
                .withInt("forwardType", forwardToKey)
                .navigation();
    }
}
