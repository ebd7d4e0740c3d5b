/*
 * Holds process-wide library settings in one instance: the application context, the Application
 * object, a build type string and a debug flag. The instance is created when getInstance first
 * loads the nested holder class. setApplication also registers the application with AppManager, so
 * it belongs in startup code.
 */
package com.syvara.core.app;

import android.app.Application;
import android.content.Context;

import com.syvara.core.app.manager.AppManager;

/**
 * 描述:拿到第三方库的配置实例
 */
public class LibraryConfig {

    private Context mAppContext;

    private Application mApplication;

    private String mBuildType;

    /**
     * Defaults to true until setDebug changes it, whatever BuildConfig.DEBUG says.
     */
    private boolean isDebug = true;

    public static LibraryConfig getInstance() {
        return LibraryConfig.Singleton.INSTANCE;
    }

    private LibraryConfig() {
        super();
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Returns this so it can be chained with setAppContext.
     */
    public LibraryConfig setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public void setBuildType(String buildType){
        this.mBuildType=buildType;
    }

    public String getBuildType() {
        return mBuildType;
    }

    /**
     * 保证app全局作用域中仅有一份实例
     */
    private static final class Singleton {
        /**
         * The holder class is loaded only on first access, which makes creation lazy and done
         * once.
         */
        private static final LibraryConfig INSTANCE = new LibraryConfig();
    }

    /**
     * 拿到Application的Context
     */
    public Context getAppContext() {
        return mAppContext;
    }

    public LibraryConfig setAppContext(Context context) {
        this.mAppContext = context;
        return this;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        this.mApplication = application;
        AppManager.getAppManager().register(application);
    }
}
