/*
 * Declares the controls a host offers for its right-hand drawer: binding its view, opening,
 * closing, locking and checking whether it is open.
 */
package com.rensavex.property.module.main.inter;

import android.view.View;

public interface IDrawerLayoutContainer {

    boolean isRightDrawerOpen();

    void bindRightDrawerLayout(View drawerLayout);

    void unbindRightDrawerLayout(View drawerLayout);

    void openRightDrawer();

    void closeRightDrawer();

    void lockRightDrawer();

    void unLockRightDrawer();
}
