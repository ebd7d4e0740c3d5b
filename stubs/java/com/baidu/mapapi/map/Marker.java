// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Marker), not the SDK's code: a marker's position,
// icon, extra info and its info window.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    boolean draggable;
    float anchorX = 0.5f, anchorY = 1f;
    private InfoWindow infoWindow;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        if (map != null) map.showInfoWindow(window);
    }

    public void hideInfoWindow() {
        if (map != null && map.getShownInfoWindow() == infoWindow) map.hideInfoWindow();
    }

    public boolean isInfoWindowEnabled() {
        return infoWindow != null;
    }
}
