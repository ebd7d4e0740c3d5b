// Stand-in for the Baidu Trace SDK (com.baidu.trace.LBSTraceClient), not the SDK's code: no tracking service;
// every start/stop answers status 0 ("success") and queries answer empty results, on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.baidu.trace.api.track.DistanceRequest;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTraceListener traceListener;
    private int gatherInterval = 5, packInterval = 30;
    private boolean tracing, gathering;

    public LBSTraceClient(Context context) {
    }

    public void setOnTraceListener(OnTraceListener listener) {
        traceListener = listener;
    }

    /**
     * The intervals are only stored here and shape no callback, while the SDK uses them as the
     * gather and pack periods for the points it records and uploads.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    private OnTraceListener pick(OnTraceListener l) {
        return l != null ? l : traceListener;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        OnTraceListener l = pick(listener);
        tracing = true;
        if (l != null) handler.post(() -> {
            l.onBindServiceCallback(0, "success");
            l.onStartTraceCallback(0, "success");
        });
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        OnTraceListener l = pick(listener);
        tracing = false;
        gathering = false;
        if (l != null) handler.post(() -> l.onStopTraceCallback(0, "success"));
    }

    public void startGather(OnTraceListener listener) {
        OnTraceListener l = pick(listener);
        gathering = true;
        if (l != null) handler.post(() -> l.onStartGatherCallback(0, "success"));
    }

    public void stopGather(OnTraceListener listener) {
        OnTraceListener l = pick(listener);
        gathering = false;
        if (l != null) handler.post(() -> l.onStopGatherCallback(0, "success"));
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        if (listener != null) handler.post(() ->
                listener.onHistoryTrackCallback(new HistoryTrackResponse(request.getTag(), 0, "success")));
    }

    public void queryDistance(DistanceRequest request, OnTrackListener listener) {
        if (listener != null) handler.post(() ->
                listener.onDistanceCallback(new DistanceResponse(request.getTag(), 0, "success")));
    }
}
