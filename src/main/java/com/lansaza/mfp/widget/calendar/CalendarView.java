/*
 * Shows a month grid under a row of weekday names. Paging goes through a ViewPager that holds
 * three fixed RecyclerView pages, for two months back, last month and this month, each backed by a
 * CellListAdapter over the 42 dates from initCell. The view opens on the current month. When a
 * swipe settles on an end page, the adapters pass their month data one slot along and the pager
 * jumps back to the middle page, so only three pages ever exist. selectPosition is one cell index
 * shared by all three adapters and is reset on every page change, while month changes and cell
 * taps go out through OnCalendarListener.
 */
package com.lansaza.mfp.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lansaza.mfp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

/*
 * 日历控件，用于呈现日历，签到等
 */
public class CalendarView extends LinearLayout {
    /**
     * Null until setOnCalendarListener is called; every use checks for null first.
     */
    private OnCalendarListener onCalendarListener;
    private ViewPager pageContainer;
    /**
     * Today at midnight; it is set in the constructor and not changed afterwards, and it both
     * bounds forward paging and marks today's cell.
     */
    private Calendar currentCalendar;
    private int textColor;
    private int textSize;
    private int cellLabelColor;
    private int cellTodayColor;
    private int cellCheckedColor;
    private int cellHeight;

    /**
     * oneAdapter, twoAdapter and threeAdapter back pages 0, 1 and 2, oldest month first, and the
     * rotation in onPageScrollStateChanged keeps that order.
     */
    private CellListAdapter oneAdapter;
    private CellListAdapter twoAdapter;
    private CellListAdapter threeAdapter;

    /**
     * A cell shows its label only if its Date.getTime() equals an entry exactly, so entries must
     * be local midnight millis like the dates initCell builds.
     */
    private Set<Long> hasLabelDateList;

    /**
     * Index into the 42-cell grid of the tapped cell, or -1; because one value serves all three
     * adapters, it would highlight the same slot on whichever page binds it, which is why page
     * changes reset it.
     */
    private int selectPosition = -1;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CalendarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setOrientation(VERTICAL);
        // Attributes are read by styleable index, each falling back to the default given here when
        // unset.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.CalendarView);
        textColor = a.getColor(2, Color.WHITE);
        textSize = a.getDimensionPixelOffset(3, dp2px(12));
        cellLabelColor = a.getColor(1, Color.WHITE);
        cellTodayColor = a.getColor(4, Color.RED);
        cellCheckedColor = a.getColor(0, Color.YELLOW);
        a.recycle();

