/*
 * Drives a Bluetooth LE scan as the platform scan callback and leaves onDeviceFound and
 * onScanFinished to subclasses. Callers set it up through chained setters, then call startScan.
 * That call either registers this object with scanner or, when disabled, unregisters it and
 * reports the end. On Android 7.0 and later, the start times kept in timestamps can refuse a start
 * with -112. A positive timeout posts a delayed task that ends the scan. Each result is reposted
 * to the main looper and stamped with a time before it reaches onDeviceFound.
 */
package com.synotor.sdk.b.a;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.synotor.sdk.a.a_2;
import com.synotor.sdk.c.b;
import com.synotor.sdk.c_2;
import com.synotor.sdk.p;

public abstract class BaseScanner implements BluetoothAdapter.LeScanCallback {
    protected p scanner;
    protected Handler mainHandler, callbackHandler;
    /**
     * The default of -1 disables the timer; only a value above zero schedules one.
     */
    protected int timeout;
    protected boolean enable, scanning;
    public c_2<Long> timestamps;

    /**
     * Both handlers use the main looper, so the timeout task and every onDeviceFound call run on
     * the main thread.
     */
    protected BaseScanner() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.callbackHandler = new Handler(Looper.getMainLooper());
        this.timeout = -1;
        this.enable = true;
        this.scanning = false;
    }

    public BaseScanner setTimeout(int i) {
        this.timeout = i;
        return this;
    }

    public BaseScanner setScanner(p pVar) {
        this.scanner = pVar;
        return this;
    }

    public BaseScanner setEnable(boolean z) {
        this.enable = z;
        return this;
    }

    public abstract void onScanFinished();

    public abstract void onDeviceFound(a_2 a_2);

    /**
     * Returns 0 when the scan starts, when it is already running, or when it stops. Returns -112
     * when the start is refused by the rate check.
     */
    public int startScan() {
        if (this.enable) {
            // A repeated start returns at once, without registering again or posting a second
            // timeout.
            if (this.scanning) {
                return 0;
            }
            // On Android 7.0+ allow at most 5 scan starts within 30 seconds
            if (Build.VERSION.SDK_INT >= 24) {
                if (this.timestamps == null) {
                    this.timestamps = new c_2<>();
                }
                // Example: if timestamps.b() is 1000 and the current time is 25000, the gap of
                // 24000 is under 30000, so no scan starts.
                if (this.timestamps.c() >= 5) {
                    Long valueOf = Long.valueOf(System.currentTimeMillis());
                    if (Long.valueOf(valueOf.longValue() - this.timestamps.b().longValue()) < 30000) {
                        return -112;
                    }
                    this.timestamps.a(valueOf);
                    this.timestamps.a();
                } else {
                    this.timestamps.a(Long.valueOf(System.currentTimeMillis()));
                }
            }
            if (this.timeout > 0) {
                // When the timeout fires, it clears scanning before it reports. It calls
                // onScanFinished even when scanner is null.
                this.mainHandler.postDelayed(new Runnable() {
                    public void run() {
                        BaseScanner.this.scanning = false;
                        if (BaseScanner.this.scanner != null) {
                            BaseScanner.this.scanner.a(b.SCAN_TIMEOUT);
                            BaseScanner.this.scanner.b((BluetoothAdapter.LeScanCallback) BaseScanner.this);
                        }
                        BaseScanner.this.onScanFinished();
                    }
                }, (long) this.timeout);
            }
            // The flag is set even when no scanner is attached, so a later start returns 0 without
            // registering.
            this.scanning = true;
            p pVar = this.scanner;
            if (pVar != null) {
                pVar.a((BluetoothAdapter.LeScanCallback) this);
            }
        } else {
            // On the stop path, onScanFinished runs before this object is unregistered, and
            // neither happens when scanner is null.
            this.scanning = false;
            if (this.scanner != null) {
                onScanFinished();
                this.scanner.b((BluetoothAdapter.LeScanCallback) this);
            }
        }
        return 0;
    }

    public BaseScanner cancelTimeouts() {
        // Removes every pending task on mainHandler, timeouts included. Device results queued on
        // callbackHandler are a separate Handler and stay queued.
        this.mainHandler.removeCallbacksAndMessages(null);
        return this;
    }

    /**
     * The timestamp is read when the posted task runs on the main thread, not when the platform
     * delivered the result.
     */
    public void onLeScan(final BluetoothDevice bluetoothDevice, final int i, final byte[] bArr) {
        this.callbackHandler.post(new Runnable() {
            public void run() {
                BaseScanner.this.onDeviceFound(new a_2(bluetoothDevice, i, bArr, System.currentTimeMillis()));
            }
        });
    }
}
