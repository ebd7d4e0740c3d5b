/*
 * Runs one capture round: it checks or requests the CAMERA permission, creates a target file in
 * the cache directory, hands that file's FileProvider URI to the camera app, and reports the path
 * back when the camera app returns. photoPath links openCamera to onActivityResult. It is saved in
 * the instance state so the result can still be matched if the activity is recreated while the
 * camera app is in front. The permission, launch and result failure paths each end in cancel,
 * which sets RESULT_CANCELED and finishes.
 */
package com.syvara.core.photo.photopicker.camera;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.syvara.core.R;

import java.io.File;

/**
 * Takes one photo with the device's camera app and returns its local path in the extra
 * {@code image_path} (RESULT_OK); RESULT_CANCELED when no photo was taken.
 */
public class CameraActivity extends AppCompatActivity {

    public static final String EXTRA_IMAGE_PATH = "image_path";
    private static final String STATE_PATH = "camera_photo_path";
    private static final int REQUEST_CAMERA = 0x2311;
    private static final int REQUEST_PERMISSION = 0x2312;

    /**
     * Absolute path of the file handed to the camera app; null until openCamera runs, and restored
     * from the saved state after recreation.
     */
    private String photoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // back from the camera app after this activity was recreated
            photoPath = savedInstanceState.getString(STATE_PATH);
            // Returning here keeps a recreated activity from starting a second capture; the
            // pending result still arrives in onActivityResult.
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) return;
        // grantResults can be empty when the request is interrupted, and that case is treated as a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, R.string.ui_camera_permission_denied, Toast.LENGTH_SHORT).show();
            cancel();
        }
    }

    private void openCamera() {
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared for this package whose paths cover the
        // chosen cache directory, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo into a URI it does not own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.ui_camera_unavailable, Toast.LENGTH_SHORT).show();
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        File file = photoPath == null ? null : new File(photoPath);
        // A missing file and an empty file both have length() 0, so either counts as no photo even
        // when the camera app reports RESULT_OK.
        if (resultCode == RESULT_OK && file != null && file.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_PATH, photoPath));
            finish();
        } else {
            // Removes the target file so a cancelled capture leaves nothing behind in the cache.
            if (file != null) file.delete();
            cancel();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
