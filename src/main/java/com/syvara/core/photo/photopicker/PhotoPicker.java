package com.syvara.core.photo.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.syvara.core.photo.photopicker.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos (or videos) from the device through the system picker and hands them to an
 * {@link OnPhotoPickListener} as local file paths (picked content is copied into the app's cache).
 * <pre>
 * PhotoPicker.init().setMaxCount(3).setShowImageType(true).startPick(activity, listener);
 * </pre>
 * The result comes back through a small headless fragment, so the calling activity (a
 * FragmentActivity) needs no onActivityResult code.
 */
public class PhotoPicker {

    private static final String TAG = "PhotoPicker";
    private static final String FRAGMENT_TAG = "com.syvara.core.photo.photopicker.PhotoPicker";
    static final int REQUEST_PICK = 0x2301;
    static final int REQUEST_CAPTURE = 0x2302;

    private int maxCount = 9;
    private boolean showCamera = false;
    private boolean useSystemCamera = false;
    private boolean previewEnable = true;
    private boolean showImageType = false;
    private boolean showAllType = false;

    public static PhotoPicker init() {
        return new PhotoPicker();
    }

    /** How many files may be chosen; more than one allows multiple selection. */
    public PhotoPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Offers taking a photo next to the picker; a photo taken arrives in onPhotoCapture. */
    public PhotoPicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** Photos are always taken with the system camera app (through CameraActivity). */
    public PhotoPicker setUseSystemCamera(boolean useSystemCamera) {
        this.useSystemCamera = useSystemCamera;
        return this;
    }

    /** The system picker shows its own preview. */
    public PhotoPicker setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
        return this;
    }

    /** true: images; false (and not all types): videos. */
    public PhotoPicker setShowImageType(boolean showImageType) {
        this.showImageType = showImageType;
        return this;
    }

    /** Images and videos. */
    public PhotoPicker setShowAllType(boolean showAllType) {
        this.showAllType = showAllType;
        return this;
    }

    /** Opens the system picker; the chosen files arrive in listener.onPhotoPick. */
    public void startPick(Activity activity, OnPhotoPickListener listener) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (showAllType) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else if (showImageType) {
            pick.setType("image/*");
        } else {
            pick.setType("video/*");
        }
        if (maxCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent intent = pick;
        if (showCamera) {
            intent = Intent.createChooser(pick, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    new Intent[]{new Intent(activity, CameraActivity.class)});
        }
        start(activity, intent, REQUEST_PICK, listener, maxCount);
    }

    /** Takes one photo with the camera; its path arrives in listener.onPhotoCapture. */
    public void startCapture(Activity activity, OnPhotoPickListener listener) {
        Intent intent = new Intent(activity, CameraActivity.class).putExtra("need_edit", false);
        start(activity, intent, REQUEST_CAPTURE, listener, 1);
    }

    private void start(Activity activity, Intent intent, int requestCode, OnPhotoPickListener listener, int maxCount) {
        if (!(activity instanceof FragmentActivity)) {
            Log.e(TAG, "PhotoPicker needs a FragmentActivity");
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment old = fm.findFragmentByTag(FRAGMENT_TAG);
        PickFragment fragment = old instanceof PickFragment ? (PickFragment) old : new PickFragment();
        if (!fragment.isAdded()) {
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.listener = listener;
        fragment.maxCount = maxCount;
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent, e);
            listener.onPhotoPick(true, new ArrayList<String>());
        }
    }

    /**
     * Copies each picked content Uri to a file in the cache and returns the paths. file: Uris are
     * used as they are.
     */
    static List<String> toPaths(Context context, List<Uri> uris) {
        List<String> paths = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        long time = System.currentTimeMillis();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            String mime = resolver.getType(uri);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (extension == null) extension = mime != null && mime.startsWith("video/") ? "mp4" : "jpg";
            File file = new File(dir, "pick_" + time + "_" + i + "." + extension);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) continue;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getAbsolutePath());
            } catch (Exception e) {
                Log.e(TAG, "copy " + uri, e);
            }
        }
        return paths;
    }

    /** Headless fragment that receives the picker's result for the activity. */
    public static class PickFragment extends Fragment {

        OnPhotoPickListener listener;
        int maxCount = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            OnPhotoPickListener l = listener;
            listener = null;
            if (l == null || (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE)) return;
            String imagePath = data == null ? null : data.getStringExtra(CameraActivity.EXTRA_IMAGE_PATH);
            if (resultCode == Activity.RESULT_OK && imagePath != null) {
                l.onPhotoCapture(imagePath);
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null) {
                l.onPhotoPick(true, new ArrayList<String>());
                return;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            while (uris.size() > maxCount) {
                uris.remove(uris.size() - 1);
            }
            l.onPhotoPick(false, toPaths(requireContext(), uris));
        }
    }
}
