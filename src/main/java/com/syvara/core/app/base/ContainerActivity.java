package com.syvara.core.app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 描述: 承载fragment的容器activity; BaseFragment.onBack hands the back key to it.
 */
public class ContainerActivity extends AppCompatActivity {
}
