/*
 * Binds a list with five kinds of rows: a measuring clock, the target weight, a comparison of the
 * two latest records, a height chart, and a weight, BMI and body-fat summary, each kind tied to a
 * layout in the constructor. convert picks a branch from the view type, looks up that row's views
 * and stores them in fields, then fills them from the user, the account settings and weight
 * records in the local database. The public setters, fillBtView, fillCompareView, startRotate and
 * setMesureTip act on those fields. The matching row must therefore be bound first, or the field
 * is still null, and after a rebind the fields point at the newest holder's views.
 */
package com.lansaza.mfp.test;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcBfrGrade;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.List;

public class TestAdapter extends BaseMultiItemQuickAdapter<TestMultiInfo, BaseViewHolder> {
    /**
     * Type codes matched against TestMultiInfo.getItemType and registered with a layout each in
     * the constructor.
     */
    private static final int CLOCK = 1;
    private static final int TARGET = 2;
    private static final int COMPARE = 3;
    private static final int BABY = 4;
    private static final int SIMPLE_TV = 5;

    private AppCompatImageView ball,mMainClock;
    private ValueAnimator valueAnimator;
    private AppCompatTextView mesureResult, meaureTips, weightStatus, weightResult,
            bmiResult, bmiStatus, bfrResult, bfrStatus, targetWeight, currentTime, leftTv, midTv,
            rightTv, lastTime;
    private AppCompatImageView weightIcon, bmiIcon, bfrIcon,leftImage, midImage, rightImage;
    private AppCompatTextView weightName, bmiName, bfrName;
    private LineChart mLineChart;
    /**
     * Sample series for the chart, rebuilt on every BABY bind.
     */
    private ArrayList<Entry> pointValues;
    private List<Float> heightList;
    private User mUser;
    private AccountInfo accountInfo;

