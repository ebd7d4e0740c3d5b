/*
 * Base ViewModel that keeps the repository or model it is constructed with.
 */
package com.syvara.core.app.net.base;

import androidx.lifecycle.ViewModel;

/**
 * 描述: 持有数据仓库(repository)的ViewModel基类
 */
public abstract class BaseViewModel<V> extends ViewModel {
    protected V mModel;

    public BaseViewModel(V model) {
        mModel = model;
    }
}
