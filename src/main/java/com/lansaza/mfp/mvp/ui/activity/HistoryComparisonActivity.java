/*
 * Shows a month calendar with the weight records of the chosen day beneath it, and lets the user
 * pick two records to compare. initData loads the signed-in account and user, marks the days of
 * the current month that have records, and fills the list for today. From then on, a month change
 * re-marks days and a date change refills the list from a per-day cache or the local database. The
 * choose control turns on a pick mode in which list taps fill a left and a right slot through
 * fillCompareDate, and the compare control opens the compare screen with the earlier record first.
 * Deletes go through the presenter, and its success callback removes the record from the list, the
 * cache, the slots and the database.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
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
import com.lansaza.mfp.mvp.ui.adapter.HistoryComparisonAdapter;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;
import com.lansaza.mfp.widget.RecycleViewDivider;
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
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for the user presenter and as the listener for calendar selection, month
 * changes and list row clicks; many of the interface methods have empty bodies.
 */
public class HistoryComparisonActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnDateSelectedListener, OnMonthChangedListener, IViewClickListener {

    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.calendar_next)
    AppCompatImageView calendarNext;
    @BindView(R.id.calendar_date)
    AppCompatTextView calendarDate;
    @BindView(R.id.choose)
    AppCompatTextView choose;
    @BindView(R.id.comparison_data_one)
    AppCompatButton comparisonDataOne;
    @BindView(R.id.comparison_data_two)
    AppCompatButton comparisonDataTwo;
    @BindView(R.id.rcy_comparison)
    RecyclerView rcyComparison;
    @BindView(R.id.CalendarView)
    MaterialCalendarView CalendarView;
    @BindView(R.id.comparison_data_tips)
    AppCompatTextView comparisonDataTips;
    @BindView(R.id.back)
    AppCompatImageView back;

    /**
     * Created by the first fillList call and reused afterwards; later calls only swap its data.
     */
    private HistoryComparisonAdapter comparisonAdapter;
    /**
     * Copied from the account's active_suid and paired with the uid in both the calendar and list
     * queries.
     */
    private long activity_id;
    private User mUser;
    /**
     * Marks the days of the shown month that have records; created on the first markCalendar call
     * and afterwards only given new dates.
     */
    private HistroyDataDecorator histroyDataDecorator;
    private HeightSeleDec selectorDecorator;
    /**
     * Day lists cached by a key of year, month and day joined with hyphens, so each day is read
     * from the database only once while the screen lives.
     */
    private HashMap<String, List<WeightInfo>> hashMap;
    /**
     * Last selected day, compared by reference in onDateSelected.
     */
    private CalendarDay preSelectedDay;
    private AccountInfo accountInfo;
    private List<MeasureInfo> data;
    /**
     * Adapter positions of the two picked rows, with -1 meaning the slot is empty; comparing needs
     * both to be set.
     */
    private int leftPostion = -1;
    private int rightPostion = -1;
    /**
     * Built on the first incomplete compare attempt and shown again on later attempts.
     */
    private MaterialDialog mDialog;
    private int currentPostion;
    private WeightInfo currentItem;
    /**
     * Record whose delete request is pending; read when the delete succeeds.
     */
    private WeightInfo delItem;
    /**
     * Data ids of the picked pair, set to "" when cleared; they outlive day changes, so fillList
     * can flag picks again.
     */
    private String leftWtDataId;
    private String rightWtDataId;
    /**
     * Picked records handed to the compare screen.
     */
    private WeightInfo leftWeightInfo;
    private WeightInfo rightWeightInfo;
    private TodayDataDecorator mTodayDataDecorator;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this activity as the view and injects the presenter into
        // it.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_history_comparison;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        choose.setText(ViewUtil.getTransText("choose", this, R.string.choose));
        comparisonDataTips.setText(ViewUtil.getTransText("comparison", this, R.string.comparison));
        comparisonDataOne.setText(ViewUtil.getTransText("comparison_data_one", this, R.string.comparison_data_one));
        comparisonDataTwo.setText(ViewUtil.getTransText("comparison_data_one", this, R.string.comparison_data_one));
        CalendarView.setTileHeightDp(30);

        // Without an account or a stored user, the screen posts a token failure event and stops
        // setting up, so the calendar listeners, the cache and the adapter are never created.
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());

        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        activity_id = accountInfo.getActive_suid();
        CalendarView.setTopbarVisible(false);
        CalendarView.setOnDateChangedListener(this);
        CalendarView.setOnMonthChangedListener(this);

        CalendarDay today = CalendarDay.today();

        hashMap = new HashMap<>(16);

        // Caps the calendar at the last day of the current month; in a 30-day month the maximum is
        // day 30, so months after this one can't be shown.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        CalendarDay calendarDay = CalendarDay.from(today.getYear(), today.getMonth(), max);
        CalendarView.state().edit().setMaximumDate(calendarDay).commit();
        // Must run before addDecorators below, because the first markCalendar call is what creates
        // histroyDataDecorator.
        markCalendar(today.getYear(), today.getMonth(), today.getDay());
        // The first fill also creates the adapter and sets up the list.
        fillList(today.getYear(), today.getMonth(), today.getDay());
        selectorDecorator = new HeightSeleDec();
        selectorDecorator.setDate(today);
        CalendarView.addDecorators(histroyDataDecorator, selectorDecorator);
        CalendarView.setSelectedDate(CalendarDay.today());
        // Day cells show only the day number.
        CalendarView.setDayFormatter(day -> String.valueOf(day.getDay()));
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Acts only on a selection, not a deselection, and skips the refill when the very same
        // CalendarDay object is chosen again.
        if (selected && preSelectedDay != date) {
            preSelectedDay = date;
            // The header shows year and month without padding; month 4 ends the text in "-4".
            StringBuffer sb = new StringBuffer();
            sb.append(date.getYear())
                    .append("-")
                    .append(date.getMonth());
            selectorDecorator.setDate(date);
            CalendarView.invalidateDecorators();
            calendarDate.setText(sb);
            fillList(date.getYear(), date.getMonth(), date.getDay());
            // When not in pick mode, both slot positions are cleared, because the list now shows
            // another day.
            if (choose.getText().toString().equals(ViewUtil.getTransText("choose", this, R.string.choose))) {
                leftPostion = -1;
                rightPostion = -1;
            }
        }
    }

    @OnClick({2131296437, 2131296436, 2131296362, 2131296458, 2131296492, 2131296495, 2131296494})
    public void onViewClicked(View view) {
        // Dispatches by view id to back, month navigation, pick mode toggling and comparison.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.calendar_next:
                CalendarView.goToNext();
                break;
            case R.id.calendar_previous:
                CalendarView.goToPrevious();
                break;
            case R.id.choose:
                // The label text is the mode flag: while it reads the "choose" text, pick mode is
                // off, so this branch turns it on and shows the slots.
                if (choose.getText().toString().equals(ViewUtil.getTransText("choose", this, R.string.choose))) {
                    // The adapter is still null when setup stopped early for lack of an account or
                    // user.
                    if (comparisonAdapter != null)
                        comparisonAdapter.setChooseMode(true);
                    choose.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
                    choose.setTextColor(getResources().getColor(R.color.colorPrimary));
                    comparisonDataOne.setVisibility(View.VISIBLE);
                    comparisonDataTwo.setVisibility(View.VISIBLE);
                    comparisonDataTips.setVisibility(View.VISIBLE);
                    comparisonDataOne.setText(ViewUtil.getTransText("comparison_data_one", this, R.string.comparison_data_one));
                    comparisonDataTwo.setText(ViewUtil.getTransText("comparison_data_one", this, R.string.comparison_data_one));
                } else {
                    if (comparisonAdapter != null)
                        comparisonAdapter.setChooseMode(false);
                    choose.setText(ViewUtil.getTransText("choose", this, R.string.choose));
                    comparisonDataOne.setText("");
                    comparisonDataTwo.setText("");
                    leftWtDataId = "";
                    rightWtDataId = "";
                    choose.setTextColor(getResources().getColor(R.color.black));
                    comparisonDataOne.setVisibility(View.GONE);
                    comparisonDataTwo.setVisibility(View.GONE);
                    comparisonDataTips.setVisibility(View.GONE);
                    if (leftPostion != -1) {
                        WeightInfo item = comparisonAdapter.getItem(leftPostion);
                        // The null check skips a saved position that has no record in the current
                        // list.
                        if (item != null) {
                            item.setIsChoose(false);
                            comparisonAdapter.notifyItemChanged(leftPostion);
                        }
                    }
                    if (rightPostion != -1) {
                        WeightInfo item = comparisonAdapter.getItem(rightPostion);
                        if (item != null) {
                            item.setIsChoose(false);
                            comparisonAdapter.notifyItemChanged(rightPostion);
                        }
                    }
                    leftPostion = -1;
                    rightPostion = -1;
                }
                break;
            case R.id.comparison_data_tips:
                // Comparing needs both slots; otherwise a tip dialog asks for more data, and it is
                // built only once.
                if (leftPostion == -1 || rightPostion == -1) {
                    if (mDialog == null) {
                        mDialog = new MaterialDialog.Builder(this)
                                .title(ViewUtil.getTransText("tips", this, R.string.tips))
                                .titleGravity(GravityEnum.CENTER)
                                .content(ViewUtil.getTransText("warn_need_more_data_to_compare", this, R.string.warn_need_more_data_to_compare))
                                .contentGravity(GravityEnum.CENTER)
                                .positiveText(ViewUtil.getTransText("confirm", this, R.string.confirm))
                                .onPositive((dialog, which) -> mDialog.dismiss())
                                .show();

                    } else mDialog.show();
                    return;
                }
                Intent intent = new Intent(this, ShareOrCompareMeasureDataActivity.class);
                // Orders the pair by measured time, so "value" holds the earlier record and
                // "value2" the later one; on a tie, the right record goes to "value".
                if (leftWeightInfo.getMeasured_time() < rightWeightInfo.getMeasured_time()) {
                    intent.putExtra("value", leftWeightInfo);
                    intent.putExtra("value2", rightWeightInfo);
                } else {
                    intent.putExtra("value2", leftWeightInfo);
                    intent.putExtra("value", rightWeightInfo);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMonthChanged(@NonNull final MaterialCalendarView widget, @NonNull final CalendarDay date) {
        // Updates the header and re-marks the days of the month now shown; the redraw makes the
        // new marks visible.
        StringBuffer sb = new StringBuffer();
        sb.append(date.getYear())
                .append("-")
                .append(date.getMonth());
        calendarDate.setText(sb);
        markCalendar(date.getYear(), date.getMonth(), date.getDay());
        widget.invalidateDecorators();
    }

    /**
     * 标记有历史数据的日期
     */
    private void markCalendar(int year, int month, int day) {
        // Loads the month's records and turns each measured time into a calendar day in the device
        // time zone.
        List<CalendarDay> dates = new ArrayList<>();
        List<WeightInfo> list = GreenDaoManager.loadMonthWeightData(accountInfo.getUid(), activity_id, year, month);
        for (WeightInfo o : list) {
            // Measured times are in seconds and are scaled to milliseconds; 86400 becomes
            // 86,400,000 ms.
            long measured_time = o.getMeasured_time() * 1000L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(measured_time);
            CalendarDay build = CalendarDay.from(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH));
            dates.add(build);
        }
        // Only one decorator is ever created; later calls replace its dates, so the instance added
        // to the calendar is the one that gets updated.
        if (histroyDataDecorator == null) {
            histroyDataDecorator = new HistroyDataDecorator(this, R.drawable.circle_has_history_data, dates);
        }
        histroyDataDecorator.setDates(dates);
    }

    /**
     * 填充历史数据列表
     */
    private void fillList(int year, int month, int day) {
        List<WeightInfo> list;
        // Key joins the parts with hyphens and no padding; month 3 and day 7 end the key in
        // "-3-7".
        String s = String.valueOf(year).concat("-").concat(String.valueOf(month).concat("-").concat(String.valueOf(day)));
        // A cached day skips the database, while a freshly loaded day starts with every pick flag
        // cleared before it is cached.
        if (hashMap.containsKey(s)) {
            list = hashMap.get(s);
        } else {
            list = GreenDaoManager.loadDayWeightData(accountInfo.getUid(), activity_id, year, month, day);
            for (WeightInfo w : list
            ) {
                w.setChoose(false);
            }
            hashMap.put(s, list);
        }
        // The bar is shown only when the day has at least one record.
        if (list.size() > 0) bar.setVisibility(View.VISIBLE);
        else bar.setVisibility(View.GONE);
        // Pick flags are re-derived from the saved data ids, so a picked record stays marked when
        // its day is shown again and every other record is unmarked.
        for (WeightInfo w : list
        ) {
            if (w.getData_id().equals(leftWtDataId) || w.getData_id().equals(rightWtDataId))
                w.setChoose(true);
            else w.setChoose(false);
        }
        // The adapter, layout manager and 10 dp divider are set up only once, so dividers never
        // stack on later fills.
        if (comparisonAdapter == null) {
            comparisonAdapter = new HistoryComparisonAdapter(list);
            comparisonAdapter.setmListener(this);
            rcyComparison.setLayoutManager(new LinearLayoutManager(this));
            rcyComparison.setAdapter(comparisonAdapter);
            RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.gray_f7f7));
            rcyComparison.addItemDecoration(recycleViewDivider);
        }
        comparisonAdapter.setNewData(list);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onCheckCallBack(boolean b, int pos, HeightInfo info) {

    }

    @Override
    public void userListClick(long id, int pos) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo testData, int pos) {

    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse response) {
    }

    /**
     * Runs once the delete request succeeds. It removes the record saved by the delete click, from
     * the list shown or from the cached day lists, and from the local database.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int pos) {
        // 删除成功
        try {
            // indexOf finds the record only if its day is still shown; -1 means another day is
            // shown, so the record is removed from every cached day list instead.
            int index = comparisonAdapter.getData().indexOf(delItem);
            if (index != -1) comparisonAdapter.remove(index);
            else for (List<WeightInfo> dayList : hashMap.values()) dayList.remove(delItem);
            // A deleted record that was picked frees its slot before the positions shift.
            if (delItem.getData_id().equals(leftWtDataId) || delItem.getData_id().equals(rightWtDataId))
                fillCompareDate(false, delItem, index);
            // Slot positions after the removed row move up by one; with index 2, a right slot at 4
            // becomes 3.
            if (index != -1 && leftPostion > index) leftPostion--;
            if (index != -1 && rightPostion > index) rightPostion--;
            // The local row is deleted last, by its row id.
            GreenDaoManager.delWeightData(delItem.getId());
        } catch (Exception e) {
        }
    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Stores the tapped position and item; a delete click also keeps the item for the delete
     * response.
     */
    @Override
    public void onViewClickCallBack(View view, int pos) {
        currentPostion = pos;
        currentItem = comparisonAdapter.getItem(currentPostion);
        // A row tap opens the details outside pick mode and toggles the pick inside it.
        switch (view.getId()) {
            case R.id.root:
                if (choose.getText().toString().equals(ViewUtil.getTransText("choose", this, R.string.choose))) {
                    Intent intent = new Intent(this, HistoryDetailActivity.class);
                    intent.putExtra("value", currentItem);
                    intent.putExtra("type", 60);
                    ActivityUtils.startActivity(intent);
                } else {
                    // With both slots filled, only an already picked record can be tapped, which
                    // unpicks it; a third pick is ignored.
                    if (leftPostion != -1 && rightPostion != -1 && !currentItem.isChoose())
                        return;
                    currentItem.setIsChoose(!currentItem.isChoose());
                    // The slot is filled or cleared before the row is redrawn.
                    fillCompareDate(currentItem.getIsChoose(), currentItem, pos);
                    comparisonAdapter.notifyItemChanged(pos);

                }
                break;
            case R.id.btnDelete:
                // Kept for the success callback, which removes this record once the delete
                // completes.
                delItem = currentItem;
                if (currentItem != null)
                    mPresenter.delWeightData(accountInfo.getActive_suid(), currentItem.getData_id(), currentItem.getMeasured_time());
                else comparisonAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * A pick fills the first slot while its label is blank or still the placeholder; otherwise it
     * fills the second. An unpick clears the left slot when the record is the left one, and
     * otherwise the right slot.
     */
    private void fillCompareDate(boolean isClick, WeightInfo w, int pos) {
        if (isClick) {
            // The left slot counts as free when its label is blank or the placeholder; after the
            // left record is unpicked its label is "", so the next pick goes left again even while
            // the right slot is taken.
            if (StringUtils.isTrimEmpty(comparisonDataOne.getText().toString()) || comparisonDataOne.getText().equals(ViewUtil.getTransText("comparison_data_one", this, R.string.comparison_data_one))) {
                leftPostion = pos;
                leftWeightInfo = w;
                leftWtDataId = w.getData_id();
                comparisonDataOne.setText(TimeFormatUtil.getYearMonthDay(w.getMeasured_time()));
            } else {
                rightPostion = pos;
                rightWeightInfo = w;
                rightWtDataId = w.getData_id();
                comparisonDataTwo.setText(TimeFormatUtil.getYearMonthDay(w.getMeasured_time()));
            }
        } else {
            // Records are matched by data id, not by position.
            if (w.getData_id().equals(leftWtDataId)) {
                leftPostion = -1;
                leftWtDataId = "";
                leftWeightInfo = null;
                comparisonDataOne.setText("");
            } else {
                rightPostion = -1;
                rightWeightInfo = null;
                rightWtDataId = "";
                comparisonDataTwo.setText("");
            }
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Resets the pick state and drops the day cache before the base teardown.
        leftPostion = -1;
        rightPostion = -1;
        leftWtDataId = "";
        rightWtDataId = "";
        hashMap = null;
        super.onDestroy();
    }
}
