/*
 * Builds and shows the app's dialogs: bottom sheets for like/focus actions and attendance links,
 * centered wheel dialogs for picking a staff member or a team, a single-column options picker, and
 * year-month-day date pickers. The two factory methods at the top only set window gravity and
 * size. The show methods inflate a layout into one of those dialogs, wire the buttons and call
 * show. Results go back through a MutableLiveData passed in by the caller, set from click or
 * select callbacks, and the pickers post a TimeEvent holding both the epoch millis and its
 * year-month-day string.
 */
package com.rensavex.property.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvara.core.utils.ToastUtils;
import com.gingold.basislibrary.utils.BasisTimesUtils;
import com.rensavex.property.MyApp;
import com.rensavex.property.R;
import com.rensavex.property.data.bean.Allocation;
import com.rensavex.property.data.bean.Team;
import com.rensavex.property.data.param.HouseLike;
import com.rensavex.property.module.work.TextBean;
import com.rensavex.property.net.NewWebLinkUtils;
import com.rensavex.property.utils.IntentUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogHelper {

    /**
     * 底部的dialog，宽度铺满，自定义底部padding
     *
     * @param context       上下文
     * @param bottomPadding 底部padding
     * @return 对话框
     */
    public static Dialog getBottomDialogByWidthAndHeight(Activity context, int bottomPadding) {
        // Gravity, animation, padding and layout params are all set on the window before any
        // content is added or the dialog is shown. With MATCH_PARENT width and WRAP_CONTENT
        // height, the sheet spans the screen width and grows with its content.
        Dialog bottomDialog = new Dialog(context, R.style.dialog_no_title_style);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_in_anim_style);
        // bottomPadding lifts the content above the screen's bottom edge. Every caller in this
        // class passes 0.
        window.getDecorView().setPadding(0, 0, 0, bottomPadding);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return bottomDialog;
    }

    /**
     * Centered counterpart of the bottom dialog, sized to its content. The wheel dialogs below use
     * it.
     */
    public static Dialog getDialog(Activity context) {
        Dialog dialog = new Dialog(context, R.style.dialog_no_title_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * registrantState is only shown as the title, and id is the space id attached to whichever
     * action is chosen. Returns null without showing anything when context is null.
     */
    public static Dialog showCondition(Activity context, String registrantState, String id, MutableLiveData<HouseLike> data) {
        if (context == null) return null;
        Dialog dialog = getBottomDialogByWidthAndHeight(context, 0);
        dialog.setContentView(View.inflate(context, R.layout.dialog_condition, null));

        // One HouseLike is shared by both action buttons. Each click sets action and id before
        // posting, so the posted object always matches the last click.
        HouseLike houseLike = new HouseLike(null, null);
        // The title id comes from com.quavivio.core.net.R. If dialog_condition lacks that id,
        // findViewById returns null and setText throws.
        TextView tvTile = dialog.findViewById(com.quavivio.core.net.R.id.tv_title);
        tvTile.setText(registrantState);

        // tv_collect maps to action 1 and tv_focus to action 2. For example, tapping tv_focus
        // posts HouseLike with action 2 and spaceId id, then closes the sheet.
        dialog.findViewById(R.id.tv_collect).setOnClickListener(v -> {
            houseLike.setAction(1);
            houseLike.setSpaceId(id);
            // postValue hands the value to the main thread later. If several values are posted
            // before it runs, observers see only the last one.
            data.postValue(houseLike);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_focus).setOnClickListener(v -> {
            houseLike.setAction(2);
            houseLike.setSpaceId(id);
            data.postValue(houseLike);
            dialog.dismiss();
        });
        // Cancel closes the sheet without posting, so observers hear nothing.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * 房屋取消收藏/取消聚焦
     *
     * @param context  上下文
     * @param title    标题
     * @param type     类型，1为收藏，2位聚焦
     * @param isSelect 是否取消此房屋的收藏/聚焦
     * @return 对话框
     */
    public static Dialog showCanceCondition(Activity context, String title, int type, MutableLiveData<Boolean> isSelect) {
        // Returns null with no dialog when context is null, so callers must allow for a null
        // result.
        if (context == null) return null;
        Dialog dialog = getBottomDialogByWidthAndHeight(context, 0);
        dialog.setContentView(View.inflate(context, R.layout.dialog_condition_select, null));

        TextView tvTitle = dialog.findViewById(com.quavivio.core.net.R.id.tv_title);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancellike);
        // Only types 1 and 2 change the button text. Any other type keeps the text from the
        // layout, but the button still reports true.
        if (type == 1) tvCancel.setText("取消收藏");
        else if (type == 2) tvCancel.setText("取消聚焦");

        tvTitle.setText(title);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setValue is synchronous and must run on the main thread, which holds here
                // because click callbacks run there. True means the user confirmed the cancel.
                isSelect.setValue(true);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Only this button reports false. Closing by back press or an outside touch dismisses
            // without setting any value.
            isSelect.setValue(false);
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * 考勤打卡的 dialog
     *
     * @param context 上下文
     * @param title   标题
     * @return 对话框
     */
    public static Dialog showClockDialog(Activity context, String title) {
        // Each of the five action buttons opens a web page, whose URL comes from NewWebLinkUtils,
        // and then closes the sheet.
        if (context == null) return null;
        Dialog dialog = getBottomDialogByWidthAndHeight(context, 0);
        dialog.setContentView(View.inflate(context, R.layout.dialog_clock, null));

        dialog.findViewById(R.id.tv_clock).setOnClickListener(v -> {
            IntentUtils.INSTANCE.loadWeb(NewWebLinkUtils.INSTANCE.clockIn());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_field_worker).setOnClickListener(v -> {
            IntentUtils.INSTANCE.loadWeb(NewWebLinkUtils.INSTANCE.outWorkerOfClockIn());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_ask_for_leave).setOnClickListener(v -> {
            IntentUtils.INSTANCE.loadWeb(NewWebLinkUtils.INSTANCE.vacationOfClockIn());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_ask_for_fill).setOnClickListener(v -> {
            IntentUtils.INSTANCE.loadWeb(NewWebLinkUtils.INSTANCE.cancel());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_ask_for_work_overtime).setOnClickListener(v -> {
            IntentUtils.INSTANCE.loadWeb(NewWebLinkUtils.INSTANCE.workOvertime());
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    public interface OnPositionClickListener {
        void onPositionClick(int position);
    }

    /**
     * 人员分配带分配原因
     * @param activity
     * @param teamList
     * @param chooseTeam
     * @param judeReason true显示 否隐藏
     */
    public static void showPersonList(Activity activity, List<Team.Row> teamList, MutableLiveData<Allocation> chooseTeam,Boolean judeReason) {
        // Offers only the staff of the first team in teamList. judeReason is unboxed below, so it
        // must not be null.
        if (activity == null) return;
        if (teamList == null) return;
        Dialog dialog = DialogHelper.getDialog(activity);
        View view = View.inflate(activity, R.layout.dialog_team, null);
        TextView tvTitle = view.findViewById(R.id.title);
        EditText etCause = view.findViewById(R.id.et_cause);
        LinearLayout llReason = view.findViewById(R.id.ll_reason);
        // When false, both the input and its row are hidden. Ensure then sends whatever text the
        // hidden field holds.
        if (!judeReason){
            etCause.setVisibility(View.GONE);
            llReason.setVisibility(View.GONE);
        }
        tvTitle.setText("请选择分配人");
        dialog.setContentView(view);

        WheelView<Team.Staff> wheelView = dialog.findViewById(R.id.wheel_view);

        // A one-element array lets the anonymous listeners change the choice, because captured
        // locals must be effectively final.
        final Team.Staff[] chooseStaff = {null};
        // On an empty list a toast is shown and the built dialog is never shown.
        if (teamList.size() == 0) {
            ToastUtils.showToast(MyApp.Companion.getInstance(), "未查询到团队");
            return;
        }
        // Only the first team's staff list is checked. An empty staff list likewise ends with a
        // toast and no dialog.
        if (teamList.get(0).getStaffList().size() == 0) {
            ToastUtils.showToast(MyApp.Companion.getInstance(), "未查询到人员");
            return;
        }
        wheelView.setData(teamList.get(0).getStaffList());
        // Preselecting the first entry means Ensure has a staff member even when the wheel is
        // never scrolled.
        chooseStaff[0] = teamList.get(0).getStaffList().get(0);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Team.Staff>() {
            @Override
            public void onItemSelected(WheelView<Team.Staff> wheelView, Team.Staff data, int position) {
                chooseStaff[0] = data;
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        // chooseStaff starts at the first staff member and then follows the selection listener.
        // The reason may be empty here.
        dialog.findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            if (chooseStaff[0] != null) {
                chooseTeam.postValue(new Allocation(chooseStaff[0].getUserId(),etCause.getText().toString()));
            }
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * 人员分配，必须填写分配原因
     *
     * @param activity
     * @param teamList
     */
    public static void showPersonList(Activity activity, List<Team.Row> teamList, MutableLiveData<Allocation> chooseTeam) {
        // Overload that keeps the reason row visible and refuses to confirm until a reason is
        // typed.
        if (activity == null) return;
        if (teamList == null) return;
        Dialog dialog = DialogHelper.getDialog(activity);
        View view = View.inflate(activity, R.layout.dialog_team, null);
        TextView tvTitle = view.findViewById(R.id.title);
        EditText etCause = view.findViewById(R.id.et_cause);
        tvTitle.setText("请选择分配人");
        dialog.setContentView(view);

        WheelView<Team.Staff> wheelView = dialog.findViewById(R.id.wheel_view);

        final Team.Staff[] chooseStaff = {null};
        if (teamList.size() == 0) {
            ToastUtils.showToast(MyApp.Companion.getInstance(), "未查询到团队");
            return;
        }
        if (teamList.get(0).getStaffList().size() == 0) {
            ToastUtils.showToast(MyApp.Companion.getInstance(), "未查询到人员");
            return;
        }
        wheelView.setData(teamList.get(0).getStaffList());
        chooseStaff[0] = teamList.get(0).getStaffList().get(0);
        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Team.Staff>() {
            @Override
            public void onItemSelected(WheelView<Team.Staff> wheelView, Team.Staff data, int position) {
                chooseStaff[0] = data;
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            String string=etCause.getText().toString();
            // The dialog stays open on an empty reason. A reason made only of spaces passes this
            // check.
            if(string.equals("")){
                ToastUtils.showToast(MyApp.Companion.getInstance(),"请输入分配原因");
                return;
            }
            if (chooseStaff[0] != null) {
                // The Allocation carries the staff user id and the typed reason.
                chooseTeam.postValue(new Allocation(chooseStaff[0].getUserId(),etCause.getText().toString()));
            }
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * 根据团队分配
     *
     * @param activity
     * @param teamList
     */
    public static Dialog showTeamList(Activity activity, List<Team.Row> teamList, MutableLiveData<Allocation> chooseTeam) {
        // chooseOrgId starts as "" and stays so for a null or empty list. Ensure then posts
        // nothing, as it skips a null or empty id. The reason is always null.
        if (activity == null) return null;
        Dialog dialog = getDialog(activity);
        // Same one-element array pattern as in showPersonList, here holding the selected team's
        // org id.
        final String[] chooseOrgId = {""};

        View view = View.inflate(activity, R.layout.dialog_team, null);
        TextView tvTitle = view.findViewById(R.id.title);
        EditText etCause = view.findViewById(R.id.et_cause);
        LinearLayout llReason = view.findViewById(R.id.ll_reason);
        // The reason input is always hidden for team selection.
        etCause.setVisibility(View.GONE);
        llReason.setVisibility(View.GONE);
        tvTitle.setText("请选择分配组团");
        dialog.setContentView(view);

        WheelView<Team.Row> wheelView = dialog.findViewById(R.id.wheel_view);

        // With a null or empty list the wheel gets no data and no preselection is made.
        if (teamList != null && teamList.size() != 0) {
            wheelView.setData(teamList);
            chooseOrgId[0] = teamList.get(0).getOrgId();
        }

        wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener<Team.Row>() {
            @Override
            public void onItemSelected(WheelView<Team.Row> wheelView, Team.Row data, int position) {
                chooseOrgId[0] = data.getOrgId();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.tv_ensure).setOnClickListener(v -> {
            if (chooseOrgId[0] != null && !chooseOrgId[0].isEmpty()) {
                // The same Allocation type carries the team's org id where showPersonList puts a
                // staff user id, so the observer has to know which dialog posted.
                chooseTeam.postValue(new Allocation(chooseOrgId[0], null));
            }
            dialog.dismiss();
        });

        dialog.show();

        return dialog;
    }

    /**
     * Shows a single-column picker over optionsItems and posts the chosen TextBean. optionsItems
     * must not be null, and an empty list returns without showing anything.
     */
    public static void showOptionsPickerBuilder(Context mContext, final List<TextBean> optionsItems,
                                                MutableLiveData<TextBean> mSelected, String title) {
        if (optionsItems.size() == 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only one list is given to setPicker, so options1 alone indexes the choice. For
                // example, picking the third row gives options1 = 2 and posts optionsItems.get(2).
                mSelected.postValue(optionsItems.get(options1));
            }
        }).setTitleText(title)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setTitleColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.black))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .build();

        // These views exist only after build(), so their backgrounds are cleared here rather than
        // through the builder.
        pvOptions.findViewById(R.id.btnSubmit).setBackground(null);
        pvOptions.findViewById(R.id.btnCancel).setBackground(null);


        pvOptions.setPicker(optionsItems);

        pvOptions.show();
    }


    /**
     * 日期选择，不限定可选范围
     *
     * @param mContext
     * @param mSelected
     */
    public static void ShowTimePicker(Activity mContext, MutableLiveData<TimeEvent> mSelected) {
        // Unbounded date picker: only the year, month and day wheels are shown, and nothing is
        // posted on cancel.
        if (mContext == null) return;

        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.e("lwh", "onTimeSelect: " + date);
                // The selected Date becomes epoch millis plus a formatted year-month-day string,
                // and both travel in one TimeEvent.
                long selectTime = date.getTime();
                String timeYearMonthDay = BasisTimesUtils.getStringTimeOfYMD(selectTime);
                mSelected.postValue(new TimeEvent(selectTime, timeYearMonthDay));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        pvTime.show();
    }

    /**
     * @param mContext
     * @param mSelected
     * @param time      开始的时间
     * @param isStart   true 需要时间开始的时间    false 需要时间结束的时间
     */
    public static void ShowTimePicker(Activity mContext, MutableLiveData<TimeEvent> mSelected, final Long time, Boolean isStart) {
        // Restricts the selectable dates relative to time. isStart is unboxed below, so it must
        // not be null when time is present.
        if (mContext == null) return;
        // A null time falls back to the unbounded picker.
        if (time == null) {
            ShowTimePicker(mContext, mSelected);
            return;
        }
        // Relies on the formatted string being year, month and day joined by "-", giving three
        // numeric parts.
        String[] parts = BasisTimesUtils.getStringTimeOfYMD(time).split("-");
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // When isStart is true, time becomes the earliest allowed day and a fixed later date the
        // latest. When false, a fixed earlier date is the earliest and time the latest, so an end
        // date cannot precede the start.
        if (isStart) {
            // Calendar months start at 0, hence parts[1] - 1. set(y, m, d) leaves the time of day
            // from getInstance() in place, so the bound carries the current clock time.
            startDate.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            endDate.set(2069, 2, 28);
        } else {
            startDate.set(2014, 1, 23);
            endDate.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }


        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.e("lwh", "onTimeSelect: " + date);
                long selectTime = date.getTime();
                String timeYearMonthDay = BasisTimesUtils.getStringTimeOfYMD(selectTime);
                mSelected.postValue(new TimeEvent(selectTime, timeYearMonthDay));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        pvTime.show();
    }

}
