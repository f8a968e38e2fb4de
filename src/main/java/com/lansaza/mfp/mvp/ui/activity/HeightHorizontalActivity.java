/*
 * Shows a landscape line chart of the active user's height history, grouped by month or by year
 * through a two-tab TabLayout. initData loads the account and the user; if either is missing, it
 * posts REFRESH_TOKEN_FAIL and returns before any chart setup. Otherwise it builds the title,
 * configures the chart in initChart and calls fillData. fillData reloads heights from
 * GreenDaoManager, keeps one record per month or year, converts values to the account's unit, then
 * sets the axis range, the marker and the data set. Selecting a tab clears the chart and runs
 * fillData again, and tapping the root view closes the screen.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.widget.RulerMarker;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeightHorizontalActivity extends SuperActivity {
    @BindView(R.id.item_name)
    AppCompatTextView itemName;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.teb)
    TabLayout teb;
    @BindView(R.id.root)
    ConstraintLayout root;
    /**
     * Both of these are set in initData. fillData, the x-axis formatter and the marker read them,
     * so those must not run when initData returned early.
     */
    private AccountInfo accountInfo;
    private User mUser;

    /**
     * 将数据给图表控件
     */
    private ArrayList<Entry> pointValues;
    /**
     * Holds the records currently drawn: the entry at x index i comes from mData.get(i), and the
     * x-axis formatter relies on that match.
     */
    private List<HeightInfo> mData;
    /**
     * 0 selects the month tab and 1 the year tab. fillData groups by month when this is 0 and by
     * year otherwise.
     */
    private int tabPos;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.act_height_horizontail;
    }

    @Override
    public void initData(Bundle bundle) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }

        String your_height = ViewUtil.getTransText("your_height", this, R.string.your_height);

        String year_month = ViewUtil.getTransText("year_month", this, R.string.year_month);
        String month = ViewUtil.getTransText("month", this, R.string.month);
        String year = ViewUtil.getTransText("year", this, R.string.year);

        // Ruler unit 0 is labelled centimetres, and any other value is labelled inches, the same
        // test fillData uses.
        if (accountInfo.getRuler_unit() == 0) {
            itemName.setText(your_height.concat("(").concat("cm").concat(") ").concat(year_month));
        } else {
            itemName.setText(your_height.concat("(").concat("inch").concat(") ").concat(year_month));
        }

        // Starts as an empty list; fillData replaces it with the loaded records.
        mData = new ArrayList<>();

        initChart();

        // The month tab is added already selected. tabPos and the first fillData are set directly
        // because the listener is attached only afterwards, so adding the tabs does not trigger
        // it.
        teb.addTab(teb.newTab().setText(month), true);
        teb.addTab(teb.newTab().setText(year), false);
        tabPos = 0;
        fillData();
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing first drops the old data. Otherwise, when the new grouping has no
                // points, fillData skips setData and the previous line would stay on screen.
                mLineChart.clear();
                tabPos = tab.getPosition();
                fillData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onResume() {
        // Forces landscape before super.onResume. The call is skipped when landscape is already
        // requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }
        super.onResume();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick(R.id.root)
    public void onViewClicked(View view) {
        finish();
    }

    private void initChart() {
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        mLineChart.getDescription().setEnabled(false);
        // enable / disable grid background
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1);
        // enable touch gestures
        mLineChart.setTouchEnabled(true);
        // enable scaling and dragging  缩放和移动
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleX(1);
        mLineChart.setScaleY(1);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);

        mLineChart.animateXY(1000, 1000);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(6);
        // A granularity of 1 keeps labels on whole numbers, matching the integer index used as
        // each entry's x.
        mLineChart.getXAxis().setGranularity(1.0f);
        mLineChart.getXAxis().setValueFormatter((value, axis) -> {
            // x values are list indices: the value is cast to int and made non-negative, and an
            // index past the list end gets an empty label. For index 2, the label is the age from
            // the user's yyyy-MM-dd birthday to record 2's measured_time. That time is in seconds,
            // so it is multiplied by 1000 for Date.
            int value1 = Math.abs((int) value);
            if (mData != null && value1 < mData.size()) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                long stringToDate = TimeUtils.string2Millis(mUser.getBirthday(), dateFormat);
                return CalcAge.dayCompare(new Date(stringToDate), new Date(mData.get(value1).getMeasured_time() * 1000L), this, false);
            }
            return "";
        });
        // Left-axis labels are truncated to whole numbers, so 170.8 shows as "170".
        mLineChart.getAxisLeft().setValueFormatter((value, axis) -> String.valueOf((int) value));
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        mLineChart.setScaleXEnabled(false);
        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.setMaxVisibleValueCount(5);

        mLineChart.getXAxis().setLabelCount(5);
        // With force set to true, the 3 labels are spread evenly over the min–max range that
        // fillData sets; for example, 160 to 180 gives 160, 170 and 180.
        mLineChart.getAxisLeft().setLabelCount(3, true);

        mLineChart.getAxisLeft().setTextSize(6);

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Scrolls the view over 500 ms so that the tapped point sits in the centre.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });


        String year_month = ViewUtil.getTransText("year_month", this, R.string.year_month);

        StringBuilder name = new StringBuilder();
        if (accountInfo.getRuler_unit() == 0) {
            name.append("").append("(").append("cm").append(")").append(year_month);
        } else {
            name.append("").append("(").append("inch").append(")").append(year_month);
        }

    }

    private void calcHeightByMonth() {
        // Groups by getMonth(). A LinkedHashMap keeps each key where it first appeared but stores
        // the value of the last put, so each month keeps its last record in load order. For
        // example, records for Jan 3, Jan 20 and Feb 2, loaded ascending, become Jan 20 then Feb
        // 2.
        LinkedHashMap<Object, HeightInfo> map = new LinkedHashMap<Object, HeightInfo>(mData.size());

        for (int i = 0; i < mData.size(); i++) {
            map.put(mData.get(i).getMonth(), mData.get(i));
        }
        // mData is cleared and refilled in place, so the list object stays the same while its
        // contents shrink to one record per month.
        mData.clear();
        mData.addAll(map.values());
    }

    private void calcHeightByYear() {
        // Same scheme keyed by getYearKey(): one record per year, namely the last one loaded for
        // that year.
        LinkedHashMap<Object, HeightInfo> map = new LinkedHashMap<Object, HeightInfo>(mData.size());
        for (int i = 0; i < mData.size(); i++) {
            map.put(mData.get(i).getYearKey(), mData.get(i));
        }
        mData.clear();
        mData.addAll(map.values());
    }

    /**
     * 填充数据用的
     */
    private void fillData() {

        // Each call starts a new entry list, which the new data set built below wraps.
        pointValues = new ArrayList<>();
        if (mData != null) {
            mData.clear();
        }
        // Reloads from the database on every call, so switching tabs regroups the full history
        // rather than a list that was already grouped.
        mData = GreenDaoManager.loadHeightDataAsc(accountInfo.getUid(), accountInfo.getActive_suid());
        if (tabPos == 0) {
            calcHeightByMonth();
        } else {
            calcHeightByYear();
        }
        List<Float> list = new ArrayList<>();
        for (HeightInfo height : mData) {
            // Unit 0 plots centimetres. Otherwise the stored inch value is used, and a record with
            // zero or negative inches is converted from its centimetre value.
            if (accountInfo.getRuler_unit() == 0) {
                list.add(height.getHeight_cm());
            } else {
                if (height.getHeight_inch() <= 0) {
                    list.add(CalcUtil.cmToIn(height.getHeight_cm()));
                } else {
                    list.add(height.getHeight_inch());
                }
            }
        }
        float weightHigh;
        float weightLow;
        // This sorted copy is used just to find the lowest and highest value for the axis range;
        // the entries below keep mData's order.
        Collections.sort(list);
        if (list.size() > 1) {
            weightLow = list.get(0);
            weightHigh = list.get(list.size() - 1);
        } else {
            if (list.size() > 0) {
                weightLow = list.get(0);
                weightHigh = list.get(0);
            } else {
                // With no records, both bounds are 5, giving an axis from 0 to 10. With one record
                // of 170, the axis runs from 165 to 175.
                weightHigh = weightLow = 5f;
            }
        }
        // Pads the range by 5 units on each side to keep points off the chart edges; for example,
        // data from 150 to 172 gives an axis from 145 to 177.
        mLineChart.getAxisLeft().setAxisMaximum(weightHigh + 5f);
        mLineChart.getAxisLeft().setAxisMinimum(weightLow - 5f);
        // Repeats the unit choice so that each entry's y matches the range above. x is the
        // record's index in mData, not its time.
        for (int i = 0; i < mData.size(); i++) {
            if (accountInfo.getRuler_unit() == 0) {
                pointValues.add(new Entry(i, mData.get(i).getHeight_cm()));
            } else {
                if (mData.get(i).getHeight_inch() <= 0) {
                    pointValues.add(new Entry(i, CalcUtil.cmToIn(mData.get(i).getHeight_cm())));
                } else {
                    pointValues.add(new Entry(i, mData.get(i).getHeight_inch()));
                }
            }
        }
        // Builds the marker after grouping, so it receives the current mData together with the
        // unit and user details.
        setMarkView(this, 0);


        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(pointValues, "");

        //设置连接线的颜色
        set1.setColor(getResources().getColor(R.color.colorPrimary));
        set1.setCircleColor(getResources().getColor(R.color.colorPrimary));

        set1.setLineWidth(1f);
        set1.setCircleRadius(2f);

        set1.setDrawCircles(true);

        //设置折线图的线条是否填充
        set1.setDrawFilled(true);
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_green);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(getResources().getColor(R.color.light_e5f3f2));//设置折线图填充
        }
        set1.setDrawValues(false);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); //加入进去

        LineData data = new LineData(dataSets);
        // With no points, the data is not set. Since the tab listener clears the chart first, the
        // no-data text then shows instead.
        if (pointValues.size() > 0) {
            // set data
            mLineChart.setData(data);
        } else {
            String no_data = ViewUtil.getTransText("no_data", this, R.string.no_data);
            mLineChart.setNoDataText(no_data);
        }

        Legend mLegend = mLineChart.getLegend(); //得到图表的图例
        // NONE hides the legend's form shape next to the data set's empty label.
        mLegend.setForm(Legend.LegendForm.NONE);

        // At most 4 x units show at once, so about five points are visible and the rest are
        // reached by dragging.
        mLineChart.setVisibleXRangeMaximum(4); //最多显示个数
        mLineChart.invalidate();
    }

    private void setMarkView(Context context, int y) {
        // The marker receives the same list the entries were built from, plus the ruler unit, the
        // birthday and the sex.
        RulerMarker markerView = new RulerMarker(context, mData, accountInfo.getRuler_unit(), mUser.getBirthday(), mUser.getSex());
        markerView.setChartView(mLineChart);
        mLineChart.setMarker(markerView);

    }

    /**
     * Uses reflection to walk every field declared by the InputMethodManager's class and sets to
     * null any field holding a View whose context is the given one. Each field is handled in its
     * own try, so one failing access does not stop the rest. A null context or a missing service
     * returns early.
     */
    public void fixInputMethod(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager inputMethodManager = null;
        try {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (inputMethodManager == null) {
            return;
        }
        // clear view references held by the input method manager that point at this context
        Field[] declaredFields = inputMethodManager.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj = field.get(inputMethodManager);
                if (obj != null && obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == context) {
                        field.set(inputMethodManager, null);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
    }

    @Override
    protected void onDestroy() {
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        // The chart field is nulled here, so nothing later in teardown may touch mLineChart.
        mLineChart = null;
        // Runs with this activity as the context, before super.onDestroy.
        fixInputMethod(this);
        super.onDestroy();
    }

}
