// Stand-in for Android-PickerView's BasePickerView (not the library's code): a bottom dialog holding the
// stand-in layout (pickerview_layout: btnCancel, title, btnSubmit, a row of NumberPicker wheels).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.rensavex.property.R;

public abstract class BasePickerView {
    protected final Context context;
    protected final View rootView;
    protected final LinearLayout wheels;
    protected final Button btnSubmit;
    protected final Button btnCancel;
    protected final TextView tvTitle;
    protected int textColorCenter = 0xFF2A2A2A;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.pickerview_layout, null, false);
        wheels = rootView.findViewById(R.id.pickerview_wheels);
        btnSubmit = rootView.findViewById(R.id.btnSubmit);
        btnCancel = rootView.findViewById(R.id.btnCancel);
        tvTitle = rootView.findViewById(R.id.pickerview_title);
        btnCancel.setOnClickListener(v -> dismiss());
        btnSubmit.setOnClickListener(v -> {
            onSubmit();
            dismiss();
        });
    }

    /** Reports the current choice to the listener. */
    protected abstract void onSubmit();

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    void applyStyle(String title, String submit, String cancel, Integer titleColor, Integer submitColor,
                    Integer cancelColor, Integer center) {
        if (title != null) tvTitle.setText(title);
        if (submit != null) btnSubmit.setText(submit);
        if (cancel != null) btnCancel.setText(cancel);
        if (titleColor != null) tvTitle.setTextColor(titleColor);
        if (submitColor != null) btnSubmit.setTextColor(submitColor);
        if (cancelColor != null) btnCancel.setTextColor(cancelColor);
        if (center != null) textColorCenter = center;
    }

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker has no setTextColor below API 29, so older devices keep the theme colour
        // here, while the library's own wheel always applies the colour set.
        if (android.os.Build.VERSION.SDK_INT >= 29) picker.setTextColor(textColorCenter);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /**
     * This stub always shows a Dialog pinned to the bottom, unlike the library, which by default
     * attaches the picker to the activity's decor view.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            Window w = dialog.getWindow();
            if (w != null) {
                w.setGravity(Gravity.BOTTOM);
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
