/*
 * Shows one sub-user's height records on a month calendar and lists the records of the selected
 * day. The user can switch into a choose mode, pick up to two records and open a share screen that
 * compares them. initData loads the account, then markCalendar marks the days that have records
 * and fillList puts one day's records into the adapter, caching each day's list. The comparison
 * slots are kept as left/right ids and positions, which fillList and markCalendar use to set each
 * record's choose flag again. A delete goes out through the presenter, and
 * onUserOperatingResponseSuccess then updates the local database, the slots and the list.
 */
package com.lansaza.mfp.mvp.height;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.MeasureInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;
import com.lansaza.mfp.widget.RcyLine;
import com.lansaza.mfp.widget.decorator.HeightSeleDec;
import com.lansaza.mfp.widget.decorator.HistroyDataDecorator;
import com.lansaza.mfp.widget.decorator.TodayDataDecorator;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class HeightHistoryActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnDateSelectedListener, OnMonthChangedListener, IViewClickListener, OnTimeSelectListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.height_record_rcy)
    RecyclerView heightRecordRcy;
    @BindView(R.id.height_calendar)
    MaterialCalendarView heightCalendar;
    private List<MeasureInfo> data;
    /**
     * Created by the first fillList call and reused for every later day, which replaces its data.
     */
    private HeightHistoryAdapter comparisonAdapter;
    /**
     * Created by the first markCalendar call; initData relies on that call running before it adds
     * this decorator to the calendar.
     */
    private HistroyDataDecorator histroyDataDecorator;
    private TodayDataDecorator mTodayDataDecorator;
    private HeightSeleDec selectorDecorator;
    /**
     * The last day onDateSelected acted on. A repeated event for the same object is ignored.
     */
    private CalendarDay preSelectedDay;
    /**
     * Year-month picker built by initTimePv and opened by tapping the toolbar title.
     */
    private TimePickerView mPickerView;
    /**
     * Cache of day lists keyed as year, month (1-based) and day joined by "-" with no zero
     * padding, so month 3 day 7 ends in "-3-7". Cached lists are the same objects the adapter
     * shows, so flag changes and removals persist between visits; onDestroy sets it to null.
     */
    private HashMap<String, List<HeightInfo>> hashMap;
    /**
     * Active sub-user id. Every database query is scoped by the account uid plus this id.
     */
    private long activity_id;
    private AccountInfo accountInfo;
    /**
     * Records held in the first and second comparison slots; these are what the share screen
     * receives.
     */
    private HeightInfo leftWeightInfo;
    private HeightInfo rightWeightInfo;
    /**
     * Data ids of the two slots, where "" means the slot is empty. They survive day changes and
     * are used to restore choose flags on reloaded lists.
     */
    private String leftWtDataId = "";
    private String rightWtDataId = "";
    /**
     * Adapter positions of the two picks in the shown list, where -1 means none. They are only
     * valid for the day on screen.
     */
    private int leftPostion = -1;
    private int rightPostion = -1;
    @BindView(R.id.comparison_data_one)
    AppCompatTextView comparisonDataOne;
    @BindView(R.id.comparison_data_two)
    AppCompatTextView comparisonDataTwo;
    @BindView(R.id.comparison_data_tips)
    AppCompatTextView comparisonDataTips;
    @BindView(R.id.compare_root)
    ConstraintLayout compareRoot;
    @BindView(R.id.record_line)
    View recordLine;
    /**
     * Built on the first incomplete compare tap, then reused.
     */
    private MaterialDialog mDialog;
    /**
     * Row from the last adapter click, kept until the delete response arrives.
     */
    private HeightInfo currentItem;
    private int currentPostion;
    private User mUser;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a UserModule bound to this view and injects the presenter.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_height_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        comparisonDataTwo.setHint(ViewUtil.getTransText("comparison_data_one", this, R.string.comparison_data_one));
        Log.i(TAG, "initData");
        heightCalendar.setTileHeightDp(30);
        toolRightTv.setVisibility(View.VISIBLE);
        toolRightTv.setText(getString(R.string.choose));
        // Must run before markCalendar and fillList, which read the uid and active_suid taken from
        // it.
        accountInfo = AccountHelper.loadAccount();
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        activity_id = accountInfo.getActive_suid();
        heightCalendar.setOnDateChangedListener(this);
        heightCalendar.setOnMonthChangedListener(this);
        heightCalendar.setTopbarVisible(false);
        CalendarDay calendarDay = CalendarDay.today();
        toolbarTitle.setText(TimeFormatUtil.getYearMonth(System.currentTimeMillis() / 1000));
        hashMap = new HashMap<>();
        Calendar m = Calendar.getInstance();
        m.setTimeInMillis(System.currentTimeMillis());
        // Last day of the current month, for example 30 for a 30-day month, used as the upper
        // bound on selectable dates.
        int maxDate = m.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 最大日期设为本月最后一天，之后的日期不能选择
        heightCalendar.state().edit().setMaximumDate(CalendarDay.from(calendarDay.getYear(), calendarDay.getMonth(), maxDate)).commit();
        // Marks this month's record days and creates histroyDataDecorator, which must happen
        // before addDecorators below so that it is not null there.
        markCalendar(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
        fillList(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
        initTimePv();
        // Highlights the selected day; onDateSelected moves it to each new selection.
        selectorDecorator = new HeightSeleDec(ContextCompat.getColor(this, R.color.colorPrimary));
        selectorDecorator.setDate(calendarDay);
        heightCalendar.addDecorators(histroyDataDecorator, selectorDecorator);
        heightCalendar.setSelectedDate(CalendarDay.today());
        // Tiles show only the day number.
        heightCalendar.setDayFormatter(day -> String.valueOf(day.getDay()));
        toolbarTitle.setOnClickListener(view -> mPickerView.show());
    }

    private void initTimePv() {
        // The later assignments override the earlier ones, so the final sizes are 15 for the
        // buttons and title and 18 for the content. The type array enables only the year and month
        // columns. The end date is set to now, so later months can't be picked.
        PickerOptions pickerOptions = new PickerOptions(-1);
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = getResources().getColor(R.color.app_color);
        pickerOptions.textColorCancel = getResources().getColor(R.color.black_333333);
        pickerOptions.textContentConfirm = getResources().getString(R.string.confirm);
        pickerOptions.textContentCancel = getResources().getString(R.string.cancel);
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
        boolean[] type = {true, true, false, false, false, false};// 显示类型
        pickerOptions.type = type;
        pickerOptions.endDate = Calendar.getInstance();
        mPickerView = new TimePickerView(pickerOptions);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

        // Only a newly selected day moves the highlight and reloads the list. When choose mode is
        // off, the button still reads "choose" and the positions are cleared because they point
        // into the old list. In choose mode the ids stay, so fillList marks the picks again on
        // whatever day they belong to.
        if (selected && preSelectedDay != date) {
            preSelectedDay = date;
            int year = preSelectedDay.getYear();
            int month = preSelectedDay.getMonth();
            selectorDecorator.setDate(preSelectedDay);
            heightCalendar.invalidateDecorators();
            fillList(date.getYear(), date.getMonth(), date.getDay());
            if (toolRightTv.getText().toString().equals(getString(R.string.choose))) {
                leftPostion = -1;
                rightPostion = -1;
            }
        }
    }

    @OnClick({R.id.back, R.id.tool_right_tv, R.id.comparison_data_tips})
    public void onViewClicked(View view) {
        // The right toolbar button toggles choose mode, and its text is the mode flag. Entering
        // the mode shows the compare bar. Leaving it empties both slots, unchecks the rows at the
        // stored positions and resets those positions.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tool_right_tv:
                if (toolRightTv.getText().toString().equals(getString(R.string.choose))) {
                    if(comparisonAdapter!=null){
                        comparisonAdapter.setChooseMode(true);
                    }
                    toolRightTv.setText(getString(R.string.cancel));
                    toolRightTv.setTextColor(this.getResources().getColor(R.color.colorPrimary));
                    compareRoot.setVisibility(View.VISIBLE);
                } else {
                    if(comparisonAdapter!=null){
                        comparisonAdapter.setChooseMode(false);
                    }
                    toolRightTv.setText(getString(R.string.choose));
                    comparisonDataOne.setText("");
                    comparisonDataTwo.setText("");
                    leftWtDataId = "";
                    rightWtDataId = "";
                    comparisonAdapter.setLeftWtDataId(leftWtDataId);
                    comparisonAdapter.setRightWtDataId(rightWtDataId);
                    comparisonAdapter.setSelectLs(new ArrayList<>());
                    toolRightTv.setTextColor(this.getResources().getColor(R.color.black));
                    compareRoot.setVisibility(View.GONE);
                    // At -1 no row is picked in the shown list, so there is nothing to uncheck.
                    if (leftPostion != -1) {
                        HeightInfo lightHeightInfo = comparisonAdapter.getItem(leftPostion);
                        if (lightHeightInfo != null) {
                            lightHeightInfo.setIsChoose(false);
                            comparisonAdapter.notifyItemChanged(leftPostion);
                        }
                    }
                    if (rightPostion != -1) {
                        HeightInfo rightHeightInfo = comparisonAdapter.getItem(rightPostion);
                        if (rightHeightInfo != null) {
                            rightHeightInfo.setIsChoose(false);
                            comparisonAdapter.notifyItemChanged(rightPostion);
                        }
                    }
                    leftPostion = -1;
                    rightPostion = -1;
                }
                break;
            case R.id.comparison_data_tips:
                // Both slots must be filled before the compare screen opens; otherwise a notice
                // dialog is shown instead.
                if (leftPostion == -1 || rightPostion == -1) {
                    if(mDialog==null){
                        mDialog = new MaterialDialog.Builder(this)
                                .title(ViewUtil.getTransText("tips", this, R.string.tips))
                                .titleGravity(GravityEnum.CENTER)
                                .content(ViewUtil.getTransText("warn_need_more_data_to_compare", this, R.string.warn_need_more_data_to_compare))
                                .contentGravity(GravityEnum.CENTER)
                                .positiveText(ViewUtil.getTransText("confirm", this, R.string.confirm))
                                .onPositive((dialog, which) -> mDialog.dismiss())
                                .show();
                    }else {
                        mDialog.show();
                    }
                    return;
                }
                Intent intent = new Intent(this, HeightShareAct.class);
                intent.putExtra("user",mUser);
                // The earlier measurement goes in "value" and the later one in "value2". For
                // example, left at 200 and right at 100 sends right as "value". With equal times
                // the else branch runs, so left becomes "value2".
                if (leftWeightInfo.getMeasured_time() < rightWeightInfo.getMeasured_time()) {
                    intent.putExtra("value", leftWeightInfo);
                    intent.putExtra("value2", rightWeightInfo);
                } else {
                    intent.putExtra("value2", leftWeightInfo);
                    intent.putExtra("value", rightWeightInfo);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse registerOrLoginResponse) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void userListClick(long id, int canUpload) {
    }

    @Override
    public void uploadPhotoFailure() {
    }

    /**
     * Marks the record days of the newly shown month and sets the title to year and month, such as
     * "Y/3" for the third month.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        Timber.e("onMonthChanged   " + date.getYear() + date.getMonth());
        int year = date.getYear();
        int month = date.getMonth();
        markCalendar(date.getYear(), date.getMonth(), date.getDay());
        widget.invalidateDecorators();
        toolbarTitle.setText(date.getYear() + "/" + date.getMonth());
    }

    /**
     * Loads every record of the month. It converts measured_time from seconds to milliseconds,
     * using a long product, and adds 1 to Calendar.MONTH, which starts at 0, so that CalendarDay
     * gets a 1-based month (2 becomes 3). Records matching a slot id are flagged as chosen.
     */
    private void markCalendar(int year, int month, int day) {
        List<HeightInfo> monthHeightData = GreenDaoManager.loadHeightWeightData(accountInfo.getUid(),
                activity_id, year, month);
        ArrayList<CalendarDay> list = new ArrayList<>();
        for (HeightInfo hd : monthHeightData) {
            long measureTime = hd.getMeasured_time() * 1000L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(measureTime);
            if (hd.getData_id().equals(leftWtDataId) || hd.getData_id().equals(rightWtDataId)) {
                hd.setChoose(true);
            }
            list.add(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        // The decorator is created once, and each later call only replaces its dates.
        if (histroyDataDecorator == null) {
            histroyDataDecorator = new HistroyDataDecorator(this, R.drawable.circle_has_history_data,
                    list);
        }
        histroyDataDecorator.setDates(list);
    }

    private void fillList(int year, int month, int day) {
        // Builds the cache key from 1-based month and unpadded day values.
        String key = String.valueOf(year).concat("-").concat(String.valueOf(month).concat("-").concat(String.valueOf(day)));
        List<HeightInfo> list;
        if (hashMap.containsKey(key)) {
            list = hashMap.get(key);

        } else {
            // On a cache miss, the day is read from the database, all flags are cleared, and the
            // list is cached.
            list = GreenDaoManager.loadDayHeightData(accountInfo.getUid(),
                    activity_id, year, month, day);
            for (HeightInfo wt : list) {
                wt.setChoose(false);
            }
            hashMap.put(key, list);
        }
        // Sets each flag again from the current slot ids, because the slots may have changed since
        // the list was cached.
        for (HeightInfo w : list) {
            if(w.getData_id().equals(leftWtDataId)||w.getData_id().equals(rightWtDataId)){
                w.setChoose(true);
            }else {
                w.setChoose(false);
            }
        }
        // The first call sets up the adapter, layout manager, click listener and divider once.
        if (comparisonAdapter == null) {
            comparisonAdapter = new HeightHistoryAdapter(list);
            comparisonAdapter.setLeftWtDataId(leftWtDataId);
            comparisonAdapter.setRightWtDataId(rightWtDataId);
            comparisonAdapter.setmListener(this);
            heightRecordRcy.setLayoutManager(new LinearLayoutManager(this));
            heightRecordRcy.setAdapter(comparisonAdapter);
            RcyLine dividerItemDecoration = new RcyLine(this, 0);
            heightRecordRcy.addItemDecoration(dividerItemDecoration);
        }
        // The slot ids are passed to the adapter on every call so it can mark the picks in the new
        // list.
        comparisonAdapter.setLeftWtDataId(leftWtDataId);
        comparisonAdapter.setRightWtDataId(rightWtDataId);
        comparisonAdapter.setNewData(list);
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightDataResponseInfo, int position) {
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int operating) {
        try {
            Timber.e("删除数据成功 ");
            // Uses the item saved by the last delete click; its row is removed only if it is still
            // listed, otherwise it is dropped from the cached day lists. Any exception here is
            // logged rather than thrown.
            GreenDaoManager.delHeightByDataId(currentItem);
            // Tells other screens that a height record was deleted.
            EventBus.getDefault().post(new MessageEvent(AppConstant.DEL_HEIGHT, -1L));
            // Index in the shown list, or -1 when the deleted record belongs to another day.
            int index = comparisonAdapter.getData().indexOf(currentItem);
            // A picked record also leaves its comparison slot.
            fillCompareDate(false, index, currentItem);
            if (index != -1) {
                comparisonAdapter.remove(index);
                // Rows after the removed one move up by one. For example, a left pick at 4 with a
                // delete at 2 becomes 3, keeping the positions aligned with the list.
                if (leftPostion > index) leftPostion--;
                if (rightPostion > index) rightPostion--;
            } else {
                // The record is not on screen, so it is removed from every cached day list to keep
                // it from reappearing when its day is shown.
                for (List<HeightInfo> dayList : hashMap.values()) {
                    dayList.remove(currentItem);
                }
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    @Override
    public void onViewClickCallBack(View view, int position) {
        // Every row click updates the current row. Only the delete button acts on it, and the list
        // changes later in onUserOperatingResponseSuccess.
        currentPostion = position;
        currentItem = comparisonAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.btnDelete:

                ArrayList<String> list = new ArrayList<>();
                list.add(currentItem.getData_id());
                // Sends the record's data id together with its own suid to the presenter.
                mPresenter.delHeightDatas(list, currentItem.getSuid());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckCallBack(boolean isChoose, int postion, HeightInfo item) {
        Timber.e("hactonCheckCallBack  ");
        fillCompareDate(isChoose, postion, item);
    }

    /**
     * When choosing, the item fills the first slot if that slot's text is blank and it doesn't
     * already hold this id. Otherwise it fills the second slot under the same test. With both
     * slots full, nothing changes. When unchoosing, whichever slot holds the id is cleared,
     * checking the left slot first. Emptiness is judged by the slot's text, not its id.
     */
    private void fillCompareDate(boolean isChoose, int postion, HeightInfo item) {
        if (isChoose) {
            if (StringUtils.isTrimEmpty(comparisonDataOne.getText().toString())
                    && (!item.getData_id().equals(leftWtDataId))) {
                leftPostion = postion;
                leftWeightInfo = item;
                leftWtDataId = item.getData_id();
                comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(item.getMeasured_time()));
            } else if (StringUtils.isTrimEmpty(comparisonDataTwo.getText().toString())
                    && (!item.getData_id().equals(rightWtDataId))) {
                rightWeightInfo = item;
                rightPostion = postion;
                rightWtDataId = item.getData_id();
                comparisonDataTwo.setText(TimeFormatUtil.getYearMonthDay(item.getMeasured_time()));
            }
        } else {
            if (leftWtDataId.equals(item.getData_id())) {
                leftPostion = -1;
                leftWtDataId = "";
                leftWeightInfo = null;
                comparisonDataOne.setText("");
            } else if (rightWtDataId.equals(item.getData_id())) {
                rightPostion = -1;
                rightWeightInfo = null;
                rightWtDataId = "";
                comparisonDataTwo.setText("");
            }
        }
    }

    /**
     * Resets the slots and drops the day cache before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        leftPostion = -1;
        rightPostion = -1;
        leftWtDataId = "";
        rightWtDataId = "";
        hashMap = null;
        super.onDestroy();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Timber.e("onTimeSelect");
        int year;
        int month, day;
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        year = instance.get(Calendar.YEAR);
        month = instance.get(Calendar.MONTH);
        day = instance.get(Calendar.DATE);
        Timber.e("onTimeSelect  选择年份那一天?" + day);
        CalendarDay calendarDay = CalendarDay.from(year, month + 1, day);
        heightCalendar.setCurrentDate(calendarDay);
        // Calendar 的月份从 0 开始，列表使用从 1 开始的月份
        fillList(year, month + 1, 1);
    }
}
