/*
 * Holds two process-wide executors that are created once: a single worker thread for disk work and
 * a fixed pool of three threads for network work, both reached through getInstance.
 */
package com.syvara.core.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 描述: 全局线程池; diskIO runs its tasks one at a time, in order
 */
public class AppExecutors {
    private final Executor mDiskIO;
    private final Executor mNetworkIO;

    private AppExecutors() {
        mDiskIO = Executors.newSingleThreadExecutor();
        mNetworkIO = Executors.newFixedThreadPool(3);
    }

    public static AppExecutors getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes Holder on the first getInstance call, so the instance is built lazily
     * and only once.
     */
    private static final class Holder {
        private static final AppExecutors INSTANCE = new AppExecutors();
    }

    /**
     * 数据库读写
     */
    public Executor diskIO() {
        return mDiskIO;
    }

    /**
     * 网络请求
     */
    public Executor networkIO() {
        return mNetworkIO;
    }
}
