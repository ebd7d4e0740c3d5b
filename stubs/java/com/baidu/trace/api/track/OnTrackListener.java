// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track.OnTrackListener), not the SDK's code.
package com.baidu.trace.api.track;

public abstract class OnTrackListener {
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    public void onDistanceCallback(DistanceResponse response) {
    }
}
