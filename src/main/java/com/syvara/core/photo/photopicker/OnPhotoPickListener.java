package com.syvara.core.photo.photopicker;

import java.util.List;

/**
 * Results of {@link PhotoPicker}: picked files as local paths, or the path of a photo just taken.
 */
public interface OnPhotoPickListener {

    /**
     * @param userCancel true when the user left the picker without choosing (list is then empty)
     * @param list       local file paths of the chosen files
     */
    void onPhotoPick(boolean userCancel, List<String> list);

    /** A photo taken with the camera, as a local file path. */
    void onPhotoCapture(String path);
}