    /**
     * user and accountInfo must be non-null before the first bind, since convert dereferences both
     * for every row.
     */
    public TestAdapter(List<TestMultiInfo> data, User user, AccountInfo accountInfo) {
        super(data);
        this.accountInfo = accountInfo;
        this.mUser = user;

        addItemType(CLOCK, R.layout.main_frag_clock);
        addItemType(TARGET, R.layout.main_frag_target_weight);
        addItemType(COMPARE, R.layout.main_frag_compair);
        addItemType(BABY, R.layout.baby_height_chart);
        addItemType(SIMPLE_TV, R.layout.main_frag_simple_tv);
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public User getmUser() {
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
    }

    /**
     * setTargetView, setMesurerResult and setBtWeightResult overwrite text in views captured by
     * the TARGET, CLOCK and SIMPLE_TV binds respectively.
     */
    public void setTargetView(String s) {
        targetWeight.setText(s);
    }

    public void setMesurerResult(String s) {
        mesureResult.setText(s);
    }

    public void setBtWeightResult(String s) {
        weightResult.setText(s);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestMultiInfo item) {
        // Runs for every row, though only the CLOCK and SIMPLE_TV branches use the result; null
        // means the user has no weight record yet.
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), mUser.getSuid());
        switch (helper.getItemViewType()) {
            case CLOCK:
                ball = helper.itemView.findViewById(R.id.white_ball);
                mesureResult = helper.itemView.findViewById(R.id.weight_measure_result);
                mMainClock = helper.itemView.findViewById(R.id.main_clock);
                meaureTips = helper.itemView.findViewById(R.id.tips_measuring);

                if (weightInfo == null) {
                    // With no record the clock shows a formatted zero in the account's weight unit
                    // rather than a dash placeholder.
                    mesureResult.setText(CalcUtil.get2pointWeightStrValue(0.0, accountInfo.getWeight_unit()));
                } else {
                    mesureResult.setText(CalcUtil.get2pointWeightStrValue(weightInfo.getWeight_kg(), accountInfo.getWeight_unit()));
                }
                break;
            case TARGET:
                targetWeight = helper.itemView.findViewById(R.id.main_target_weight);
                targetWeight.setText(CalcUtil.get2pointWeightStrValue(mUser.getTarget_weight(), accountInfo.getWeight_unit()));
                break;
            case COMPARE:
                currentTime = helper.itemView.findViewById(R.id.measure_current_time);
                leftTv = helper.itemView.findViewById(R.id.weight_value_left);
                midTv = helper.itemView.findViewById(R.id.weight_value_mid);
                rightTv = helper.itemView.findViewById(R.id.weight_value_right);
                leftImage = helper.itemView.findViewById(R.id.iv_weight_name_left);
                midImage = helper.itemView.findViewById(R.id.iv_weight_name_mid);
                rightImage = helper.itemView.findViewById(R.id.iv_weight_name_right);
                lastTime = helper.itemView.findViewById(R.id.last_time_left);

                fillCompareView(helper.itemView.getContext());
                break;
            case BABY:
                mLineChart = helper.itemView.findViewById(R.id.baby_height_chart);
                initChart();
                break;
            case SIMPLE_TV:
                weightIcon = helper.itemView.findViewById(R.id.main_item_iv);
                weightName = helper.itemView.findViewById(R.id.main_item_name);
                weightStatus = helper.itemView.findViewById(R.id.main_item_status);
                weightResult = helper.itemView.findViewById(R.id.measure_weight_result);
                bmiIcon = helper.itemView.findViewById(R.id.main_bmi_iv);
                bmiName = helper.itemView.findViewById(R.id.main_bmi_name);
                bmiStatus = helper.itemView.findViewById(R.id.main_bmi_status);
                bmiResult = helper.itemView.findViewById(R.id.measure_bmi_result);
                bfrIcon = helper.itemView.findViewById(R.id.main_bfr_iv);
                bfrName = helper.itemView.findViewById(R.id.main_bfr_name);
                bfrStatus = helper.itemView.findViewById(R.id.main_bfr_status);
                bfrResult = helper.itemView.findViewById(R.id.measure_bfr_result);

                // Visibility is reset first because holders are reused, and an earlier bind for a
                // younger user may have hidden these rows.
                for (View v : new View[]{bmiIcon, bmiName, bmiStatus, bmiResult, bfrIcon, bfrName, bfrStatus, bfrResult}) {
                    v.setVisibility(View.VISIBLE);
                }
                // Under 6 both the BMI and body-fat rows are hidden, 6 to 9 hides only body fat,
                // and 10 and over keeps all; age 8, for example, fails the first test and passes
                // the second.
                if (CalcAge.getAge(mUser.getBirthday()) < 6) {
                    setViewStatus(bmiIcon, bmiName, bmiStatus, bmiResult, bfrIcon, bfrName, bfrStatus, bfrResult);
                } else if (CalcAge.getAge(mUser.getBirthday()) < 10) {
                    setViewStatus(bfrIcon, bfrName, bfrStatus, bfrResult);
                }

                fillBtView(weightInfo, helper.itemView.getContext());
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden rows also give up their space in the layout.
     */
    private void setViewStatus(View... view) {
        for (View v : view) {
            v.setVisibility(View.GONE);
        }
    }

    public void updateUserNameAndAvatar(Context context) {
    }

    /**
     * Needs the SIMPLE_TV views bound; a null record puts the "- -" placeholder in all six fields.
     */
    public void fillBtView(WeightInfo info, Context context) {
        if (info == null) {
            weightStatus.setText("- -");
            weightResult.setText("- -");
            bmiStatus.setText("- -");
            bmiResult.setText("- -");
            bfrStatus.setText("- -");
            bfrResult.setText("- -");
        } else {
            String weight = CalcUtil.get2pointWeightStrValue(info.getWeight_kg(), accountInfo.getWeight_unit());
            weightResult.setText(weight);
            bmiResult.setText(String.valueOf(DecimalUtil.formatDouble1(info.getBmi())));
            double bfr = info.getBfr();
            // The health-range bounds are tested from index 2 down, so the first bound the weight
            // strictly exceeds decides the label; a weight equal to a bound falls to the lower
            // label, and one not above index 0 is thin.
            double[] weightScope = CalcWeight.getHealthWeight(mUser.getHeight());
            if (info.getWeight_kg() > weightScope[2]) {
                weightStatus.setText(ViewUtil.getTransText("obesity", context, R.string.obesity));
            } else if (info.getWeight_kg() > weightScope[1]) {
                weightStatus.setText(ViewUtil.getTransText("overweight", context, R.string.overweight));
            } else if (info.getWeight_kg() > weightScope[0]) {
                weightStatus.setText(ViewUtil.getTransText("standard", context, R.string.standard));
            } else {
                weightStatus.setText(ViewUtil.getTransText("thin", context, R.string.thin));
            }

            // BMI bands are half-open: 18.4 is low, 18.5 up to below 24 is standard, 24 up to
            // below 28 is over_high, and 28 and above is high.
            if (info.getBmi() < 18.5) {
                bmiStatus.setText(ViewUtil.getTransText("low", context, R.string.low));
            } else if (info.getBmi() < 24) {
                bmiStatus.setText(ViewUtil.getTransText("standard", context, R.string.standard));
            } else if (info.getBmi() < 28) {
                bmiStatus.setText(ViewUtil.getTransText("over_high", context, R.string.over_high));
            } else {
                bmiStatus.setText(ViewUtil.getTransText("high", context, R.string.high));
            }

            // A zero or negative body-fat value is treated as not measured, so both of its fields
            // show placeholders instead of 0%.
            if (bfr <= 0.0) {
                bfrResult.setText("- -");
                bfrStatus.setText("- -");
            } else {
                bfrResult.setText((String.valueOf(DecimalUtil.formatDouble1(info.getBfr()))) + "%");
                // The grade depends on the account's bfa type and on the user's sex and current
                // age as well as on the value.
                bfrStatus.setText(CalcBfrGrade.getBfrGradeString(context, accountInfo.getBfa_type(), mUser.getSex(), CalcAge.getAge(mUser.getBirthday()), info.getBfr()));
            }
        }
    }

    public void fillCompareView(Context context) {
        // Asks for 2 records of the account's active sub-user, not of mUser's suid; index 0 feeds
        // the current time and index 1 the last-time line.
        List<WeightInfo> list = GreenDaoManager.loadCompareWeightData(accountInfo.getUid(),
                accountInfo.getActive_suid(), 2);
        // The current time needs only one record, unlike the differences below.
        if (list != null) {
            if (list.size() > 0) {
                currentTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(list.get(0).getMeasured_time()));
            } else {
                currentTime.setText("- -");
            }
        } else {
            currentTime.setText("- -");
        }

        // The differences need two records with positive weights; otherwise every comparison
        // field, the last-time line included, shows a placeholder.
        if (list == null || list.size() < 2 || list.get(0).getWeight_kg() <= 0.0 ||
                list.get(1).getWeight_kg() <= 0.0) {
            leftTv.setText("- -");
            midTv.setText("- -");
            rightTv.setText("- -");
            lastTime.setText("- -");
        } else {
            WeightInfo w_1 = list.get(0);
            WeightInfo w_2 = list.get(1);

            // The sign goes to setCompareIvStatus to set the left image, while the text shows only
            // the magnitude: 70.2 now and 71.0 before gives -0.8, shown as 0.8.
            double val = w_1.getWeight_kg() - w_2.getWeight_kg();
            String cVal = CalcUtil.get2pointWeightStrValue(Math.abs(val), accountInfo.getWeight_unit());
            leftTv.setText(cVal);
            ViewUtil.setCompareIvStatus(val, leftImage);

            String time = TimeFormatUtil.getYearMonthDayHourMinute(w_2.getMeasured_time());
            lastTime.setText(ViewUtil.getTransText("compare_last_time", context, R.string.compare_last_time).concat(" ").concat(time));

            // BMI and body fat are compared only when both records hold a positive value, so
            // records without them still show the weight difference.
            if (w_1.getBmi() <= 0.0 || w_2.getBmi() <= 0.0) {
                midTv.setText("- -");
            } else {
                // Unlike weight and body fat, the BMI difference passes through formatDouble1
                // before it is both displayed and handed to the image status.
                double bmi = DecimalUtil.formatDouble1(w_1.getBmi() - w_2.getBmi());
                midTv.setText(String.valueOf(Math.abs(bmi)));
                ViewUtil.setCompareIvStatus(bmi, midImage);
            }

            if (w_1.getBfr() <= 0.0 || w_2.getBfr() <= 0.0) {
                rightTv.setText("- -");
            } else {
                double bfr = w_1.getBfr() - w_2.getBfr();
                rightTv.setText(CalcUtil.getOnePointPercentValue(Math.abs(bfr)));
                ViewUtil.setCompareIvStatus(bfr, rightImage);
            }
        }
    }

