package com.syvara.core.weight;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvara.core.R;
import com.syvara.core.photo.photopicker.OnPhotoPickListener;
import com.syvara.core.photo.photopicker.PhotoPicker;

/**
 * Bottom pop-up offering "take a photo" or "choose from the album". A photo taken arrives in the
 * listener's onPhotoCapture, chosen photos (at most the total set by setTotalPhoto) in onPhotoPick.
 */
public class SelectPhotoPop extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final OnPhotoPickListener listener;
    private int totalPhoto = 9;

    public SelectPhotoPop(Activity activity, OnPhotoPickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.select_photo_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.ui_select_photo_pop_anim);
        View content = getContentView();
        content.findViewById(R.id.select_photo_camera).setOnClickListener(this);
        content.findViewById(R.id.select_photo_album).setOnClickListener(this);
        content.findViewById(R.id.select_photo_cancel).setOnClickListener(this);
    }

    /** The most photos the album may return. */
    public void setTotalPhoto(int totalPhoto) {
        this.totalPhoto = totalPhoto;
    }

    /** Shows the pop-up at the bottom of parent's window. */
    public void showAtLocation(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.select_photo_camera) {
            PhotoPicker.init().startCapture(activity, listener);
        } else if (id == R.id.select_photo_album) {
            PhotoPicker.init()
                    .setMaxCount(totalPhoto)
                    .setShowCamera(false)
                    .setShowImageType(true)
                    .startPick(activity, listener);
        }
    }
}
