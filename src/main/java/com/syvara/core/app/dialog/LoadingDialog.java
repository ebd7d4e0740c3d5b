/*
 * Builds a centered loading dialog that shows a progress layout with an optional tip text,
 * configured through a fluent Builder. The Builder only stores the message and the two cancel
 * flags; nothing is applied until create() inflates the layout and pushes those values onto a new
 * dialog. Each create() call returns a fresh dialog, so one Builder can produce several.
 */
package com.syvara.core.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syvara.core.R;

/**
 * 描述: 加载中dialog (进度圈 + 提示文字), built through {@link Builder}
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage;
        private boolean mCancelable = true;
        private boolean mCancelOutside = false;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 提示文字; an empty message shows the progress circle alone
         */
        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * 返回键是否可以关闭
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * 点击外部是否可以关闭
         */
        public Builder setCancelOutside(boolean cancelOutside) {
            mCancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(mContext);
            // The title feature has to be requested before setContentView, because Android rejects
            // window features once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_loading);
            TextView tipTv = dialog.findViewById(R.id.tv_tip);
            // A null or empty message hides the tip view entirely, so only the progress circle is
            // shown.
            if (TextUtils.isEmpty(mMessage)) {
                tipTv.setVisibility(View.GONE);
            } else {
                tipTv.setText(mMessage);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background removes the default dialog frame, leaving only
                // what the layout itself draws.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
            }
            dialog.setCancelable(mCancelable);
            // Defaults are: the back key closes the dialog, and touching outside it does not.
            dialog.setCanceledOnTouchOutside(mCancelOutside);
            return dialog;
        }
    }
}
