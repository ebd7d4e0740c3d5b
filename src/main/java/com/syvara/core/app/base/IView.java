/*
 * Lets callers toggle a loading dialog and switch which state view a screen shows.
 */
package com.syvara.core.app.base;

/**
 * 描述: 页面的加载框与多状态视图
 */
public interface IView {
    void showLoading(String msg);

    void hideLoading();

    void stateError();

    void stateNoNetWork();

    void stateEmpty();

    void stateLoading();

    void stateMain();
}
