package com.syvara.core.app.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 描述: 基于RxJava2的事件总线
 * Subscribers get events on the thread that posts them, and only events posted after they
 * subscribed.
 */
public class RxBus {
    private final Subject<Object> mBus;
    private final Map<Class<?>, Object> mStickyEventMap;

    private RxBus() {
        mBus = PublishSubject.create().toSerialized();
        mStickyEventMap = new ConcurrentHashMap<>();
    }

    public static RxBus getDefault() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }

    /**
     * 移除所有的Sticky事件
     */
    public void removeAllStickyEvents() {
        mStickyEventMap.clear();
    }
}
