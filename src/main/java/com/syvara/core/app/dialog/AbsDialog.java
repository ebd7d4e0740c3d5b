package com.syvara.core.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 描述: 自定义dialog基类, 无标题、透明窗口背景, 由子类setContentView自己的布局
 */
public abstract class AbsDialog extends Dialog {

    /**
     * @param cancelable whether the back key and a touch outside close the dialog
     */
    public AbsDialog(Context context, boolean cancelable) {
        super(context);
        // Must come before any setContentView of the subclass.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
