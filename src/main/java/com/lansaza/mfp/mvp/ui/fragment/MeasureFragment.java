package com.lansaza.mfp.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.mikephil.charting.charts.LineChart;

import com.jess.arms.di.component.AppComponent;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

/**
 * The home tab: the active member's latest weighing and body composition.
 */
public class MeasureFragment extends SurperFragment<UserPresenter> implements UserContract.View {
    AppCompatImageView mMainAvatar;
    AppCompatTextView mMainUserName;
    AppCompatImageView mShowPop;
    AppCompatImageView mMainClock;
    AppCompatTextView mainCenterWeightResult;
    AppCompatTextView mTipsMeasuring;
    AppCompatTextView mMainTargetWeight;
    AppCompatImageView whiteBall;
    ConstraintLayout btWeightRoot;
    ConstraintLayout btBmiRoot;
    ConstraintLayout btBfrRoot;
    AppCompatTextView mBottomWeightResult;
    AppCompatTextView mMeasureWeightBmi;
    AppCompatTextView mMeasureWeightFp;
    AppCompatTextView mMeasureWeightResultStatus;
    AppCompatTextView mMeasureWeightBmiStatus;
    AppCompatTextView mMeasureWeightFpStatus;
    ConstraintLayout view1;
    ConstraintLayout view2;
    ConstraintLayout view3;
    ConstraintLayout view4;
    LinearLayoutCompat view5;
    AppCompatTextView measureCurrentTime;
    AppCompatTextView weightValueLeft;
    AppCompatTextView weightValueMid;
    AppCompatTextView weightValueRight;
    AppCompatImageView ivWeightNameLeft;
    AppCompatImageView ivWeightNameMid;
    AppCompatImageView ivWeightNameRight;
    AppCompatTextView lastTimeLeft;
    AppCompatTextView weightNameLeft;
    LineChart mLineChart;
    AppCompatTextView leftWeightPercent;
    AppCompatTextView rightWeightPercent;
    AppCompatTextView leftWeight;
    AppCompatTextView rightWeight;
    ConstraintLayout rootBalance;
    AppCompatTextView heightUnit;
    AppCompatTextView heightAgeUnit;
    RelativeLayout rl;
    ConstraintLayout layoutClock;
    LinearLayoutCompat ll;
    LinearLayout llWeightNameLeft;
    AppCompatTextView weightNameMid;
    LinearLayout llWeightNameMid;
    AppCompatTextView weightNameRight;
    LinearLayout llWeightNameRight;
    AppCompatTextView moreData;
    LinearLayoutCompat header;
    CardView compareCardView;
    AppCompatImageView babyChartIv;
    AppCompatImageView babyChartAddHeight;
    AppCompatImageView mainWeightIcon;
    AppCompatTextView weightNameTv;
    AppCompatImageView mainBmiIcon;
    AppCompatTextView bmiNameTv;
    AppCompatImageView mainBfrIcon;
    AppCompatTextView bftNameTv;
    ConstraintLayout heartRoot;
    AppCompatTextView heartTitle;
    AppCompatImageView heartIcon;
    AppCompatTextView heartStatus;
    AppCompatTextView mainHeartValue;
    AppCompatImageView heartMeasuringBg;
    ConstraintLayout heartRootIndex;
    AppCompatTextView heartIndexTitle;
    AppCompatImageView heartIconIndex;
    AppCompatTextView heartStatusIndex;
    AppCompatTextView heartValueIndex;
    AppCompatTextView marqueeTv;
    AppCompatImageView ivConnectNotice;
    LinearLayoutCompat llPermissionState;
    AppCompatTextView tvPermissionCenter;
    AppCompatImageView ivPermissionLeft;
    View center_view;
    View top;
    View line;

    public static MeasureFragment newInstance() {
        Bundle bundle = new Bundle();
        MeasureFragment fragment = new MeasureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_measure, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setData(Object data) {
    }

    public void checkBluetoothStatue(boolean enable) {
    }

    public void onViewClicked(View view) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int function) {
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse response) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightData, int function) {
    }

    @Override
    public void uploadPhotoFailure() {
    }
}
