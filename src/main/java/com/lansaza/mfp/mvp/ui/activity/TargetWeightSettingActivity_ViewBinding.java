/*
 * Connects the target-weight screen's fields to views in its layout and wires the back and confirm
 * buttons to onViewClicked. The constructor looks up each view by id with required lookups, which
 * throw if a view is missing or has the wrong type. It keeps both clicked views so unbind can
 * detach their listeners. unbind clears every bound field and both listeners, and a second call
 * throws because the target has already been nulled.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.CustomSeekBar;
import com.lansaza.mfp.widget.RulerView;

public class TargetWeightSettingActivity_ViewBinding implements Unbinder {
    private TargetWeightSettingActivity target;

    private View backClickView;
    private View btnConfirmClickView;


    @UiThread
    public TargetWeightSettingActivity_ViewBinding(TargetWeightSettingActivity target){
        // Uses the window's decor view as the root, so ids are found anywhere in the activity's
        // layout.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public TargetWeightSettingActivity_ViewBinding(TargetWeightSettingActivity target, View source) {
        this.target = target;

        // The string names the field in the exception thrown when the id is missing or the view
        // has another type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source,R.id.toolbar_title,"field 'toolbarTitle'",TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",Toolbar.class);
        target.lastWeight = Utils.findRequiredViewAsType(source, R.id.last_weight, "field 'lastWeight'", AppCompatTextView.class);
        target.weightLeft = Utils.findRequiredViewAsType(source, R.id.weight_left, "field 'weightLeft'", AppCompatTextView.class);
        target.weightMid = Utils.findRequiredViewAsType(source, R.id.weight_mid, "field 'weightMid'", AppCompatTextView.class);
        target.weightRight = Utils.findRequiredViewAsType(source, R.id.weight_right, "field 'weightRight'", AppCompatTextView.class);
        target.barStandard = Utils.findRequiredViewAsType(source, R.id.bar_standard, "field 'barStandard'", CustomSeekBar.class);
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);

        // Buttons are fetched as plain views first, so the same view both fills the field and
        // receives the click listener.
        View back = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(back, R.id.back, "field 'back'", ImageView.class);
        // Kept so unbind can remove the listener once the activity's fields are cleared.
        backClickView = back;
        // The debouncing listener drops a repeat click that arrives before the previous one's
        // main-thread frame has passed, so a fast double tap on confirm leads to one onViewClicked
        // call.
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btnConfirmTargetWeight = Utils.findRequiredView(source, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight' and method 'onViewClicked'");
        target.btnConfirmTargetWeight = Utils.castView(btnConfirmTargetWeight, R.id.btn_confirm_target_weight, "field 'btnConfirmTargetWeight'", AppCompatButton.class);
        btnConfirmClickView = btnConfirmTargetWeight;
        btnConfirmTargetWeight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views take no clicks, so one reused local holds each lookup before its
        // cast.
        View view;
        view = Utils.findRequiredView(source, R.id.target_result, "field 'targetResult'");
        target.targetResult = Utils.castView(view, R.id.target_result, "field 'targetResult'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_weight_standard, "field 'llWeightStandard'");
        target.llWeightStandard = Utils.castView(view, R.id.ll_weight_standard, "field 'llWeightStandard'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_weight_status_standard, "field 'llWeightStatusStandard'");
        target.llWeightStatusStandard = Utils.castView(view, R.id.ll_weight_status_standard, "field 'llWeightStatusStandard'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_weight_status_overweight, "field 'llWeightStatusOverweight'");
        target.llWeightStatusOverweight = Utils.castView(view, R.id.ll_weight_status_overweight, "field 'llWeightStatusOverweight'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_weight_status_obesity, "field 'llWeightStatusObesity'");
        target.llWeightStatusObesity = Utils.castView(view, R.id.ll_weight_status_obesity, "field 'llWeightStatusObesity'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_weight_status, "field 'llWeightStatus'");
        target.llWeightStatus = Utils.castView(view, R.id.ll_weight_status, "field 'llWeightStatus'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.wheel_left, "field 'wheelLeft'");
        target.wheelLeft = Utils.castView(view, R.id.wheel_left, "field 'wheelLeft'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.wheel_right, "field 'wheelRight'");
        target.wheelRight = Utils.castView(view, R.id.wheel_right, "field 'wheelRight'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.ll_weight_status_thin, "field 'llWeightStatusThin'");
        target.llWeightStatusThin = Utils.castView(view, R.id.ll_weight_status_thin, "field 'llWeightStatusThin'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TargetWeightSettingActivity target = this.target;
        // A null target means unbind already ran; throwing here stops a second pass from touching
        // the already-cleared click views.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call hits the check above.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.lastWeight = null;
        target.weightLeft = null;
        target.weightMid = null;
        target.weightRight = null;
        target.barStandard = null;
        target.rulerView = null;
        target.back = null;
        target.btnConfirmTargetWeight = null;
        target.targetResult = null;
        target.llWeightStandard = null;
        target.llWeightStatusStandard = null;
        target.llWeightStatusOverweight = null;
        target.llWeightStatusObesity = null;
        target.llWeightStatus = null;
        target.wheelLeft = null;
        target.wheelRight = null;
        target.llWeightStatusThin = null;
        // Removing the listeners drops the anonymous click listeners, which hold the activity
        // through the captured target.
        backClickView.setOnClickListener(null);
        backClickView = null;
        btnConfirmClickView.setOnClickListener(null);
        btnConfirmClickView = null;

    }
}
