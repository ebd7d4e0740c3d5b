// Stand-in for Android-PickerView's TimePickerBuilder (not the library's code): collects the options the
// app sets and builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type;
    private Calendar start, end, date;
    private String[] labels;
    private String submit, cancel;
    private Integer titleColor, submitColor, cancelColor;
    private boolean centerLabel = true, dialog;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** year, month, day, hours, minutes, seconds: which wheels to show. */
    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        start = startDate;
        end = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * Stored but not passed on by build, so every wheel row shows its label; in the library, true
     * shows the label only beside the selected row.
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }

    /**
     * Stored but not passed on by build, so the picker always opens as a bottom dialog; in the
     * library, this option switches to its dialog style.
     */
    public TimePickerBuilder isDialog(boolean dialog) { this.dialog = dialog; return this; }

    public TimePickerBuilder setSubmitText(String text) { submit = text; return this; }

    public TimePickerBuilder setCancelText(String text) { cancel = text; return this; }

    public TimePickerBuilder setTitleColor(int color) { titleColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { submitColor = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { cancelColor = color; return this; }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, start, end, date, labels, submit, cancel, titleColor,
                submitColor, cancelColor);
    }
}
