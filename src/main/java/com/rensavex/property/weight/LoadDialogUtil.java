/*
 * Creates and shows a centred loading dialog from the dialog_loading layout, through a lazily
 * created shared instance. Each call builds and shows a new dialog. Callers keep the returned
 * AlertDialog and must dismiss it themselves.
 */
package com.rensavex.property.weight;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rensavex.property.R;

public class LoadDialogUtil {

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile LoadDialogUtil sLoadDialogUtil;

    private LoadDialogUtil() {
    }

    public static LoadDialogUtil getInstance() {
            if (sLoadDialogUtil == null) {
                synchronized (LoadDialogUtil.class) {
                    if (sLoadDialogUtil == null) {
                        sLoadDialogUtil = new LoadDialogUtil();
                    }
                }
            }
        return sLoadDialogUtil;
    }

    public AlertDialog showLoadDialog(Context context, String tip) {
        // Defaults to a dialog that the back key can cancel.
        return showLoadDialog(context, tip, true);
    }

    public AlertDialog showLoadDialog(Context context, String tip, boolean cancelable) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        View loadView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipTv = loadView.findViewById(R.id.tv_tip);
        // The tip view is hidden, so the text set below is not displayed.
        tipTv.setVisibility(View.GONE);
        //设置显示的内容
        tipTv.setText(tip);
        dialog.setCancelable(cancelable);

        dialog.setView(loadView);

        AlertDialog alertDialog= dialog.create();
        // Touches outside the dialog never cancel it, even when cancelable is true.
        alertDialog.setCanceledOnTouchOutside(false);
        if (alertDialog.getWindow() != null){
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_load_alert);
            alertDialog.getWindow().setGravity(Gravity.CENTER);
        }
        alertDialog.show();
        return alertDialog;
    }


}
