/*
 * Loads images into ImageViews with Glide through one shared instance. One overload loads the
 * source as given and ties the request to the view; the other centre-crops and, when corner is
 * positive, also rounds the corners.
 */
package com.syvara.core.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 描述: 图片加载 (Glide)
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class is initialised only on the first getInstance call, so the instance is built
     * then, and JVM class initialisation builds it once.
     */
    private static final class Holder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    /**
     * 加载图片 (url, file:// path, ...)
     */
    public void display(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * 加载圆角图片, centre-cropped
     *
     * @param corner 圆角(px)
     */
    public void display(Context context, String url, ImageView imageView, int corner) {
        if (corner > 0) {
            Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(corner)).into(imageView);
        } else {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
