/*
 * Shows and hides one shared loading dialog, builds confirm dialogs with one or two buttons, a
 * dial-the-number prompt, a gender option popup and date pickers, and sets a flag on the
 * platform's ActivityThread through reflection. The loading dialog lives in a static field between
 * showLoadingDialog and hideLoadingDialog and clears itself when dismissed, so a show after a
 * dismiss builds a new instance. The confirm dialog builders catch any exception thrown while
 * building or showing, so a failure leaves nothing on screen and reports nothing to the caller.
 * The date pickers either write the chosen date as yyyy-MM-dd into a TextView or hand it to the
 * caller's listener.
 */
package com.syvara.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvara.core.R;
import com.syvara.core.app.dialog.ConfirmDialog;
import com.syvara.core.app.dialog.LoadingDialog;
import com.syvara.core.app.popup.SelectOptionPop;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 用于管理dialog的工具类
 */
public class DialogUtils {

    private static LoadingDialog dialog;
    /**
     * The shared loading dialog: null when none exists, set by the first showLoadingDialog call,
     * and reset by the dismiss listener or hideLoadingDialog.
     */
    private static LoadingDialog dialogMsg;

    /**
     * 加载
     */
    public static void showLoadingDialog(Context context, String title) {
        // Defaults to a dialog that can be cancelled neither by back press nor by an outside
        // touch.
        showLoadingDialog(context, title, false);
    }

