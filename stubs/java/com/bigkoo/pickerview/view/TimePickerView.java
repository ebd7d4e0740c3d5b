// Stand-in for Android-PickerView's TimePickerView (not the library's code): a wheel per enabled field
// (year, month, day, hour, minute, second), reporting the chosen date, kept within the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar value;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start,
                          Calendar end, Calendar date, String[] labels, String submit, String cancel,
                          Integer titleColor, Integer submitColor, Integer cancelColor) {
        super(context);
        applyStyle(null, submit, cancel, titleColor, submitColor, cancelColor, null);
        this.listener = listener;
        this.start = start;
        this.end = end;
        value = Calendar.getInstance();
        if (date != null) value.setTimeInMillis(date.getTimeInMillis());
        clamp(value);
        boolean[] t = type != null && type.length == 6 ? type : new boolean[]{true, true, true, false, false, false};
        for (int i = 0; i < 6; i++) {
            if (!t[i]) continue;
            NumberPicker p = addWheel();
            // A missing label shows nothing here, while the library falls back to its own unit
            // labels.
            final String label = labels != null && labels.length > i && labels[i] != null ? labels[i] : "";
            final int field = i;
            p.setFormatter(v -> String.format(java.util.Locale.ROOT, field == 0 ? "%d%s" : "%02d%s", v, label));
            p.setOnValueChangedListener((picker, oldVal, newVal) -> {
                value.set(FIELDS[field], field == 1 ? newVal - 1 : newVal);
                refresh();
            });
            pickers[i] = p;
        }
        refresh();
    }

    private void clamp(Calendar c) {
        if (start != null && c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (end != null && c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
    }

    /** Sets each wheel's range (the day wheel follows the month) and shows the current value. */
    private void refresh() {
        int y0 = start != null ? start.get(Calendar.YEAR) : 1900;
        int y1 = end != null ? end.get(Calendar.YEAR) : 2100;
        // Only the year wheel follows the range here: months, days and times always span their
        // full range, and out-of-range picks are clamped on submit, while the library narrows each
        // wheel at the range's ends.
        int[][] ranges = {{y0, y1}, {1, 12}, {1, value.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        if (value.get(Calendar.DAY_OF_MONTH) > ranges[2][1]) value.set(Calendar.DAY_OF_MONTH, ranges[2][1]);
        for (int i = 0; i < 6; i++) {
            NumberPicker p = pickers[i];
            if (p == null) continue;
            p.setMinValue(ranges[i][0]);
            p.setMaxValue(ranges[i][1]);
            int v = value.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            p.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], v)));
        }
    }

    @Override
    protected void onSubmit() {
        Calendar c = (Calendar) value.clone();
        clamp(c);
        if (listener != null) listener.onTimeSelect(c.getTime(), null);
    }
}
