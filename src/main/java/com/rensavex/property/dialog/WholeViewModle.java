/*
 * Process-wide holder of LiveData fields that carry picked dates for task, work-order, report and
 * follow-up filters, plus a flag asking screens to refresh likes and focuses. getInstance hands
 * out one lazily created object. Screens read its public fields directly and observe them.
 * removeAll swaps in fresh LiveData objects for several fields, so anything observing the old
 * objects stops receiving values.
 */
package com.rensavex.property.dialog;

import androidx.lifecycle.MutableLiveData;

public class WholeViewModle {

    private static WholeViewModle instance;

    /**
     * The null check inside the lock stops two threads that both passed the outer check from each
     * creating an instance.
     */
    public static WholeViewModle getInstance() {
        if (instance == null)
            synchronized (WholeViewModle.class) {
                if (instance == null)
                    instance = new WholeViewModle();
            }
        return instance;
    }

    /**
     * 任务 时间选择
     */
    public MutableLiveData<TimeEvent> mTaskStartTime = new MutableLiveData<>();
    /**
     * End-date counterpart of mTaskStartTime.
     */
    public MutableLiveData<TimeEvent> mTaskEndTime = new MutableLiveData<>();

    /**
     * 工单 时间选择
     */
    public MutableLiveData<TimeEvent> mWorksStartTime = new MutableLiveData<>();
    public MutableLiveData<TimeEvent> mWorksEndTime = new MutableLiveData<>();

    /**
     * 上报 时间选择
     */
    public MutableLiveData<TimeEvent> mReportStartTime = new MutableLiveData<>();
    public MutableLiveData<TimeEvent> mReportEndTime = new MutableLiveData<>();

    /**
     * 跟进 时间选择
     */
    public MutableLiveData<TimeEvent> mFollowStartTime = new MutableLiveData<>();
    public MutableLiveData<TimeEvent> mFollowEndTime = new MutableLiveData<>();

    /**
     * 全局 是否刷新收藏与聚焦
     */
    public MutableLiveData<Boolean> mRefreshLike = new MutableLiveData<>();

    /**
     * Replaces the listed fields with new, empty LiveData objects, which drops their last values.
     * Observers attached to the replaced objects get no further updates, so screens must read the
     * fields again after this call.
     */
    public void removeAll() {
        mTaskStartTime = new MutableLiveData<>();
        mTaskEndTime = new MutableLiveData<>();

        mReportStartTime = new MutableLiveData<>();
        mReportEndTime = new MutableLiveData<>();

        mFollowStartTime = new MutableLiveData<>();
        mFollowEndTime = new MutableLiveData<>();
        mRefreshLike = new MutableLiveData<>();
    }


}
