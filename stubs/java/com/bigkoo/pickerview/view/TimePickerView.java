/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served here): one
 * wheel for each shown field (year, month, day, hour, minute, second), starting at the given date;
 * returnData gives the listener the date the wheels show.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, boolean[] type,
                          int layoutRes, CustomListener customListener, boolean dialogMode, int bgColor) {
        super(context, layoutRes, customListener, dialogMode, bgColor);
        this.listener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            // With no type given, this stub shows all six wheels. The library's default type shows
            // only year, month and day, so a builder without setType gets hour, minute and second
            // wheels only here.
            if (type == null || (i < type.length && type[i])) {
                int field = FIELDS[i];
                int min = field == Calendar.YEAR ? 1900 : this.date.getActualMinimum(field);
                int max = field == Calendar.YEAR ? 2100 : this.date.getActualMaximum(field);
                int shift = field == Calendar.MONTH ? 1 : 0;
                wheels[i] = addWheel(min + shift, max + shift, this.date.get(field) + shift);
            }
        }
        NumberPicker.OnValueChangeListener daysFollow = (picker, oldVal, newVal) -> fitDays();
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(daysFollow);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(daysFollow);
        }
    }

    /** Keeps the day wheel within the days of the shown month. */
    private void fitDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = shownDate();
        month.set(Calendar.DAY_OF_MONTH, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar shownDate() {
        Calendar shown = (Calendar) date.clone();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                shown.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        if (wheels[2] == null) {
            shown.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), shown.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return shown;
    }

    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(shownDate().getTime(), rootView);
        }
    }
}
