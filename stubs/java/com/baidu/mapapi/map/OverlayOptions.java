// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.OverlayOptions), not the SDK's code.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay(BaiduMap map);
}
