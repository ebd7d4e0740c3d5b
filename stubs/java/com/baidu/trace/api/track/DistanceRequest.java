// Stand-in for the Baidu Trace SDK (com.baidu.trace.api.track.DistanceRequest), not the SDK's code.
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

/**
 * Distance query for one entity of one service; start and end times default to 0, and processing
 * is off with no option set.
 */
public class DistanceRequest {
    private final int tag;
    private final long serviceId;
    private final String entityName;
    private long startTime, endTime;
    private boolean processed;
    private ProcessOption processOption;
    private SupplementMode supplementMode = SupplementMode.no_supplement;

    public DistanceRequest(int tag, long serviceId, String entityName) {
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

    public boolean isProcessed() { return processed; }

    public void setProcessed(boolean processed) { this.processed = processed; }

    public ProcessOption getProcessOption() { return processOption; }

    public void setProcessOption(ProcessOption processOption) { this.processOption = processOption; }

    public SupplementMode getSupplementMode() { return supplementMode; }

    public void setSupplementMode(SupplementMode supplementMode) { this.supplementMode = supplementMode; }
}
