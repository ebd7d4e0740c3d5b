// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MarkerOptions), not the SDK's code: describes a Marker.
package com.baidu.mapapi.map;

import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

/**
 * Builder whose createOverlay copies these settings onto a new Marker tied to the given map, and
 * throws if no position was set first.
 */
public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private boolean draggable;
    private Bundle extraInfo;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private float anchorX = 0.5f, anchorY = 1f;

    public MarkerOptions position(LatLng position) {
        if (position == null) throw new IllegalArgumentException("marker's position can not be null");
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        if (position == null) throw new IllegalStateException("when you add a marker, you must set the position");
        Marker m = new Marker();
        m.map = map;
        m.position = position;
        m.draggable = draggable;
        m.extraInfo = extraInfo;
        m.icon = icon;
        m.visible = visible;
        m.anchorX = anchorX;
        m.anchorY = anchorY;
        return m;
    }
}
