/*
 * Shows a side-by-side comparison of two WeightInfo records passed in the launching Intent under
 * "value" (left) and "value2" (right), and every difference shown is right minus left. initData
 * reads both records and lets DataUtil choose the row list from their getAdc, getBfr, getRosm,
 * getRom and getHr values. It then inflates a header that initHeadView fills with times, the
 * weight change and the getBfr change, and hands the rows, both records, the weight unit and the
 * active user to ShareAndCompareDataAdapter. The toolbar share icon passes both records to
 * ShareActivity for a result, and the returned image Uri is offered through the system share
 * chooser.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DataUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.adapter.ShareAndCompareDataAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

public class ShareOrCompareMeasureDataActivity extends SuperActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.share_content_view)
    ConstraintLayout shareView;
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Row list chosen in initData by DataUtil; it must be set before the adapter is built, because
     * the adapter receives it in its constructor.
     */
    private List<WeightInfo> data;
    /**
     * Left comes from extra "value" and right from "value2"; both are read without null checks, so
     * the caller must always supply both.
     */
    private WeightInfo leftWeight, rightWeight;
    /**
     * These header views exist only after mHeadView is inflated and are looked up in initHeadView.
     */
    private AppCompatTextView leftMeasureTime, rightMeasureTime, weighNameTv;
    private AppCompatTextView timeCompareResult;
    private AppCompatTextView mainBfrResultValue;
    private AppCompatTextView mainBfrResultStatus;
    private AppCompatTextView mainWeightResult;
    private AppCompatTextView dateTv;
    private AppCompatImageView ivWeightStatus;
    private AppCompatImageView ivBfrStatus;
    /**
     * Inflated with no parent, so it reaches the screen only through adapter.addHeaderView.
     */
    private View mHeadView;
    private ShareAndCompareDataAdapter adapter;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Loaded in initData; supplies the uid, the active sub-user id and the weight unit for the
     * header and the adapter.
     */
    private AccountInfo accountInfo;
    private String language;

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        leftWeight = getIntent().getParcelableExtra("value");
        rightWeight = getIntent().getParcelableExtra("value2");
        language = SPUtils.getInstance().getString("language");
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolBarImg.setVisibility(View.VISIBLE);
        // Sends the same two records to ShareActivity; request code 55 is the one onActivityResult
        // checks before sharing the returned image.
        toolBarImg.setOnClickListener(view -> {
            Intent intent = new Intent(ShareOrCompareMeasureDataActivity.this, ShareActivity.class);
            intent.putExtra("value", leftWeight);
            intent.putExtra("value2", rightWeight);
            startActivityForResult(intent, 55);
        });

        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText("share", this, R.string.share));

        accountInfo = AccountHelper.loadAccount();
        // Active user of the logged-in account, passed to the adapter together with the weight
        // unit.
        User mainUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());

        // True only when both records have a positive getHr; for example, 72 and 0 gives false.
        boolean hasHealthRate = leftWeight.getHr() > 0 && rightWeight.getHr() > 0;
        // The list built with buildListWithAdc is used only when getAdc and getBfr are positive on
        // both sides; a zero in any of the four values falls back to buildListWithoutBfr.
        if (leftWeight.getAdc() > 0 && rightWeight.getAdc() > 0 && leftWeight.getBfr() > 0 && rightWeight.getBfr() > 0) {
            // If either record has getRosm greater than or equal to getRom, buildListWithAdc gets
            // false. For example, left 30 against 28 forces false even when right is below its
            // getRom.
            if (leftWeight.getRosm() >= leftWeight.getRom() || rightWeight.getRosm() >= rightWeight.getRom()) {
                data = DataUtil.buildListWithAdc(false, hasHealthRate);
            } else {
                data = DataUtil.buildListWithAdc(true, hasHealthRate);
            }
        } else {
            data = DataUtil.buildListWithoutBfr();
        }


        // Must come before initHeadView, which runs findViewById on this header.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.header_share_data, null);
        initHeadView();
        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareAndCompareDataAdapter(data, leftWeight, rightWeight, accountInfo.getWeight_unit(), mainUser);
        rcyShareOrCompare.setAdapter(adapter);
        adapter.addHeaderView(mHeadView);
    }

    /**
     * Fills the header from leftWeight and rightWeight, so it may run only after both are read and
     * mHeadView is inflated.
     */
    private void initHeadView() {
        leftMeasureTime = mHeadView.findViewById(R.id.compare_left_time);
        rightMeasureTime = mHeadView.findViewById(R.id.compare_right_time);
        timeCompareResult = mHeadView.findViewById(R.id.comparison_data_weight_value);

        mainWeightResult = mHeadView.findViewById(R.id.comparison_data_bmi_value);
        mainBfrResultValue = mHeadView.findViewById(R.id.comparison_data_ft_value);
        mainBfrResultStatus = mHeadView.findViewById(R.id.tv_bfr_compare_status);
        ivWeightStatus = mHeadView.findViewById(R.id.weight_compare_status);
        ivBfrStatus = mHeadView.findViewById(R.id.iv_bfr_compare_status);
        dateTv = mHeadView.findViewById(R.id.comparison_data_weight_title);
        weighNameTv = mHeadView.findViewById(R.id.weight_compare_name);
        dateTv.setText(ViewUtil.getTransText("time", this, R.string.time));
        weighNameTv.setText(ViewUtil.getTransText("weight", this, R.string.weight));
        // Swaps the formatter's dash separators for slashes in the displayed time.
        leftMeasureTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(leftWeight.getMeasured_time()).replaceAll("-", "/"));
        rightMeasureTime.setText(TimeFormatUtil.getYearMonthDayHourMinute(rightWeight.getMeasured_time()).replaceAll("-", "/"));
        String resultDays = TimeFormatUtil.getResultDays(leftWeight.getMeasured_time(), rightWeight.getMeasured_time(), this);
        timeCompareResult.setText(resultDays);
        // Uses kilograms whatever the display unit; for example, right 70.5 and left 72.0 gives
        // −1.5, and only this value drives ivWeightStatus.
        double weightDifference = rightWeight.getWeight_kg() - leftWeight.getWeight_kg();
        ViewUtil.setViewSatusByCompareResut(weightDifference, ivWeightStatus);
        // Right is passed before left, so the text follows the same right-minus-left direction as
        // the icon.
        mainWeightResult.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, accountInfo.getWeight_unit(), 1, false));
        // Both getBfr values must be positive; otherwise the icon and both texts fall back to the
        // placeholder branch.
        if (rightWeight.getBfr() > 0 && leftWeight.getBfr() > 0) {
            double bfrDifference = rightWeight.getBfr() - leftWeight.getBfr();
            ViewUtil.setViewSatusByCompareResut(bfrDifference, ivBfrStatus);
            // For example, right 22.4 and left 23.0 gives −0.6, so the "bfr_down" text is shown,
            // and the value shows 0.6 because the sign is dropped by Math.abs.
            if (bfrDifference > 0) {
                mainBfrResultStatus.setText(ViewUtil.getTransText("add_fat", this, R.string.add_fat));
            } else if (bfrDifference < 0) {
                mainBfrResultStatus.setText(ViewUtil.getTransText("bfr_down", this, R.string.bfr_down));
            } else {
                mainBfrResultStatus.setText(ViewUtil.getTransText("bfr", this, R.string.bfr));
            }
            mainBfrResultValue.setText(CalcUtil.getOnePointPercentValue(Math.abs(bfrDifference)));

        } else {
            // Passing 0 gives the icon the same input as an unchanged getBfr.
            ViewUtil.setViewSatusByCompareResut(0, ivBfrStatus);
            mainBfrResultStatus.setText("- -");
            mainBfrResultValue.setText("- -");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 55) {
            Uri imageUri = data.getParcelableExtra("value");
            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
            startActivity(Intent.createChooser(shareIntent,ViewUtil.getTransText("share", this, R.string.share)));
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_share_or_compare_measure_data;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


}
