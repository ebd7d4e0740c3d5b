// Stand-in for the Baidu Location SDK's LocationClientOption (not the SDK's code): the options the app
// sets; scanSpan (>= 1000 ms repeats) and isNeedAddress are honoured by the stand-in LocationClient.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    /**
     * These flags are only stored; the stub's LocationClient reads none of them, unlike the SDK,
     * which uses options such as openGps to choose how it locates.
     */
    private boolean openGps, ignoreCacheException, needAddress, needLocationDescribe, locationNotify,
            ignoreKillProcess = true, enableSimulateGps, needDeviceDirect, needLocationPoiList;
    private int wifiCacheTimeOut;

    public LocationMode getLocationMode() { return locationMode; }

    public void setLocationMode(LocationMode mode) { locationMode = mode; }

    public String getCoorType() { return coorType; }

    public void setCoorType(String type) { coorType = type; }

    public int getScanSpan() { return scanSpan; }

    public void setScanSpan(int span) { scanSpan = span; }

    public boolean isOpenGps() { return openGps; }

    public void setOpenGps(boolean open) { openGps = open; }

    public boolean isIgnoreCacheException() { return ignoreCacheException; }

    public void setIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public boolean isNeedAddress() { return needAddress; }

    /**
     * Stored but never read, so the describe part comes with every address in this stub, while the
     * SDK fills it only when this is set.
     */
    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }

    public void setLocationNotify(boolean notify) { locationNotify = notify; }

    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }

    public void setWifiCacheTimeOut(int ms) { wifiCacheTimeOut = ms; }

    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }

    public void setNeedDeviceDirect(boolean need) { needDeviceDirect = need; }

    public void setIsNeedLocationPoiList(boolean need) { needLocationPoiList = need; }
}
