/*
 * Shows a landscape line chart of one body metric for the active user, switching between the
 * latest seven readings and weekly, monthly or yearly averages. On start it loads the account and
 * every stored reading, groups the readings by week, month and year keys, then sets up the chart
 * and four tabs. Each tab change runs switchTab, which refills the shared mData list either from a
 * database query or from per-group averages, and fillData turns mData into entries whose x value
 * is the list index. The axis formatters read mData and the chart info's time pick type, so both
 * must match what fillData last plotted.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.ChartInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.widget.MyMarkerView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>横屏 --- 图表详情
 *
 */

public class HistoryHorizontalActivity extends SuperActivity {
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.line_chart)
    LineChart mLineChart;

    @BindView(R.id.teb)
    TabLayout teb;
    /**
     * Chart settings passed in the intent; getType picks the metric (4 to 9 are handled) and
     * getTimePickType tracks the selected tab (0 recent, 1 week, 2 month, 3 year).
     */
    private ChartInfo mCharInfo;
    /**
     * Series currently plotted; an entry's x value is its index here, which the x-axis formatter
     * uses to find the label.
     */
    private List<WeightInfo> mData;
    /**
     * Every stored reading for the active user, loaded once in initData and grouped by gatherData.
     */
    private List<WeightInfo> totalWeightList;
    private AccountInfo accountInfo;
    /**
     * Newest reading; its scale divisions set the marker precision and are copied onto weight
     * averages.
     */
    private WeightInfo latestWeight;
    private ArrayList<Entry> pointValues;
    /**
     * Readings grouped by their week key; one reading appears in the week, month and year maps at
     * the same time.
     */
    private HashMap<String, List<WeightInfo>> weekWeightList;
    private HashMap<String, List<WeightInfo>> monthWeightList;
    private HashMap<String, List<WeightInfo>> yearWeightList;
    /**
     * Scratch list of one WeightInfo per group, refilled by refreshAvgData before being appended
     * to mData.
     */
    private List<WeightInfo> avgList;
    /**
     * Decimal precision for weight values, taken from the kg or lb scale division of the latest
     * reading; stays 0 when there is no reading.
     */
    private int pointByScale;
    @BindView(R.id.item_name)
    AppCompatTextView itemName;
    /**
     * Language code from shared preferences, passed to the date label helpers.
     */
    private String language;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_history_horizontail;
    }

    /**
     * Every later step needs accountInfo, so a missing account only posts the token-failure event
     * and stops, leaving the chart and tabs unset.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        language = SPUtils.getInstance().getString("language");
        mCharInfo = getIntent().getParcelableExtra("value");
        totalWeightList = GreenDaoManager.loadAllWeight(accountInfo.getUid(), accountInfo.getActive_suid());
        latestWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (latestWeight != null) {
            // Weight unit 0 uses the kg scale division; any other unit, including 3 which the axis
            // shows as st:lb, uses the lb division.
            if (accountInfo.getWeight_unit() == 0) {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getKg_scale_division());
            } else {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getLb_scale_division());
            }
        }

        itemName.setText(mCharInfo.getName());

        // Grouping runs once here, so the week, month and year tabs reuse these maps without
        // reading the database again.
        gatherData();

        // Both lists must exist before switchTab runs, because refreshAvgData clears avgList and
        // appends into mData.
        mData = new ArrayList<>();
        avgList = new ArrayList<>();

        initChart();

        // Each tab is added already selected when its index matches the incoming time pick type,
        // so the bar opens on the tab the caller chose.
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("recently", this, R.string.recently)), mCharInfo.getTimePickType() == 0);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("week", this, R.string.week)), mCharInfo.getTimePickType() == 1);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", this, R.string.month)), mCharInfo.getTimePickType() == 2);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", this, R.string.year)), mCharInfo.getTimePickType() == 3);

        // The listener is attached only after the tabs are added, so the initial selection fires
        // no callback and the first load is triggered here.
        switchTab(mCharInfo.getTimePickType());

        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Buckets each reading under its week, month and year key, creating a list on the first hit of
     * a key and appending after that. With a null totalWeightList the three maps stay empty and
     * the average tabs show no data.
     */
    private void gatherData() {
        weekWeightList = new HashMap<>(16);
        monthWeightList = new HashMap<>(16);
        yearWeightList = new HashMap<>(16);
        if (totalWeightList != null) {
            for (WeightInfo weightInfo : totalWeightList) {
                // Readings with an empty year go through TimeFormatUtil.AddAvgKey before their
                // keys are read for grouping.
                if (StringUtils.isEmpty(weightInfo.getYear())) {
                    TimeFormatUtil.AddAvgKey(weightInfo);
                }
                List<WeightInfo> thisWeek = weekWeightList.get(weightInfo.getWeek());
                List<WeightInfo> thisMon = monthWeightList.get(weightInfo.getMonth());
                List<WeightInfo> thisYear = yearWeightList.get(weightInfo.getYear());

                if (thisWeek == null) {
                    thisWeek = new ArrayList<>();
                    thisWeek.add(weightInfo);
                    weekWeightList.put(weightInfo.getWeek(), thisWeek);
                } else {
                    thisWeek.add(weightInfo);
                }
                if (thisMon == null) {
                    thisMon = new ArrayList<>();
                    thisMon.add(weightInfo);
                    monthWeightList.put(weightInfo.getMonth(), thisMon);
                } else {
                    thisMon.add(weightInfo);
                }
                if (thisYear == null) {
                    thisYear = new ArrayList<>();
                    thisYear.add(weightInfo);
                    yearWeightList.put(weightInfo.getYear(), thisYear);
                } else {
                    thisYear.add(weightInfo);
                }
            }
        }
    }

    /**
     * Clears the plotted series, records the chosen tab on mCharInfo (which fillData and the
     * formatters read) and rebuilds the data. Positions outside 0 to 3 only clear mData.
     */
    private void switchTab(int position) {
        if (mData != null && mData.size() > 0) {
            mData.clear();
        }
        switch (position) {
            case 0://最近
                mCharInfo.setTimePickType(0);
                // Loads the latest seven readings of the chart's type; mData then refers to the
                // returned list, which is reversed in place before plotting.
                List<WeightInfo> weightList = GreenDaoManager.loadCurrentData(accountInfo.getUid(), accountInfo.getActive_suid(), mCharInfo.getType(), 7);
                mData = weightList;
                Collections.reverse(mData);
                fillData();
                break;
            case 1://周
                mCharInfo.setTimePickType(1);
                refreshAvgData(1L);
                break;
            case 2://月
                mCharInfo.setTimePickType(2);
                refreshAvgData(2L);
                break;
            case 3://年
                mCharInfo.setTimePickType(3);
                refreshAvgData(3L);
                break;
        }
    }

    /**
     * Rebuilds avgList from the map for the given period (1 week, 2 month, any other value year),
     * sorts it by time and appends it to the cleared mData. The sort is needed because HashMap
     * iteration order is unspecified, while the chart draws points in list order.
     */
    private void refreshAvgData(long type) {

        if (avgList != null && avgList.size() > 0) {
            avgList.clear();
        }

        if (type == 1) {
            buildData(weekWeightList);
        } else if (type == 2) {
            buildData(monthWeightList);
        } else {
            buildData(yearWeightList);
        }
        sortListByKey(avgList);
        mData.addAll(avgList);
        fillData();
    }

    /***
     * 根据周期的平均值数据进行排序
     * @param data
     */
    private void sortListByKey(List<WeightInfo> data) {
        if (data != null && data.size() > 0) {
            // Orders averages by measured time, oldest first; Long.compare avoids the overflow
            // that subtracting two long timestamps could cause.
            Collections.sort(data, (s1, s2) -> {
                long a = s1.getMeasured_time();
                long b = s2.getMeasured_time();
                return Long.compare(a, b);
            });
        }
    }

    /**
     * For each group, sums all six metrics and counts only readings above zero for every metric
     * except weight, whose count stays the group size. Example: body fat readings 20, 0 and 22
     * give sum 42 and count 2, so the average is 21. Only the metric named by the chart type
     * becomes an average; other types add nothing.
     */
    private void buildData(HashMap<String, List<WeightInfo>> dataMap) {

        Iterator<Map.Entry<String, List<WeightInfo>>> entries = dataMap.entrySet().iterator();
        while (entries.hasNext()) {//遍历map
            Map.Entry<String, List<WeightInfo>> entry = entries.next();
            String keyName = entry.getKey();
            List<WeightInfo> dataList = entry.getValue();
            int weightCount = dataList.size();
            int bmiCount = dataList.size();
            int bfrCount = dataList.size();
            int vwcCount = dataList.size();
            int rosmCount = dataList.size();
            int bmrCount = dataList.size();
            double swc = 0;
            double sbmi = 0;
            double sbfr = 0;
            double svwc = 0;
            double srosm = 0;
            double sbmr = 0;
            for (WeightInfo weightInfo : dataList) {
                swc += weightInfo.getWeight_kg();
                sbmi += weightInfo.getBmi();
                sbfr += weightInfo.getBfr();
                svwc += weightInfo.getVwc();
                srosm += weightInfo.getRosm();
                sbmr += weightInfo.getBmr();

                // sumCount takes one off the count for each reading that is not above zero, so
                // missing values do not pull the average down.
                bmiCount = sumCount(sbmi, weightInfo.getBmi(), bmiCount);
                bfrCount = sumCount(sbfr, weightInfo.getBfr(), bfrCount);
                vwcCount = sumCount(svwc, weightInfo.getVwc(), vwcCount);
                rosmCount = sumCount(srosm, weightInfo.getRosm(), rosmCount);
                bmrCount = sumCount(sbmr, weightInfo.getBmr(), bmrCount);
            }

            // The group's time comes from its first reading, which depends on the order of
            // totalWeightList; refreshAvgData later sorts groups by this value.
            long measuredTime = dataList.get(0).getMeasured_time();
            // Maps chart types 4 to 9 onto the average type codes 1, 2, 3, 6, 7 and 11 used by
            // addAvgList.
            switch (mCharInfo.getType()) {
                case 4:
                    addAvgList(weightCount, swc, avgList, keyName, measuredTime, 1);
                    break;
                case 5:
                    addAvgList(bmiCount, sbmi, avgList, keyName, measuredTime, 2);
                    break;
                case 6:
                    addAvgList(bfrCount, sbfr, avgList, keyName, measuredTime, 3);
                    break;
                case 7:
                    addAvgList(vwcCount, svwc, avgList, keyName, measuredTime, 6);
                    break;
                case 8:
                    addAvgList(rosmCount, srosm, avgList, keyName, measuredTime, 7);
                    break;
                case 9:
                    addAvgList(bmrCount, sbmr, avgList, keyName, measuredTime, 11);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Adds one average record for a group, carrying its key for the x labels and minTime for
     * sorting. When allcount is 0, for example every reading in the group is zero, nothing is
     * added, which also avoids dividing by zero. Type codes without a case still add a record with
     * only key and time set.
     */
    public void addAvgList(int allcount, double sum, List<WeightInfo> aveDataList, String key, long minTime, int type) {
        if (allcount > 0) {
            WeightInfo average = new WeightInfo();
            average.setKey(key);
            average.setMeasured_time(minTime);
            switch (type) {
                case 1:
                    average.setWeight_kg(sum / allcount);
                    // Pounds are derived from the kg average, for example 70 kg becomes about
                    // 154.32 lb, so either unit can be plotted.
                    average.setWeight_lb(average.getWeight_kg() * 2.2046226);
                    // Averages carry the latest reading's scale divisions so they are formatted
                    // like real readings.
                    average.setKg_scale_division(latestWeight.getKg_scale_division());
                    average.setLb_scale_division(latestWeight.getLb_scale_division());
                    break;
                case 2:
                    average.setBmi(sum / allcount);
                    break;
                case 3:
                    average.setBfr(sum / allcount);
                    break;
                case 6:
                    average.setVwc(sum / allcount);
                    break;
                case 7:
                    average.setRosm(sum / allcount);
                    break;
                case 11:
                    // BMR is stored as a float, so the average is narrowed here.
                    average.setBmr((float) (sum / allcount));
                    break;

            }
            aveDataList.add(average);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Fills a pooled MoveViewJob from the chart library with null arguments, so the pooled job
        // holds no reference to this chart.
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
    }

    @Override
    public void onResume() {
        // Landscape is requested before super.onResume, and only when it differs, to avoid asking
        // for the same orientation again.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //横屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }


    /**
     * Sets up chart behavior and both axis formatters once; the data itself is supplied later by
     * fillData. The formatters are lambdas that read mData, mCharInfo and language each time they
     * run, so they follow whatever tab is selected.
     */
    private void initChart() {
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setBorderWidth(1);
        mLineChart.setTouchEnabled(true);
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
        mLineChart.getXAxis().setTextSize(6f);

        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.getXAxis().setValueFormatter(((value, axis) -> {
            // Entry x values are list indexes, so the label is looked up by index; an index past
            // the end of mData gives an empty label.
            int i = Math.abs((int) value);
            if (mData != null && i < mData.size()) {
                long currentDataType = mCharInfo.getTimePickType();

                WeightInfo weightInfo = mData.get(i);
                if (currentDataType == 1) {//周
                    String key = weightInfo.getKey();
                    // Week keys are split on "/" and both parts are converted to integers to get
                    // the start and end day of that week for the label.
                    String[] split = key.split("/");
                    String startDayOfWeekNo = TimeFormatUtil.getStartDayOfWeekNo(ICConverUtil.stringToIn(split[0]), ICConverUtil.stringToIn(split[1]));
                    String endDayOfWeekNo = TimeFormatUtil.getEndDayOfWeekNo(ICConverUtil.stringToIn(split[0]), ICConverUtil.stringToIn(split[1]));
                    return TimeFormatUtil.displayWeekKey(startDayOfWeekNo, endDayOfWeekNo, language);
                } else if (currentDataType == 2) {//月

                    return TimeFormatUtil.displayMonthKeyByCountry(language, weightInfo.getKey());
                } else if (currentDataType == 3) {//年
                    return weightInfo.getKey();
                } else {
                    // The recent tab labels each point with the month and day of its own measured
                    // time.
                    return TimeFormatUtil.getTimeMonthDay(weightInfo.getMeasured_time());
                }

            }
            return "";
        }));

        mLineChart.getAxisRight().setEnabled(false);// 隐藏右侧Y轴边线

        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);
        // Only horizontal zoom is blocked; horizontal dragging stays on, and fillData limits the
        // view to five points.
        mLineChart.setScaleXEnabled(false);//x轴不支持缩放

        mLineChart.getAxisLeft().setValueFormatter(((value, axis) -> {
            String stringShow = "";
            // Plain integer labels are used except for weight shown in unit 3, where the value is
            // split into stone and pound parts joined by a colon.
            if (mCharInfo.getType() != 4 || accountInfo.getWeight_unit() != 3) {
                stringShow = String.valueOf((int) value);
            } else {
                int a = CalcUtil.lbToGetSt1(value);//st
                int b = (int) CalcUtil.lbToGetStLb(value); //st-lb 如6.5 b的值就是5
                stringShow = String.valueOf(a).concat(":").concat(String.valueOf(b));
            }
            return stringShow;
        }));
        mLineChart.getAxisLeft().setEnabled(true);

        mLineChart.setMaxVisibleValueCount(5);//一屏幕能显示的数量
        mLineChart.getXAxis().setLabelCount(5);
        // Forcing three labels spreads them evenly between the axis minimum and maximum that
        // fillData sets.
        mLineChart.getAxisLeft().setLabelCount(3, true);//Y轴上标签的最大数量 ，其他标签均分
        mLineChart.getAxisLeft().setTextSize(6);


        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping a point scrolls the chart in 500 ms so that point becomes the center of
                // the view.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * Turns mData into chart entries for the selected metric, sets the left axis range, sets up
     * the marker and applies or clears the data. It must run after mCharInfo's time pick type is
     * set, because the padding and the labels depend on it.
     */
    private void fillData() {
        // Weekly averages get 0.1 of padding on both ends of the x axis; every other tab starts
        // and ends on the first and last point.
        if (mCharInfo.getTimePickType() == 1) {
            mLineChart.getXAxis().setSpaceMax(0.1f);
            mLineChart.getXAxis().setSpaceMin(0.1f);
        } else {
            mLineChart.getXAxis().setSpaceMax(0.0f);
            mLineChart.getXAxis().setSpaceMin(0.0f);
        }

        pointValues = new ArrayList<>();
        switch (mCharInfo.getType()) {
            case 4://体重
                // Weight markers use the account's unit and the latest reading's precision; other
                // metrics pass unit -1 and precision 1.
                setMarkView(this, accountInfo.getWeight_unit(), accountInfo.getWeight_unit(), pointByScale);
                for (int i = 0; i < mData.size(); i++) {
                    if (accountInfo.getWeight_unit() == 0) {
                        pointValues.add(new Entry(i, (float) mData.get(i).getWeight_kg()));
                    } else {
                        pointValues.add(new Entry(i, (float) mData.get(i).getWeight_lb()));
                    }
                }
                // The code treats index 1 of the returned array as the maximum and index 0 as the
                // minimum.
                double[] maxAndMinValue = CalcUtil.getMaxAndMinValue(mData, 0, accountInfo.getWeight_unit());
                mLineChart.getAxisLeft().setAxisMaximum(DecimalUtil.dvide10(maxAndMinValue[1] + 5));
                // When the minimum minus 15 would be zero or below, for example a minimum of 10,
                // the axis starts at 0 instead.
                if (maxAndMinValue[0] - 15 > 0) {
                    mLineChart.getAxisLeft().setAxisMinimum(DecimalUtil.dvide10(maxAndMinValue[0] - 15));
                } else {
                    mLineChart.getAxisLeft().setAxisMinimum(0);
                }

                break;
            case 5://bmi
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBmi())));
                }
                double[] maxAndMinValue1 = CalcUtil.getMaxAndMinValue(mData, 1, -1);
                mLineChart.getAxisLeft().setAxisMaximum(DecimalUtil.dvide10(maxAndMinValue1[1] + 5));
                if (maxAndMinValue1[0] - 15 > 0) {
                    mLineChart.getAxisLeft().setAxisMinimum(DecimalUtil.dvide10(maxAndMinValue1[0] - 15));
                } else {
                    mLineChart.getAxisLeft().setAxisMinimum(0);
                }

                break;
            case 6://bfr
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBfr())));
                }
                double[] maxAndMinValue2 = CalcUtil.getMaxAndMinValue(mData, 2, -1);
                // Body fat, body water and the rosm metric use the maximum without the extra 5
                // added for weight and BMI.
                mLineChart.getAxisLeft().setAxisMaximum(DecimalUtil.dvide10(maxAndMinValue2[1]));
                if (maxAndMinValue2[0] - 15 > 0) {
                    mLineChart.getAxisLeft().setAxisMinimum(DecimalUtil.dvide10(maxAndMinValue2[0] - 15));
                } else {
                    mLineChart.getAxisLeft().setAxisMinimum(0);
                }
                break;
            case 7://vwc
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getVwc())));
                }
                double[] maxAndMinValue3 = CalcUtil.getMaxAndMinValue(mData, 3, -1);
                mLineChart.getAxisLeft().setAxisMaximum(DecimalUtil.dvide10(maxAndMinValue3[1]));
                if (maxAndMinValue3[0] - 15 > 0) {
                    mLineChart.getAxisLeft().setAxisMinimum(DecimalUtil.dvide10(maxAndMinValue3[0] - 15));
                } else {
                    mLineChart.getAxisLeft().setAxisMinimum(0);
                }
                break;
            case 8://rosm
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    // Unlike the other metrics, rosm values are plotted without
                    // CalcUtil.formatDouble1.
                    pointValues.add(new Entry(i, (float) mData.get(i).getRosm()));
                }
                double[] maxAndMinValue4 = CalcUtil.getMaxAndMinValue(mData, 4, -1);
                mLineChart.getAxisLeft().setAxisMaximum(DecimalUtil.dvide10(maxAndMinValue4[1]));
                if (maxAndMinValue4[0] - 15 > 0) {
                    mLineChart.getAxisLeft().setAxisMinimum(DecimalUtil.dvide10(maxAndMinValue4[0] - 15));
                } else {
                    mLineChart.getAxisLeft().setAxisMinimum(0);
                }
                break;
            case 9://bmr
                setMarkView(this, -1, -1, 1);
                for (int i = 0; i < mData.size(); i++) {
                    pointValues.add(new Entry(i, (float) CalcUtil.formatDouble1(mData.get(i).getBmr())));
                }
                double[] maxAndMinValue5 = CalcUtil.getMaxAndMinValue(mData, 5, -1);
                // The BMR maximum is the integer part plus 25, not passed through dvide10; for
                // example a maximum of 1500.7 gives an axis top of 1525.
                mLineChart.getAxisLeft().setAxisMaximum((int) maxAndMinValue5[1] + 25);
                if (maxAndMinValue5[0] - 15 > 0) {
                    mLineChart.getAxisLeft().setAxisMinimum(DecimalUtil.dvide10((maxAndMinValue5[0] - 15)));
                } else {
                    mLineChart.getAxisLeft().setAxisMinimum(0);
                }
                break;

        }
        // 设置曲线和数据点运动颜色的集合
        LineDataSet lineDataSet1 = new LineDataSet(pointValues, null);
        lineDataSet1.setColor(getResources().getColor(R.color.colorPrimary));
        // 设置小圆点的颜色
        lineDataSet1.setCircleColor(getResources().getColor(R.color.colorPrimary));
        // 设置线宽
        lineDataSet1.setLineWidth(1f);
        // 设置小圆点的大小
        lineDataSet1.setCircleRadius(2f);
        // 设置折线是否应该以圆绘制
        lineDataSet1.setDrawCircles(true);
        // 设置开始填充颜色
        lineDataSet1.setDrawFilled(true);
        // 如果不想颜色填充，可注释掉
        lineDataSet1.setFillColor(getResources().getColor(R.color.light_e5f3f2));
        lineDataSet1.setHighLightColor(Color.parseColor("#d4d4d4"));
        // 设置不显示 数据
        lineDataSet1.setDrawValues(false);

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet1);
        LineData lineData = new LineData(lineDataSets);

        // An empty series clears the chart so the translated no-data text is shown instead of an
        // empty line.
        if (pointValues.size() > 0) {
            mLineChart.setData(lineData);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
            mLineChart.clear();
        }

        // 获取手机系统版本号
        // 如果大于18使用带渐变效果的方法
        if (Utils.getSDKInt() >= 18) {
            // The fill drawable is set on the same data set object after setData, so it still
            // takes effect at the invalidate below.
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_green);
            lineDataSet1.setFillDrawable(drawable);
        } else {
            lineDataSet1.setFillColor(getResources().getColor(R.color.light_e5f3f2));
        }
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        // Called after setData because the library computes this limit from the current x-axis
        // range; it shows at most five points at once and the rest are reached by dragging.
        mLineChart.setVisibleXRangeMaximum(5f);
        mLineChart.invalidate();
    }

    /**
     * Creates a new marker on every fillData call so it matches the current metric's unit and
     * precision, and ties it to the chart so it stays inside the chart bounds.
     */
    private void setMarkView(Context context, int kgOrLb, int stOrlb, int scale) {
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, kgOrLb, -1, scale);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv);
    }


    /**
     * 防止虚拟机内存泄漏
     *
     * @param destContext
     */
    public void fixInputMethod(Context destContext) {
        // Uses reflection to set to null every InputMethodManager field that holds a View whose
        // context is destContext. A failure getting the service ends the method; a failure on one
        // field is printed and the loop moves on to the next field.
        if (destContext == null) {
            return;
        }

        InputMethodManager inputMethodManager = null;
        try {
            inputMethodManager = (InputMethodManager) destContext.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }

        if (inputMethodManager == null) {
            return;
        }

        Field[] declaredFields = inputMethodManager.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                Object obj_get = field.get(inputMethodManager);
                if (obj_get != null && obj_get instanceof View) {
                    View view_get = (View) obj_get;
                    if (view_get.getContext() == destContext) {
                        field.set(inputMethodManager, null);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The pooled job is filled with nulls and the chart field is dropped before
        // super.onDestroy, so neither keeps a reference to this screen.
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        mLineChart = null;
        fixInputMethod(this);
        super.onDestroy();
    }

    /**
     * Returns allcount reduced by one when current is not above zero; NaN also fails the test and
     * is subtracted.
     */
    private int sumCount(double sum, double current, int allcount) {
        if (!(current > 0)) {
            allcount -= 1;
        }
        return allcount;
    }

    /**
     * No dependencies are injected for this screen; all data is loaded directly in initData.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

}
