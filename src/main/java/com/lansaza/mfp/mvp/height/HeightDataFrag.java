/*
 * Drives a height-ruler screen for the account's active sub-user, where the ruler is positioned by
 * a connected ruler device, by the latest stored height or by manual scrolling. initData registers
 * this fragment with WLDeviceMgr for ruler data, connection state and Bluetooth state, and
 * onDestroy removes those registrations. onSupportVisible reloads the account, the active user and
 * the unit on every show, then places the ruler. Each ruler move runs the item listener, which
 * keeps heightCm and heightInch in step. Confirm saves and uploads those values with measureTime,
 * and the presenter's reply then may raise the user's height or open the chart. Device history
 * readings and server-pulled records are stored as unassigned data, shown by a spinning icon.
 */
package com.lansaza.mfp.mvp.height;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMBleStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMConnectStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMDevice;
import com.lansaza.mfp.devicemgr.WLDMRulerDataDelegate;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.adapter.AddUserListAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

public class HeightDataFrag extends SurperFragment<UserPresenter> implements UserContract.View
        , DatePickerDialog.OnDateSetListener, WLDMRulerDataDelegate, WLDMBleStateDelegate,
        WLDMConnectStateDelegate, OnTimeSelectListener {
    @BindView(R.id.confirmBtn)
    AppCompatButton confirmBtn;
    @BindView(R.id.heightUnit)
    AppCompatTextView heightUnit;
    @BindView(R.id.height_measure_result)
    AppCompatTextView heightMeasureResult;
    @BindView(R.id.height_ruler)
    HeightView heightRuler;
    @BindView(R.id.height_date)
    AppCompatTextView heightDate;
    @BindView(R.id.ivHistory)
    AppCompatTextView historyTv;
    @BindView(R.id.height_compare)
    AppCompatTextView compareTv;
    @BindView(R.id.height_measure_result_title)
    AppCompatTextView heightMeasureResultTitle;
    @BindView(R.id.height_measure_result_unit)
    AppCompatTextView heightMeasureResultUnit;

    @BindView(R.id.height_measure_mid_result)
    AppCompatTextView midRs;

    @BindView(R.id.baby_height_avt)
    AppCompatImageView babyHeightAvt;
    @BindView(R.id.baby_name)
    AppCompatTextView babyName;

    @BindView(R.id.height_measure_top_cl)
    ConstraintLayout heightMeasureTopCl;

    @BindView(R.id.height_add)
    AppCompatTextView heightManual;

    @BindView(R.id.clamHeightBtn)
    AppCompatImageView hasClamData;

    @BindView(R.id.height_measure_connect_status)
    AppCompatTextView heightMeasureConnectStatus;
    /**
     * Account reloaded on each onSupportVisible; it supplies uid and active_suid, and also takes
     * the new active_suid when the user is switched.
     */
    private AccountInfo ac;

    /**
     * Height in cm that confirm saves; it is written by the ruler listener, by device readings and
     * by loading stored data for the current user.
     */
    private float heightCm;
    /**
     * Inch value kept beside heightCm; when a stored record has no positive inch value it is
     * derived from the cm one.
     */
    private float heightInch;
    /**
     * The cm distance of the last device reading, kept so the inch line of that reading gives back
     * the measured cm rather than a value converted back from the rounded inch figure.
     */
    private float htmmm;
    /**
     * The ruler line that the last inch reading set, the one line that keeps its measured cm.
     */
    private int readingIndex = -1;
    /**
     * Ruler unit: 0 shows and indexes the ruler in cm, any other value in inch; it starts from the
     * account's ruler_unit and follows unit changes from the reading device.
     */
    private int htUnit;

    /**
     * True from the first device reading until the fragment is hidden; while true, switching users
     * leaves the measured value on the ruler.
     */
    private boolean isReceData;

    /**
     * Measurement time in seconds, not millis; it starts at now and is replaced by a device
     * reading's time or by the time picker.
     */
    private long measureTime;

    /**
     * Created lazily by showDatePickerDialog, so updatePick does nothing until then.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Date chosen in the date dialog, as yyyy-MM-dd with zero-padded month and day.
     */
    private String date;
    /**
     * Device id saved with each record; it is replaced by the bound device's id once a reading
     * comes from a bound mac.
     */
    private String deviceId = "123";
    /**
     * Sub-users of the account for the switch popup, reloaded each time it opens and reordered so
     * the current user is first.
     */
    private List<User> switchUserList;
    /**
     * Stored heights of the current user; index 0 is used as the latest record, and emptiness
     * blocks the history chart.
     */
    private List<HeightInfo> infos;
    private AddUserListAdapter addUserListAdapter;
    private CustomPopWindow mListPopWindow;
    private TimePickerView mPickerView;

    /**
     * Millis of the date picked in the date dialog; reset to 0 on user switch and when the
     * fragment is hidden.
     */
    private long sencond;
    /**
     * The single rotation animator of the calculate icon; it is cancelled before a new one starts
     * and in onDestroy.
     */
    private ObjectAnimator anim;

    private User user;
    /**
     * True after a device history reading is uploaded and false after a confirm, so the upload
     * reply only acts on confirmed heights.
     */
    private boolean isHistory;
    /**
     * Footer button of the user popup; it stays null until the popup has been built once.
     */
    private AppCompatTextView btnAddUser;

    /**
     * Time of the last unknown-height request, used to send at most one request per 3 seconds.
     */
    private long lastReqTime;

    /**
     * Address of the device that sent the last reading; ruler unit changes are applied only from
     * that device.
     */
    private String mac = "";

    /**
     * Arguments stay empty; every value is loaded from storage when the fragment becomes visible.
     */
    public static HeightDataFrag newInstance() {
        Bundle args = new Bundle();
        HeightDataFrag fragment = new HeightDataFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with UserModule bound to this view and injects mPresenter, which
        // the click and reply handlers use.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_height_data, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //添加秤数据的代理
        WLDeviceMgr.shared().addRulerData(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);

        heightRuler.setOnItemChangedListener((int index, float value) -> {
            if (htUnit == 0) {
                // In cm mode the value is rounded to one decimal and the inch value is converted
                // from it, so both fields always describe the same height.
                value = DecimalUtil.formatFloat1(value);
                heightCm = value;
                heightInch = CalcUtil.cmToIn(value);
                heightMeasureResultUnit.setText("cm");
                heightMeasureResult.setText(String.valueOf(heightCm));
                midRs.setText(String.valueOf(heightCm));
            } else {
                // In inch mode the inch value is taken from the ruler and the cm value is chosen
                // below.
                float formatted = DecimalUtil.formatFloat1(value);
                heightInch = formatted;
                // The reading's own line keeps the cm it measured; a line moved to gives its own.
                if (index == readingIndex) {
                    heightCm = htmmm;
                } else {
                    heightCm = CalcUtil.inToCm(formatted);
                }
                // Falls back to converting the inch value when no positive cm value came out, for
                // example when the reading line's htmmm is still 0.
                if (heightCm <= 0) {
                    heightCm = CalcUtil.inToCm(heightInch);
                }
                heightMeasureResultUnit.setText("inch");
                heightMeasureResult.setText(String.valueOf(heightInch));
                midRs.setText(String.valueOf(heightInch));
            }
            Timber.e("setOnItemChangedListener +index " + index + " value " + heightCm);

        });
        // Starts outside manual recording; the height_add toggle passes false while manual
        // recording is on and true when it is off.
        heightRuler.setDisbandScroll(true);
        // Seconds since the epoch, the same unit as device reading times.
        measureTime = System.currentTimeMillis() / 1000;
        initTimePv();
    }

    /**
     * Spins the calculate icon a full turn every 900 ms without end; the earlier animator is
     * cancelled first so two never drive the same view.
     */
    private void starAnim() {
        if (anim != null) {
            anim.cancel();
        }
        anim = ObjectAnimator.ofFloat(hasClamData, "rotation", 0, 360);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(900);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick({R.id.baby_height_avt, R.id.height_compare, R.id.ivHistory, R.id.confirmBtn, R.id.height_add
            , R.id.clamHeightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baby_height_avt:
                showPopListView();
                break;
            case R.id.height_add:
                // Manual recording toggle: turning it on frees the ruler and opens the time picker
                // for the measurement time, and turning it off locks the ruler again.
                if (heightManual.isSelected()) {
                    heightRuler.setDisbandScroll(true);
                    heightManual.setSelected(false);
                } else {
                    heightRuler.setDisbandScroll(false);
                    heightManual.setSelected(true);
                    mPickerView.show();
                }
                break;
            case R.id.clamHeightBtn:
                ActivityUtils.startActivity(HeightDataCalmAct.class);
                break;
            case R.id.confirmBtn:
                // Builds the record from the current fields, so the saved height is whatever the
                // ruler last reported for the active user.
                HeightInfo hs = new HeightInfo();
                hs.setUid(ac.getUid());
                hs.setSuid(user.getSuid());
                hs.setSys(1);
                hs.setDevice_id(deviceId);
                hs.setHeight_cm(heightCm);
                hs.setHeight_inch(heightInch);
                // Height in hundredths of a cm, truncated: 170.5 cm becomes 17050.
                hs.setHeight((long) (heightCm * 100));
                hs.setMeasured_time(measureTime);
                TimeFormatUtil.AddMonthKeyForHeight(hs);
                // Each confirm gets a new random data_id, so confirming twice stores two records.
                hs.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                Log.i(TAG, "添加身高");
                // Cleared before the upload so the reply in onUserOperatingResponseSuccess handles
                // this as a manual confirm.
                isHistory = false;
                // Saved locally before the upload, so the record stays stored even if the upload
                // fails.
                GreenDaoManager.saveOrUpdateHeightData(hs);
                mPresenter.uploadHeightData(hs);
                break;
            case R.id.height_compare:
                ActivityUtils.startActivity(HeightHistoryActivity.class);
                break;
            case R.id.ivHistory:
                // The chart opens only when the current user has stored heights.
                if (infos == null || infos.isEmpty()) {
                    ToastUtils.showShort(ViewUtil.getTransText("no_data", getContext(), R.string.no_data));
                } else {
                    Intent intent = new Intent(getContext(), HeightChartActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
                break;
        }
    }

    private void showPopListView() {

        // Reloads the users each time and moves the current one to the top, which makes position 0
        // of the popup the current user.
        switchUserList = GreenDaoManager.loadAccountUserList(ac.getUid());
        turnToFirst(user.getSuid());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_user_list, null);
        // -2 is WRAP_CONTENT; with more than 6 users the list is capped at half the screen height,
        // so 7 users on a 2000 px screen get a 1000 px list.
        int height = -2;
        if (switchUserList.size() > 6) {
            height = (int) (ScreenUtils.getScreenHeight() * 0.5);
        }
        handleListView(contentView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, height)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(babyHeightAvt, -20, 0);

    }


    /**
     * Builds the popup list: the footer opens user creation, and a row click makes that row's user
     * the current one.
     */
    private void handleListView(View contentView) {
        final RecyclerView recyclerView = contentView.findViewById(R.id.userRcyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        addUserListAdapter = new AddUserListAdapter(switchUserList);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_add_user, null);
        btnAddUser = footerView.findViewById(R.id.btn_add_user);

        addUserListAdapter.addFooterView(footerView);
        footerView.setOnClickListener(v -> {
            // At 24 or more users the footer only shows a warning and opens nothing.
            if (switchUserList != null && switchUserList.size() >= 24) {
                ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                return;
            }
            Intent intent = new Intent(getActivity(), FillUserInfoActivity.class);
            intent.putExtra("type", 49);// 添加用户
            startActivity(intent);
            mListPopWindow.dissmiss();
        });
        addUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
            mListPopWindow.dissmiss();
            // Position 0 is the user already shown after turnToFirst, so clicking it only closes
            // the popup.
            if (position == 0) {
                return;
            }
            SPUtils.getInstance().put("bugly_user", false);
            user = addUserListAdapter.getItem(position);
            Timber.e("切换用户 " + isReceData);
            // Loads the chosen user's stored heights, which the history button also checks.
            infos = GreenDaoManager.loadHeightData(user.getUid(), user.getSuid());
            // 没有收到测量数据时使用本地保存的身高
            if (!isReceData) {
                // The latest stored record is used when there is one, otherwise the user's profile
                // height with a converted inch value.
                if (infos != null && infos.size() > 0) {
                    // 使用最新的
                    heightCm = infos.get(0).getHeight_cm();
                    heightInch = infos.get(0).getHeight_inch();
                    if (heightInch <= 0) {
                        heightInch = CalcUtil.cmToIn(heightCm);
                    }
                    Timber.e(" 切换 infos " + infos.get(0).toString());
                } else {
                    heightCm = user.getHeight();
                    heightInch = CalcUtil.cmToIn(heightCm);
                }
                if (htUnit == 0) {
                    int indexCm = (int) (heightCm * 10);
                    Timber.e(" 切换 sw index cm   " + indexCm);
                    heightRuler.setCurrentLineIndex(indexCm);
                } else {
                    int indexInchh = (int) (heightInch * 10);
                    Timber.e(" 切换 sw index inch   " + indexInchh);
                    heightRuler.setCurrentLineIndex(indexInchh);
                }
            }
            // Resets the date dialog limits to the new user's birthday and today.
            updatePick();
            sencond = 0;
            // The date label goes back to today for the new user.
            heightDate.setText(TimeFormatUtil.getYearMonthDay(System.currentTimeMillis() / 1000));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long birthMillis = TimeUtils.string2Millis(user.getBirthday(), format);
            // The age is worked out from the birthday string parsed as yyyy-MM-dd up to today.
            CalcAge.dayCompare(new Date(birthMillis), new Date(System.currentTimeMillis()), getContext(), true);
            // Stores the new active sub-user so the next onSupportVisible loads the same user.
            ac.setActive_suid(user.getSuid());
            GreenDaoManager.saveOrUpdateAccount(ac);
            // Moves the new user to the top and refreshes the avatar and name, so the next popup
            // shows them first.
            turnToFirst(user.getSuid());
            addUserListAdapter.setNewData(switchUserList);
            // Tells the presenter which sub-user is now active.
            mPresenter.activeuser(user.getSuid());
            Timber.e("点击 " + position);
        });
        recyclerView.setAdapter(addUserListAdapter);
    }

    /**
     * Expects the suid to be in switchUserList; it moves that user to index 0 and shows their
     * avatar and nickname in the header.
     */
    private void turnToFirst(long suid) {
        int index = -1;
        for (int i = 0; i < switchUserList.size(); i++) {
            if (switchUserList.get(i).getSuid() == suid) {
                index = i;
                break;
            }
        }
        User u = switchUserList.remove(index);
        switchUserList.add(0, u);
        ImageLoaderUtil.loadUserAvatar(getActivity(), u.getPhoto(), babyHeightAvt, u.getSex());
        babyName.setText(u.getNickname());
    }

    /**
     * Creates the dialog once, starting on today, and reuses it; it returns with no dialog when
     * the fragment has no context.
     */
    public void showDatePickerDialog() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        if (datePickerDialog == null) {
            final Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int year = c.get(Calendar.YEAR); //获取当前年份
            int month = c.get(Calendar.MONTH);//获取当前月份
            int day = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
            datePickerDialog = new DatePickerDialog(ctx, this, year, month, day);
            updatePick();
        }
        datePickerDialog.show();
    }

    /**
     * monthOfYear is zero-based, so monthOfYear 2 becomes "03" and day 7 becomes "07" in the
     * yyyy-MM-dd string.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        int month = monthOfYear + 1;
        String m = String.valueOf(month);
        String d = String.valueOf(dayOfMonth);
        if (month < 10) {
            m = "0".concat(m);
        }
        if (dayOfMonth < 10) {
            d = "0".concat(d);
        }
        date = String.valueOf(year).concat("-").concat(m).concat("-").concat(d);
        Calendar calendar = Calendar.getInstance();
        if (month > 0) {
            calendar.set(year, month - 1, dayOfMonth);
        } else {
            calendar.set(year, month, dayOfMonth);
        }
        // Millis of the chosen day, also used as the end date for the age calculation.
        sencond = calendar.getTimeInMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long birthMillis = TimeUtils.string2Millis(user.getBirthday(), format);
        CalcAge.dayCompare(new Date(birthMillis), new Date(sencond), getContext(), true);
        // The label shows the date after conversion by CalcAge.dateFormatCnToUs.
        heightDate.setText(CalcAge.dateFormatCnToUs(date));
    }

    /**
     * Runs on every show: it reloads the account, unit, active user and latest height, places the
     * ruler and refreshes all translated texts.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        Timber.e("onSupportVisible");
        // Cleared first so a value from an earlier user never carries over.
        heightCm = 0f;
        ac = AccountHelper.loadAccount();
        Timber.e("acInfo" + ac.toString());
        htUnit = ac.getRuler_unit();
        user = GreenDaoManager.loadUser(ac.getUid(), ac.getActive_suid());
        infos = GreenDaoManager.loadHeightData(ac.getUid(), user.getSuid());
        // When the user has no stored records, the profile height is used with a converted inch
        // value.
        if (infos != null && infos.size() > 0) {
            // 使用最新的
            heightCm = infos.get(0).getHeight_cm();
            heightInch = infos.get(0).getHeight_inch();

            if (heightInch <= 0) {
                heightInch = CalcUtil.cmToIn(heightCm);
            }
            Timber.e(" info 首次" + infos.get(0));
        } else {
            heightCm = user.getHeight();
            heightInch = CalcUtil.cmToIn(heightCm);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long birthMillis = TimeUtils.string2Millis(user.getBirthday(), format);
        CalcAge.dayCompare(new Date(birthMillis), new Date(System.currentTimeMillis()), getContext(), true);
        // Refreshes the date dialog limits for this user's birthday.
        updatePick();
        Timber.e(" heightCm 首次" + heightCm);
        Timber.e(" heightInch  首次" + heightInch);
        // 初始化身高尺
        if (htUnit == 0) {
            heightMeasureResultUnit.setText("cm");
            heightUnit.setText("(cm)");
            int index = (int) (heightCm * 10);
            Timber.e(" setCurrentLineIndex index首次   " + index);
            heightRuler.setCurrentLineIndex(index);
        } else {
            heightMeasureResultUnit.setText("inch");
            heightUnit.setText("(inch)");
            int indexInch = (int) (heightInch * 10);
            Timber.e(" setCurrentLineIndex index inch 首次-  " + indexInch);

            heightRuler.setCurrentLineIndex(indexInch);
        }
        heightDate.setText(TimeFormatUtil.getYearMonthDay(System.currentTimeMillis() / 1000));
        ImageLoaderUtil.loadUserAvatar(getContext(), user.getPhoto(), babyHeightAvt, user.getSex());
        babyName.setText(user.getNickname());
        // At most one request per 3000 ms across repeated shows; its result comes back in
        // getDataSuccess.
        if (System.currentTimeMillis() - lastReqTime > 3000) {
            lastReqTime = System.currentTimeMillis();
            mPresenter.getUnKnowHeightData();
        }

        // Every show starts outside manual recording with the ruler locked.
        heightRuler.setDisbandScroll(true);
        heightManual.setSelected(false);
        // Each text is looked up by key through ViewUtil.getTransText, with the string resource
        // passed alongside.
        heightManual.setText(ViewUtil.getTransText("manual_recording", getContext(), R.string.manual_recording));
        historyTv.setText(ViewUtil.getTransText("history_record", getContext(), R.string.history_record));
        compareTv.setText(ViewUtil.getTransText("comparison", getContext(), R.string.comparison));
        confirmBtn.setText(ViewUtil.getTransText("confirm", getContext(), R.string.confirm));
        heightMeasureResultTitle.setText(ViewUtil.getTransText("your_height", getContext(), R.string.your_height));
        if (null != btnAddUser) {
            btnAddUser.setText(ViewUtil.getTransText("add_user", getContext(), R.string.add_user));
        }

    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
        Timber.e(TAG + "onReceiveRulerUnitChanged" + device.macAddr);
        // Only the device that sent the last reading may change the unit, and the ruler is not
        // moved here, so the new unit applies from the next reading.
        if (device.macAddr.equals(mac)) {
            // 0 = cm, 1 = inch
            if (unit == ICConstant.ICRulerUnit.ICRulerUnitCM) {
                htUnit = 0;
            } else {
                htUnit = 1;
            }
        }
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {
        Timber.e(TAG + "onReceiveRulerMeasureModeChanged" + device.macAddr);
    }

    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        // Returns when the fragment is detached, because the views and translated texts below need
        // a context.
        if (getContext() == null) {
            return;
        }
        // A device reading replaces any time set by the picker.
        measureTime = data.time;
        isReceData = true;
        Timber.e(TAG + "onReceiveRulerData" + device.macAddr + " cm :" + data.distance_cm + " inch :" + data.distance_in + " mm :" + data.distance);
        mac = device.macAddr;
        heightMeasureConnectStatus.setText(ViewUtil.getTransText("connected", getContext(), R.string.connected));
        // A bound device gives its stored device_id; otherwise the previous deviceId stays.
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
        if (bindInfo != null) {
            deviceId = bindInfo.getDevice_id();
        }
        heightCm = (float) data.distance_cm;
        heightInch = (float) data.distance_in;
        // Kept before the ruler moves so the listener can give back this exact cm value when it
        // handles the reading's line.
        htmmm = (float) data.distance_cm;
        if (htUnit == 0) {
            // Moving the ruler runs the item listener, which refreshes the labels and rounds the
            // value to one decimal.
            int index = (int) (heightCm * 10);
            heightRuler.setCurrentLineIndex(index);
        } else {
            int indexInch = (int) (heightInch * 10);
            readingIndex = indexInch;
            heightRuler.setCurrentLineIndex(indexInch);
        }
    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
        Timber.e(TAG, "onReceiveRulerHistoryData");
        // Readings with no positive cm distance are ignored.
        if (data.getDistance_cm() > 0) {
            HeightInfo hs = new HeightInfo();
            // History may arrive before onSupportVisible has loaded the account.
            if (ac == null) {
                ac = AccountHelper.loadAccount();
            }
            hs.setUid(ac.getUid());
            // suid 0 leaves the record without a sub-user; it stays with the account until it is
            // assigned on the calculate screen.
            hs.setSuid(0L);
            hs.setSys(1);
            hs.setDevice_id(deviceId);
            hs.setHeight_cm((float) data.distance_cm);
            hs.setHeight_inch((float) data.distance_in);
            // The device's own distance value is stored unchanged as the height field.
            hs.setHeight(data.distance);
            hs.setMeasured_time(data.time);
            hs.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
            GreenDaoManager.saveOrUpdateHeightData(hs);
            // The view may not be bound yet, so the icon is shown only when it exists.
            if (hasClamData != null) {
                hasClamData.setVisibility(View.VISIBLE);
                starAnim();
            }
            // Set so the upload reply does not open the chart or change the user's height.
            isHistory = true;
            Log.i(TAG, "添加身高" + isHistory);
            if (mPresenter != null) {
                mPresenter.uploadHeightData(hs);
            }
        }
    }


    @Override
    public void onUploadWeightSuccess(WeightInfo data, int re) {
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int re) {
        // Reply code 3 after a confirmed upload either raises the user's height or opens the
        // chart, while codes -1 and 4 always open the chart.
        if (re == 3) {
            if (isHistory == false) {
                // 如果小于16岁 且本次身高 大于用户身高
                int age = CalcAge.getAge(user.getBirthday());
                // Under 16 and taller than the profile height, the profile height is raised to the
                // truncated cm value, so 125.6 cm over a stored 120 becomes 125.
                if (age < 16 && this.heightCm > user.getHeight()) {
                    // 修改用户身高
                    user.setHeight((int) this.heightCm);
                    // Saved locally first, then sent to the server with the user's other fields
                    // unchanged.
                    GreenDaoManager.saveOrUpdateUser(user);
                    mPresenter.modifysub(user.getSuid(), user.getNickname(), user.getSex(), user.getBirthday()
                            , (int) heightCm, user.getTarget_weight(), user.getPeople_type(), user.getPhoto());
                } else {
                    Intent intent = new Intent(getContext(), HeightChartActivity.class);
                    intent.putExtra("user", user);
                    startActivity(intent);
                }
            }
        } else if (re == -1) {
            Intent intent = new Intent(getContext(), HeightChartActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        } else if (re == 4) {
            Intent intent = new Intent(getContext(), HeightChartActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse data) {
        // Adds server records that are not deleted and whose data_id is not stored yet, marked as
        // not calculated with sys 0.
        if (data.getHeight_list() != null && data.getHeight_list().size() > 0) {

            // 这个地方是从服务端拉取更新到本地添加未计算的身高数据
            List<HeightInfo> infos = data.getHeight_list();
            List<HeightInfo> hsList = new ArrayList<>();
            for (int i = 0; i < infos.size(); i++) {
                // Checking data_id against local storage stops a repeated pull from storing the
                // same record twice.
                if (infos.get(i).getIs_deleted() == 0
                        && GreenDaoManager.loadHByDataId(infos.get(i).getData_id()) == null) {
                    infos.get(i).setSys(0);// 设置未计算
                    hsList.add(infos.get(i));
                }
            }
            if (hsList.size() > 0) {
                Timber.e(" --" + hsList.size());
                GreenDaoManager.saveOrUpdateHeights(hsList);
            }
        }
        // This local list shadows the field, so the current user's list stays unchanged; it counts
        // the account's uncalculated records.
        List<HeightInfo> infos = GreenDaoManager.loadHeightDataNotCal(ac.getUid());
        // Any uncalculated record starts the spinning icon; none stops the animator and hides the
        // icon while keeping its space.
        if (infos != null && infos.size() > 0) {
            starAnim();
            hasClamData.setVisibility(View.VISIBLE);
        } else {
            if (anim != null) {
                anim.cancel();
            }
            hasClamData.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Clearing isReceData makes the next user switch use stored heights again.
        sencond = 0;
        Timber.e("onSupportInvisible ----------");
        isReceData = false;
    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Limits the dialog to the range from the current user's birthday to now and selects today; it
     * does nothing before the dialog exists.
     */
    private void updatePick() {
        if (datePickerDialog != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long birthMillis = TimeUtils.string2Millis(user.getBirthday(), format);
            long currentTimeMillis = System.currentTimeMillis();
            datePickerDialog.getDatePicker().setMinDate(birthMillis);
            datePickerDialog.getDatePicker().setMaxDate(currentTimeMillis);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(currentTimeMillis);
            //将显示的日期更新为今天的
            datePickerDialog.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void initTimePv() {
        // Sets up the time picker used for manual recording, with translated confirm and cancel
        // texts.
        PickerOptions pickerOptions = new PickerOptions(-1);
        pickerOptions.context = getContext();
        pickerOptions.textColorConfirm = getResources().getColor(R.color.app_color);
        pickerOptions.textColorCancel = getResources().getColor(R.color.black_333333);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm", getContext(), R.string.confirm);
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel", getContext(), R.string.cancel);
        pickerOptions.textSizeSubmitCancel = 13;
        pickerOptions.textSizeTitle = 13;
        pickerOptions.textSizeContent = 13;
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        pickerOptions.timeSelectListener = this;
        pickerOptions.label_year = "";
        pickerOptions.label_month = "";
        pickerOptions.label_day = "";
        // The six flags pick year, month, day, hour and minute, with no seconds.
        boolean[] z = {true, true, true, true, true, false};
        pickerOptions.type = z;
        // The end date is the moment of setup, so no later time can be picked.
        pickerOptions.endDate = Calendar.getInstance();
        mPickerView = new TimePickerView(pickerOptions);

    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Formatting to minutes and parsing back drops any seconds before storing.
        SimpleDateFormat format = new SimpleDateFormat("yyy-MM-dd HH:mm", Locale.getDefault());
        String dd = TimeUtils.date2String(date, format);
        // Divided by 1000 to keep measureTime in seconds, like device readings.
        measureTime = TimeUtils.string2Millis(dd, format) / 1000;
        heightDate.setText(CalcAge.dateFormatCnToUs(dd));
    }

    @Override // 蓝牙状态改变的回调
    public void onDMBleState(WLConstant.WLBleState state) {
        // Any state other than On marks the ruler as not connected; the null check covers
        // callbacks that come before the views are bound.
        if (state != WLConstant.WLBleState.On) {
            if (heightMeasureConnectStatus != null) {
                heightMeasureConnectStatus.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
            }
        }
    }

    @Override
    public void onDMConnectState(WLDMDevice wldmDevice, WLConstant.WLConnectState connectState) {
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(wldmDevice.getMac());
        // Only bindings of type 7 change the label; other devices, and devices with no binding,
        // are ignored.
        if (bindInfo != null && bindInfo.getType() == 7) {
            if (getContext() == null) {
                return;
            }
            // Connnected shows the connected text, and every other state shows the not-connected
            // text.
            if (connectState == WLConstant.WLConnectState.Connnected) {
                if (heightMeasureConnectStatus != null) {
                    heightMeasureConnectStatus.setText(ViewUtil.getTransText("connected", getContext(), R.string.connected));
                }
            } else {
                if (heightMeasureConnectStatus != null) {
                    heightMeasureConnectStatus.setText(ViewUtil.getTransText("no_connect", getContext(), R.string.no_connect));
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endless rotation so the animator no longer holds the icon view.
        if (anim != null) {
            anim.cancel();
        }
        // Removes the three registrations made in initData.
        WLDeviceMgr.shared().removeRulerData(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        LogUtils.e("onDestroy");
    }
}
