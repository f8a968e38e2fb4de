/*
 * Collects a profile for a new or existing sub-user (nickname, sex, birthday, height, target
 * weight, athlete flag and avatar) and sends it to the presenter to create or modify that user.
 * initData seeds the shared fields from the intent's User or from defaults, then builds three
 * pickers whose confirm callbacks write back into sex, height, tarGetWeight and birthday. The
 * confirm button validates the input, and postNetworkUserInfo calls addsub or modifysub.
 * onUserOperatingResponseSuccess routes each result by its response type and by intentType: it
 * stores the user locally, updates the device manager, and may upload a height record or a
 * recalculated weight record before finishing. Avatar selection runs through a permission request,
 * the picture selector and an upload whose returned path later becomes photo.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DataUtil;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.GetDateUtil;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionRequest;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.widget.ClearEdittext;
import com.lansaza.mfp.widget.GlideEngine;
import com.jess.arms.di.component.AppComponent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorOutsideEventManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity listens for its own events: the birthday TimePickerView calls onTimeSelect, the
 * avatar bottom sheet buttons call onClick and a DatePickerDialog would call onDateSet. The
 * presenter answers through the UserContract.View methods further down.
 */
public class FillUserInfoActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnTimeSelectListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_register_by_email)
    AppCompatTextView tvRegisterByEmail;
    @BindView(R.id.edt_register_email)
    ClearEdittext mEdtRegisterEmail;
    @BindView(R.id.tv_data_birthday)
    AppCompatTextView tvDataBirthday;
    @BindView(R.id.edt_data_birthday)
    AppCompatTextView mEdtDataBirthday;
    @BindView(R.id.tv_data_height)
    AppCompatTextView tvDataHeight;
    @BindView(R.id.edt_data_height)
    AppCompatTextView mEdtDataHeight;
    @BindView(R.id.tv_target_weight)
    AppCompatTextView tvTargetWeight;
    @BindView(R.id.edt_target_weight)
    AppCompatTextView mEdtTargetWeight;
    @BindView(R.id.tv_male)
    AppCompatTextView mTvMale;
    @BindView(R.id.tv_female)
    AppCompatTextView mTvFemale;
    @BindView(R.id.iv_male)
    AppCompatImageView mIvMale;
    @BindView(R.id.iv_female)
    AppCompatImageView mIvFemale;

    @BindView(R.id.iv_user_avatar)
    AppCompatImageView mIvUserAvatar;

    @BindView(R.id.sc_switch_compat)
    SwitchCompat mScSwitchCompat;
    @BindView(R.id.tips_keep_secret)
    AppCompatTextView tipsKeepSecret;
    @BindView(R.id.btn_privacy_agreement_next)
    AppCompatButton mBtnPrivacyAgreementNext;
    @BindView(R.id.tv_athlete_mode)
    AppCompatTextView tvAthleteMode;

    /**
     * User passed under the "value" extra; null means there is no existing user, so the field
     * defaults apply and needAddHeight starts true. After an add or modify, it is replaced by the
     * server's user or by the row reloaded from the local database.
     */
    private User mUser;
    private TimePickerView mPickerView;
    private SimpleDateFormat dateFormat;

    /**
     * 0 is treated as male and any other value as female by setSexStatus, the avatar placeholders
     * and saveDataWithCreateUser. The default 1 goes with the female defaults of 165 cm and 56.1
     * kg.
     */
    private int sex = 1;
    /**
     * Height in centimetres, the value uploadHeight writes into height_cm; ViewUtil.setHeight
     * converts it for display according to the ruler unit.
     */
    private int height = 165;
    /**
     * Always stored in kilograms: the lb picker branch divides by 2.2046226 and the st branch
     * converts with stTokg before storing, while every display converts back through the account
     * weight unit.
     */
    private float tarGetWeight = 56.1f;
    private String birthday = "1995-01-01";
    private int peopleType = 0;
    /**
     * Math.random() lies in [0,1), so 1 + r * 9 lies in [1,10), and times 10000 gives
     * [10000,100000). The cast therefore yields a five-digit number from 10000 to 99999; for
     * example, r = 0.5 gives 55000.
     */
    private String nickname = String.valueOf((int) ((1 + Math.random() * 9) * 10000));
    /**
     * Avatar path sent with the profile; postNetworkUserInfo replaces null with an empty string
     * before posting.
     */
    private String photo;

    /**
     * True when no User was passed or when the height picker was confirmed. For intentType 52 and
     * 55, a height record follows a successful modify only when this is true and the user is under
     * 16.
     */
    private boolean needAddHeight;
    private BottomSheetDialog btsDialog;

    public static final int TAKE_PHOTO = 1;
    public static final int CROP_PHOTO = 2;
    public static final int CHOOSE_PHOTO = 3;

    private Uri mImageUri;

    private WeightInfo weightInfo;
    private Balance mBalance;
    private int intentType;
    HeightInfo heightInfo;

    private AccountInfo accountInfo;
    private OptionsPickerView<String> heightPv;
    private OptionsPickerView<String> weightPv;
    /**
     * Index in cmOptions2Items of the current height, found by setHeightPvDefaultDisplay; it keeps
     * its previous value, -1 at first, when no entry matches.
     */
    private int selecPostion = -1;

    /**
     * Unit column index last seen by the height picker's change listener, so the column swap runs
     * only when the unit column itself changes, not on every scroll of the other two columns.
     */
    private int preOption3Index = 0;
    /**
     * Suffix appended to the formatted target weight; it is refreshed from the account weight unit
     * in initData and after each height confirm.
     */
    private String unitStr = " kg";
    private List<String> herghtUnitList;
    private Dialog dialog;
    private int LangRes = 2;
    private PictureSelector pictureSelector;
    /**
     * Holds the generated upload path from the moment a picture is picked; upload success swaps in
     * the server path when it is non-empty, copies the result into photo and clears this field.
     * postNetworkUserInfo prefers it over photo while it is non-blank.
     */
    private String uploadPath;
    private File photoFile;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component around a UserModule bound to this view and injects this
        // activity's dependencies, including mRxPermissions.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Inject
    RxPermissions mRxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        needAddHeight = false;
        LangRes = DataUtil.getImageRes();
        // Format used by onTimeSelect to write the chosen date back into birthday.
        dateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.getDefault());

        // With no stored account, it posts REFRESH_TOKEN_FAIL and returns before any view or
        // picker is set up. Every later handler reads accountInfo and the pickers, so the screen
        // does nothing useful in that case.
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        unitStr = WeightFormatUtil.getUnitStr(accountInfo.getWeight_unit());
        StatuBarUtil.setStatuBarColor(this, R.color.white);

        mToolbarTitle.setText(R.string.title_null);
        // intentType steers the whole screen: 6 hides back navigation, allows unit switching in
        // the height picker and changes what success leads to, 52 and 55 modify an existing user,
        // and other values add one.
        intentType = getIntent().getIntExtra("type", -1);

        mUser = getIntent().getParcelableExtra("value");
        // The "value2" weight record is only used after a create for intentType 53 or 54, where
        // saveDataWithCreateUser reassigns and recalculates it.
        weightInfo = getIntent().getParcelableExtra("value2");
        mBalance = getIntent().getParcelableExtra("balance");

        if (mUser != null) {
            sex = mUser.getSex();
            nickname = mUser.getNickname();
            birthday = mUser.getBirthday();
            height = mUser.getHeight();
            tarGetWeight = mUser.getTarget_weight();
            peopleType = mUser.getPeople_type();
            photo = mUser.getPhoto();

            // The switch is checked exactly when people_type is 1, the same mapping that
            // postNetworkUserInfo uses when it writes peopleType back.
            mScSwitchCompat.setChecked(mUser.getPeople_type() == 1);

            // The stored photo wins when it is not blank; otherwise a placeholder is chosen by
            // sex, with 0 getting the male image.
            if (!StringUtils.isTrimEmpty(photo)) {
                ImageLoaderUtil.loadUserAvatar(this, photo, mIvUserAvatar, 0);
            } else if (sex == 0) {
                mIvUserAvatar.setImageResource(R.drawable.user_male);
            } else {
                mIvUserAvatar.setImageResource(R.drawable.user_female);
            }
            // Target weight is shown in the account's weight unit with one decimal, followed by
            // unitStr; for example, 56.1 kg with a kg unit reads "56.1 kg".
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false).concat(unitStr));
        } else {
            // No existing user, so the height is marked for recording and the default field values
            // stay in place.
            needAddHeight = true;
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false).concat(unitStr));
        }

        mEdtRegisterEmail.setText(nickname);

        ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());
        // birthday is kept internally as year-month-day text and converted by
        // CalcAge.dateFormatCnToUs only for display.
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));

        // The tips dialog appears only when a click turns the switch on; turning it off shows
        // nothing. peopleType is read from the switch only at submit time.
        mScSwitchCompat.setOnClickListener(v -> {
            if (mScSwitchCompat.isChecked()) {
                showSportManTips();
            }
        });
        // initHeightPv's change listener refers to weightPv and weightOptions3Items, which only
        // initWeightPv creates. This order still works because the listener runs only on user
        // interaction after initData returns.
        setSexStatus();
        initBottomSheetDialog();
        initTimePv();
        initHeightPv();
        initWeightPv();

        // onBackPressedSupport also ignores back for this type, so with intentType 6 the screen
        // can only be left by submitting.
        if (intentType == 6) {
            back.setVisibility(View.GONE);
        }
        // Each label comes from ViewUtil.getTransText with a text key and a fallback string
        // resource.
        mTvMale.setText(ViewUtil.getTransText("male", this, R.string.male));
        mTvFemale.setText(ViewUtil.getTransText("female", this, R.string.female));
        tvRegisterByEmail.setText(ViewUtil.getTransText("your_nick", this, R.string.your_nick));
        tvDataBirthday.setText(ViewUtil.getTransText("your_birthday", this, R.string.your_birthday));
        tvDataHeight.setText(ViewUtil.getTransText("your_height", this, R.string.your_height));
        tvTargetWeight.setText(ViewUtil.getTransText("target_weight", this, R.string.target_weight));
        tvAthleteMode.setText(ViewUtil.getTransText("athlete_mode", this, R.string.athlete_mode));
        tipsKeepSecret.setText(ViewUtil.getTransText("tips_your_birthday", this, R.string.tips_your_birthday));
        mBtnPrivacyAgreementNext.setText(ViewUtil.getTransText("confirm", this, R.string.confirm));
    }

    /**
     * 运动适用模式的tips
     */
    private void showSportManTips() {
        // The dialog is built, styled and sized on the first call only; later calls show the same
        // instance again.
        if (dialog == null) {
            dialog = new Dialog(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_sportman_tips, null);
            AppCompatTextView title_1 = view.findViewById(R.id.title_1);
            AppCompatTextView title_1_content = view.findViewById(R.id.title_1_content);
            AppCompatTextView title_2 = view.findViewById(R.id.title_2);
            AppCompatTextView title_2_content = view.findViewById(R.id.title_2_content);
            String language = SPUtils.getInstance().getString("language");
            title_1.setText(ViewUtil.getTransText("key_sport_man_question", this, R.string.key_sport_man_question));
            title_1_content.setText(ViewUtil.getTransText("key_sport_man_answer", this, R.string.key_sport_man_answer));
            title_2.setText(ViewUtil.getTransText("key_sport_man_diff_question", this, R.string.key_sport_man_diff_question));
            title_2_content.setText(ViewUtil.getTransText("key_sport_man_diff_answer", this, R.string.key_sport_man_diff_answer));
            AppCompatImageView iv1 = view.findViewById(R.id.iv1);
            dialog.setContentView(view);
            // 点击屏幕外部时Dialog消失
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.style_dialog);
            // 宽度为屏宽的70%，居中显示

            WindowManager.LayoutParams wl = window.getAttributes();
            // Dialog width is 70 percent of the screen width; for example, a 1080 px screen gives
            // 756 px, with height wrapping the content and the dialog centred.
            wl.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            dialog.show();
        } else {
            dialog.show();
        }

    }

    /**
     * 初始化选择头像的BottomSheetDialog
     */
    private void initBottomSheetDialog() {


        // The sheet's three buttons all route to this activity's onClick, which dismisses the
        // sheet after any of them, cancel included.
        btsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_phone, null);
        AppCompatTextView take_phone_by_camera = (AppCompatTextView) view.findViewById(R.id.take_phone_by_camera);
        AppCompatTextView take_phone_by_album = (AppCompatTextView) view.findViewById(R.id.take_phone_by_album);
        AppCompatTextView take_phone_cancel = (AppCompatTextView) view.findViewById(R.id.take_phone_cancel);

        take_phone_by_camera.setOnClickListener(this);
        take_phone_by_album.setOnClickListener(this);
        take_phone_cancel.setOnClickListener(this);

        btsDialog.setContentView(view);
    }

    /**
     * 初始化身高的选择框
     */
    private void initHeightPv() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = getResources().getColor(R.color.colorPrimary);
        pickerOptions.textColorCancel = getResources().getColor(R.color.black_333333);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;

        // On confirm, options3 indexes herghtUnitList. Outside intentType 6 that list holds a
        // single entry, so options3 is always 0, and the account's ruler unit decides how the
        // first two columns become centimetres. Under intentType 6, index 0 is cm and index 1 is
        // inch, and the choice also rewrites and saves both account units.
        pickerOptions.optionsSelectListener = (options1, option2, options3, v) -> {
            needAddHeight = true;
            if (options3 == 0) {// cm
                if (intentType == 6) {
                    accountInfo.setRuler_unit(0);
                    accountInfo.setWeight_unit(0);
                    // The selected cm entry's text is parsed directly as the height in
                    // centimetres.
                    height = ICConverUtil.stringToIn(cmOptions2Items.get(option2));
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                } else {
                    if (accountInfo.getRuler_unit() == 0) {
                        height = ICConverUtil.stringToIn(cmOptions2Items.get(option2));
                    } else {
                        // The feet column is indexed from zero for 1 ft, hence options1 + 1; for
                        // example, options1 = 4 and option2 = 7 converts 5 ft 7 in to centimetres.
                        height = CalcUtil.getHeightCmTofeet(options1 + 1, option2);
                    }
                }
            } else {// inch
                if (intentType == 6) {
                    accountInfo.setRuler_unit(1);
                    accountInfo.setWeight_unit(2);
                    height = CalcUtil.getHeightCmTofeet(options1 + 1, option2);
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                }
            }
            // Target weight is reset to the normal weight for the current sex and the new height,
            // rounded to one decimal, so confirming a height discards any target chosen earlier.
            unitStr = WeightFormatUtil.getUnitStr(accountInfo.getWeight_unit());
            tarGetWeight = (float) DecimalUtil.formatDouble1(CalcWeight.getNormWeight(sex, height));
            mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false).concat(unitStr));
            ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());

        };

        // Runs while the user scrolls, but acts only when the unit column changes. Outside
        // intentType 6, moving to cm rebuilds the weight picker's columns for the account's weight
        // unit.
        pickerOptions.optionsSelectChangeListener = (options1, options2, options3) -> {
            if (preOption3Index != options3) {
                if (options3 == 0) {// CM
                    preOption3Index = 0;
                    if (intentType == 6) {
                        heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
                        weightOptions3Items.set(0, "kg");
                        int heightCm = CalcUtil.getHeightCmTofeet(options1 + 1, options2);

                        // Under intentType 6, switching to cm converts the selected feet and
                        // inches to centimetres and selects index heightCm - 30; for example, 170
                        // cm selects index 140. The unit label of the weight picker becomes "kg".
                        heightPv.setSelectOptions(0, heightCm - 30, options3);
                    } else {
                        if (accountInfo.getWeight_unit() == 0) {
                            weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                        } else if (accountInfo.getWeight_unit() == 2) {
                            weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                        } else {
                            weightPv.setNPicker(weightSt1Items, weightSt2Items, null);
                        }
                    }
                } else {

                    heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);

                    if (intentType == 6) {
                        weightOptions3Items.set(0, "lb");
                        // The cm entry under options2 is converted to feet and inches. The feet
                        // index is feet minus 1, matching the options1 + 1 used on confirm, and 0
                        // stays 0; for example, 5 ft selects index 4. preOption3Index is updated
                        // before the early return.
                        String cm = cmOptions2Items.get(options2);
                        int f = CalcUtil.cmToFt(ICConverUtil.stringToIn(cm));
                        int inch = CalcUtil.cmToInch(ICConverUtil.stringToIn(cm));
                        f = f != 0 ? Math.abs(f - 1) : 0;

                        heightPv.setSelectOptions(f, inch, options3);
                        preOption3Index = options3;
                        return;
                    }

                    preOption3Index = options3;
                }
            }


        };
        heightPv = new OptionsPickerView<>(pickerOptions);
        herghtUnitList = new ArrayList<>();

        // Under intentType 6, the unit column offers cm and inch, except that a stored language of
        // "ko" offers cm only. Otherwise it offers just the account's own unit.
        if (intentType == 6) {
            String language = SPUtils.getInstance().getString("language");

            if ("ko".equals(language)) {
                herghtUnitList.add("cm");
            } else {
                herghtUnitList.add("cm");
                herghtUnitList.add("inch");
            }
            heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
        } else {
            if (accountInfo.getRuler_unit() == 0) {
                herghtUnitList.add("cm");
                heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
            } else {
                herghtUnitList.add("inch");
                heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);
            }
        }

        // Initial selection: cm mode picks index height - 30, so 165 selects 135, while imperial
        // mode picks feet index ft + 1 with unit index 1.
        if (accountInfo.getRuler_unit() == 0) {
            preOption3Index = 0;
            heightPv.setSelectOptions(0, height - 30, 0);
        } else {
            preOption3Index = 1;
            int ft = CalcUtil.cmToFt(height);
            int inch = CalcUtil.cmToInch(height);
            heightPv.setSelectOptions(ft + 1, inch, 1);
        }

        // On dismiss, the columns are restored to match the account's ruler unit, undoing any swap
        // the change listener made while the user scrolled without confirming. After an inch
        // confirm under intentType 6, the ruler unit is already 1, so the inch columns stay.
        heightPv.setOnDismissListener(o -> {

            if (accountInfo.getRuler_unit() == 0) {

                heightPv.setNPicker(cmOptions1Items, cmOptions2Items, herghtUnitList);
            } else {
                heightPv.setNPicker(inchOptions1Items, inchOptions2Items, herghtUnitList);
            }

        });
    }

    /**
     * 初始化体重的选择框
     */
    private void initWeightPv() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = getResources().getColor(R.color.app_color);
        pickerOptions.textColorCancel = getResources().getColor(R.color.black_333333);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeContent = 18;

        // The "st" and "lb" column labels are used only for weight unit 3 outside intentType 6;
        // that unit has no third column.
        if (intentType != 6 && accountInfo.getWeight_unit() == 3) {
            pickerOptions.label1 = "  st";
            pickerOptions.label2 = "  lb";
        }
        // On confirm, it switches on the account's weight unit, shows the chosen text and converts
        // it to kilograms for tarGetWeight. Any unit other than 0, 2 or 3 changes nothing.
        pickerOptions.optionsSelectListener = (options1, option2, options3, v) -> {
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    // The texts of the first two columns are concatenated, then parsed as the
                    // kilogram value and shown with the unit column's text.
                    String kg = weightOptions1Items.get(options1).concat(weightOptions2Items.get(option2));
                    mEdtTargetWeight.setText(kg.concat(weightOptions3Items.get(options3)));
                    tarGetWeight = Float.parseFloat(kg);
                    break;
                case 3:
                    String st = weightSt1Items.get(options1);
                    String st_lb = weightSt2Items.get(option2);
                    mEdtTargetWeight.setText(st.concat(" : ").concat(st_lb).concat(" st:lb"));
                    // Stones are parsed as an int and the remaining pounds as a double, then both
                    // are combined into kilograms by stTokg.
                    tarGetWeight = CalcUtil.stTokg(ICConverUtil.stringToIn(st), Double.parseDouble(st_lb));
                    break;
                case 2:
                    String lb = weightLbOptions1Items.get(options1).concat(weightOptions2Items.get(option2));
                    mEdtTargetWeight.setText(lb.concat(weightOptions3Items.get(options3)));
                    // Pounds are converted at 2.2046226 lb per kg; for example, 123.4 lb becomes
                    // about 55.97 kg.
                    tarGetWeight = (float) (Float.parseFloat(lb) / 2.2046226);
                    break;
                default:
                    break;
            }

        };

        weightPv = new OptionsPickerView<>(pickerOptions);
        // Created fresh here; under intentType 6, the height picker's change listener later
        // overwrites entry 0 with "kg" or "lb".
        weightOptions3Items = new ArrayList<>();

        // Under intentType 6, the kg columns are always used. Otherwise unit 0 uses kg columns,
        // unit 2 uses the lb list with the same decimal column, and unit 3 uses stone and
        // stone-pound columns. Any other unit leaves the picker without data.
        if (intentType == 6) {
            weightOptions3Items.add("kg");
            weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
        } else {
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    weightOptions3Items.add("kg");
                    weightPv.setNPicker(weightOptions1Items, weightOptions2Items, weightOptions3Items);
                    break;
                case 3:
                    weightPv.setNPicker(weightSt1Items, weightSt2Items, null);
                    break;
                case 2:
                    weightOptions3Items.add("lb");
                    weightPv.setNPicker(weightLbOptions1Items, weightOptions2Items, weightOptions3Items);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化出生日期的选择框
     */
    private void initTimePv() {
        PickerOptions pickerOptions = new PickerOptions(-1);
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = getResources().getColor(R.color.app_color);
        pickerOptions.textColorCancel = getResources().getColor(R.color.black_333333);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 13;
        pickerOptions.textSizeTitle = 13;
        pickerOptions.textSizeContent = 13;
        // These later assignments override the three just above, so the sizes end up as 15, 15 and
        // 18.
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.timeSelectListener = this;
        pickerOptions.label_year = "";
        pickerOptions.label_month = "";
        pickerOptions.label_day = "";
        //时间选择器，年月日时分秒是否显示
        pickerOptions.type = new boolean[]{true, true, true, false, false, false};
        // The end date is the current moment, so no future birthday can be picked; no start date
        // is set here.
        Calendar endCalendar = Calendar.getInstance();
        //设置可以选择的最大日期
        pickerOptions.endDate = endCalendar;
        mPickerView = new TimePickerView(pickerOptions);
    }

    @OnClick({R.id.btn_privacy_agreement_next, R.id.edt_data_birthday, R.id.edt_data_height, R.id.edt_target_weight, R.id.iv_female, R.id.iv_male, R.id.iv_user_avatar})
    public void onViewClicked(View view) {
        // The handler continues only when ViewUtil.isFastDoubleClick() returns true; every other
        // click is dropped.
        if (!ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_female:
                // Tapping the sex that is already selected does nothing. A switch resets height
                // and target weight to the user's stored values, or to the defaults for that sex
                // when there is no user, which discards earlier picker choices.
                if (mIvFemale.isSelected()) {
                    return;
                }

                sex = 1;
                setSexStatus();

                if (mUser != null) {
                    height = mUser.getHeight();
                    tarGetWeight = mUser.getTarget_weight();
                } else {
                    height = 165;
                    tarGetWeight = 56.1f;
                }
                // The placeholder follows the new sex only while no photo has been chosen.
                if (StringUtils.isEmpty(photo)) {
                    mIvUserAvatar.setImageResource(R.drawable.user_female);
                }
                ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());
                mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false).concat(unitStr));
                break;
            case R.id.iv_male:
                if (mIvMale.isSelected()) {
                    return;
                }

                sex = 0;
                setSexStatus();

                if (mUser != null) {
                    height = mUser.getHeight();
                    tarGetWeight = mUser.getTarget_weight();
                } else {
                    // Male defaults when there is no user: 170 cm and 63.6 kg, against the female
                    // defaults of 165 cm and 56.1 kg.
                    height = 170;
                    tarGetWeight = 63.6f;
                }
                if (StringUtils.isEmpty(photo)) {
                    mIvUserAvatar.setImageResource(R.drawable.user_male);
                }
                ViewUtil.setHeight(mEdtDataHeight, height, accountInfo.getRuler_unit());
                mEdtTargetWeight.setText(WeightFormatUtil.getDisplayStrWithValue(tarGetWeight, 1, accountInfo.getWeight_unit(), false).concat(unitStr));
                break;
            case R.id.edt_data_height:
                KeyboardUtils.hideSoftInput(this);
                // Each picker is positioned on the current field value before it is shown, because
                // the pickers keep their own selection between openings.
                setHeightPvDefaultDisplay();

                heightPv.show();
                break;
            case R.id.edt_data_birthday:
                KeyboardUtils.hideSoftInput(this);
                setDatePvDefaultDisplay();
                mPickerView.show();
                break;
            case R.id.edt_target_weight:
                KeyboardUtils.hideSoftInput(this);
                setWeightPvDefaultDisplay();

                weightPv.show();
                break;
            case R.id.iv_user_avatar:
                imagePick();
                break;
            case R.id.btn_privacy_agreement_next:
                // The nickname is trimmed before the empty check, so a name of only spaces is
                // rejected with a toast.
                nickname = mEdtRegisterEmail.getEditableText().toString().trim();
                if (StringUtils.isEmpty(nickname)) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_nick_input", this, R.string.warn_nick_input));
                    return;
                }
                // 小于 14岁 弹框
                if (CalcAge.getAge(birthday) < 14) {
                    // Users under 14 go through the consent dialog, which calls
                    // postNetworkUserInfo only when agree is pressed.
                    showDialogAgeLow14();
                    return;
                }
                postNetworkUserInfo();
                break;
        }
    }

    private void imagePick() {

        // The album permission is requested first; when it is denied, nothing happens. When it is
        // granted, the selector opens for one image with circular crop and compression, and its
        // result comes back to onActivityResult under request code 188.
        ICAPermissionRequest.getInstance().request(getActivity(), "FUNCTION_ALBUM", new ICAPermissionRequest.OnRequestPermissionListener() {
            @Override
            public void onListener(String type, boolean success) {
                if ("FUNCTION_ALBUM".equals(type) && success) {
                    PictureSelector.create(FillUserInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isWeChatStyle(false)// 是否开启微信图片选择风格
                            .setLanguage(LangRes)
                            .isWithVideoImage(true)
                            .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                            .maxSelectNum(1)// 最大图片选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                            .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                            .setRequestedOrientation(-1)// 设置横竖屏
                            .selectionMode(1)
                            .isSingleDirectReturn(true)
                            .isPreviewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .isEnableCrop(true)
                            .isCompress(true)// 是否压缩
                            .synOrAsy(false)
                            .hideBottomControls(true)
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(true)
                            .setCircleDimmedBorderColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                            .setCircleStrokeWidth(3)
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .isOpenClickSound(true)
                            .cutOutQuality(90)// 裁剪输出质量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .forResult(188);

                    // When the selector needs the camera, this callback requests camera permission
                    // and, once it is granted, calls postPermission so the selector can continue.
                    PictureSelectorOutsideEventManager.getInstance().setEventCallback(event -> {
                        //实现相机权限
                        ICAPermissionRequest.getInstance().request(FillUserInfoActivity.this.getActivity(), "FUNCTION_CAMERA", new ICAPermissionRequest.OnRequestPermissionListener() {
                            @Override
                            public void onListener(String type, boolean success) {
                                if ("FUNCTION_CAMERA".equals(type) && success) {
                                    PictureSelectorOutsideEventManager.getInstance().postPermission();
                                }
                            }
                        });
                    });
                }
            }
        });
    }

    /**
     * 日期小于14岁 弹出的提示框
     */
    private void showDialogAgeLow14() {
        // The message is a prefix followed by description_2. The prefix is description_3 instead
        // of description_1 when the existing user has a positive suid.
        String description_1 = ViewUtil.getTransText(R.string.user_privacy_description_1);
        String description_2 = ViewUtil.getTransText(R.string.user_privacy_description_2);
        String temp = description_1;
        if (mUser != null && mUser.getSuid() != null && mUser.getSuid() > 0)
            temp = ViewUtil.getTransText(R.string.user_privacy_description_3);
        String text = temp + description_2;
        Spannable spannable = new SpannableString(text);
        final String preStr = temp;
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityUtils.startActivity(PrivacyAgreementActivity.class);
            }
        };
        // Both spans cover only the description_2 part, from the prefix length to the total
        // length; for example, a 40-character prefix and a 12-character description_2 give [40,
        // 52). Clicking that part opens PrivacyAgreementActivity.
        spannable.setSpan(clickable, preStr.length(), (temp + description_2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The override paints the linked part in a fixed colour and turns the underline
                // off.
                ds.setColor(Color.parseColor("#107db7"));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(underlineSpan, preStr.length(), (temp + description_2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getJudgeNormalDialogManger().showJudgeDialog(
                null,
                false,
                false,
                "",
                spannable,
                ViewUtil.getTransText(R.string.client_data_auth_agree),
                ViewUtil.getTransText(R.string.cancel),
                () -> {
                    postNetworkUserInfo();
                },
                null);
    }

    /**
     * 调用接口,创建或修改用户
     */
    private void postNetworkUserInfo() {
        // peopleType is taken from the switch only here, so the switch's state at submit time is
        // what gets sent.
        peopleType = mScSwitchCompat.isChecked() ? 1 : 0;
        // A pending uploadPath takes precedence over the stored photo.
        if (!StringUtils.isTrimEmpty(uploadPath))
            photo = uploadPath;
        if (photo == null) {
            photo = "";
        }
        String token = SPUtils.getInstance().getString("token");
        // intentType 52 and 55 modify: the fields are written into mUser, creating it if null,
        // saved locally before the request, and sent with mUser's suid. All other types add a user
        // with the stored token. Either result returns through onUserOperatingResponseSuccess.
        if (intentType == 52 || intentType == 55) {
            if (mUser == null)
                mUser = new User();
            mUser.setNickname(nickname);
            mUser.setSex(sex);
            mUser.setBirthday(birthday);
            mUser.setHeight(height);
            mUser.setTarget_weight(tarGetWeight);
            mUser.setPeople_type(peopleType);
            mUser.setPhoto(photo);
            GreenDaoManager.saveOrUpdateUser(mUser);
            mPresenter.modifysub(mUser.getSuid(), nickname, sex, birthday, height, tarGetWeight, peopleType, photo);
        } else
            mPresenter.addsub(token, nickname, sex, birthday, height, tarGetWeight, peopleType, photo);
    }

    /**
     * 设置日期选择器默认显示的日期
     */
    private void setDatePvDefaultDisplay() {
        // Parsing uses year-month-day; if the text cannot be parsed, the picker opens on today.
        Date date = TimeUtils.string2Date(birthday, new SimpleDateFormat("yyyy-MM-dd"));
        if (date == null) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mPickerView.setDate(calendar);
    }

    /**
     * 设置体重选择器默认显示的数字
     */
    private void setWeightPvDefaultDisplay() {
        // tarGetWeight is converted for the account unit by CalcUtil.get2pointWeightValue. num1 is
        // the integer part and num2 is the first digit after the dot, so 56.1 gives 56 and 1,
        // which are used as the first two column indices.
        double weight = CalcUtil.get2pointWeightValue(tarGetWeight, accountInfo.getWeight_unit());
        String weightStr = String.valueOf(weight);
        int num1 = (int) weight;
        int num2 = ICConverUtil.stringToIn(weightStr.substring(weightStr.indexOf(".") + 1, weightStr.indexOf(".") + 2));

        // Under intentType 6, the unit column index is chosen per unit: 0 maps to 0, 2 to 1, 3 to
        // 2 and anything else to 0.
        if (intentType == 6) {
            switch (accountInfo.getWeight_unit()) {
                case 0:
                    weightPv.setSelectOptions(num1, num2, 0);
                    break;
                case 3:
                    weightPv.setSelectOptions(num1, num2, 2);
                    break;
                case 2:
                    weightPv.setSelectOptions(num1, num2, 1);
                    break;
                default:
                    weightPv.setSelectOptions(num1, num2, 0);
                    break;
            }
        } else {
            if (accountInfo.getWeight_unit() == 3) {

                // Stones and the remaining pounds are derived from the kilograms. The pounds,
                // rounded to one decimal, are matched against the text of weightSt2Items, and an
                // unmatched value selects index 0.
                int st = CalcUtil.kgToGetSt1(tarGetWeight);
                double stLb = DecimalUtil.formatDouble1(CalcUtil.kgToGetStLb(tarGetWeight));
                int index = 0;
                for (int i = 0; i < weightSt2Items.size(); i++) {
                    if (String.valueOf(stLb).equals(weightSt2Items.get(i))) {
                        index = i;
                        break;
                    }
                }
                // Selection is skipped entirely when the stone count exceeds 30, leaving the
                // picker on its previous position.
                if (st <= 30) {
                    weightPv.setSelectOptions(st, index);
                }
            } else {
                weightPv.setSelectOptions(num1, num2, 0);
            }
        }
    }

    /**
     * 设置身高选择器默认显示的数字
     */
    private void setHeightPvDefaultDisplay() {

        // cm mode searches the cm entries for the height's text. Imperial mode selects feet index
        // ft - 1, except that 0 stays 0, matching the options1 + 1 the confirm listener applies.
        if (accountInfo.getRuler_unit() == 0) {
            for (int i = 0; i < cmOptions2Items.size(); i++) {
                if (String.valueOf(height).equals(cmOptions2Items.get(i))) {
                    selecPostion = i;
                    break;
                }
            }
            heightPv.setSelectOptions(0, selecPostion, 0);
        } else {
            int ft = CalcUtil.cmToFt(height);
            int inch = CalcUtil.cmToInch(height);
            if (ft > 0) {
                ft = ft - 1;
            }
            heightPv.setSelectOptions(ft, inch, 1);
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The chosen date is stored through dateFormat and shown through CalcAge.dateFormatCnToUs.
        birthday = TimeUtils.date2String(date, dateFormat);
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }

    /**
     * {@link #btsDialog} 控件监听
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.take_phone_by_camera:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera intent is started only when some app can handle it, with mImageUri as
                // its output target; the album pick follows the same check.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                    startActivityForResult(intent, TAKE_PHOTO);
                }
                break;
            case R.id.take_phone_by_album:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, CHOOSE_PHOTO);
                }
                break;
            default:
                break;
        }
        // The sheet is dismissed after every click, including cancel and unknown views.
        btsDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 图片选择结果回调，取压缩后的路径
        if (requestCode == 188) {
            // The first item's compressed file is shown at once from local storage. uploadPath is
            // preset to a generated path, so an upload success that returns an empty path still
            // leaves a usable value, and then the upload starts.
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.size() > 0) {
                ImageLoaderUtil.loadUserAvatarFromLocal(this, images.get(0).getCompressPath(), mIvUserAvatar, 0);
                uploadPath = getOssUploadPath();
                mPresenter.uploadPhoto(images.get(0).getCompressPath());
            }
        }
    }

    /**
     * 调用接口之后的回调
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse result, int type) {
        // Type 3 finishes the flow according to intentType. Type 6 opens MainActivity and closes
        // LauncherScrollActivity; 48 to 52 and 55 just finish; 53 and 54 go on to recalculate and
        // upload the weight record passed in; any other type does nothing.
        if (type == 3) {
            if (intentType == 6) {
                ActivityUtils.startActivity(MainActivity.class);
                ActivityUtils.finishActivity(LauncherScrollActivity.class);
                finish();
            } else {
                switch (intentType) {
                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 55:
                        finish();
                        break;
                    case 53:
                    case 54:
                        saveDataWithCreateUser();
                        break;
                    default:
                        break;
                }
            }
            return;
        }
        // On photo upload success, the server path wins when it is non-empty, otherwise the
        // generated one is kept. The value becomes photo and uploadPath is cleared, so the next
        // submit sends photo; photoFile is deleted when it is set.
        if (type == AppConstant.UploadPhotoSuccess) {
            String path = result.getPath();
            if (!TextUtils.isEmpty(path)) {
                uploadPath = path;
            }

            photo = uploadPath;
            ImageLoaderUtil.loadUserAvatar(this, photo, mIvUserAvatar, 0);
            uploadPath = null;
            if (photoFile != null) {
                photoFile.delete();
            }
            return;
        }
        if (type == AppConstant.UploadPhotoFail) {
            return;
        }
        // The remaining types are the result of addsub or modifysub; a non-null result's users
        // replace mUser.
        if (result != null) {
            mUser = result.getUsers();
        }
        switch (intentType) {
            case 6:
                // Type 6: the user is inserted locally, and its suid becomes both the account's
                // main and active suid. The account is saved, the device manager gets the new user
                // and a height record is uploaded.
                long msuid = GreenDaoManager.insertUser(mUser);
                mUser.setId(msuid);
                accountInfo.setMsuid(mUser.getSuid());
                accountInfo.setActive_suid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                uploadHeight();
                break;
            case 48:
                long firstId = GreenDaoManager.insertUser(mUser);
                mUser.setId(firstId);
                accountInfo.setActive_suid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                // Type 48 only makes the new user active, then returns RESULT_OK and finishes
                // without a height record.
                setResult(RESULT_OK);
                finish();
                break;
            case 49:
            case 50:
            case 51:
                long id = GreenDaoManager.insertUser(mUser);
                mUser.setId(id);
                accountInfo.setActive_suid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);

                uploadHeight();
                break;
            case 52:
                // Type 52 reloads the active user from the database, the copy saved in
                // postNetworkUserInfo, instead of using the response. A height record follows only
                // when the height was marked and the user is under 16.
                mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                boolean isChildUser = false;
                if (needAddHeight && mUser != null) {
                    int age = CalcAge.getAge(mUser.getBirthday());
                    if (age < 16)
                        isChildUser = true;
                }
                if (isChildUser) {
                    uploadHeight();
                } else {
                    finish();
                }

                break;
            case 53:
            case 54:
                long nid = GreenDaoManager.insertUser(mUser);
                mUser.setId(nid);
                accountInfo.setActive_suid(mUser.getSuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
                uploadHeight();
                break;
            case 55:
                // Type 55 follows the same rule as 52 but does not update the device manager.
                mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
                if (needAddHeight && mUser != null && CalcAge.getAge(mUser.getBirthday()) < 16) {
                    uploadHeight();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds a height record for the active suid from the current height in centimetres. The
     * height field holds cm times 100, so 165 becomes 16500, and the measured time is in seconds.
     * The data id is the MD5 of a random UUID, which gives each record a fresh id. The record is
     * saved locally before it is uploaded.
     */
    private void uploadHeight() {
        heightInfo = new HeightInfo();
        heightInfo.setUid(accountInfo.getUid());
        heightInfo.setIs_deleted(0L);
        heightInfo.setSuid(accountInfo.getActive_suid());
        heightInfo.setDevice_id("123");
        heightInfo.setHeight_cm(height);
        heightInfo.setSys(1);
        heightInfo.setHeight_inch(CalcUtil.cmToIn(height));
        heightInfo.setHeight(height * 100L);
        heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
        heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // 更新 heightInfo 的年月字段
        TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
        GreenDaoManager.saveOrUpdateHeightData(heightInfo);
        mPresenter.uploadHeightData(heightInfo);
    }

    /**
     * 上传体重数据成功
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo response, int flag) {
        // The weight record passed in, not the response, is marked with synchronize 0, after
        // saveDataWithCreateUser stored it as 1 before the upload. It is then saved and the screen
        // finishes.
        WeightInfo weightInfo1 = weightInfo;
        weightInfo1.setSynchronize(0);
        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo1);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending toasts are cancelled before super.onDestroy, and the injected RxPermissions
        // reference is dropped afterwards.
        ToastUtils.cancel();
        super.onDestroy();

        this.mRxPermissions = null;
    }

    public String getOssUploadPath() {
        long stamp = System.currentTimeMillis();
        // The path is "app/", the year-month of the current time, the millisecond timestamp, then
        // the account uid with ".jpg". The timestamp keeps the paths distinct between uploads from
        // the same account.
        return "app/" + GetDateUtil.getYearMonth(stamp) + "/" + stamp + "/" + accountInfo.getUid() + ".jpg";
    }

    /**
     * 上传头像失败
     */
    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public Activity getActivity() {
        // Returns this activity, which imagePick passes to the permission requests.
        return this;
    }

    /**
     * 设置性别的选中状态
     */
    private void setSexStatus() {
        // The icon and the label of each sex are selected together, so exactly one pair shows as
        // selected.
        if (sex == 0) {
            mIvMale.setSelected(true);
            mTvMale.setSelected(true);
            mIvFemale.setSelected(false);
            mTvFemale.setSelected(false);
        } else {
            mIvFemale.setSelected(true);
            mTvFemale.setSelected(true);
            mIvMale.setSelected(false);
            mTvMale.setSelected(false);
        }
    }

    // 创建用户成功后，用新用户重新计算并保存体重数据
    private void saveDataWithCreateUser() {
        // The weight record, and its balance record when one is found by the balance data id, are
        // moved to the newly created active suid before recalculation.
        weightInfo.setSuid(accountInfo.getActive_suid());

        ICWeightData result = new ICWeightData();
        Balance balance = null;
        if (!StringUtils.isEmpty(weightInfo.getBalance_data_id())) {
            balance = GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id());
            if (balance != null) {
                balance.setSuid(accountInfo.getActive_suid());
                GreenDaoManager.getInstance().getDaoSession().getBalanceDao().insertOrReplace(balance);
            }
        }


        // The measurement input is rebuilt from the stored impedance, weight and electrode count;
        // an electrode value of 8 stays 8, and any other value becomes 4.
        result.imp = weightInfo.getAdc();
        result.weight_kg = weightInfo.getWeight_kg();
        result.electrode = weightInfo.getElectrode() != 8 ? 4 : 8;

        ICUserInfo icUserInfo = new ICUserInfo();
        icUserInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        // The new user's target weight and height, age from the birthday, sportman type when
        // people_type is 1, and male only when sex is 0 feed the recalculation.
        icUserInfo.weight = mUser.getTarget_weight();
        icUserInfo.height = mUser.getHeight();
        icUserInfo.age = CalcAge.getAge(mUser.getBirthday());
        icUserInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        icUserInfo.sex = ICConstant.ICSexType.ICSexTypeFemal;

        if (mUser.getPeople_type() == 1) {
            icUserInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        if (mUser.getSex() == 0) {
            icUserInfo.sex = ICConstant.ICSexType.ICSexTypeMale;
        }

        result.bfa_type = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());

        // A positive body-fat algorithm type on the record overrides the account's type for both
        // inputs; otherwise the account's type is used.
        if (weightInfo.getBfa_type() > 0) {
            icUserInfo.bfaType = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());
            result.bfa_type = ICConstant.ICBFAType.valueOf(weightInfo.getBfa_type());
        } else {
            icUserInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        }

        // The body-fat values are recomputed for the new user by the device manager's algorithms,
        // and the returned data replaces result.
        result = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager().reCalcBodyFatWithWeightData(result, icUserInfo);

        weightInfo.setBmi(result.bmi);
        weightInfo.setBfr(result.bodyFatPercent);
        weightInfo.setSfr(result.subcutaneousFatPercent);
        weightInfo.setUvi((float) result.visceralFat);
        weightInfo.setRom(result.musclePercent);
        // The record is flagged with synchronize 1 before it is saved and uploaded;
        // onUploadWeightSuccess resets the flag to 0.
        weightInfo.setSynchronize(1);
        weightInfo.setBmr(result.bmr);
        weightInfo.setBm(result.boneMass);
        weightInfo.setVwc(result.moisturePercent);
        weightInfo.setBodyage((float) result.physicalAge);
        weightInfo.setPp(result.proteinPercent);
        weightInfo.setRosm(result.smPercent);
        CalcUtil.setParamsByBirthday(mUser.getBirthday(), weightInfo);

        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
        mPresenter.uploadweightdata(weightInfo, balance);
    }

    @Override
    public void onBackPressedSupport() {
        // Back is ignored for intentType 6, matching the back button hidden in initData.
        if (intentType != 6) {
            super.onBackPressedSupport();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_fill_user_info;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months count from zero, so the month is incremented first. Month and day are
        // then zero-padded; for example, year 1995, month 0 and day 5 give "1995-01-05".
        monthOfYear++;
        String mm = String.valueOf(monthOfYear);
        String dd = String.valueOf(dayOfMonth);
        if (monthOfYear < 10) {
            mm = "0" + mm;
        }
        if (dayOfMonth < 10) {
            dd = "0" + dd;
        }
        birthday = String.valueOf(year).concat("-").concat(mm).concat("-").concat(dd);
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse registerOrLoginResponse) {

    }
}
