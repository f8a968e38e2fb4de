/*
 * Shows a child's recorded heights as a line chart, in centimetres or inches depending on the
 * account's ruler unit, with an age label under each point. initData loads the account, the active
 * user and all height records, sets up the chart once, and then draws the "recently" tab. After
 * that, fillData rebuilds the points for the chosen tab: every record, one record per month key,
 * or one record per year key. The mData list is shared by fillData, the axis formatter, the
 * selection listener and the marker, so a point's x value is its index into mData. A DEL_HEIGHT
 * event reloads the records and redraws the chart.
 */
package com.lansaza.mfp.mvp.height;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.HeightHorizontalActivity;
import com.lansaza.mfp.widget.RulerMarker;
import com.jess.arms.di.component.AppComponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class HeightChartActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.height_teb)
    TabLayout heightTeb;
    @BindView(R.id.height_chart_name)
    AppCompatTextView heightChartName;
    @BindView(R.id.height_chart_avt)
    AppCompatImageView heightChartAvt;
    @BindView(R.id.heightLc)
    LineChart mLineChart;
    @BindView(R.id.heightHisBtn)
    AppCompatButton heightHisBtn;
    @BindView(R.id.height_standard_tv)
    AppCompatTextView heightStandardTv;
    @BindView(R.id.weight_standard_tv)
    AppCompatTextView weightStandardTv;
    @BindView(R.id.heard_girth_standard_tv)
    AppCompatTextView heardStandardTv;
    /**
     * Selected tab index. 0 plots every record, 1 groups by month key, and any other value groups
     * by year key. It stays 0 until a tab is picked, which matches the "recently" tab being added
     * as already selected.
     */
    private int tabPos;
    private User user;
    private AccountInfo ac;
    private String lang;
    /**
     * All height records for the account and its active user, read in initData and again on
     * DEL_HEIGHT. Tab 0 plots them in the order they were loaded.
     */
    private List<HeightInfo> totalHts;
    /**
     * Both maps are rebuilt by calcHeight on every month or year redraw. A later record with the
     * same key replaces the earlier value but keeps that key's first position.
     */
    private LinkedHashMap<String, HeightInfo> monthList;//按月列表
    private LinkedHashMap<String, HeightInfo> yearList;//按岁列表
    private ArrayList<Entry> pointValues;
    /**
     * Records currently plotted. After first creation the same list object is only cleared and
     * refilled, and each chart point's x value is its index here.
     */
    private List<HeightInfo> mData;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        return R.layout.act_height_chart;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initData, so the destroyed activity stops
        // receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Timber.e("onMessageEvent");
        // Only a deleted-height event matters here. Records are read again for the same account
        // and user, and the chart is redrawn for the current tab.
        if (event.getEventCode() == AppConstant.DEL_HEIGHT) {
            Timber.e("fillData");
            totalHts = GreenDaoManager.loadAllHeight(ac.getUid(), user.getSuid());
            fillData();

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration happens before the account checks, so events are still delivered even when
        // initData returns early below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lang = SPUtils.getInstance().getString("language");
        ac = AccountHelper.loadAccount();
        // Without an account or a user there is nothing to plot. A REFRESH_TOKEN_FAIL event is
        // posted, and the chart gets neither settings nor data.
        if (ac == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        user = GreenDaoManager.loadUser(ac.getUid(), ac.getActive_suid());
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        ImageLoaderUtil.loadUserAvatar(this, user.getPhoto(), heightChartAvt, user.getSex());
        totalHts = GreenDaoManager.loadAllHeight(ac.getUid(), user.getSuid());
        heightHisBtn.setText(ViewUtil.getTransText("comparison", this, R.string.comparison));
        // The same heights in landscape.
        findViewById(R.id.heightChartHorizontal).setOnClickListener(v -> ActivityUtils.startActivity(HeightHorizontalActivity.class));
        // The fixed chart settings come first. fillData then draws tab 0, because tabPos still
        // holds its default of 0.
        initChart();
        fillData();

        heightChartName.setText(user.getNickname());
        // The first tab is added already selected before the listener is attached, so no callback
        // fires for it and the data drawn above stays.
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("recently", this, R.string.recently)), true);
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("month", this, R.string.month)));
        heightTeb.addTab(heightTeb.newTab().setText(ViewUtil.getTransText("year", this, R.string.year)));
        heightTeb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPos = tab.getPosition();
                fillData();
                // After a tab switch the newest point (index size - 1 in data set 0) is
                // highlighted, which brings up its marker.
                if (mData != null && mData.size() > 0) {
                    mLineChart.highlightValue(mData.size() - 1, 0);
                }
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
     * Groups totalHts into the month and year maps, keyed by each record's month and year key; a
     * record without a year key first gets one from TimeFormatUtil.addHeightAvgKey. Keys keep the
     * order in which they first appear, while each key keeps the last record seen for it. For
     * example, records A, B, C with months m1, m1, m2 give [B, C]. If totalHts is null, both maps
     * stay empty.
     */
    private void calcHeight() {
        monthList = new LinkedHashMap<>(16);
        yearList = new LinkedHashMap<>(16);
        if (totalHts != null) {
            for (HeightInfo heightInfo : totalHts) {
                if (StringUtils.isEmpty(heightInfo.getYearKey())) {
                    TimeFormatUtil.addHeightAvgKey(heightInfo);
                }
                monthList.put(heightInfo.getMonth(), heightInfo);
                yearList.put(heightInfo.getYearKey(), heightInfo);
            }
        }
    }

    /**
     * Rebuilds mData for the current tab and converts each record to the display unit. It then
     * sets the Y range and zoom, and hands a new data set and marker to the chart. ac and user
     * must already be loaded.
     */
    private void fillData() {
        pointValues = new ArrayList<>();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        if (tabPos == 0) {
            mData.addAll(totalHts);
        } else if (tabPos == 1) {
            calcHeight();
            for (Map.Entry<String, HeightInfo> entry : monthList.entrySet()) {
                mData.add(entry.getValue());
            }

        } else {
            calcHeight();
            for (Map.Entry<String, HeightInfo> entry : yearList.entrySet()) {
                mData.add(entry.getValue());
            }
        }
        // Ruler unit 0 plots height_cm. Any other unit plots height_inch, or converts height_cm
        // with CalcUtil.cmToIn when no positive inch value is stored. The points below follow the
        // same rule.
        List<Float> heightList = new ArrayList<>();
        for (HeightInfo weightInfo : mData) {
            if (ac.getRuler_unit() == 0) {
                heightList.add(weightInfo.getHeight_cm());
            } else {
                if (weightInfo.getHeight_inch() <= 0) {
                    heightList.add(CalcUtil.cmToIn(weightInfo.getHeight_cm()));
                } else {
                    heightList.add(weightInfo.getHeight_inch());
                }

            }
        }
        // After sorting, the ends of the list are the lowest and highest plotted heights. For
        // example, 98.5, 102 and 100 give min 98.5 and max 102, so the axis runs from 93.5 to 107.
        // With no data, both stay 5 and the axis runs from 0 to 10.
        Collections.sort(heightList);
        float min = 5;
        float max = 5;
        if (heightList.size() > 1) {
            min = heightList.get(0);
            max = heightList.get(heightList.size() - 1);
        } else if (heightList.size() > 0) {
            min = heightList.get(0);
            max = heightList.get(0);
        }

        mLineChart.getAxisLeft().setAxisMaximum(max + 5);
        mLineChart.getAxisLeft().setAxisMinimum(min - 5);


        if (mData != null) {
            // The zoom factor is a quarter of the point count, anchored at the left edge; for
            // example, 12 records zoom 3x. fitScreen first resets the previous zoom, so factors do
            // not multiply across tab switches.
            float x = mData.size() / 4f;
            mLineChart.fitScreen();
            mLineChart.zoom(x, 1, 0f, 0f);
        }
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++) {
                if (ac.getRuler_unit() == 0) {
                    pointValues.add(new Entry(i, mData.get(i).getHeight_cm()));
                } else {
                    if (mData.get(i).getHeight_inch() <= 0) {
                        pointValues.add(new Entry(i, CalcUtil.cmToIn(mData.get(i).getHeight_cm())));
                    } else {
                        pointValues.add(new Entry(i, mData.get(i).getHeight_inch()));
                    }
                }

            }
        }

        // A new marker is built on each redraw from the current mData, ruler unit, birthday and
        // sex.
        setMarkView();

        LineDataSet lineDataSet = new LineDataSet(pointValues, "");
        lineDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        lineDataSet.setCircleColor(getResources().getColor(R.color.colorPrimary));
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawFilled(true);
        if (Utils.getSDKInt() >= 18) {
            lineDataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.fade_green));
        } else {
            lineDataSet.setFillColor(getResources().getColor(R.color.light_e5f3f2));
        }
        lineDataSet.setHighLightColor(Color.parseColor("#d4d4d4"));
        //不显示点上值
        lineDataSet.setDrawValues(false);
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet);

        LineData lineData = new LineData(iLineDataSets);
        // Data is handed to the chart only when there is at least one point. Otherwise only the
        // no-data text is set.
        if (pointValues.size() > 0) {
            mLineChart.setData(lineData);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        }

        // The data set's own legend entry is hidden (empty label, form NONE). A single extra
        // circle entry labelled year/month takes its place.
        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        String monthKey = ViewUtil.getTransText("year", this, R.string.year) + "/" + ViewUtil.getTransText("month", this, R.string.month);
        LegendEntry legendEntry = new LegendEntry(monthKey, Legend.LegendForm.CIRCLE, 14f, 9f, null, ContextCompat.getColor(this, R.color.app_color));
        l.setExtra(new LegendEntry[]{legendEntry});
        // A lone point is highlighted at once so its marker shows. Any exception the chart throws
        // here is ignored.
        if (mData != null && mData.size() == 1) {
            try {
                mLineChart.highlightValue(0, 0);
            } catch (Exception e) {

            }
        }

        // Both branches limit the view to five x units. With fewer than five points the view moves
        // to x 5; otherwise it moves to the last index, so the newest records are in view (9
        // points move it to x 8).
        if (pointValues.size() < 5) {
            mLineChart.setVisibleXRangeMaximum(5);
            mLineChart.moveViewToX(5);
        } else {
            mLineChart.setVisibleXRangeMaximum(5);
            mLineChart.moveViewToX((pointValues.size()) - 1);
        }
    }

    /**
     * Sets chart options that do not change between redraws. The formatters and the listener read
     * mData, user and lang each time they run, so they follow later fillData calls.
     */
    private void initChart() {
        //no data text
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", this, R.string.no_data));
        mLineChart.getDescription().setEnabled(false);

        //不显示背景网格
        mLineChart.setDrawGridBackground(false);
        //设置border
        mLineChart.setDrawBorders(false);
        //border宽度
        mLineChart.setBorderWidth(1f);

        // 是否可以拖拽
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);

        // 设置缩放
        mLineChart.setScaleX(1f);
        mLineChart.setScaleY(1f);
        mLineChart.setDoubleTapToZoomEnabled(true);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setPinchZoom(true);
        mLineChart.animateXY(1000, 1000);

        //X轴不显示网格线
        mLineChart.getXAxis().setDrawGridLines(false);
        // 设置X轴显示label
        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setTextSize(10);
        mLineChart.getAxisLeft().setTextSize(10);

        mLineChart.getXAxis().setGranularity(1f);
        // The x value is an index into mData, turned into the age between the birthday (parsed as
        // yyyy-MM-dd) and that record's measured_time. measured_time is in seconds, hence the
        // factor of 1000. An index past the end gets an empty label.
        mLineChart.getXAxis().setValueFormatter((value, axis) -> {
            int pos = Math.abs((int) value);
            if (mData != null && pos < mData.size()) {
                long time = TimeUtils.string2Millis(user.getBirthday(), new SimpleDateFormat("yyyy-MM-dd"));
                return CalcAge.dayCompare(new Date(time), new Date(mData.get(pos).getMeasured_time() * 1000L), this, false);
            } else {
                return "";
            }

        });
        // Y labels drop the fraction by truncating, so 101.7 is shown as "101".
        mLineChart.getAxisLeft().setValueFormatter((value, axis) -> {
            return String.valueOf((int) value);
        });
        // 隐藏右侧Y轴
        mLineChart.getAxisRight().setEnabled(false);
        //左侧Y轴网格
        mLineChart.getAxisLeft().setDrawGridLines(false);
        //右侧Y轴网格
        mLineChart.getAxisRight().setDrawGridLines(false);

        //不显示x缩放
        mLineChart.setScaleXEnabled(false);

        mLineChart.getAxisLeft().setEnabled(true);
        mLineChart.setMaxVisibleValueCount(5);
        mLineChart.getXAxis().setLabelCount(5);
        mLineChart.getAxisLeft().setLabelCount(5, true);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Timber.e("e.getX" + e.getX() + " h.getX " + h.getX());
                // When the language setting contains "ko", the child's age in months at that
                // measurement selects a row from CalcAge.getGrownStandard. Value 0 is shown as
                // weight in kg, 1 as height in cm and 2 as head size in cm; each view is hidden
                // when its value is not positive.
                if (lang.contains("ko")) {
                    //备注.韩语环境下才显示
                    int pos = Math.abs((int) e.getX());
                    int month = CalcAge.getMonthByBirthday(user.getBirthday(), mData.get(pos).getMeasured_time() * 1000L);
                    double standard[] = CalcAge.getGrownStandard(user.getSex(), month);
                    if (standard[0] > 0) {
                        String key = ViewUtil.getTransText("weight_standard_key", HeightChartActivity.this, R.string.weight_standard_key);
                        weightStandardTv.setText(key + ":" + standard[0] + "kg");
                        weightStandardTv.setVisibility(View.VISIBLE);
                    } else {
                        weightStandardTv.setVisibility(View.GONE);
                    }

                    if (standard[1] > 0) {
                        String key = ViewUtil.getTransText("height_standard_key", HeightChartActivity.this, R.string.height_standard_key);
                        heightStandardTv.setText(key + ":" + standard[1] + "cm");
                        heightStandardTv.setVisibility(View.VISIBLE);
                    } else {
                        heightStandardTv.setVisibility(View.GONE);
                    }

                    if (standard[2] > 0) {
                        String key = ViewUtil.getTransText("headWidth_standard_key", HeightChartActivity.this, R.string.headWidth_standard_key);
                        heardStandardTv.setVisibility(View.VISIBLE);
                        heardStandardTv.setText(key + ":" + standard[2] + "cm");
                    } else {
                        heardStandardTv.setVisibility(View.GONE);
                    }
                }
                // Whatever the language, the view then centres on the chosen point over 500 ms.
                mLineChart.centerViewToAnimated(e.getX(), e.getY(), YAxis.AxisDependency.LEFT, 500);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        //最大量留白
        mLineChart.getXAxis().setSpaceMax(0.03f);
    }

    /**
     * setChartView ties the marker to this chart before it is installed, so it can be drawn over
     * the highlighted point.
     */
    private void setMarkView() {
        RulerMarker rulerMarker = new RulerMarker(this, mData, ac.getRuler_unit(), user.getBirthday(), user.getSex());
        // Set the marker to the chart
        rulerMarker.setChartView(mLineChart);
        mLineChart.setMarker(rulerMarker);
    }


    /**
     * Back closes the screen. The only other bound view, the comparison button, opens the height
     * history.
     */
    @OnClick({R.id.heightChartBack, R.id.heightHisBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.heightChartBack) {
            finish();
        } else {
            ActivityUtils.startActivity(HeightHistoryActivity.class);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.e("onRestart");
    }

    /**
     * The UserContract.View callbacks below do nothing on this screen, apart from getActivity,
     * which returns the activity itself.
     */
    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int type) {

    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse rs) {


    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse rs, int type) {

    }

    @Override
    public void showMessage(String message) {

    }
}
