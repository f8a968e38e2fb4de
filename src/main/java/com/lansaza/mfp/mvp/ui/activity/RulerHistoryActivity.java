/*
 * Shows a month calendar that marks the days with body-girth records for the account's active
 * sub-user, plus a list of the records for the selected day, and lets the user delete a record.
 * initData loads the account and user, then calls markCalendar to fill the day-marker decorator
 * and fillList to load the day's records into the adapter through a per-day cache. The calendar's
 * date and month callbacks run those two methods again for the new day or month. Deleting takes
 * two steps: onItemChildClick stores the row position and list and asks the presenter to delete,
 * then onUserOperatingResponseSuccess removes the row when the response tag is 1.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.adapter.RulerHistoryAdapter;
import com.lansaza.mfp.widget.RecycleViewDivider;
import com.lansaza.mfp.widget.decorator.HeightSeleDec;
import com.lansaza.mfp.widget.decorator.HistroyDataDecorator;
import com.jess.arms.di.component.AppComponent;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.DayFormatter;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the history of body measurement records on a calendar.
 */
public class RulerHistoryActivity extends SuperActivity<UserPresenter> implements UserContract.View, OnDateSelectedListener, OnMonthChangedListener, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.calendar_previous)
    AppCompatImageView calendarPrevious;
    @BindView(R.id.calendar_next)
    AppCompatImageView calendarNext;
    @BindView(R.id.calendar_date)
    AppCompatTextView calendarDate;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.CalendarView)
    MaterialCalendarView CalendarView;
    @BindView(R.id.rcy)
    RecyclerView recyclerView;


    /**
     * Last day handled by onDateSelected, compared by reference so that a second callback with the
     * same CalendarDay object does not reload the list.
     */
    private CalendarDay preSelectedDay;
    private RulerHistoryAdapter rulerAdapter;
    /**
     * Sex of the loaded user, passed unchanged to the list adapter when it is first built.
     */
    private int sex;
    /**
     * Created lazily by markCalendar; initData calls markCalendar before addDecorators so this is
     * non-null when the calendar receives it.
     */
    private HistroyDataDecorator histroyDataDecorator;
    private HeightSeleDec selectorDecorator;
    /**
     * Position and list captured by onItemChildClick and read back by
     * onUserOperatingResponseSuccess once the delete request succeeds.
     */
    private int removePos;
    private List<?> removeList;
    /**
     * Per-day cache of loaded records, keyed "year-month-day" with plain unpadded numbers, so
     * month 3 and day 5 give a key ending "-3-5"; entries are added on first load and never
     * evicted while the activity lives.
     */
    private HashMap<String, List<BustInfo>> hashMap;
    /**
     * Null here makes initData stop early; fillList and markCalendar dereference it without
     * checks, so they rely on initData getting past that point.
     */
    private AccountInfo accountInfo;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_ruler_history;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");

        // Tile height of 30 dp for every day cell of the calendar.
        CalendarView.setTileHeightDp(30);

        StatuBarUtil.setStatuBarColor(this, R.color.white);
        CalendarView.setTopbarVisible(false);
        // Initial capacity 16; the map grows as more days are visited.
        hashMap = new HashMap<>(16);
        accountInfo = AccountHelper.loadAccount();
        // Without a stored account, a token-failure event is posted and setup stops before any
        // listener, adapter or decorator is attached.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        // The user record is looked up by both the account uid and the active sub-user id; a
        // missing record is handled the same way as a missing account.
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        sex = user.getSex();

        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10f), getResources().getColor(R.color.gray_f7f7));
        recyclerView.addItemDecoration(recycleViewDivider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CalendarView.setOnDateChangedListener(this);
        CalendarView.setOnMonthChangedListener(this);
        // The maximum date is the last day of the current month, so the user can page back freely
        // but no further forward than the current month; getActualMaximum gives 28 to 31 depending
        // on the month.
        CalendarDay today = CalendarDay.today();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        int maxDay = instance.getActualMaximum(Calendar.DATE);
        CalendarView.state().edit().setMaximumDate(CalendarDay.from(today.getYear(), today.getMonth(), maxDay)).commit();
        // Both loads must come before addDecorators, because markCalendar is what creates
        // histroyDataDecorator.
        markCalendar(today.getYear(), today.getMonth(), today.getDay());
        fillList(today.getYear(), today.getMonth(), today.getDay());

        // Highlights the selected day; it starts on today to match the setSelectedDate call below
        // and is moved in onDateSelected.
        selectorDecorator = new HeightSeleDec();
        selectorDecorator.setDate(today);

        CalendarView.addDecorators(
                histroyDataDecorator,
                selectorDecorator
        );

        CalendarView.setSelectedDate(CalendarDay.today());

        // Cells show only the day-of-month number.
        CalendarView.setDayFormatter(new DayFormatter() {
            @NonNull
            @Override
            public String format(@NonNull CalendarDay calendarDay) {
                return String.valueOf(calendarDay.getDay());
            }
        });

    }

    /**
     * Fills the list with the records of the given day, cached per day.
     */
    private void fillList(int year, int month, int day) {
        // Builds the cache key from the three numbers joined by dashes, in the same month
        // numbering as the callers pass in.
        String key = String.valueOf(year).concat("-").concat(String.valueOf(month).concat("-").concat(
                String.valueOf(day)));
        List<BustInfo> boustSets;
        if (hashMap.containsKey(key)) {
            boustSets = hashMap.get(key);
        } else {
            // On a cache miss the day's records are read from the database and stored even when
            // the list is empty, so that day is not queried again.
            boustSets = GreenDaoManager.loadDayBustData(accountInfo.getUid(), accountInfo.getActive_suid(), year,
                    month, day);
            hashMap.put(key, boustSets);
        }
        // The adapter is built once, on the first call, with the account's ruler unit and the
        // user's sex; later calls only replace its data.
        if (rulerAdapter == null) {
            rulerAdapter = new RulerHistoryAdapter(boustSets, accountInfo.getRuler_unit(), sex);
            rulerAdapter.setOnItemChildClickListener(this);
            recyclerView.setAdapter(rulerAdapter);
        }
        rulerAdapter.setNewData(boustSets);
    }

    /**
     * Marks the days of the given month that have records.
     */
    private void markCalendar(int year, int month, int day) {
        // Collects one CalendarDay per record in the month; several records on the same day add
        // that day more than once.
        List<CalendarDay> calendarDays = new ArrayList<>();
        List<BustInfo> boustSets = GreenDaoManager.loadMonthBustData(accountInfo.getUid(),
                accountInfo.getActive_suid(), year, month);
        for (BustInfo bustInfo : boustSets) {
            // Measured times are in seconds; multiplying by 1000L in long arithmetic gives
            // milliseconds without int overflow, e.g. 1,000,000,000 s becomes 1,000,000,000,000
            // ms.
            long current_time = bustInfo.getMeasured_time() * 1000L;
            Calendar cur = Calendar.getInstance();
            cur.setTimeInMillis(current_time);

            // Calendar.MONTH counts January as 0, so 1 is added to put it in the same numbering as
            // the month values this class passes to the database queries.
            calendarDays.add(CalendarDay.from(cur.get(Calendar.YEAR), cur.get(Calendar.MONTH) + 1, cur.get(Calendar
                    .DATE)));
        }
        // On the first call the decorator is created; every call then replaces its dates, and
        // onMonthChanged invalidates the calendar so the new marks are drawn.
        if (histroyDataDecorator == null) {
            histroyDataDecorator = new HistroyDataDecorator(this, R.drawable.circle_has_history_data, calendarDays);
        }
        histroyDataDecorator.setDates(calendarDays);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this activity as the view of UserModule and injects the
        // activity, which is how mPresenter gets its value.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(RulerHistoryActivity.this))
                .build()
                .inject(RulerHistoryActivity.this);
    }


    /**
     * The arrows page the calendar; each page change reaches onMonthChanged, which updates the
     * title and the day markers.
     */
    @OnClick(value = {R.id.calendar_previous, R.id.calendar_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_next:
                CalendarView.goToNext();
                break;
            case R.id.calendar_previous:
                CalendarView.goToPrevious();
                break;
            default:
                break;
        }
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
    public void showMessage(@NonNull String message) {

    }


    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void getDataSuccess(@NonNull RegisterOrLoginResponse registerResponse) {

    }

    /**
     * A tag other than 1 closes the screen. For tag 1, if the adapter still shows the list
     * captured at click time the row is removed through the adapter so the view updates; otherwise
     * the item is removed from the captured list only.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int tag) {
        if (tag != 1) {
            finish();
        } else {
            if (removeList == rulerAdapter.getData()) {
                rulerAdapter.remove(removePos);
            } else if (removeList != null) {
                removeList.remove(removePos);
            }
        }
    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Reacts only to selections. A new day moves the highlight, redraws decorators, shows
     * "year-month" in the title and loads that day's records.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        if (selected) {
            if (preSelectedDay != date) {
                preSelectedDay = date;
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(date.getYear()).append("-").append(date.getMonth());
                selectorDecorator.setDate(date);
                CalendarView.invalidateDecorators();
                calendarDate.setText(stringBuffer);
                fillList(date.getYear(), date.getMonth(), date.getDay());
            }

        }
    }

    /**
     * Paging sets the title to "year-month", recomputes the day markers for the new month and
     * redraws them; the record list keeps showing the last selected day.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(date.getYear()).append("-").append(date.getMonth());
        calendarDate.setText(stringBuffer);
        markCalendar(date.getYear(), date.getMonth(), date.getDay());
        widget.invalidateDecorators();
    }

    /**
     * Any child click in a row asks for that row's record to be deleted; position and list are
     * stored first because the result arrives later in onUserOperatingResponseSuccess.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        removePos = position;
        removeList = rulerAdapter.getData();
        BustInfo bustData = rulerAdapter.getItem(position);
        if (bustData != null) {
            // A null girth id is sent as 0; the data id is passed as is.
            mPresenter.delRulerData(bustData.getGirthId() == null ? 0 : bustData.getGirthId(),  bustData
                    .getData_id());
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int tag) {

    }
}
