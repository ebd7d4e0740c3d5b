package com.syvara.core.app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 描述: 带toolbar的fragment容器activity; BaseFragment.onBack hands the back key to it.
 */
public class ContainerWithToolActivity extends AppCompatActivity {
}
