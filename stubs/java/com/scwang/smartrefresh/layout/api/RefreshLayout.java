// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not the library's code): the 1.x name for the
// served 2.0.6 interface com.scwang.smart.refresh.layout.api.RefreshLayout, adds nothing to it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    /** Views a 2.x layout as a 1.x one: itself when it is one, else a proxy that forwards every call to it. */
    static RefreshLayout of(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        if (layout == null || layout instanceof RefreshLayout) return (RefreshLayout) layout;
        return (RefreshLayout) java.lang.reflect.Proxy.newProxyInstance(RefreshLayout.class.getClassLoader(),
                new Class<?>[]{RefreshLayout.class}, (proxy, method, args) -> {
                    try {
                        Object r = method.invoke(layout, args);
                        return r == layout ? proxy : r;
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
