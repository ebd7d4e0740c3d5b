// Stand-in for WheelView 1.x (com.zyyoona7.wheel), not the library's code: a scrolling wheel (on the
// framework's NumberPicker) showing the items and reporting the one the user settles on.
package com.zyyoona7.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {
    private List<T> data = new ArrayList<>();
    private OnItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        // NumberPicker reports each value passed while scrolling, so this can fire several times
        // per fling, whereas the library reports only the item the wheel stops on.
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null && newVal >= 0 && newVal < data.size()) {
                listener.onItemSelected(this, data.get(newVal), newVal);
            }
        });
    }

    public void setData(List<T> list) {
        data = list != null ? list : new ArrayList<T>();
        String[] labels = new String[Math.max(1, data.size())];
        labels[0] = "";
        for (int i = 0; i < data.size(); i++) {
            T item = data.get(i);
            labels[i] = item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }
}