    /**
     * Builds a fixed seven-point sample series instead of reading records; each BABY bind rebuilds
     * the list, the data set and the formatter.
     */
    private void initChart() {
        //无描述文本
        mLineChart.getDescription().setEnabled(false);
        //后背 true的话 将绘制背景
        mLineChart.setDrawGridBackground(false);
        //左坐标轴
        mLineChart.getAxisLeft().setEnabled(false);
        //右坐标轴
        mLineChart.getAxisRight().setEnabled(false);
        //左坐标轴背景线
        mLineChart.getAxisLeft().setDrawGridLines(false);
        //右坐标轴背景线
        mLineChart.getAxisRight().setDrawGridLines(false);
        //双击缩放
        mLineChart.setDoubleTapToZoomEnabled(true);
        // 支持单指绘制可滑动的阴影
        mLineChart.setHighlightPerDragEnabled(true);
        //拖拽图表或放大时fan ture-XY轴一起ortrue-x轴
        mLineChart.setPinchZoom(true);
        //禁止X轴缩放
        mLineChart.setScaleXEnabled(false);

        // Only the bottom X axis is drawn, with its grid lines, since both Y axes are disabled
        // above.
        mLineChart.getXAxis().setDrawAxisLine(true);
        mLineChart.getXAxis().setDrawGridLines(true);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //最多坐标显示个数
        mLineChart.getXAxis().setLabelCount(4, true);
        // The formatter reads heightList when labels are drawn, after the list below has been
        // assigned; any index inside the list, negatives folded by abs, gets the same fixed label,
        // and any other gets none.
        mLineChart.getXAxis().setValueFormatter((value, axis) -> {
            int i = Math.abs((int) value);
            return heightList != null ? i < heightList.size() ? "1月" : "" : "";

        });
        //模拟数据
        heightList = new ArrayList<>();
        heightList.add(60.5f);
        heightList.add(62.5f);
        heightList.add(65.5f);
        heightList.add(67.5f);
        heightList.add(23.6f);
        heightList.add(90f);
        heightList.add(76f);

        pointValues = new ArrayList<>();

        // Each point's x is its list index, which the label formatter maps back into heightList.
        for (int i = 0; i < heightList.size(); i++) {
            pointValues.add(new Entry(i, heightList.get(i)));
        }
        LineDataSet set = new LineDataSet(pointValues, "");
        //设置折线的颜色
        set.setColor(Color.parseColor("#66CCCC"));
        //设置圈的颜色
        set.setCircleColor(Color.parseColor("#66CCCC"));
        //设置线宽
        set.setLineWidth(1f);
        set.setCircleRadius(3f);
        //绘制圆点
        set.setDrawCircles(true);
        // 是否填充颜色：true 则设置的透明度才有效果
        set.setDrawFilled(true);
        set.setHighlightEnabled(false);
        //设置填充色
        set.setFillColor(Color.parseColor("#e5f3f2"));
        // 是否在图表上绘制值
        set.setDrawValues(false);

        List<ILineDataSet> lineData = new ArrayList<>();
        // The data set is attached only when points exist, so the chart is left without data
        // rather than given an empty set.
        if (pointValues.size() > 0) {
            lineData.add(set);
        }

        LineData data = new LineData(lineData);
        if (pointValues.size() > 0) {
            mLineChart.setData(data);
        }
        // At most 4 x units are visible at once, so the seven points, spanning x 0 to 6, reach
        // beyond the viewport and are brought in by dragging.
        mLineChart.setVisibleXRangeMaximum(4);
    }