    /**
     * 加载dialog
     */
    public static void showLoadingDialog(Context context, String title, boolean isCancel) {
        // An existing dialog is reused as is, so title and isCancel only take effect when a new
        // dialog is built; a second call with a different message while one is open keeps the old
        // message.
        if (dialogMsg == null) {
            String msg = TextUtils.isEmpty(title) ? "" : title;
            dialogMsg = new LoadingDialog.Builder(context)
                    .setCancelable(isCancel)
                    .setMessage(msg)//设置提示信息
                    .setCancelOutside(isCancel)
                    .create();
            dialogMsg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field on any dismissal, including a user cancel, lets the next
                    // call build a fresh dialog with its own settings.
                    dialogMsg = null;
                }
            });
        }
        try {
            // Showing a dialog over a destroyed or finishing Activity throws, so its state is
            // checked first. isDestroyed exists only from API 17, so older versions fall back to
            // isFinishing.
            if (context instanceof Activity) {
                //判断Activity是否销毁
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) context).isDestroyed()) {
                        if (!dialogMsg.isShowing()) {
                            dialogMsg.show();
                        }
                    }
                } else {
                    if (!((Activity) context).isFinishing()) {
                        if (!dialogMsg.isShowing()) {
                            dialogMsg.show();
                        }
                    }
                }
            } else {
                // A non-Activity context is shown without a lifecycle check; any failure lands in
                // the catch below.
                if (!dialogMsg.isShowing()) {
                    dialogMsg.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e("lal-showLoad error:" + e.getMessage());
        }
    }


    /**
     * 关闭Dialog
     */
    public static void hideLoadingDialog() {
        // dialog is cleared here only if it was showing, while dialogMsg is always cleared. Only
        // IllegalArgumentException is caught, and anything else propagates to the caller.
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
            if (dialogMsg != null) {
                // The field is cleared before dismissing, so it stays null even if dismiss throws,
                // and the dismiss listener's later reset changes nothing.
                LoadingDialog current = dialogMsg;
                dialogMsg = null;
                if (current.isShowing()) {
                    current.dismiss();
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择性别
     */
    public static void showGenderPop(Activity mActivity, View parentView, SelectOptionPop.OnOptionConfirmListener listener) {
        // Options come from the R.array.gender string array in resource order under the title
        // 选择性别, and the given listener receives the user's confirmation.
        SelectOptionPop hp = new SelectOptionPop(mActivity);
        hp.setOptionData("选择性别", Arrays.asList(mActivity.getResources().getStringArray(R.array.gender)));
        hp.setOnOptionConfirmListener(listener);
        hp.show(parentView);
    }

    /**
     * 拨打电话Dialog
     */
    public static void showCallDialog(final Activity activity, final String phone) {
        try {
            // Declared final so the anonymous listener can dismiss this same instance.
            final ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setContent(phone);
            dialog.setButtonText(R.string.cancel, R.string.call_phone);
            dialog.setOnClickButtonListener(new ConfirmDialog.OnClickButtonListener() {
                @Override
                public void onClickButtonLeft() {
                    dialog.dismiss();
                }

                @Override
                public void onClickButtonRight() {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });
            // Any exception while building or showing is swallowed silently, so a failure just
            // shows nothing.
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * 弹出双按钮dialog，按钮文字为资源id
     */
    public static void showCommonDialog(Activity mActivity, String updateContent, int activityStyleLeft, int activityStyleRight, ConfirmDialog.OnClickButtonListener onClickButtonListener) {
        // Here the left and right labels are string resource ids, unlike the String overload
        // further down.
        try {
            ConfirmDialog dialog = new ConfirmDialog(mActivity);
            dialog.setContent(updateContent);
            dialog.setButtonText(activityStyleLeft, activityStyleRight);
            dialog.setOnClickButtonListener(onClickButtonListener);
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * 弹出单按钮窗口
     */
    public static void showSingleButton(Activity mActivity, String updateContent, ConfirmDialog.OnClickButtonListener onClickButtonListener) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(mActivity);
            dialog.setContent(updateContent);
            // The dialog can be cancelled neither by back press nor by an outside touch, so the
            // single button labelled from R.string.__picker_yes is the only way to close it.
            dialog.setSingleText(mActivity.getString(R.string.__picker_yes));
            dialog.setDialogCancelable(false);
            dialog.setDialogCancelOutside(false);
            dialog.setOnClickButtonListener(onClickButtonListener);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出双按钮dialog
     */
    public static void showCommonDialog(Activity mActivity, String updateContent, String leftStr, String rightStr, ConfirmDialog.OnClickButtonListener onClickButtonListener) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(mActivity);
            dialog.setContent(updateContent);
            dialog.setButtonText(leftStr, rightStr);
            dialog.setOnClickButtonListener(onClickButtonListener);
            dialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * 弹出带标题的双按钮dialog
     */
    public static void showCommonDialog(Activity mActivity, String updateTitle, String updateContent, String leftStr, String rightStr, ConfirmDialog.OnClickButtonListener onClickButtonListener) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(mActivity);
            // Same setAttribute(1) call as in showSpannDialog, made before the title and content
            // are set.
            dialog.setAttribute(1);
            dialog.setTitle(updateTitle);
            dialog.setContent(updateContent);
            dialog.setButtonText(leftStr, rightStr);
            dialog.setOnClickButtonListener(onClickButtonListener);
            dialog.show();
        } catch (Exception e) {

        }

    }


    /**
     * 询问框 文字有多种点击情况处理
     */
    public static void showSpannDialog(Activity mActivity, String updateTitle, String updateContent, String firstStr, String secondStr, String thirdStr, String leftStr, String rightStr, ConfirmDialog.SpannableStringListener spannableStringListener, ConfirmDialog.OnClickButtonListener onClickButtonListener) {
        try {
            //初始化
            ConfirmDialog dialog = new ConfirmDialog(mActivity);
            dialog.setAttribute(1);
            dialog.setTitle(updateTitle);
            dialog.setSpannablestringContent(updateContent, firstStr, secondStr, spannableStringListener);
            dialog.setButtonText(leftStr, rightStr);
            dialog.setOnClickButtonListener(onClickButtonListener);
            dialog.show();
        } catch (Exception e) {

        }

    }


    /**
     * Uses the picker library's default range; the chosen date replaces tv_date's text as
     * yyyy-MM-dd.
     */
    public static void showSelectDate(Context context, final TextView tv_date) {
        //选择时间控件
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_date.setText(getTime(date));
            }
        })
                .setCancelColor(context.getResources().getColor(R.color.sel_press_gray))
                .setSubmitColor(context.getResources().getColor(R.color.sel_press_green))
                .setTitleColor(context.getResources().getColor(R.color.c_333333))
                .build();
        pvTime.setTitleText("选择时间");
        pvTime.show();
    }


    public static void showSelectDateNow(Context context, final TextView tv_date) {
        // Today's date is formatted as "yyyy,MM,dd" and split back into numbers to set the start
        // of the range.
        String mDate = new SimpleDateFormat("yyyy,MM,dd").format(System.currentTimeMillis());
        //设置可选择的时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        String[] arr = mDate.split(",");
        // Calendar months are zero-based, hence the minus one; set keeps the current time of day,
        // so the range starts at the present moment rather than at midnight.
        startDate.set(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]));
        // Month index 11 is December in Calendar's zero-based numbering.
        endDate.set(2050, 11, 1);
        //选择时间控件
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_date.setText(getTime(date));
            }
        })
                .setRangDate(startDate, endDate)
                .setCancelColor(context.getResources().getColor(R.color.sel_press_gray))
                .setSubmitColor(context.getResources().getColor(R.color.sel_press_green))
                .setTitleColor(context.getResources().getColor(R.color.c_333333))
                .build();
        pvTime.setTitleText("选择时间");
        pvTime.show();
    }


    /**
     * The setType flags enable only the first two columns, year and month; the caller's listener
     * receives the selection unformatted.
     */
    public static void showSelectDateMonth(Context context, OnTimeSelectListener listener) {
        //选择 年月
        TimePickerView pvTime = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelColor(context.getResources().getColor(R.color.sel_press_black))
                .setSubmitColor(context.getResources().getColor(R.color.sel_press_blue))
                .setTitleColor(context.getResources().getColor(R.color.c_333333))
                .build();
        pvTime.setTitleText("选择时间");
        pvTime.show();
    }


    /**
     * Creates a new formatter on each call, with the default locale and time zone.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 腾讯IM被踢进行选择退出dialog
     */
    public static void TIMOfflineDialog(Activity mActivity, String updateContent, ConfirmDialog.OnClickButtonListener onClickButtonListener) {
        // Uses the same non-cancelable single-button setup as showSingleButton, so the user must
        // press the button to continue.
        try {
            ConfirmDialog offilneImDialog = new ConfirmDialog(mActivity);
            offilneImDialog.setContent(updateContent);
            offilneImDialog.setSingleText(mActivity.getString(R.string.__picker_yes));
            offilneImDialog.setDialogCancelable(false);
            offilneImDialog.setDialogCancelOutside(false);
            offilneImDialog.setOnClickButtonListener(onClickButtonListener);
            offilneImDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭 Android P 上的隐藏API警告弹窗
     */
    public static void closeAndroidPDialog() {
        // Each reflective step has its own try, so the ActivityThread flag is still set even if
        // the first lookup fails.
        try {
            // Looks up the single-String constructor of PackageParser$Package and makes it
            // accessible; the constructor is never invoked.
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(new Class[]{String.class});
            constructor.setAccessible(true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread", new Class[0]);
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so invoke receives null as its target.
            Object activityThread = currentActivityThread.invoke(null, new Object[0]);
            Field mHiddenApiWarningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets mHiddenApiWarningShown to true on the current ActivityThread instance.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
