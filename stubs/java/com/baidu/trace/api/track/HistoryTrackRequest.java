// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track.HistoryTrackRequest), not the SDK's code.
package com.baidu.trace.api.track;

/**
 * Unlike the SDK class, this stub has no paging or processing options.
 */
public class HistoryTrackRequest {
    private final int tag;
    private final long serviceId;
    private final String entityName;
    private long startTime, endTime;

    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
        this.tag = tag;
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public int getTag() { return tag; }

    public long getServiceId() { return serviceId; }

    public String getEntityName() { return entityName; }

    public long getStartTime() { return startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public long getEndTime() { return endTime; }

    public void setEndTime(long endTime) { this.endTime = endTime; }
}
