/*
 * Callbacks for the camera's lifecycle: opening with orientation and mirror flag, preview frames,
 * closing, errors and configuration changes.
 */
package com.rensavex.property.camera;

import android.hardware.Camera;

public interface CameraListener {

    void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror);

    void onPreview(byte[] y, Camera camera);

    void onCameraClosed();

    void onCameraError(Exception e);

    void onCameraConfigurationChanged(int cameraID, int displayOrientation);
}
