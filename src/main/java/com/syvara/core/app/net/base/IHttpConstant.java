package com.syvara.core.app.net.base;

import com.syvara.core.BuildConfig;

/**
 * 描述: 网络地址
 * Read at run time, so a run or test can point the app at another server with the system
 * properties "app.base.url" (must keep the "/server-app/" path) and "app.h5.base.url" (no
 * trailing slash); without them the BuildConfig values are used.
 */
public interface IHttpConstant {
    /**
     * 接口地址
     */
    String BASE_URL = System.getProperty("app.base.url", BuildConfig.BASE_URL);

    /**
     * H5页面地址
     */
    String H5_BASE_URL = System.getProperty("app.h5.base.url", BuildConfig.H5_URL);
}
