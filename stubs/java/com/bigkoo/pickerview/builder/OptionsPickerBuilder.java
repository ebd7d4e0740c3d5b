// Stand-in for Android-PickerView's OptionsPickerBuilder (not the library's code): collects the options
// the app sets and builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title, submit, cancel;
    private Integer titleColor, submitColor, cancelColor, textColorCenter, textColorOut;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { title = text; return this; }

    public OptionsPickerBuilder setSubmitText(String text) { submit = text; return this; }

    public OptionsPickerBuilder setCancelText(String text) { cancel = text; return this; }

    public OptionsPickerBuilder setTitleColor(int color) { titleColor = color; return this; }

    public OptionsPickerBuilder setSubmitColor(int color) { submitColor = color; return this; }

    public OptionsPickerBuilder setCancelColor(int color) { cancelColor = color; return this; }

    public OptionsPickerBuilder setTextColorCenter(int color) { textColorCenter = color; return this; }

    /** Kept for the API; the NumberPicker wheel draws all rows in one colour (the centre one). */
    public OptionsPickerBuilder setTextColorOut(int color) { textColorOut = color; return this; }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, title, submit, cancel, titleColor, submitColor,
                cancelColor, textColorCenter);
    }
}
