/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served here): one
 * wheel of the given items (their text), starting at the selected index; returnData gives the
 * listener the index the wheel shows.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int selectOption;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int selectOption,
                             int layoutRes, CustomListener customListener, boolean dialogMode, int bgColor) {
        super(context, layoutRes, customListener, dialogMode, bgColor);
        this.listener = listener;
        this.selectOption = selectOption;
    }

    public void setPicker(List<T> items) {
        if (wheel != null) {
            wheelsView.removeView(wheel);
            wheel = null;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Each wheel label here is String.valueOf of the item. The library asks items that
            // implement its IPickerViewData for getPickerViewText instead, so such items may show
            // different text in this stub.
            texts[i] = String.valueOf(items.get(i));
        }
        wheel = addWheel(0, texts.length - 1, selectOption);
        wheel.setDisplayedValues(texts);
    }

    public void returnData() {
        if (listener != null && wheel != null) {
            listener.onOptionsSelect(wheel.getValue(), 0, 0, rootView);
        }
    }
}
