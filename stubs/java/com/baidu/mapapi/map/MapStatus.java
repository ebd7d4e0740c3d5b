// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatus), not the SDK's code: map centre and zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps only target and zoom; the SDK's MapStatus also carries rotation and overlook.
 */
public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    final boolean hasZoom;

    MapStatus(LatLng target, float zoom, boolean hasZoom) {
        this.target = target;
        this.zoom = zoom;
        this.hasZoom = hasZoom;
    }

    public static final class Builder {
        private LatLng target;
        private Float zoom;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom != null ? zoom : 12f, zoom != null);
        }
    }
}
