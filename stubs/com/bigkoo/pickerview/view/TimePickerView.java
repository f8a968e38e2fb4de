/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): TimePickerView, as the app calls it. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * A date and time picker with a wheel for each of year, month, day, hours, minutes and seconds that
 * the options' type asks for, from 1900 up to the options' end date; confirm hands the chosen time
 * to the options' time select listener.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] values = new int[FIELDS.length];
    private final int[] lows = new int[FIELDS.length];
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        String[] labels = {options.label_year, options.label_month, options.label_day, null, null, null};
        for (int i = 0; i < FIELDS.length; i++) {
            final int unit = i;
            wheels[i] = addWheel(labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                values[unit] = lows[unit] + index;
                refresh(unit + 1);
            });
        }
        setDate(Calendar.getInstance());
    }

    /** Turns the wheels to this time, kept within the range. */
    public void setDate(Calendar date) {
        Calendar c = date.before(start) ? start : date.after(end) ? end : date;
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = c.get(FIELDS[i]);
        }
        refresh(0);
    }

    /** Works out the range of each wheel from this one on, given the wheels before it. */
    private void refresh(int from) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(values[0], values[1], 1);
        for (int i = from; i < FIELDS.length; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start.get(FIELDS[j]);
                atEnd &= values[j] == end.get(FIELDS[j]);
            }
            if (i == 2) {
                month.set(values[0], values[1], 1);
            }
            int low = atStart ? start.get(FIELDS[i]) : month.getActualMinimum(FIELDS[i]);
            int high = atEnd ? end.get(FIELDS[i]) : month.getActualMaximum(FIELDS[i]);
            values[i] = Math.max(low, Math.min(high, values[i]));
            lows[i] = low;
            wheels[i].setAdapter(new NumberAdapter(low, high, FIELDS[i] == Calendar.MONTH ? 1 : 0));
            wheels[i].setCurrentItem(values[i] - low);
        }
    }

    @Override
    protected void onConfirm(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(values[0], values[1], values[2], values[3], values[4], values[5]);
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), v);
        }
    }

    /** The numbers low to high, shown plus shift (months count from 0 in Calendar). */
    private static final class NumberAdapter implements WheelAdapter<Integer> {
        private final int low;
        private final int high;
        private final int shift;

        NumberAdapter(int low, int high, int shift) {
            this.low = low;
            this.high = high;
            this.shift = shift;
        }

        @Override
        public int getItemsCount() {
            return high - low + 1;
        }

        @Override
        public Integer getItem(int index) {
            return low + index + shift;
        }

        @Override
        public int indexOf(Integer o) {
            return o - shift - low;
        }
    }
}
