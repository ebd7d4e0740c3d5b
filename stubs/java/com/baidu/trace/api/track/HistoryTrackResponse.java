// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track.HistoryTrackResponse), not the SDK's code: a
// history query's answer (the stand-in records no track, so it has no points).
package com.baidu.trace.api.track;

public class HistoryTrackResponse {
    private final int tag, status;
    private final String message;

    public HistoryTrackResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() { return tag; }

    public int getStatus() { return status; }

    public String getMessage() { return message; }

    public int getTotal() { return 0; }
}
