/*
 * Keeps an app-wide, most-recent-last list of live activities, fed by lifecycle callbacks on the
 * Application. Creation and resume move an activity to the end, destruction removes it, and
 * currentActivity() searches from the end. All access to the list goes through synchronized
 * methods on the single instance.
 */
package com.syvara.core.app.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: activity堆栈管理
 * Activities are tracked through Application.ActivityLifecycleCallbacks, registered once by
 * {@link #register(Application)} (LibraryConfig.setApplication), so no base class has to add them.
 * The last created or resumed activity is the current one.
 */
public class AppManager {
    /**
     * Ordered oldest to newest; the last entry is the most recently created or resumed activity.
     */
    private final List<Activity> mActivityStack = new ArrayList<>();
    /**
     * This remembers the Application already hooked, so registering it again does not add
     * duplicate callbacks.
     */
    private Application mRegistered;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialized on first use, which gives lazy, thread-safe creation of the
     * single instance.
     */
    private static final class Holder {
        private static final AppManager INSTANCE = new AppManager();
    }

    /**
     * 开始跟踪该应用的activity; later calls with the same application do nothing
     */
    public synchronized void register(Application application) {
        // A null application, or the same one again, is ignored.
        if (mRegistered == application || application == null) {
            return;
        }
        mRegistered = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }

    private synchronized void moveToTop(Activity activity) {
        // Removing before adding keeps each activity in the list once; for example, [A, B] becomes
        // [B, A] when A resumes.
        mActivityStack.remove(activity);
        mActivityStack.add(activity);
    }

    private synchronized void remove(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * 获取当前activity(堆栈中最后一个压入的); null when no FragmentActivity is alive
     */
    public synchronized FragmentActivity currentActivity() {
        // The search walks from newest to oldest, skipping finishing activities and activities
        // that are not FragmentActivity instances.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                return (FragmentActivity) activity;
            }
        }
        return null;
    }
}