        // The weekday header and each of the six date rows use this height; onMeasure and the cell
        // layout params rely on it.
        cellHeight = dp2px(35);
        // 初始化周数
        WeekView weekView = new WeekView(context);
        weekView.setTextColor(textColor);
        weekView.setTextSize(textSize);
        weekView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
        weekView.setWeeks(context.getResources().getStringArray(R.array.week));
        this.addView(weekView);
        // 日历的翻页ViewPager
        pageContainer = new ViewPager(context);
        // Six rows of seven columns hold the 42 cells from initCell.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight * 6);
        pageContainer.setLayoutParams(lp);
        addView(pageContainer);
        // 初始化日期
        currentCalendar = Calendar.getInstance();
        // 清理当前日期时分秒毫秒
        currentCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH),
                currentCalendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // Zeroed milliseconds make currentCalendar equal, to the millisecond, the midnight dates
        // initCell produces, which onBindViewHolder compares with ==.
        currentCalendar.set(Calendar.MILLISECOND, 0);
        ArrayList<Date> threeCellList = initCell(currentCalendar);
        threeAdapter = new CellListAdapter(threeCellList, (Calendar) currentCalendar.clone());
        // 前一个月，使减一就行，因为currentCalendar已经初始化完当前月的日期了
        Calendar todayCalendar = (Calendar) currentCalendar.clone();
        // Only the month matters here: initCell resets the day to the 1st, so clamping such as 31
        // March minus one month giving the end of February has no effect.
        currentCalendar.add(Calendar.MONTH, -1);
        // 上月
        ArrayList<Date> twoCellList = initCell(currentCalendar);
        twoAdapter = new CellListAdapter(twoCellList, (Calendar) currentCalendar.clone());
        currentCalendar.add(Calendar.MONTH, -1);
        // 再前一个月
        ArrayList<Date> oneCellList = initCell(currentCalendar);
        oneAdapter = new CellListAdapter(oneCellList, (Calendar) currentCalendar.clone());
        // 还原到本月
        currentCalendar = todayCalendar;

        // Three identical seven-column grids, one per adapter; the RecyclerViews never change,
        // only their adapters' data.
        RecyclerView oneList = new RecyclerView(context);
        oneList.setOverScrollMode(OVER_SCROLL_NEVER);
        oneList.setLayoutManager(new GridLayoutManager(context, 7));
        oneList.setAdapter(oneAdapter);
        RecyclerView twoList = new RecyclerView(context);
        twoList.setOverScrollMode(OVER_SCROLL_NEVER);
        twoList.setLayoutManager(new GridLayoutManager(context, 7));
        twoList.setAdapter(twoAdapter);
        RecyclerView threeList = new RecyclerView(context);
        threeList.setOverScrollMode(OVER_SCROLL_NEVER);
        threeList.setLayoutManager(new GridLayoutManager(context, 7));
        threeList.setAdapter(threeAdapter);
        ArrayList<RecyclerView> pageList = new ArrayList<>(3);
        pageList.add(oneList);
        pageList.add(twoList);
        pageList.add(threeList);
        pageContainer.setAdapter(new ContainerAdapter(pageList));
        // 把默认的展示页设置为当前时间
        pageContainer.setCurrentItem(2);
        // 监听器在设置初始页之后添加，初始化时不会回调
        pageContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 第一次滚动的时候不需要重置数据源，移动到中间项就行了
            private boolean isFirstScroll = true;
            // 标记是否需要重置列表位置
            private boolean needChangeItem = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The old selection is cleared before any month notice, and all three adapters
                // refresh that index because any of them may have drawn it.
                int lastSelectPosition = selectPosition;
                selectPosition = -1;
                if (lastSelectPosition != -1) {
                    oneAdapter.notifyItemChanged(lastSelectPosition);
                    twoAdapter.notifyItemChanged(lastSelectPosition);
                    threeAdapter.notifyItemChanged(lastSelectPosition);
                }
                // 第一次滚动跳转了中间项居中后会再回调一次onPageSelected
                if (position == 1 && isFirstScroll) {
                    // The first move left from the current month reaches page 1, whose month is
                    // already prepared, so no rotation is needed; later selections of page 1 with
                    // the flag cleared send nothing.
                    isFirstScroll = false;
                    notifyMonthChange((Calendar) twoAdapter.getCalendar().clone());
                } else if (position == 0) {
                    // Page 0 is an end page, so it is marked for rotation once the swipe settles.
                    needChangeItem = true;
                    notifyMonthChange((Calendar) oneAdapter.getCalendar().clone());
                } else if (position == 2) {
                    // 滚回了当前月份就不需要重置列表了
                    if (threeAdapter.getCalendar().get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                            && threeAdapter.getCalendar().get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)) {
                        // Back on the current month, page 2 stays as it is, and the flag lets the
                        // next swipe to page 1 count as a first move again.
                        isFirstScroll = true;
                    } else {
                        // 做一个标记，在最终停下的回调里重置列表
                        needChangeItem = true;
                    }
                    notifyMonthChange((Calendar) threeAdapter.getCalendar().clone());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滑动停止时进入该句，在这里有机会重置列表ViewPager的当前下标
                if (state == ViewPager.SCROLL_STATE_IDLE && needChangeItem) {
                    // Rotating only once scrolling is idle keeps the page being swiped from
                    // changing its content mid-animation.
                    needChangeItem = false;
                    int currentItem = pageContainer.getCurrentItem();
                    // Example: with pages January, February, March settling on page 0, three gets
                    // February, two gets January, the pager jumps to page 1 still showing January,
                    // and page 0 is refilled with December.
                    if (currentItem == 0) {
                        // 左边的翻到了头，重置列表项，使重新居中
                        threeAdapter.updateCalendar(twoAdapter.getCellList(), twoAdapter.getCalendar());
                        twoAdapter.updateCalendar(oneAdapter.getCellList(), oneAdapter.getCalendar());
                        pageContainer.setCurrentItem(1, false);
                        Calendar calendar = (Calendar) oneAdapter.getCalendar().clone();
                        calendar.add(Calendar.MONTH, -1);
                        oneAdapter.updateCalendar(initCell(calendar), calendar);
                    } else if (currentItem == 2) {
                        // Page 2 only ever holds the current month or an earlier one, so this
                        // check stops paging at the current month and no later month is ever
                        // built.
                        if (threeAdapter.getCalendar().get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                                && threeAdapter.getCalendar().get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)) {
                            isFirstScroll = true;
                            notifyMonthChange((Calendar) threeAdapter.getCalendar().clone());
                            // 如果重新返回到当前月了就不需要再重置数据源了，直接返回
                            return;
                        }
                        // 右边的翻到了头，重置列表项，使重新居中
                        oneAdapter.updateCalendar(twoAdapter.getCellList(), twoAdapter.getCalendar());
                        twoAdapter.updateCalendar(threeAdapter.getCellList(), threeAdapter.getCalendar());
                        pageContainer.setCurrentItem(1, false);
                        // 更新后面的适配器，提前准备好数据
                        Calendar calendar = (Calendar) threeAdapter.getCalendar().clone();
                        calendar.add(Calendar.MONTH, 1);
                        threeAdapter.updateCalendar(initCell(calendar), calendar);
                    }
                }
            }
        });
    }

    /**
     * Every caller passes a clone, so a listener cannot move an adapter's month by changing the
     * Calendar it receives.
     */
    private void notifyMonthChange(Calendar calendar) {
        if (onCalendarListener != null) {
            onCalendarListener.onMonthChange(calendar);
        }
    }

    /**
     * 高度固定为7行格子的高度（周标题加6行日期）
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still measures the children, then the height becomes seven cells, e.g.
        // 35dp cells give 245dp whatever the parent asks.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), cellHeight * 7);
    }

    /**
     * The cast truncates, e.g. 35dp at density 2.75 is 96.25, giving 96 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * Serves the same three RecyclerViews by position; instantiateItem returns the view itself,
     * which is why isViewFromObject can compare by identity.
     */
    class ContainerAdapter extends PagerAdapter {

        private ArrayList<RecyclerView> pageList;

        ContainerAdapter(ArrayList<RecyclerView> pageList) {
            this.pageList = pageList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageList.get(position));
            return pageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; the list keeps it, so the same instance is added back
            // when the pager needs it again.
            container.removeView(pageList.get(position));
        }

        @Override
        public int getCount() {
            return pageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Binds one month's 42 dates to CellViews; calendar is the month the page stands for and
     * decides which cells count as in-month, while cellList also spans the neighbouring weeks.
     */
    class CellListAdapter extends RecyclerView.Adapter<CellListAdapter.ClViewHolder> {

        private ArrayList<Date> cellList;
        private Calendar calendar;

        class ClViewHolder extends RecyclerView.ViewHolder {
            CellView cellView;

            ClViewHolder(CellView itemView) {
                super(itemView);
                cellView = itemView;
            }
        }

        CellListAdapter(ArrayList<Date> cellList, Calendar calendar) {
            this.cellList = cellList;
            this.calendar = calendar;
        }

        /**
         * The rotation uses this to hand data between pages; the list and Calendar are stored as
         * given and the whole grid is rebound.
         */
        public void updateCalendar(ArrayList<Date> cellList, Calendar calendar) {
            this.cellList = cellList;
            this.calendar = calendar;
            notifyDataSetChanged();
        }

        public ArrayList<Date> getCellList() {
            return cellList;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        @Override
        public ClViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CellView cellView = new CellView(getContext());
            cellView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            cellView.setLabelColor(cellLabelColor);
            cellView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            ClViewHolder holder = new ClViewHolder(cellView);
            cellView.setOnClickListener((v) -> {
                int adapterPosition = holder.getAdapterPosition();
                // Taps on the already selected cell, or from a holder with no position (-1), are
                // ignored; out-of-month cells are disabled in onBindViewHolder, so they raise no
                // click.
                if (adapterPosition >= 0 && adapterPosition != selectPosition) {
                    Log.i("TAG", "onCreateViewHolder: onClick position " + adapterPosition);
                    int lastSelectPosition = selectPosition;
                    selectPosition = adapterPosition;
                    // Only this adapter is refreshed, since the selection is on the page being
                    // tapped until the next page change resets it.
                    notifyItemChanged(selectPosition);
                    if (lastSelectPosition != -1) {
                        notifyItemChanged(lastSelectPosition);
                    }
                    if (onCalendarListener != null) {
                        onCalendarListener.onCellChecked(cellList.get(adapterPosition));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ClViewHolder holder, int position) {
            Date date = cellList.get(position);
            CellView cellView = holder.cellView;
            // 设置默认文字颜色
            cellView.setTextColor(textColor);
            // Date.getMonth and Calendar.MONTH both count from 0; spill-over days from the weeks
            // before and after fail this test and are drawn disabled at half opacity with no
            // label.
            if (date.getMonth() == calendar.get(Calendar.MONTH)) {
                cellView.setEnabled(true);
                cellView.setAlpha(1f);
                // Exact equality works because both values are local midnight; today is coloured
                // only on the page whose month contains it.
                if (date.getTime() == currentCalendar.getTimeInMillis()) {
                    cellView.setTextColor(cellTodayColor);
                }
                if (hasLabelDateList != null) {
                    if (hasLabelDateList.contains(date.getTime())) {
                        cellView.setHasLabel(true);
                    } else {
                        cellView.setHasLabel(false);
                    }
                } else {
                    cellView.setHasLabel(false);
                }
            } else {
                cellView.setEnabled(false);
                cellView.setAlpha(0.5f);
                cellView.setHasLabel(false);
            }
            cellView.setText(String.valueOf(date.getDate()));
            if (position == selectPosition) {
                cellView.setBackgroundColor(cellCheckedColor);
            } else {
                cellView.setBackground(null);
            }
        }

        @Override
        public int getItemCount() {
            return cellList.size();
        }
    }

    /***************************************************************************
     * 自有方法
     **************************************************************************/

    public void setOnCalendarListener(OnCalendarListener onCalendarListener) {
        this.onCalendarListener = onCalendarListener;
    }

    /**
     * 设置有标注的日期，如当前用户在4月、9月打过卡，则需要在这两个月的日历中表明已打卡，相应的日期要被标记
     *
     * @param hasLabelDateList 有标注的日期列表
     */
    public void setHasLabelDateList(Set<Long> hasLabelDateList) {
        // The set is kept by reference, so later changes to it show only when cells are rebound.
        this.hasLabelDateList = hasLabelDateList;
        // Refreshes pages 1 and 2, both of which may already be drawn. Page 0 picks up the new
        // set when it is rebound after a shift.
        threeAdapter.notifyDataSetChanged();
        twoAdapter.notifyDataSetChanged();
    }

    public Calendar getCurrentCalendar() {
        // A clone, so callers cannot shift the value that limits paging and marks today.
        return (Calendar) currentCalendar.clone();
    }

    public Calendar getCurrentPageCalendar() {
        // Page 0 is rotated away as soon as scrolling stops, so when idle the shown month is on
        // page 1 or 2.
        if (pageContainer.getCurrentItem() == 2) {
            return (Calendar) threeAdapter.getCalendar().clone();
        }
        return (Calendar) twoAdapter.getCalendar().clone();
    }

    /**
     * 计算日历列表的列表项数据，主要是计算出每个格子显示的日期
     *
     * @param calendarInstance 初始起点的Calendar
     * @return 包含42个格子的日期列表
     */
    private ArrayList<Date> initCell(Calendar calendarInstance) {
        ArrayList<Date> dateList = new ArrayList<>(42);
        // Working on a clone leaves the caller's Calendar, including currentCalendar, untouched.
        Calendar calendar = (Calendar) calendarInstance.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 回退到当月1号所在周的第一天
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));
        for (int i = 42; i > 0; i--) {
            // Calendar.getTime returns a new Date each pass, so each cell holds its own value.
            dateList.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dateList;
    }
}
