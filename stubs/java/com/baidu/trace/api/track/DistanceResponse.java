// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track.DistanceResponse), not the SDK's code: a distance
// query's answer (the stand-in records no track, so the distance is 0).
package com.baidu.trace.api.track;

public class DistanceResponse {
    private final int tag, status;
    private final String message;

    public DistanceResponse(int tag, int status, String message) {
        this.tag = tag;
        this.status = status;
        this.message = message;
    }

    public int getTag() { return tag; }

    public int getStatus() { return status; }

    public String getMessage() { return message; }

    public double getDistance() { return 0; }
}