    /**
     * Needs the CLOCK views bound and laid out, since their widths and heights are read. Each call
     * makes a new animator and replaces the field, so stopAnim reaches only the latest one.
     */
    public void startRotate() {
        int[] ballLocation = new int[2];
        ball.getLocationInWindow(ballLocation);

        int[] clockLocation = new int[2];
        mMainClock.getLocationInWindow(clockLocation);
        valueAnimator = ObjectAnimator.ofFloat(ball, "rotation", 0, 360);
        // Integer division happens before the offsets are subtracted: a 40 px ball on a 400 px
        // clock gives a pivot of (10, 160). A pivot well below the ball makes it travel along a
        // circle instead of spinning in place.
        float x = ball.getWidth() / 2 -10;
        float y = mMainClock.getHeight()/2 - ball.getWidth()/2 - 20;
        ball.setPivotX(x);
        ball.setPivotY(y);
        // One turn every 3000 ms at constant speed, repeating until stopAnim, after a 50 ms start
        // delay.
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setStartDelay(50);
        valueAnimator.start();
    }

    public void stopAnim() {
        if(valueAnimator != null) {
            // end() rather than cancel() leaves the rotation at its end value of 360, which looks
            // the same as 0.
            valueAnimator.end();
        }
    }

    /**
     * Needs the CLOCK row bound, since meaureTips is set only in that branch.
     */
    public void setMesureTip(String s) {
        meaureTips.setText(s);
    }
}
