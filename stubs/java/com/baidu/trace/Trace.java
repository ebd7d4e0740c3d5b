// Stand-in for the Baidu Trace SDK (com.baidu.trace.Trace), not the SDK's code: the service and entity traced.
package com.baidu.trace;

public class Trace {
    private final long serviceId;
    private final String entityName;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public long getServiceId() { return serviceId; }

    public String getEntityName() { return entityName; }
}
