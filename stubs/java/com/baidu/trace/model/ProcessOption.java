// Stand-in for the Baidu Trace SDK (com.baidu.trace.model.ProcessOption), not the SDK's code.
package com.baidu.trace.model;

/**
 * Denoise and map-match flags default to false; transport mode defaults to driving.
 */
public class ProcessOption {
    private boolean needDenoise, needMapMatch;
    private TransportMode transportMode = TransportMode.driving;

    public boolean isNeedDenoise() { return needDenoise; }

    public void setNeedDenoise(boolean needDenoise) { this.needDenoise = needDenoise; }

    public boolean isNeedMapMatch() { return needMapMatch; }

    public void setNeedMapMatch(boolean needMapMatch) { this.needMapMatch = needMapMatch; }

    public TransportMode getTransportMode() { return transportMode; }

    public void setTransportMode(TransportMode transportMode) { this.transportMode = transportMode; }
}
