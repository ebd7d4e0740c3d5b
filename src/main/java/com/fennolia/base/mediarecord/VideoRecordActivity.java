/*
 * Shows the back camera's preview on a SurfaceView and turns button gestures into either a JPEG
 * capture or a MediaRecorder session that borrows the same open Camera. The camera opens only once
 * the surface exists and both permissions are granted. surfaceCreated, onResume and the permission
 * answer can each reach openCamera, which ignores repeat calls. Pausing or losing the surface
 * cancels any recording and releases the camera. The camera handle, the busy flag and the recorder
 * together gate every start, so a photo and a video never overlap; stopping and cancelling both go
 * through finishRecorder, which relocks the camera and resets the controls.
 */
package com.fennolia.base.mediarecord;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fennolia.homanager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Camera screen for a short video or a photo, recorded with {@link MediaRecorder} from the back
 * camera's preview.
 * <ul>
 * <li>extra {@code type} 2: video only, tap the button to start and again to stop;</li>
 * <li>otherwise: tap the button for a photo, hold it to record a video until released.</li>
 * </ul>
 * Result (RESULT_OK): {@code mediaType} 0 with the video path in {@code videoExtra}, or 1 with the
 * photo path in {@code imgExtra}. Videos shorter than a second are discarded; recording stops by
 * itself after {@link #MAX_DURATION_MS}.
 */
public class VideoRecordActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String TAG = "VideoRecordActivity";
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_VIDEO_ONLY = 2;
    public static final String EXTRA_MEDIA_TYPE = "mediaType";
    public static final String EXTRA_VIDEO = "videoExtra";
    public static final String EXTRA_IMAGE = "imgExtra";
    public static final int MEDIA_TYPE_VIDEO = 0;
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Handed to MediaRecorder.setMaxDuration; the recorder's info callback then calls
     * stopRecording, so a 30-second clip ends like a normal stop.
     */
    static final int MAX_DURATION_MS = 30_000;
    /**
     * Compared with the time since recordStart, so a clip released at 999 ms is deleted.
     */
    static final int MIN_DURATION_MS = 1_000;
    /**
     * Request code that onRequestPermissionsResult checks so it only reacts to its own request.
     */
    private static final int REQUEST_PERMISSION = 0x2331;
    /**
     * Both are required; hasPermissions returns false as soon as either one is not granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Read from the launching intent, defaulting to 0, which selects the tap-for-photo,
     * hold-for-video mode.
     */
    private int type;
    private SurfaceHolder surfaceHolder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; openCamera needs the holder's
     * surface, so onResume and the permission answer only open the camera while this is true.
     */
    private boolean surfaceReady;
    private Camera camera;
    /**
     * Stays -1 until openCamera runs; backCameraId also returns -1 when the device reports no
     * cameras.
     */
    private int cameraId = -1;
    /**
     * Degrees from cameraDisplayOrientation, used for the preview, the JPEG rotation and the video
     * orientation hint so all three agree.
     */
    private int cameraOrientation;
    /**
     * Non-null only between a successful start and finishRecorder; the button listeners, the
     * ticker and the start guards all test it.
     */
    private MediaRecorder recorder;
    private File videoFile;
    /**
     * Taken from elapsedRealtime, so changing the wall clock does not change the measured
     * duration.
     */
    private long recordStart;
    /**
     * True while takePicture waits for its JPEG callback and blocks a second photo or a recording;
     * it is reset only on failure, because success finishes the activity.
     */
    private boolean busy;
    private TextView timeView;
    private TextView hintView;
    private View recordButton;
    /**
     * Bound to the main looper, so the ticker can update timeView directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeTicker = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after the recorder is gone ends the loop without touching the
            // label.
            if (recorder == null) return;
            // Whole seconds since the start; for example, after 75 s the format string receives 1
            // minute and 15 seconds.
            long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
            timeView.setText(getString(R.string.ui_video_record_time, seconds / 60, seconds % 60));
            // Posts itself again every 500 ms until finishRecorder removes it.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_record_activity);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        SurfaceView surfaceView = findViewById(R.id.video_record_surface);
        surfaceHolder = surfaceView.getHolder();
        // Opening the camera waits for the surfaceCreated callback registered here.
        surfaceHolder.addCallback(this);
        timeView = findViewById(R.id.video_record_time);
        hintView = findViewById(R.id.video_record_hint);
        recordButton = findViewById(R.id.video_record_button);
        hintView.setText(type == TYPE_VIDEO_ONLY ? R.string.ui_video_record_hint_video : R.string.ui_video_record_hint_all);
        findViewById(R.id.video_record_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes any partial video before the screen closes as cancelled.
                cancelRecording();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        if (type == TYPE_VIDEO_ONLY) {
            recordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In video-only mode each tap toggles on whether a recorder exists.
                    if (recorder == null) startRecording();
                    else stopRecording();
                }
            });
        } else {
            recordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
            // Returning true consumes the long press, so lifting the finger afterwards does not
            // also fire the click and take a photo.
            recordButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startRecording();
                    return true;
                }
            });
            // Watches for the finger lifting to end a hold-to-record; returning false leaves click
            // and long-click detection working.
            recordButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getActionMasked();
                    // ACTION_CANCEL also stops a recording when the gesture is taken away; the
                    // recorder check makes the lift after a plain tap do nothing here.
                    if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && recorder != null) {
                        stopRecording();
                    }
                    return false;
                }
            });
        }
        // When permission is already held, surfaceCreated opens the camera; otherwise the
        // permission answer does.
        if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) return;
        if (hasPermissions()) {
            // If the surface is not ready yet, surfaceCreated opens the camera later.
            if (surfaceReady) openCamera();
        } else {
            // Refusing either permission closes the screen as cancelled.
            Toast.makeText(this, R.string.ui_camera_permission_denied, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera that onPause released, as long as the surface survived the pause.
        if (surfaceReady && hasPermissions()) openCamera();
    }

    @Override
    protected void onPause() {
        // Recording is cancelled before the camera is released, because finishRecorder relocks the
        // camera the recorder was using.
        cancelRecording();
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        if (hasPermissions()) openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        cancelRecording();
        releaseCamera();
    }

    private void openCamera() {
        // Several callbacks can reach this in one session; a camera that is already open is kept.
        if (camera != null) return;
        try {
            cameraId = backCameraId();
            // No camera (-1) leaves camera null; Camera.open throwing, for example when another
            // app holds the camera, is handled by the catch below.
            camera = cameraId < 0 ? null : Camera.open(cameraId);
            if (camera == null) {
                Toast.makeText(this, R.string.ui_camera_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            cameraOrientation = cameraDisplayOrientation(info);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous video focus is applied only when the camera lists it; otherwise the
            // default focus mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // setRotation marks the JPEG output, while setDisplayOrientation below rotates only
            // the preview.
            parameters.setRotation(cameraOrientation);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(cameraOrientation);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "camera", e);
            Toast.makeText(this, R.string.ui_camera_unavailable, Toast.LENGTH_SHORT).show();
            // Undoes a partly finished setup so that the next openCamera call starts again from a
            // null camera.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera == null) return;
        try {
            // A failed stopPreview is only logged; release still runs so the camera is not left
            // held.
            camera.stopPreview();
        } catch (Exception e) {
            Log.e(TAG, "stop preview", e);
        }
        camera.release();
        camera = null;
    }

    private static int backCameraId() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            // Picks the first back-facing camera, falls back to camera 0 if there is none, and
            // returns -1 if the count is zero.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i;
        }
        return count > 0 ? 0 : -1;
    }

    /**
     * Combines the sensor's mount angle with the screen rotation: a back sensor at 90 with the
     * display at ROTATION_0 gives (90-0+360)%360 = 90, and at ROTATION_90 gives 0. A front sensor
     * at 270 with ROTATION_0 gives (360-270)%360 = 90, which offsets the mirrored preview.
     */
    private int cameraDisplayOrientation(Camera.CameraInfo info) {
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

    private File outputFile(String prefix, String suffix) {
        // Prefers the external cache and falls back to the internal cache when getExternalCacheDir
        // returns null.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // A millisecond timestamp keeps file names from separate captures apart.
        return new File(dir, prefix + System.currentTimeMillis() + suffix);
    }

    private void takePhoto() {
        if (camera == null || busy || recorder != null) return;
        busy = true;
        try {
            // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    File file = outputFile("IMG_", ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    } catch (Exception e) {
                        Log.e(TAG, "save photo", e);
                        busy = false;
                        Toast.makeText(VideoRecordActivity.this, R.string.ui_video_record_failed, Toast.LENGTH_SHORT).show();
                        // The preview stops after a capture, so it is restarted to let the user
                        // try again.
                        cam.startPreview();
                        return;
                    }
                    setResult(RESULT_OK, new Intent()
                            .putExtra(EXTRA_MEDIA_TYPE, MEDIA_TYPE_IMAGE)
                            .putExtra(EXTRA_IMAGE, file.getAbsolutePath()));
                    finish();
                }
            });
        } catch (RuntimeException e) {
            // takePicture can throw, for example when the preview is not running; clearing busy
            // makes the button usable again.
            Log.e(TAG, "take picture", e);
            busy = false;
        }
    }

    private void startRecording() {
        if (camera == null || busy || recorder != null) return;
        videoFile = outputFile("VID_", ".mp4");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can use it; the catch below and
            // finishRecorder lock it again for this activity.
            camera.unlock();
            mediaRecorder.setCamera(camera);
            // The calls follow the order MediaRecorder requires: sources, then the profile, output
            // and options, then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // Uses 480p when the camera has that profile and QUALITY_HIGH otherwise.
            int quality = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_HIGH;
            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, quality));
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            // Writes the rotation into the file's metadata so that players show the clip upright.
            mediaRecorder.setOrientationHint(cameraOrientation);
            mediaRecorder.setMaxDuration(MAX_DURATION_MS);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecording();
                    }
                }
            });
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start recording", e);
            // On failure the recorder is released, the camera relocked and the empty file deleted,
            // leaving the state as it was before the attempt.
            mediaRecorder.release();
            camera.lock();
            videoFile.delete();
            videoFile = null;
            Toast.makeText(this, R.string.ui_video_record_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The field is assigned only after start succeeds, so a failed start never looks like a
        // running recording.
        recorder = mediaRecorder;
        recordStart = SystemClock.elapsedRealtime();
        recordButton.setSelected(true);
        timeView.setVisibility(View.VISIBLE);
        handler.post(timeTicker);
    }

    /** Stops recording; a long enough video ends the screen with its path. */
    private void stopRecording() {
        if (recorder == null) return;
        // The duration is measured before stopping; releasing at 800 ms is below MIN_DURATION_MS,
        // so the file is deleted and the screen stays open for another try.
        long duration = SystemClock.elapsedRealtime() - recordStart;
        boolean saved = finishRecorder();
        // A stop that fails also ends up in the else branch and shows the same too-short message.
        if (saved && duration >= MIN_DURATION_MS) {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_MEDIA_TYPE, MEDIA_TYPE_VIDEO)
                    .putExtra(EXTRA_VIDEO, videoFile.getAbsolutePath()));
            finish();
        } else {
            if (videoFile != null) videoFile.delete();
            videoFile = null;
            Toast.makeText(this, R.string.ui_video_record_too_short, Toast.LENGTH_SHORT).show();
        }
    }

    private void cancelRecording() {
        if (recorder == null) return;
        finishRecorder();
        if (videoFile != null) videoFile.delete();
        videoFile = null;
    }

    /** @return true when the recorder wrote a valid file */
    private boolean finishRecorder() {
        boolean saved;
        // The ticker is removed first so no tick runs against the recorder while it is being
        // released.
        handler.removeCallbacks(timeTicker);
        try {
            recorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            // stop() right after start(): no valid data
            saved = false;
        }
        // reset and release run whether or not stop succeeded, so the native recorder is always
        // freed.
        recorder.reset();
        recorder.release();
        recorder = null;
        // The camera is relocked only if this activity still holds it; a failed lock is logged and
        // cleanup continues.
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "lock camera", e);
            }
        }
        recordButton.setSelected(false);
        timeView.setVisibility(View.GONE);
        return saved;
    }
}
