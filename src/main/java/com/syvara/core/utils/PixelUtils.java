package com.syvara.core.utils;

import android.content.res.Resources;

/**
 * 描述: 像素转换 (system display density)
 */
public class PixelUtils {

    /**
     * px 转 dp
     */
    public static int px2dip(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
