// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Overlay), not the SDK's code: something added to a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;
    boolean visible = true;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }
}
