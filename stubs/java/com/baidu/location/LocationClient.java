// Stand-in for the Baidu Location SDK's LocationClient (not the SDK's code): reports a fixed position on
// the main thread after start(), again every scanSpan ms (>= 1000) until stop().
// Setting: system property stub.location = "lat,lng" (default 39.915,116.404); stub.location.address =
// "province,city,district,town,street,describe" (default a Beijing address).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final String DEFAULT_POSITION = "39.915,116.404";
    static final String DEFAULT_ADDRESS = "北京市,北京市,东城区,东华门街道,东长安街,在天安门附近";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            // Each tick builds a fresh fix from the system properties, so changing stub.location
            // between ticks moves the reported position, while the SDK reports what the device
            // measures.
            BDLocation location = currentLocation(option);
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            if (started && option.getScanSpan() >= 1000) handler.postDelayed(this, option.getScanSpan());
        }
    };

    /**
     * The context is ignored here; no device or network is asked for a position.
     */
    public LocationClient(Context context) {
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    /** The fix the setting names. */
    static BDLocation currentLocation(LocationClientOption option) {
        BDLocation loc = new BDLocation();
        String[] p = System.getProperty("stub.location", DEFAULT_POSITION).split(",");
        try {
            loc.setLatitude(Double.parseDouble(p[0].trim()));
            loc.setLongitude(Double.parseDouble(p[1].trim()));
        } catch (RuntimeException e) {
            String[] d = DEFAULT_POSITION.split(",");
            loc.setLatitude(Double.parseDouble(d[0]));
            loc.setLongitude(Double.parseDouble(d[1]));
        }
        loc.setRadius(10f);
        // Every fix from this stub is a network fix with radius 10, whereas the SDK's locType and
        // radius change with the source of the fix.
        loc.setLocType(BDLocation.TypeNetWorkLocation);
        if (option == null || option.isNeedAddress()) {
            String[] a = (System.getProperty("stub.location.address", DEFAULT_ADDRESS) + ",,,,,,").split(",", -1);
            loc.setAddress(a[0], a[1], a[2], a[3], a[4], a[5]);
        }
        return loc;
    }
}
