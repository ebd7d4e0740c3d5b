/*
 * Drives the legacy android.hardware.Camera API. The camera opens only when the preview surface
 * exists and the CAMERA permission is held, so surfaceCreated, onResume and the permission
 * callback each try startCamera, while onPause and surfaceDestroyed release it. onPreviewFrame
 * passes one frame at a time to the single-thread decoder, and the decoding flag drops frames
 * while a decode is running. A decoded text is posted back to the main thread, where deliver stops
 * the camera and finishes with the result.
 */
package com.syvara.core.scan.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.syvara.core.R;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scan screen: shows the back camera's preview and decodes QR codes from its frames (ZXing). The
 * first code read ends the screen with RESULT_OK and the text in the extra {@code scan_result}.
 * <p>
 * Frames are decoded one at a time on a worker thread.
 */
public class ScanCodeActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "ScanCodeActivity";
    public static final String EXTRA_SCAN_RESULT = "scan_result";
    private static final int REQUEST_PERMISSION = 0x2321;
    private static final int PREFERRED_PREVIEW_WIDTH = 1280;
    private static final int PREFERRED_PREVIEW_HEIGHT = 720;

    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; startCamera is only attempted while it is
     * true.
     */
    private boolean surfaceReady;
    private Camera camera;
    /**
     * -1 until backCameraId picks a camera; displayOrientation reads it.
     */
    private int cameraId = -1;
    /**
     * Size the camera actually applied, read back after setParameters; it is 0 until a preview has
     * started, and onPreviewFrame skips frames while it is 0.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Set once, on the main thread, when a result is handed back; it stops further decoding and
     * keeps startCamera from reopening the camera.
     */
    private boolean delivered;
    /**
     * Shared between the preview callback and the worker thread: true while a frame is being
     * decoded.
     */
    private final AtomicBoolean decoding = new AtomicBoolean(false);
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_code_activity);
        SurfaceView surfaceView = findViewById(R.id.scan_code_surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        findViewById(R.id.scan_code_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without permission the camera waits: onRequestPermissionsResult starts it if the surface
        // already exists, otherwise surfaceCreated does.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (surfaceReady) startCamera();
        } else {
            Toast.makeText(this, R.string.ui_camera_permission_denied, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceReady && hasCameraPermission()) startCamera();
    }

    @Override
    protected void onPause() {
        // Releases the camera before the activity goes to the background; onResume reopens it if
        // the surface is still there.
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow discards any queued decode and interrupts the running one.
        decoder.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        if (hasCameraPermission()) startCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        stopCamera();
    }

    private void startCamera() {
        // onResume and surfaceCreated can both call this, so an open camera is not opened twice,
        // and nothing reopens after a result was delivered.
        if (camera != null || delivered) return;
        try {
            cameraId = backCameraId();
            // -1 means the device reports no camera at all.
            camera = cameraId < 0 ? null : Camera.open(cameraId);
            if (camera == null) {
                Toast.makeText(this, R.string.ui_camera_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            // The camera's default preview size stays when the supported list is missing or empty.
            if (size != null) parameters.setPreviewSize(size.width, size.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is taken first, then auto; when neither is listed the
            // camera's default mode is kept.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            // The size is read back from the camera instead of reusing the chosen one, so the
            // dimensions given to the decoder match the frames actually delivered.
            Camera.Size used = camera.getParameters().getPreviewSize();
            previewWidth = used.width;
            previewHeight = used.height;
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera", e);
            Toast.makeText(this, R.string.ui_camera_unavailable, Toast.LENGTH_SHORT).show();
            // Releases a camera that opened but failed during setup, so a later startCamera can
            // open it again.
            stopCamera();
        }
    }

    private void stopCamera() {
        if (camera == null) return;
        try {
            // Detaching the callback first stops frames reaching onPreviewFrame; release still
            // runs if stopping the preview throws.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (Exception e) {
            Log.e(TAG, "stop preview", e);
        }
        camera.release();
        camera = null;
    }

    /**
     * Picks the supported size whose pixel area is closest to 1280x720 (921600 pixels), computed
     * in long. Among 1920x1080 (off by 1152000), 640x480 (off by 614400) and 1280x720 (off by 0),
     * 1280x720 wins; on a tie the earlier size stays because the comparison is strict.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) return null;
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height
                    - (long) PREFERRED_PREVIEW_WIDTH * PREFERRED_PREVIEW_HEIGHT);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Returns the first back-facing camera; a device with cameras but none facing back falls back
     * to camera 0, and a device with none gets -1.
     */
    private static int backCameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i;
        }
        return count > 0 ? 0 : -1;
    }

    /**
     * Turns the display rotation into the angle for setDisplayOrientation. A back camera mounted
     * at 90 degrees gives (90 - 0 + 360) % 360 = 90 at rotation 0 and 0 at rotation 90; a front
     * camera at 270 degrees uses the mirrored formula, giving (360 - 270) % 360 = 90 at rotation
     * 0.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // compareAndSet admits one frame at a time: while a decode runs the flag stays true, and
        // later frames are dropped, not queued.
        if (delivered || data == null || previewWidth == 0 || !decoding.compareAndSet(false, true)) return;
        // The size is copied into locals so the task decodes with the dimensions the frame was
        // captured with.
        final int width = previewWidth;
        final int height = previewHeight;
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                // Cleared before posting, so the next frame can be accepted as soon as this decode
                // ends.
                decoding.set(false);
                if (text != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            deliver(text);
                        }
                    });
                }
            }
        });
    }

    private void deliver(String text) {
        // Another frame can decode successfully before finish takes effect; only the first text is
        // used.
        if (delivered) return;
        delivered = true;
        stopCamera();
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, text));
        finish();
    }

    /** The text of the QR code in a camera preview frame (NV21), or null. */
    public static String decode(byte[] yuv, int width, int height) {
        // NV21 stores the width*height luminance bytes first, and only that plane is read; a
        // shorter array returns null. For 1280x720 the first 921600 bytes are used.
        if (yuv == null || yuv.length < width * height) return null;
        return decode(new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false));
    }

    private static String decode(LuminanceSource source) {
        // The hints restrict the reader to QR codes, read byte content as UTF-8 and accept a
        // slower, more thorough search.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // ReaderException, thrown when no code is found or it cannot be read, maps to null;
            // reset runs in every case.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
