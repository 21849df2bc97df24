// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served here):
// one wheel per field that setType turns on (year, month, day, hour, minute, second), each limited to the
// range from setRangDate, days to the chosen month; returnData hands the chosen date to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MAX = {2100, 11, 31, 23, 59, 59};
    private static final int[] MIN = {1900, 0, 1, 0, 0, 0};

    private final int[] values = new int[6];
    private final int[] lows = new int[6];
    private final int[] start = new int[6];
    private final int[] end = new int[6];
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        for (int f = 0; f < 6; f++) {
            start[f] = options.startDate == null ? MIN[f] : options.startDate.get(FIELDS[f]);
            end[f] = options.endDate == null ? MAX[f] : options.endDate.get(FIELDS[f]);
            if (options.type.length > f && options.type[f]) {
                final int field = f;
                wheels[f] = addWheel();
                wheels[f].setLabel(options.labels[f]);
                wheels[f].setOnItemSelectedListener(index -> {
                    values[field] = lows[field] + index;
                    refresh(field + 1);
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(calendar().getTime());
                    }
                });
            }
        }
        setDate(options.date);
    }

    public void setDate(Calendar date) {
        Calendar c = date == null ? Calendar.getInstance() : date;
        for (int f = 0; f < 6; f++) {
            values[f] = c.get(FIELDS[f]);
        }
        refresh(0);
    }

    // Keeps every field inside the range, given the fields above it, and rebuilds the wheels from `from` down.
    private void refresh(int from) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int f = 0; f < 6; f++) {
            int max = f == 2 ? daysInMonth() : MAX[f];
            int lo = atStart ? start[f] : MIN[f];
            int hi = Math.min(max, atEnd ? end[f] : max);
            values[f] = Math.max(lo, Math.min(values[f], hi));
            if (f >= from && wheels[f] != null) {
                List<String> items = new ArrayList<>();
                for (int v = lo; v <= hi; v++) {
                    items.add(String.valueOf(f == 1 ? v + 1 : v));
                }
                wheels[f].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[f].setCurrentItem(values[f] - lo);
            }
            lows[f] = lo;
            atStart &= values[f] == start[f];
            atEnd &= values[f] == end[f];
        }
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return c;
    }

    public void returnData() {
        returnData(null);
    }

    @Override
    void returnData(View clicked) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(calendar().getTime(), clicked);
        }
    }
}
