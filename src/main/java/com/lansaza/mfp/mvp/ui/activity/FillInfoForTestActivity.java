/*
 * Collects sex, birthday and height before a measurement, then launches TestActivity. The defaults
 * are female, 165 and 1995-01-01. The height picker uses metric or imperial option lists depending
 * on the stored "height_unit", and the birthday comes from a year-month-day TimePickerView. On
 * Next, a user under 14 first sees a consent dialog whose agree button continues to the permission
 * check. Once the connect permission state is satisfied, a User with these values is sent to
 * TestActivity, and this screen finishes.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionRequest;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.mvp.model.entity.User;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 填写性别，生日，身高
 */
public class FillInfoForTestActivity extends SuperActivity implements OnTimeSelectListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_female)
    AppCompatImageView mIvFemale;
    @BindView(R.id.iv_male)
    AppCompatImageView mIvMale;
    @BindView(R.id.tv_female)
    AppCompatTextView mTvFemale;
    @BindView(R.id.tv_male)
    AppCompatTextView mTvMale;
    @BindView(R.id.iv_user_avatar)
    AppCompatImageView mIvUserAvatar;
    @BindView(R.id.edt_data_height)
    AppCompatTextView mEdtDataHeight;
    @BindView(R.id.edt_data_birthday)
    AppCompatTextView mEdtDataBirthday;

    /**
     * Height is passed to cmToFt and cmToInch, so it is held in centimetres whatever unit is
     * displayed; 165 matches the initial female selection.
     */
    private int height = 165;
    /**
     * Kept as a yyyy-MM-dd string; setDatePvDefaultDisplay parses it in that format and
     * onTimeSelect writes it back in that format.
     */
    private String birthday = "1995-01-01";
    /**
     * Forwarded unchanged to TestActivity as its "type" extra.
     */
    private int intentType;
    /**
     * 0 selects the metric lists, and any other value selects the imperial ones; it holds -1 only
     * until initData reads the stored value.
     */
    private int heightUnit = -1;

    private OptionsPickerView<String> heightPv;
    private TimePickerView mPickerView;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_fill_info_test;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");

        toolbarTitle.setText(R.string.title_null);
        intentType = getIntent().getIntExtra("type", 0);
        heightUnit = SPUtils.getInstance().getInt("height_unit", 0);

        // Female starts selected, with the icon and its label kept in the same selected state.
        mIvFemale.setSelected(true);
        mTvFemale.setSelected(true);
        mIvMale.setSelected(false);
        mTvMale.setSelected(false);

        //时间选择器
        initTimePv();
        //身高选择器
        initHeightPv();
    }

    private void initHeightPv() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;//上下文
        pickerOptions.textColorConfirm = getResources().getColor(R.color.colorPrimary);
        pickerOptions.textColorCancel = getResources().getColor(R.color.black_333333);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        //选项选择后回调
        pickerOptions.optionsSelectListener = (options1, options2, options3, v1) -> {
            // Metric uses only the second column, whose string is converted to the height.
            // Imperial treats options1 as a zero-based feet index, so options1=4 and options2=7
            // mean 5 ft 7 in, which getHeightCmTofeet turns into the stored height.
            if (heightUnit == 0) {// 公制
                //返回的分别是三个级别的选中位置
                height = ICConverUtil.stringToIn(cmOptions2Items.get(options2));
            } else {
                height = CalcUtil.getHeightCmTofeet(options1 + 1, options2);
            }
            // Refreshes the height field's text in the current unit after each pick.
            ViewUtil.setHeight(mEdtDataHeight, height, heightUnit);
        };
        heightPv = new OptionsPickerView<>(pickerOptions);
        //设置选项数据
        if (heightUnit == 0) {
            // Each unit supplies its own three column lists to the picker.
            heightPv.setNPicker(cmOptions1Items, cmOptions2Items, heightCm3Items);
        } else {
            heightPv.setNPicker(inchOptions1Items, inchOptions2Items, heightInch3Items);
        }
        // Shows the default height before the picker is ever opened.
        ViewUtil.setHeight(mEdtDataHeight, height, heightUnit);
    }

    private void initTimePv() {
        //时间选择器
        PickerOptions pickerOptions = new PickerOptions(-1);
        pickerOptions.context = this;//上下文
        pickerOptions.textColorConfirm = getResources().getColor(R.color.app_color);
        pickerOptions.textColorCancel = getResources().getColor(R.color.black_333333);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        //时间选择后回调
        pickerOptions.timeSelectListener = this;
        // Empty labels leave the year, month and day columns without unit suffixes.
        pickerOptions.label_year = "";
        pickerOptions.label_month = "";
        pickerOptions.label_day = "";
        // Only the year, month and day columns are shown; hour, minute and second are hidden.
        pickerOptions.type = new boolean[]{true, true, true, false, false, false};
        mPickerView = new TimePickerView(pickerOptions);

        // The field shows the birthday as reformatted by CalcAge.dateFormatCnToUs, while the field
        // keeps the yyyy-MM-dd form.
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }

    @OnClick({R.id.btn_privacy_agreement_next, R.id.edt_data_birthday, R.id.edt_data_height, R.id.iv_female, R.id.iv_male,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_privacy_agreement_next: {//下一步
                //14岁以下需要弹窗显示
                if (CalcAge.getAge(birthday) < 14) {
                    // Under 14, the consent dialog must be accepted first; its agree button leads
                    // to the same permission check.
                    showDialogAgeLow14();
                } else {
                    checkBluetoothPermission();
                }
                break;
            }
            case R.id.edt_data_birthday: {
                // The keyboard is hidden so it does not cover the picker, and the picker is preset
                // to the current value before it is shown.
                KeyboardUtils.hideSoftInput(this);
                setDatePvDefaultDisplay();
                mPickerView.show();
                break;
            }
            case R.id.edt_data_height: {
                KeyboardUtils.hideSoftInput(this);
                setHeightPvDefaultDisplay();
                heightPv.show();
                break;
            }
            case R.id.iv_female: {
                // Returning when this sex is already selected keeps a chosen height from being
                // reset.
                if (mIvFemale.isSelected()) {
                    return;
                }
                mIvFemale.setSelected(true);
                mTvFemale.setSelected(true);
                mIvMale.setSelected(false);
                mTvMale.setSelected(false);
                // Switching sex discards any picked height and resets it to that sex's default,
                // 165 or 170.
                height = 165;
                ViewUtil.setHeight(mEdtDataHeight, 165, heightUnit);
                mIvUserAvatar.setImageResource(R.drawable.user_female);
                break;
            }
            case R.id.iv_male: {
                if (mIvMale.isSelected()) {
                    return;
                }
                mIvMale.setSelected(true);
                mTvMale.setSelected(true);
                mIvFemale.setSelected(false);
                mTvFemale.setSelected(false);
                height = 170;
                ViewUtil.setHeight(mEdtDataHeight, 170, heightUnit);
                mIvUserAvatar.setImageResource(R.drawable.user_male);
                break;
            }
            default:
                break;
        }
    }

    private void showDialogAgeLow14() {
        // The dialog message joins two texts; only the second part, from privacy1.length() to the
        // end, is clickable and opens PrivacyAgreementActivity. For example, lengths 20 and 8 span
        // indexes 20 to 28. In the dialog, the agree button runs checkBluetoothPermission, and no
        // callback is given for cancel.
        String privacy1 = ViewUtil.getTransText(R.string.user_privacy_description_1);
        String privacy2 = ViewUtil.getTransText(R.string.user_privacy_description_2);
        String result = privacy1 + privacy2;

        SpannableString sStr = new SpannableString(result);
        sStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityUtils.startActivity(PrivacyAgreementActivity.class);
            }
        }, privacy1.length(), (privacy1 + privacy2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Recolors the same range and turns underline off, so the link shows as colored text.
        sStr.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#107db7"));
                ds.setUnderlineText(false);
            }
        }, privacy1.length(), (privacy1 + privacy2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 先显示隐私政策对话框
        getJudgeNormalDialogManger().showJudgeDialog(null, false, false, "", sStr, ViewUtil.getTransText(R.string.client_data_auth_agree), ViewUtil.getTransText(R.string.cancel), this::checkBluetoothPermission, null);
    }

    private void checkBluetoothPermission() {
        int state = checkConnectPermission();
        // Only state 200 goes straight to measurement; any other state asks ICAPermissionRequest
        // for the connect condition.
        if (state == 200) {
            gotoMeasure();
        } else {
            ICAPermissionRequest.getInstance().requestConnectCondition(this, (function, isSuccess) -> {//请求权限回调
                // Continues only for the "FUNCTION_CONNECT" result with success; otherwise the
                // user stays on this form.
                if ("FUNCTION_CONNECT".equals(function) && isSuccess) {
                    gotoMeasure();
                }
            });
        }
    }

    private void gotoMeasure() {
        // 去测量
        final User user = new User();
        user.setBirthday(birthday);
        user.setHeight(height);
        // Sex is 0 when male is selected and 1 otherwise.
        user.setSex(mIvMale.isSelected() ? 0 : 1);

        Intent intent = new Intent(this, TestActivity.class);
        // TestActivity receives the User as "value", the entry type as "type", and the height unit
        // as "value2".
        intent.putExtra("value", user);
        intent.putExtra("type", intentType);
        intent.putExtra("value2", heightUnit);
        startActivity(intent);
        // Finishing means back from TestActivity skips this form.
        finish();
    }

    /**
     * 设置身高选择器默认值
     */
    private void setHeightPvDefaultDisplay() {
        // “默认身高”
        if (heightUnit == 0) {// 公制
            // The loop only checks that the height string is among the second-column items; the
            // index set is height minus 30, so 165 selects index 135. If no item matches, the
            // selection stays unchanged.
            for (int i = 0; i < cmOptions2Items.size(); i++) {
                if (String.valueOf(height).equals(cmOptions2Items.get(i))) {
                    heightPv.setSelectOptions(0, height - 30, 0);
                    break;
                }
            }
        } else {// 英制
            // cmToFt's result is lowered by 1 to become the zero-based feet column, matching the
            // options1 + 1 in the select listener; for example, 5 ft selects index 4.
            int ft = CalcUtil.cmToFt(height);
            int iN = CalcUtil.cmToInch(height);
            if (ft > 0) {
                ft -= 1;
            }
            heightPv.setSelectOptions(ft, iN, 1);
        }
    }

    /**
     * 设置时间选择器默认值
     */
    private void setDatePvDefaultDisplay() {
        // Rebuilds the picker if it does not exist yet, so setDate always has a target.
        if (mPickerView == null) {
            initTimePv();
        }

        //默认(初始)条目
        Date date = TimeUtils.string2Date(birthday, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        // A birthday that cannot be parsed falls back to today's date.
        if (date == null) {
            date = new Date();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mPickerView.setDate(calendar);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The picked date is stored back in the same yyyy-MM-dd format the rest of the screen
        // parses.
        birthday = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based, so 1 is added; month and day are zero-padded, so year
        // 2001, month 2, day 5 becomes "2001-03-05".
        String monthStr = String.valueOf(month + 1);
        String dayStr = String.valueOf(day);
        if ((month + 1) < 10) {
            monthStr = "0".concat(monthStr);
        }
        if (day < 10) {
            dayStr = "0".concat(dayStr);
        }
        birthday = String.valueOf(year).concat("-").concat(monthStr).concat("-").concat(dayStr);
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }
}
