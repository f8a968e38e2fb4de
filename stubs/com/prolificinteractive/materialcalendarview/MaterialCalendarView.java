/* Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview): MaterialCalendarView, as the app calls it. */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.DayFormatter;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar: an optional bar with the month and arrows, a row of weekday names and a grid of
 * day tiles. A tap on a day up to the maximum date selects it and tells the date listener; paging
 * to another month tells the month listener. Decorators restyle the days they choose.
 */
public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final List<TextView> tiles = new ArrayList<>();
    private final List<LinearLayout> rows = new ArrayList<>();
    private final LinearLayout topbar;
    private final TextView title;
    private final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private CalendarDay currentMonth;
    private CalendarDay selectedDate;
    private CalendarDay maximumDate;
    private DayFormatter dayFormatter = day -> String.valueOf(day.getDay());
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CalendarDay today = CalendarDay.today();
        currentMonth = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        topbar = new LinearLayout(context);
        // The arrows are the only way to change month in this stub; the library also lets the user
        // swipe between months.
        topbar.addView(cell("<", v -> goToPrevious()));
        title = cell("", null);
        topbar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topbar.addView(cell(">", v -> goToNext()));
        addView(topbar);
        LinearLayout names = new LinearLayout(context);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            names.addView(cell(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1], null), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(names);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView tile = cell("", null);
                tiles.add(tile);
                row.addView(tile, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            rows.add(row);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        }
        refresh();
    }

    private TextView cell(String text, OnClickListener onClick) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setPadding(0, dp(4), 0, dp(4));
        view.setOnClickListener(onClick);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setTileHeightDp(int tileHeight) {
        for (LinearLayout row : rows) {
            row.getLayoutParams().height = dp(tileHeight);
        }
        requestLayout();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthListener = listener;
    }

    public void setDayFormatter(DayFormatter formatter) {
        this.dayFormatter = formatter;
        refresh();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        refresh();
    }

    /** Asks every decorator again which days it restyles. */
    public void invalidateDecorators() {
        refresh();
    }

    /** Selects this day without telling the date listener. */
    public void setSelectedDate(CalendarDay date) {
        this.selectedDate = date;
        refresh();
    }

    /** Shows the month of this day. */
    public void setCurrentDate(CalendarDay date) {
        showMonth(date.getYear(), date.getMonth());
    }

    public void goToNext() {
        showMonth(currentMonth.getYear(), currentMonth.getMonth() + 1);
    }

    public void goToPrevious() {
        showMonth(currentMonth.getYear(), currentMonth.getMonth() - 1);
    }

    /** Shows this month (months past 12 or below 1 roll the year), unless it lies after the maximum date. */
    private void showMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        CalendarDay first = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
        if (first.equals(currentMonth) || (maximumDate != null && first.key() > maximumDate.key())) {
            return;
        }
        currentMonth = first;
        refresh();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, first);
        }
    }

    private void refresh() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(currentMonth.getYear(), currentMonth.getMonth() - 1, 1);
        // The title shows the year and the month as numbers split by a slash; the library's
        // default title shows the month's name with the year.
        title.setText(currentMonth.getYear() + "/" + currentMonth.getMonth());
        int lead = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < tiles.size(); i++) {
            TextView tile = tiles.get(i);
            int dayOfMonth = i - lead + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                tile.setText("");
                tile.setBackground(null);
                tile.setOnClickListener(null);
                tile.setClickable(false);
                continue;
            }
            CalendarDay day = CalendarDay.from(currentMonth.getYear(), currentMonth.getMonth(), dayOfMonth);
            boolean enabled = maximumDate == null || day.key() <= maximumDate.key();
            DayViewFacade facade = new DayViewFacade();
            if (day.equals(selectedDate)) {
                ShapeDrawable circle = new ShapeDrawable(new OvalShape());
                circle.getPaint().setColor(Color.LTGRAY);
                facade.setBackgroundDrawable(circle);
            }
            for (DayViewDecorator decorator : decorators) {
                if (decorator != null && decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(dayFormatter.format(day));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tile.setText(text);
            tile.setTextColor(enabled ? Color.DKGRAY : Color.LTGRAY);
            tile.setBackground(facade.background == null ? null : facade.background.getConstantState() == null
                    ? facade.background : facade.background.getConstantState().newDrawable().mutate());
            tile.setOnClickListener(enabled ? v -> onDayClicked(day) : null);
            tile.setClickable(enabled);
        }
    }

    private void onDayClicked(CalendarDay day) {
        selectedDate = day;
        refresh();
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, true);
        }
    }

    public State state() {
        return new State();
    }

    /** The calendar's settings. */
    public class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Changes to the settings, applied on commit. */
    public class StateBuilder {
        private CalendarDay maximum = maximumDate;

        /** The last day that can be selected; later months can't be paged to. */
        public StateBuilder setMaximumDate(CalendarDay date) {
            this.maximum = date;
            return this;
        }

        public void commit() {
            maximumDate = maximum;
            refresh();
        }
    }
}
