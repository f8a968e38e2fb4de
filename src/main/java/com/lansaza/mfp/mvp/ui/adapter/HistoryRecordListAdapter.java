/*
 * Binds each body-measurement history row: its name, its latest value, the change from the
 * previous record with an up/down indicator, and a line chart of every record in the row's
 * ChartInfo list. The constructor captures the account's weight unit, the saved language and a
 * decimal setting taken from the user's latest weight record. convert repoints the shared view
 * fields at the row, then runs initChart for the chart's look and axis labels, then the
 * weight-only left-axis labels for position 0, and last initData, which picks the metric by
 * position and fills text and data.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.ChartInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.widget.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordListAdapter extends BaseQuickAdapter<ChartInfo, BaseViewHolder> {
    /**
     * The view fields are shared by every row: ButterKnife.bind in convert repoints them at the
     * row being bound, so they only refer to the right views during that call.
     */
    @BindView(R.id.history_item_name)
    AppCompatTextView historyItemName;
    @BindView(R.id.history_item_time)
    AppCompatTextView historyItemTime;
    @BindView(R.id.history_item_value)
    AppCompatTextView historyItemValue;
    @BindView(R.id.history_item_value_compare_last)
    AppCompatTextView historyItemValueCompareLast;
    @BindView(R.id.iv_data_compare_result)
    AppCompatImageView ivCompareResult;
    @BindView(R.id.line_chart)
    LineChart mLineChart;//全部折线图表
    /**
     * Points for the row being bound, recreated in each initData call; x is the record's index in
     * the list and y is the metric value.
     */
    private ArrayList<Entry> pointValues;//绘制点
    /**
     * Holds the chart of the row at position 0 while that row is bound and is null while any other
     * row is bound; only initWeightChartAxLeftFormat reads it.
     */
    private LineChart weightChart;
    /**
     * Layout position of the row bound most recently; -1 until the first bind.
     */
    private int currentPos = -1;

    private AccountInfo accountInfo;
    /**
     * Copy of the unit taken once in the constructor. The axis formatter and getMaxAndMinValue use
     * this copy, while initData reads accountInfo.getWeight_unit() again at each bind.
     */
    private int weightUnit;
    /**
     * Saved language setting, passed to the week and month label helpers of the x axis.
     */
    private String language;
    private WeightInfo latestWeight;
    /**
     * Decimal setting handed to the chart marker. It comes from the latest record's kg scale
     * division when the unit is 0 and from its lb division for any other unit. It stays 0 when the
     * user has no weight record.
     */
    private int pointByScale;

    /**
     * accountInfo must not be null, because its unit is read here. The latest-weight database
     * lookup runs on the calling thread while the adapter is being built.
     */
    public HistoryRecordListAdapter(List<ChartInfo> data, AccountInfo accountInfo) {
        super(R.layout.item_history_record_list, data);
        this.accountInfo = accountInfo;
        this.weightUnit = accountInfo.getWeight_unit();
        language = SPUtils.getInstance().getString("language");

        latestWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (latestWeight != null) {
            if (accountInfo.getWeight_unit() == 0) {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getKg_scale_division());
            } else {
                pointByScale = WeightFormatUtil.getPointByScale(latestWeight.getLb_scale_division());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartInfo item) {
        // Must run before any view field is touched, because the fields still point at the
        // previously bound row until this call.
        ButterKnife.bind(this, helper.itemView);
        // Routes taps on the row's liberty view to the adapter's child-click listener.
        helper.addOnClickListener(R.id.liberty);
        historyItemName.setText(item.getName());
        // The no-data text comes from ViewUtil.getTransText under the key "no_data", with
        // R.string.no_data passed along for that lookup.
        String nodata = ViewUtil.getTransText("no_data", helper.itemView.getContext(), R.string.no_data);
        mLineChart.setNoDataText(nodata);
        // Order matters here. initChart installs the plain integer left-axis formatter,
        // initWeightChartAxLeftFormat then has to replace it on the weight row, and initData comes
        // last because it clears the chart before setting the new data.
        initChart(item);
        currentPos = helper.getLayoutPosition();
        if (currentPos == 0) {
            // Binds of other rows clear this again, so only the row at position 0 gets the weight
            // format.
            weightChart = helper.itemView.findViewById(R.id.line_chart);
        } else {
            weightChart = null;
        }
        initWeightChartAxLeftFormat();
        initData(helper.itemView.getContext(), item, helper.getLayoutPosition());
    }

    /**
     * Replaces the left-axis labels of the weight row only. Unit 3 shows "st:lb" built from two
     * CalcUtil helpers. Any other unit shows the value cut to an int, so 72.8 shows as "72". Does
     * nothing while a row other than position 0 is being bound.
     */
    private void initWeightChartAxLeftFormat() {
        if (weightChart != null) {
            weightChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    String aimWeightFormat;
                    if (weightUnit == 3) {
                        int st = CalcUtil.lbToGetSt1(value);
                        int lb = (int) CalcUtil.lbToGetStLb(value);
                        aimWeightFormat = String.valueOf(st).concat(":").concat(String.valueOf(lb));
                    } else {
                        if (weightUnit == 2) {
                            aimWeightFormat = String.valueOf((int) value);
                        } else {
                            aimWeightFormat = String.valueOf((int) value);
                        }
                    }
                    return aimWeightFormat;
                }
            });
        }
    }

    /**
     * Resets the chart's look on every bind, because a recycled chart may still carry settings
     * from another row. It also installs an x-axis formatter that captures this row's item.
     */
    private void initChart(ChartInfo item) {
        mLineChart.setNoDataTextColor(Color.parseColor("#d4d4d4"));
        //设置描述的文字
        mLineChart.getDescription().setEnabled(false);
        //是否渲染表格背景
        mLineChart.setDrawGridBackground(false);

        mLineChart.setDrawBorders(false);//是否显示边框
        mLineChart.setBorderWidth(2f);
        //设置是否可以触摸
        mLineChart.setTouchEnabled(true);
        //是否可以拖拽
        mLineChart.setDragEnabled(true);
        // These are the Android View scale properties, not chart zoom; a value of 1 keeps the
        // chart at its laid-out size.
        mLineChart.setScaleX(1.f);
        mLineChart.setScaleY(1.f);
        //设置双击是否可以放大
        mLineChart.setDoubleTapToZoomEnabled(true);
        //设置突出的线
        mLineChart.setHighlightPerDragEnabled(true);
        //如果为false，则x和y轴可以独立缩放。如果为true，则x和y轴将强制线性缩放。 默认是false
        mLineChart.setPinchZoom(true);
        //设置动画
        mLineChart.animateXY(1000, 1000);

        //取消右下角显示的文字
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        //设置X轴两端留白
        if (item.getTimePickType() == 1) {
            mLineChart.getXAxis().setSpaceMax(0.25f);
            mLineChart.getXAxis().setSpaceMin(0.25f);
        } else if (item.getTimePickType() == 2) {
            mLineChart.getXAxis().setSpaceMax(0.03f);
            mLineChart.getXAxis().setSpaceMin(0.03f);
        }

        mLineChart.getXAxis().setDrawGridLines(false);

        mLineChart.getXAxis().setDrawLabels(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // Maps an x value back to its record. The value is cut to an int and made non-negative, so
        // -0.4 becomes index 0. An index at or past the list size, or a null list, gives an empty
        // label.
        mLineChart.getXAxis().setValueFormatter((value, axis) -> {
            value = Math.abs((int) value);
            if (item.getList() != null && value < item.getList().size()) {
                long chooseType = item.getTimePickType();
                WeightInfo info = item.getList().get((int) value);
                if (chooseType == 1) {
                    // The week key must contain "/": both parts are converted to int and passed to
                    // the start-day and end-day helpers. A key without "/" makes split[1] throw
                    // ArrayIndexOutOfBoundsException.
                    String[] split = info.getKey().split("/");
                    String week = TimeFormatUtil.displayWeekKey(TimeFormatUtil.getStartDayOfWeekNo(ICConverUtil.stringToIn(split[0]), ICConverUtil.stringToIn(split[1])), TimeFormatUtil.getEndDayOfWeekNo(ICConverUtil.stringToIn(split[0]), ICConverUtil.stringToIn(split[1])), language);
                    return week;
                } else if (chooseType == 2) {
                    String key = info.getKey();
                    String displayMonthKeyByCountry = TimeFormatUtil.displayMonthKeyByCountry(language, key);
                    return displayMonthKeyByCountry;
                } else if (chooseType == 3) {
                    // Pick type 3 shows the record's key unchanged.
                    return info.getKey();
                } else {
                    // Any other pick type labels the point with the record's measured time as
                    // month and day.
                    String x = TimeFormatUtil.getTimeMonthDay(info.getMeasured_time());
                    return x;
                }
            }
            return "";
        });

        mLineChart.getAxisRight().setEnabled(false);

        mLineChart.getAxisLeft().setDrawGridLines(false);
        mLineChart.getAxisRight().setDrawGridLines(false);

        // A granularity of 1 keeps x labels on whole indexes, so the same record's label is not
        // repeated between two points when zoomed in.
        mLineChart.getXAxis().setGranularity(1f);

        mLineChart.setScaleXEnabled(false);

        // Generic integer labels for the non-weight rows. On the row at position 0,
        // initWeightChartAxLeftFormat replaces this formatter straight after.
        mLineChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                return String.valueOf((int) value);
            }
        });

    }

    /**
     * Creates a new marker on each bind for the highlighted point, built from type and the
     * pointByScale field. The weight row passes its unit as type and the other rows pass -1.
     */
    private void setMarkView(Context ctx, int type, int calcType, int weightDigit) {
        MyMarkerView mv = new MyMarkerView(ctx, R.layout.custom_marker_view, type, -1, pointByScale);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Chooses the metric by layout position, shows its latest value and the change from the
     * second-latest record, builds the chart points, sets the y range, and then attaches the data
     * set and the visible window. The code treats the last list entry as the current record.
     */
    private void initData(Context ctx, ChartInfo item, int pos) {
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        // Forcing three labels spreads them evenly from the axis minimum to the axis maximum that
        // the switch sets below.
        leftAxis.setLabelCount(3, true);
        pointValues = new ArrayList<>();
        // Drops the data this recycled chart held for its previous row before any new points are
        // added.
        mLineChart.clear();
        mLineChart.getAxisLeft().setGranularity(1f);

        List<WeightInfo> allChartList = item.getList();
        //设置可见范围
        if (allChartList != null) {
            //################设置可视范围################
            float scaleX = allChartList.size() / 6f;
            mLineChart.fitScreen();
            mLineChart.zoom(scaleX, 1, 0.f, 0.f);
        }
        // The layout position picks the metric: 0 weight, 1 getBmi, 2 getBfr, 3 getVwc, 4 getRosm,
        // 5 getBmr. Any other position adds no points, so the list must keep this order.
        switch (pos) {
            case 0:
                setMarkView(ctx, accountInfo.getWeight_unit(), -1, pointByScale);
                if (allChartList != null && allChartList.size() > 0) {
                    WeightInfo recentWeightInfo = allChartList.get(allChartList.size() - 1);
                    // Shows the newest record's weight, formatted by UnitUtil in the account's
                    // current unit.
                    historyItemValue.setText(UnitUtil.getDisplayStr(recentWeightInfo, accountInfo.getWeight_unit(), 1, true));
                    for (int i = 0; i < allChartList.size(); i++) {
                        // Unit 0 plots kg and every other unit plots the lb value, so the st unit
                        // is plotted in lb and labelled as "st:lb" by the weight formatter.
                        if (accountInfo.getWeight_unit() == 0) {
                            pointValues.add(new Entry(i, (float) allChartList.get(i).getWeight_kg()));
                        } else {
                            pointValues.add(new Entry(i, (float) allChartList.get(i).getWeight_lb()));
                        }
                    }
                } else {
                    // An empty list shows zero, formatted in the account's unit.
                    String value = CalcUtil.get2pointWeightStrValue(0.0, accountInfo.getWeight_unit());
                    historyItemValue.setText(value);
                }

                if (allChartList != null && allChartList.size() > 1) {
                    WeightInfo currentWeightInfo = allChartList.get(allChartList.size() - 1);
                    WeightInfo lastWeightInfo = allChartList.get(allChartList.size() - 2);
                    // The direction comes from the kg difference whatever the display unit. A
                    // difference of zero counts as a rise and selects the indicator.
                    double compare = currentWeightInfo.getWeight_kg() - lastWeightInfo.getWeight_kg();
                    if (compare >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    historyItemValueCompareLast.setText(UnitUtil.getCompareResultStr(currentWeightInfo, lastWeightInfo, accountInfo.getWeight_unit(), 1, true));
                } else {
                    // With fewer than two records there is nothing to compare, so the indicator is
                    // selected and "-" is shown.
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                // A null list stops here. No data set is built, the chart keeps the data cleared
                // above, and the visible-range calls at the end are skipped.
                if (allChartList == null) {
                    return;
                }
                // Index 1 of the result sets the axis maximum and index 0 sets the minimum, with
                // an offset of 5 added above the maximum.
                double[] maxAndMin = CalcUtil.getMaxAndMinValue(allChartList, 0, weightUnit);
                leftAxis.setAxisMaximum(DecimalUtil.dvide10(maxAndMin[1] + 5));//将最大值加上一个偏移量 不同的图表 不一样
                // The minimum is floored at zero. A minimum of 12 gives 12 - 15 = -3, so the axis
                // starts at 0. A minimum of 60 gives 45, which is passed through dvide10.
                if (Double.valueOf(maxAndMin[0]) - 15 <= 0) {
                    leftAxis.setAxisMinimum(0f);
                } else {
                    leftAxis.setAxisMinimum(DecimalUtil.dvide10((maxAndMin[0]) - 15));
                }
                break;
            case 1:
                setMarkView(ctx, -1, -1, 1);
                if (allChartList != null && allChartList.size() > 0) {
                    // Shows the newest BMI after DecimalUtil.formatDouble1. Each point is plotted
                    // after CalcUtil.formatDouble1.
                    String bmiValue = String.valueOf(DecimalUtil.formatDouble1(allChartList.get(allChartList.size() - 1).getBmi()));
                    historyItemValue.setText(bmiValue);
                    for (int i = 0; i < allChartList.size(); i++) {
                        double bmi = allChartList.get(i).getBmi();
                        double value = CalcUtil.formatDouble1(bmi);
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    String value = String.valueOf(DecimalUtil.formatDouble1(0.0));
                    historyItemValue.setText(value);
                }

                if (allChartList != null && allChartList.size() > 1) {
                    WeightInfo currentBmiInfo = allChartList.get(allChartList.size() - 1);
                    WeightInfo lastBmiInfo = allChartList.get(allChartList.size() - 2);
                    // Both sides go through formatDouble1 before subtracting, so the arrow follows
                    // the formatted values rather than the raw ones.
                    double compare = CalcUtil.formatDouble1(currentBmiInfo.getBmi()) - CalcUtil.formatDouble1(lastBmiInfo.getBmi());
                    if (compare >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    // The difference is shown without its sign because the indicator already
                    // carries the direction.
                    compare = CalcUtil.formatDouble1(Math.abs(compare));
                    historyItemValueCompareLast.setText(String.valueOf(compare));
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (allChartList == null) {
                    return;
                }
                double[] maxAndMin1 = CalcUtil.getMaxAndMinValue(allChartList, 1, -1);
                // Same rule as the weight row: maximum plus 5 passed through dvide10, and the
                // minimum minus 15 floored at zero.
                leftAxis.setAxisMaximum(DecimalUtil.dvide10(maxAndMin1[1] + 5));//将最大值加上一个偏移量 不同的图表 不一样
                if (Double.valueOf(maxAndMin1[0]) - 15 <= 0) {
                    leftAxis.setAxisMinimum(0f);
                } else {
                    leftAxis.setAxisMinimum(DecimalUtil.dvide10((maxAndMin1[0]) - 15));
                }
                break;
            case 2:

                setMarkView(ctx, -1, -1, 1);
                if (allChartList != null && allChartList.size() > 0) {
                    // The latest value and each difference are formatted by
                    // CalcUtil.getOnePointPercentValue; the points use formatDouble1.
                    String bfrValue = CalcUtil.getOnePointPercentValue(allChartList.get(allChartList.size() - 1).getBfr());
                    historyItemValue.setText(bfrValue);
                    for (int i = 0; i < allChartList.size(); i++) {
                        double bfr = allChartList.get(i).getBfr();
                        double value = CalcUtil.formatDouble1(bfr);
                        pointValues.add(new Entry(i, (float) value));
                    }
                } else {
                    String value = CalcUtil.getOnePointPercentValue(0.0);
                    historyItemValue.setText(value);
                }

                if (allChartList != null && allChartList.size() > 1) {
                    WeightInfo currentBfrInfo = allChartList.get(allChartList.size() - 1);
                    WeightInfo lastBfrInfo = allChartList.get(allChartList.size() - 2);
                    double compare = CalcUtil.formatDouble1(currentBfrInfo.getBfr()) - CalcUtil.formatDouble1(lastBfrInfo.getBfr());
                    if (compare >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    // The absolute difference is formatted as text, and the indicator shows the
                    // direction.
                    compare = Math.abs(compare);
                    String results = CalcUtil.getOnePointPercentValue(compare);
                    historyItemValueCompareLast.setText(results);
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (allChartList == null) {
                    return;
                }
                double[] maxAndMin2 = CalcUtil.getMaxAndMinValue(allChartList, 2, -1);
                // Maximum plus 5 passed through dvide10; the minimum rule is the same as for the
                // rows above.
                leftAxis.setAxisMaximum(DecimalUtil.dvide10((maxAndMin2[1]) + 5));//将最大值加上一个偏移量 不同的图表 不一样
                if ((maxAndMin2[0])-15<=0){
                    leftAxis.setAxisMinimum(0f);
                }else{
                    leftAxis.setAxisMinimum(DecimalUtil.dvide10((maxAndMin2[0])-15));
                }
                break;
            case 3:
                setMarkView(ctx, -1, -1, 1);
                if (allChartList != null && allChartList.size() > 0) {
                    String waterValue = CalcUtil.getOnePointPercentValue(allChartList.get(allChartList.size() - 1).getVwc());
                    historyItemValue.setText(waterValue);
                    for (int i = 0; i < allChartList.size(); i++) {
                        double vwc = allChartList.get(i).getVwc();
                        double formatDouble1 = CalcUtil.formatDouble1(vwc);
                        pointValues.add(new Entry(i, (float) formatDouble1));
                    }
                } else {
                    String value = CalcUtil.getOnePointPercentValue(0.0);
                    historyItemValue.setText(value);
                }

                if (allChartList != null && allChartList.size() > 1) {
                    WeightInfo currentVwcInfo = allChartList.get(allChartList.size() - 1);
                    WeightInfo lastVwcInfo = allChartList.get(allChartList.size() - 2);
                    double compare = CalcUtil.formatDouble1(currentVwcInfo.getVwc()) - CalcUtil.formatDouble1(lastVwcInfo.getVwc());
                    if (compare >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    compare = Math.abs(compare);
                    String results = CalcUtil.getOnePointPercentValue(compare);
                    historyItemValueCompareLast.setText(results);
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (allChartList == null) {
                    return;
                }
                double[] maxAndMin3 = CalcUtil.getMaxAndMinValue(allChartList, 3, -1);
                // Here the maximum gets no +5 offset before dvide10, unlike rows 0 to 2.
                leftAxis.setAxisMaximum(DecimalUtil.dvide10((maxAndMin3[1])));
                if (Double.valueOf(maxAndMin3[0]) - 15 <= 0) {
                    leftAxis.setAxisMinimum(0f);
                } else {
                    leftAxis.setAxisMinimum(DecimalUtil.dvide10((maxAndMin3[0]) - 15));

                }
                break;
            case 4:

                setMarkView(ctx, -1, -1, 1);
                if (allChartList != null && allChartList.size() > 0) {
                    // The getRosm row uses the same percent formatting and comparison as the rows
                    // above.
                    String rosmValue = CalcUtil.getOnePointPercentValue(allChartList.get(allChartList.size() - 1).getRosm());
                    historyItemValue.setText(rosmValue);
                    for (int i = 0; i < allChartList.size(); i++) {
                        double rosm = allChartList.get(i).getRosm();
                        double formatDouble1 = DecimalUtil.formatDouble1(rosm);
                        pointValues.add(new Entry(i, (float) formatDouble1));
                    }
                } else {
                    String value = CalcUtil.getOnePointPercentValue(0.0);
                    historyItemValue.setText(value);
                }

                if (allChartList != null && allChartList.size() > 1) {
                    WeightInfo currentRosmInfo = allChartList.get(allChartList.size() - 1);
                    WeightInfo lastRosmInfo = allChartList.get(allChartList.size() - 2);
                    double compare = CalcUtil.formatDouble1(currentRosmInfo.getRosm()) - CalcUtil.formatDouble1(lastRosmInfo.getRosm());
                    if (compare >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    compare = Math.abs(compare);
                    String results = CalcUtil.getOnePointPercentValue(compare);
                    historyItemValueCompareLast.setText(results);
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (allChartList == null) {
                    return;
                }
                double[] maxAndMin4 = CalcUtil.getMaxAndMinValue(allChartList, 4, -1);
                // Again the maximum gets no offset before dvide10.
                leftAxis.setAxisMaximum(DecimalUtil.dvide10((maxAndMin4[1])));
                if (Double.valueOf(maxAndMin4[0]) - 15 <= 0) {
                    leftAxis.setAxisMinimum(0f);
                } else {
                    leftAxis.setAxisMinimum(DecimalUtil.dvide10((maxAndMin4[0]) - 15));

                }
                break;
            case 5:
                setMarkView(ctx, -1, -1, 1);
                if (allChartList != null && allChartList.size() > 0) {
                    // The newest getBmr is rounded to a whole number with "kcal" appended, so
                    // 1432.6 shows as "1433kcal"; the points are rounded the same way.
                    String calValue = String.valueOf(Math.round(allChartList.get(allChartList.size() - 1).getBmr())) + "kcal";
                    historyItemValue.setText(calValue);
                    for (int i = 0; i < allChartList.size(); i++) {
                        double bmr = allChartList.get(i).getBmr();
                        int value = (int) Math.round(bmr);
                        pointValues.add(new Entry(i, value));
                    }
                } else {
                    String calValue = "0 kcal";
                    historyItemValue.setText(calValue);
                }

                if (allChartList != null && allChartList.size() > 1) {
                    WeightInfo currentCalInfo = allChartList.get(allChartList.size() - 1);
                    WeightInfo lastCalInfo = allChartList.get(allChartList.size() - 2);
                    double compare = CalcUtil.formatDouble1(currentCalInfo.getBmr()) - CalcUtil.formatDouble1(lastCalInfo.getBmr());
                    if (compare >= 0) {
                        ivCompareResult.setSelected(true);
                    } else {
                        ivCompareResult.setSelected(false);
                    }
                    compare = Math.abs(compare);
                    // The int cast drops any fraction, so a difference of 10.4 shows as "10".
                    String results = String.valueOf((int) compare);
                    historyItemValueCompareLast.setText(results);
                } else {
                    ivCompareResult.setSelected(true);
                    historyItemValueCompareLast.setText("-");
                }

                if (allChartList == null) {
                    return;
                }
                double[] maxAndMin5 = CalcUtil.getMaxAndMinValue(allChartList, 5, -1);
                // The maximum is cut to an int plus 25 and not passed through dvide10, so a
                // maximum of 1432.7 gives 1432 + 25 = 1457.
                leftAxis.setAxisMaximum((int) (maxAndMin5[1]) + 25);//将最大值加上一个偏移量 不同的图表 不一样
                if (Double.valueOf(maxAndMin5[0]) - 15 <= 0) {
                    leftAxis.setAxisMinimum(0f);
                } else {
                    leftAxis.setAxisMinimum(DecimalUtil.dvide10((maxAndMin5[0]) - 15));

                }
                break;
            // Any other position adds no points, so the chart only shows the no-data text.
            default:
                break;
        }
        // The data set is styled the same way for every metric. The empty label has no effect on
        // screen because the legend form is NONE.
        LineDataSet weightDataSet = new LineDataSet(pointValues, "");
        weightDataSet.setColor(ctx.getResources().getColor(R.color.colorPrimary));
        weightDataSet.setCircleColor(ctx.getResources().getColor(R.color.colorPrimary));
        weightDataSet.setLineWidth(1f);//线宽
        weightDataSet.setCircleRadius(3f);//显示的圆形大小
        weightDataSet.setDrawCircles(true);//是否显示点
        weightDataSet.setDrawFilled(true);//曲线面积
        weightDataSet.setHighLightColor(Color.parseColor("#d4d4d4"));

        // From API 18 the area under the line uses the fade_green drawable; older devices get a
        // plain fill color.
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(ctx, R.drawable.fade_green);
            weightDataSet.setFillDrawable(drawable);
        } else {
            weightDataSet.setFillColor(ctx.getResources().getColor(R.color.light_e5f3f2));
        }
        weightDataSet.setDrawValues(false);

        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        // With no points the set is not added and setData is skipped, so the chart stays cleared
        // and shows the no-data text.
        if (pointValues.size() > 0) {
            sets.add(weightDataSet);
        }
        LineData data = new LineData(sets);
        if (pointValues.size() > 0) {
            mLineChart.setData(data);
        } else {
            mLineChart.setNoDataText(ViewUtil.getTransText("no_data", ctx, R.string.no_data));
        }
        // At most 5 x units are visible at a time, and the window's left edge moves to index 5.
        // With 12 records, about indexes 5 to 10 are shown.
        mLineChart.setVisibleXRangeMaximum(5);
        mLineChart.moveViewToX(5f);
    }
}
