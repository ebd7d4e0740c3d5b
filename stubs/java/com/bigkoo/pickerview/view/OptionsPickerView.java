// Stand-in for Android-PickerView's OptionsPickerView (not the library's code): one wheel showing the
// items (toString()), reporting the chosen index as options1.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items on a single NumberPicker wheel; submit reports the wheel's index as options1,
 * with options2 and options3 always 0 and a null view.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String submit,
                             String cancel, Integer titleColor, Integer submitColor, Integer cancelColor,
                             Integer center) {
        super(context);
        this.listener = listener;
        applyStyle(title, submit, cancel, titleColor, submitColor, cancelColor, center);
        wheel = addWheel();
    }

    public void setPicker(List<T> options) {
        items = options != null ? options : new ArrayList<T>();
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) labels[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(selected <= wheel.getMaxValue() ? selected : 0);
    }

    /** Kept, and applied by setPicker when it comes first. */
    public void setSelectOptions(int option1) {
        if (option1 < 0) return;
        selected = option1;
        if (option1 <= wheel.getMaxValue()) wheel.setValue(option1);
    }

    @Override
    protected void onSubmit() {
        if (listener != null && !items.isEmpty()) listener.onOptionsSelect(wheel.getValue(), 0, 0, null);
    }
}
