/*
 * Shows a list of six body-measurement charts for the stored account and its active sub-user, with
 * a tab bar that switches between the latest seven readings and week, month or year averages.
 * initData loads the account, every stored record and the newest record from GreenDaoManager, then
 * groups the records by period key in gatherData before it builds the tabs and the list. Each tab
 * change goes through switchTab, either to refreshData for raw readings or to refreshAvgData for
 * per-period averages. Both end in setAdapter, which rebuilds the six ChartInfo rows and a new
 * adapter. onSupportVisible reloads the account and records and replays the selected tab, so the
 * rows follow new measurements each time the fragment reappears.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.ChartInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.HistoryComparisonActivity;
import com.lansaza.mfp.mvp.ui.activity.HistoryHorizontalActivity;
import com.lansaza.mfp.mvp.ui.activity.RulerHistoryActivity;
import com.lansaza.mfp.mvp.ui.adapter.HistoryRecordListAdapter;
import com.lansaza.mfp.widget.MyMarkerView;
import com.lansaza.mfp.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implements the user view contract so Dagger can inject a UserPresenter, and handles clicks on
 * child views inside the chart rows.
 */
public class ChartFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rcy_history_record)
    RecyclerView historyRecord;
    @BindView(R.id.teb)
    TabLayout teb;
    @BindView(R.id.btn_check_history_record)
    AppCompatButton btnCheckHistory;
    private MyMarkerView mv;
    /**
     * The six rows shown in the list. Every adapter built by setAdapter receives this same list
     * object, so it is cleared and refilled rather than replaced.
     */
    private List<ChartInfo> mData;
    private HistoryRecordListAdapter mAdapter;
    /**
     * Unit labels taken from the account; setAdapter appends element 0 to the weight row title, so
     * the array needs at least one element.
     */
    private String[] unitStr;

    /**
     * Records grouped by their week, month and year keys. gatherData builds these maps again from
     * scratch on each call, so each record appears once in each map.
     */
    private HashMap<String, List<WeightInfo>> weekWeightList;
    private HashMap<String, List<WeightInfo>> monthWeightList;
    private HashMap<String, List<WeightInfo>> yearWeightList;
    /**
     * Every stored record for the account uid and the active sub-user, which gatherData groups
     * into the three period maps.
     */
    private List<WeightInfo> totalWeightList;
    /**
     * The per-metric series behind the chart rows. They hold either the latest seven readings or
     * one averaged entry per period, depending on the selected tab.
     */
    private List<WeightInfo> weightInfos;
    private List<WeightInfo> bmiInfos;
    private List<WeightInfo> bfrInfos, vwcInfos, rosmInfo, bmrInfos;
    private AccountInfo accountInfo;
    /**
     * Index of the selected tab (0 recent, 1 week, 2 month, 3 year), copied onto every ChartInfo
     * row.
     */
    private int timePickType;
    private boolean isShow;
    /**
     * Newest record; averaged weight entries copy its kg and lb scale divisions.
     */
    private WeightInfo latelyWight;
    private boolean isFirstShow;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the user component with a UserModule bound to this view, and the component then
        // injects the presenter into this fragment.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }


    public static ChartFragment newInstance() {
        Bundle args = new Bundle();
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        return view;
    }

    /**
     * Creates three new maps and files each record under its week, month and year key, so repeated
     * calls never count a record twice. A record whose year key is empty is first passed to
     * TimeFormatUtil.AddAvgKey, and only after that are its keys read. For example, a record with
     * keys W, M and Y is added to weekWeightList[W], monthWeightList[M] and yearWeightList[Y]. A
     * null totalWeightList leaves all three maps empty.
     */
    private void gatherData() {
        weekWeightList = new HashMap<>(16);
        monthWeightList = new HashMap<>(16);
        yearWeightList = new HashMap<>(16);
        if (totalWeightList != null) {
            for (WeightInfo weightInfo : totalWeightList) {
                if (StringUtils.isEmpty(weightInfo.getYear())) {
                    TimeFormatUtil.AddAvgKey(weightInfo);
                }
                List<WeightInfo> weeks = weekWeightList.get(weightInfo.getWeek());
                List<WeightInfo> months = monthWeightList.get(weightInfo.getMonth());
                List<WeightInfo> years = yearWeightList.get(weightInfo.getYear());

                // The first record for a key starts a new list, and later records with that key
                // are appended to it. Because of this, no list in the maps is ever empty.
                if (weeks == null) {
                    ArrayList<WeightInfo> value = new ArrayList<>();
                    value.add(weightInfo);
                    weekWeightList.put(weightInfo.getWeek(), value);
                } else {
                    weeks.add(weightInfo);
                }
                if (months == null) {
                    ArrayList<WeightInfo> value = new ArrayList<>();
                    value.add(weightInfo);
                    monthWeightList.put(weightInfo.getMonth(), value);
                } else {
                    months.add(weightInfo);
                }
                if (years == null) {
                    ArrayList<WeightInfo> value = new ArrayList<>();
                    value.add(weightInfo);
                    yearWeightList.put(weightInfo.getYear(), value);
                } else {
                    years.add(weightInfo);
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        accountInfo = AccountHelper.loadAccount();
        // Without a stored account, the method posts a REFRESH_TOKEN_FAIL event and returns before
        // the tabs, adapter or series are set up.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }

        unitStr = AccountHelper.getUnitStr(accountInfo);
        // Both queries are scoped to the account uid and its active sub-user.
        totalWeightList = GreenDaoManager.loadAllWeight(accountInfo.getUid(), accountInfo.getActive_suid());
        latelyWight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());

        mData = new ArrayList<>();
        gatherData();


        // The tab order sets the positions that switchTab reads. The first tab is added as
        // selected before the listener is attached, so adding it does not trigger a switchTab
        // call.
        timePickType = 0;
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("recently", getContext(), R.string.recently)), true);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("week", getContext(), R.string.week)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", getContext(), R.string.month)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", getContext(), R.string.year)));
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                timePickType = tab.getPosition();
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // setAdapter replaces this first adapter during the refreshData call below.
        mAdapter = new HistoryRecordListAdapter(mData, accountInfo);
        historyRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        RecycleViewDivider divider = new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(5f), getResources().getColor(R.color.gray_f4f4f4));
        historyRecord.addItemDecoration(divider);

        mAdapter.bindToRecyclerView(historyRecord);
        historyRecord.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // The first fill shows the raw recent readings, which matches the tab selected above.
        refreshData();
    }

    /**
     * Selects the tab, then loads the data for its position. Positions 1, 2 and 3 pass the same
     * number to refreshAvgData to get week, month and year averages, and position 0 reloads the
     * raw readings. Calling select() on the tab that is already selected only fires the empty
     * reselect callback, so a call from onTabSelected or onSupportVisible does not recurse.
     */
    private void switchTab(int selectedTabPosition) {
        TabLayout.Tab tabAt = teb.getTabAt(selectedTabPosition);
        tabAt.select();
        switch (selectedTabPosition) {
            case 3:
                refreshAvgData(3L);
                break;
            case 2:
                refreshAvgData(2L);
                break;
            case 1:
                refreshAvgData(1L);
                break;
            case 0:
                refreshData();
                break;
        }
    }

    /**
     * Loads the latest seven values of each metric for the active sub-user and reverses the order
     * of each returned list. A null result becomes an empty list, so setAdapter never receives
     * null. Each old list is cleared before it is replaced, and the previous ChartInfo rows still
     * point to those cleared lists.
     */
    private void refreshData() {
        mData.clear();
        if (weightInfos != null && weightInfos.size() > 0) {
            weightInfos.clear();
        }
        weightInfos = GreenDaoManager.loadWeightData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (weightInfos != null)
            Collections.reverse(weightInfos);
        else
            weightInfos = new ArrayList<>();
        if (bmiInfos != null && bmiInfos.size() > 0) {
            bmiInfos.clear();
        }
        bmiInfos = GreenDaoManager.loadBmiData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bmiInfos != null)
            Collections.reverse(bmiInfos);
        else
            bmiInfos = new ArrayList<>();

        if (bfrInfos != null && bfrInfos.size() > 0) {
            bfrInfos.clear();
        }
        bfrInfos = GreenDaoManager.loadBfrData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bfrInfos != null)
            Collections.reverse(bfrInfos);
        else
            bfrInfos = new ArrayList<>();

        if (vwcInfos != null && vwcInfos.size() > 0) {
            vwcInfos.clear();
        }
        vwcInfos = GreenDaoManager.loadVwcData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (vwcInfos != null)
            Collections.reverse(vwcInfos);
        else
            vwcInfos = new ArrayList<>();

        if (rosmInfo != null && rosmInfo.size() > 0) {
            rosmInfo.clear();
        }
        rosmInfo = GreenDaoManager.loadRosm(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (rosmInfo != null)
            Collections.reverse(rosmInfo);
        else
            rosmInfo = new ArrayList<>();

        if (bmrInfos != null && bmrInfos.size() > 0) {
            bmrInfos.clear();
        }
        bmrInfos = GreenDaoManager.loadBmr(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bmrInfos != null)
            Collections.reverse(bmrInfos);
        else
            bmrInfos = new ArrayList<>();

        setAdapter();
    }


    /**
     * Empties the six series and appends one averaged entry per key of the chosen map: type 1 uses
     * the week map, 2 the month map and any other value the year map. It then sorts each series by
     * measured_time in ascending order and rebuilds the rows. The series must already be non-null
     * lists, which refreshData ensures once it has run.
     */
    private void refreshAvgData(long type) {
        clearList();
        if (type == 1L) {
            buildData(weekWeightList);
        } else if (type == 2L) {
            buildData(monthWeightList);
        } else {
            buildData(yearWeightList);
        }
        sortListByKey(weightInfos);
        sortListByKey(bmiInfos);
        sortListByKey(bfrInfos);
        sortListByKey(vwcInfos);
        sortListByKey(rosmInfo);
        sortListByKey(bmrInfos);
        setAdapter();
    }

    /**
     * Orders entries by measured_time from earliest to latest, and leaves a null or empty list
     * untouched.
     */
    private void sortListByKey(List<WeightInfo> infos) {
        if (infos != null && infos.size() > 0) {
            Collections.sort(infos, (o1, o2) -> (int) (o1.getMeasured_time() - o2.getMeasured_time()));
        }
    }

    /**
     * For each period key, adds up the six metrics over that period's records and appends one
     * average per metric through addAvgList, using the same key and time for all six. Each count
     * starts at the number of records. sumCount then lowers a metric's count by one for every
     * record whose value for that metric is not positive, so those readings drop out of the
     * divisor. The weight count is never lowered.
     */
    private void buildData(HashMap<String, List<WeightInfo>> weekWeightList) {
        for (Map.Entry<String, List<WeightInfo>> entry : weekWeightList.entrySet()) {
            String key = entry.getKey();
            List<WeightInfo> infoList = entry.getValue();
            int weightCount = infoList.size(), bmiCount = infoList.size(), bfrCount = infoList.size(), vwcCount = infoList.size(), rosmCount = infoList.size(), bmrCount = infoList.size();
            double weight = 0L;
            double bmi = 0L;
            double bfr = 0L;
            double vwc = 0L;
            double rosm = 0L;
            double bmr = 0L;
            for (WeightInfo info : infoList) {
                weight += info.getWeight_kg();
                bmi += info.getBmi();
                bfr += info.getBfr();
                vwc += info.getVwc();
                rosm += info.getRosm();
                bmr += info.getBmr();
                // Example: BMI values 20, 0 and 22 give a sum of 42 and a count of 3 - 1 = 2, so
                // the average is 21. Without this adjustment the zero would pull the average down
                // to 14.
                bmiCount = sumCount(bmi, info.getBmi(), bmiCount);
                bfrCount = sumCount(bfr, info.getBfr(), bfrCount);
                vwcCount = sumCount(vwc, info.getVwc(), vwcCount);
                rosmCount = sumCount(rosm, info.getRosm(), rosmCount);
                bmrCount = sumCount(bmr, info.getBmr(), bmrCount);
            }
            // The period's time is taken from its first record, and the list is never empty
            // because gatherData creates each list with one record. sortListByKey later orders the
            // periods by this time.
            long measured_time = infoList.get(0).getMeasured_time();
            addAvgList(weightCount, weight, weightInfos, key, measured_time, 1);
            addAvgList(bmiCount, bmi, bmiInfos, key, measured_time, 2);
            addAvgList(bfrCount, bfr, bfrInfos, key, measured_time, 3);
            addAvgList(vwcCount, vwc, vwcInfos, key, measured_time, 6);
            addAvgList(rosmCount, rosm, rosmInfo, key, measured_time, 7);
            addAvgList(bmrCount, bmr, bmrInfos, key, measured_time, 11);
        }
    }

    /**
     * Appends a WeightInfo that holds only the key, the time and one averaged metric, selected by
     * weightType (buildData passes 1, 2, 3, 6, 7 or 11). A count of zero or less adds nothing, so
     * a period with no positive readings of a metric has no point in that series. For weight, an
     * average of 70 kg also sets 70000 g and 70 × 2.2046226 ≈ 154.32 lb.
     */
    public void addAvgList(int weightCount, double weight, List<WeightInfo> weightList, String key, long measured_time, int weightType) {
        if (weightCount > 0) {
            WeightInfo weightInfo = new WeightInfo();
            weightInfo.setKey(key);
            weightInfo.setMeasured_time(measured_time);
            switch (weightType) {
                case 1:
                    weightInfo.setWeight_kg(weight / weightCount);
                    weightInfo.setWeight_g(weightInfo.getWeight_kg() * 1000);
                    weightInfo.setWeight_lb(weightInfo.getWeight_kg() * 2.2046226);
                    // Scale divisions come from the newest record, or are set to 0 when there is
                    // no record.
                    if (latelyWight != null) {
                        weightInfo.setKg_scale_division(latelyWight.getKg_scale_division());
                        weightInfo.setLb_scale_division(latelyWight.getLb_scale_division());
                    } else {
                        weightInfo.setKg_scale_division(0);
                        weightInfo.setLb_scale_division(0);
                    }
                    break;
                case 2:
                    weightInfo.setBmi(weight / weightCount);
                    break;
                case 3:
                    weightInfo.setBfr(weight / weightCount);
                    break;
                case 6:
                    weightInfo.setVwc(weight / weightCount);
                    break;
                case 11:
                    // The BMR field is a float, so the double average is narrowed.
                    weightInfo.setBmr((float) (weight / weightCount));
                    break;
                case 7:
                    weightInfo.setRosm(weight / weightCount);
                    break;
            }
            weightList.add(weightInfo);
        }
    }

    /**
     * Rebuilds the six rows in a fixed order, with each row tagged by a row type and the current
     * timePickType. It then installs a new HistoryRecordListAdapter and attaches the child-click
     * listener again. The rows hold references to the series lists themselves, so any later clear
     * also empties rows that are already built.
     */
    private void setAdapter() {
        if (mData != null) {
            mData.clear();
        }
        ChartInfo weightInfo = new ChartInfo();
        weightInfo.setType(4);
        weightInfo.setTimePickType(timePickType);
        // The title is the translated label followed by a unit in brackets that open with a
        // full-width parenthesis. unitStr must be non-null at this point.
        weightInfo.setName(ViewUtil.getTransText("weight", getContext(), R.string.weight).concat("（").concat(unitStr[0]).concat(")"));
        weightInfo.setList(weightInfos);
        ChartInfo bmiInfo = new ChartInfo();
        bmiInfo.setTimePickType(timePickType);
        bmiInfo.setType(5);
        bmiInfo.setName(ViewUtil.getTransText("bmi", getContext(), R.string.bmi));
        bmiInfo.setList(bmiInfos);
        ChartInfo bfrInfo = new ChartInfo();
        bfrInfo.setType(6);
        bfrInfo.setTimePickType(timePickType);
        bfrInfo.setName(ViewUtil.getTransText("bfr", getContext(), R.string.bfr).concat("（%)"));
        bfrInfo.setList(bfrInfos);
        ChartInfo vwcInfo = new ChartInfo();
        vwcInfo.setTimePickType(timePickType);
        vwcInfo.setType(7);
        vwcInfo.setName(ViewUtil.getTransText("vwc", getContext(), R.string.vwc).concat("（%)"));
        vwcInfo.setList(vwcInfos);
        ChartInfo rsomInfo = new ChartInfo();
        rsomInfo.setType(8);
        rsomInfo.setTimePickType(timePickType);
        // The rosm series is titled with the translated "bsr" label.
        rsomInfo.setName(ViewUtil.getTransText("bsr", getContext(), R.string.bsr).concat("（%)"));
        rsomInfo.setList(rosmInfo);
        ChartInfo bmrInfo = new ChartInfo();
        bmrInfo.setTimePickType(timePickType);
        bmrInfo.setType(9);
        bmrInfo.setName(ViewUtil.getTransText("bmr", getContext(), R.string.bmr).concat("（kcal)"));
        bmrInfo.setList(bmrInfos);


        mData.add(weightInfo);
        mData.add(bmiInfo);
        mData.add(bfrInfo);
        mData.add(vwcInfo);
        mData.add(rsomInfo);
        mData.add(bmrInfo);
        // A new adapter is created on every refresh instead of notifying the old one. mAdapter
        // must point to it, because onItemChildClick reads its rows from mAdapter.
        mAdapter = new HistoryRecordListAdapter(mData, accountInfo);
        historyRecord.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(historyRecord);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Runs each time the fragment becomes visible. It reloads the account and all records, groups
     * them again and replays the selected tab so the rows show current data. Without an account it
     * returns after clearing totalWeightList, and the rows already on screen stay as they are.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        isShow = true;
        Timber.e("chart-onSupportVisible");
        if (totalWeightList != null) {
            totalWeightList.clear();
        }
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            return;
        }
        totalWeightList = GreenDaoManager.loadAllWeight(accountInfo.getUid(), accountInfo.getActive_suid());
        unitStr = AccountHelper.getUnitStr(accountInfo);
        gatherData();
        int tabPosition = teb.getSelectedTabPosition();
        switchTab(tabPosition);

        // Sets the history button's translated label each time the fragment becomes visible.
        btnCheckHistory.setText(ViewUtil.getTransText("history_record", getContext(), R.string.history_record));
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isShow = false;
    }


    /**
     * Opens the history comparison screen or the girth history screen. Each launch happens only
     * when ViewUtil.isFastDoubleClick returns true.
     */
    @OnClick({R.id.btn_check_history_record, R.id.btn_girth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check_history_record:
                if (ViewUtil.isFastDoubleClick())
                    ActivityUtils.startActivity(HistoryComparisonActivity.class);
                break;
            case R.id.btn_girth:
                if (ViewUtil.isFastDoubleClick())
                    ActivityUtils.startActivity(RulerHistoryActivity.class);
                break;
        }
    }

    /**
     * A tap on a row's R.id.liberty child opens HistoryHorizontalActivity with that row's
     * ChartInfo as the "value" extra. The row is first stamped with the current tab index. The
     * item is the live row object, so this stamp also changes the row held in mData.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.liberty:
                if (ViewUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), HistoryHorizontalActivity.class);
                    ChartInfo item = mAdapter.getItem(position);
                    item.setTimePickType(teb.getSelectedTabPosition());
                    intent.putExtra("value", item);
                    ActivityUtils.startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void setData(Object data) {

    }

    /**
     * The loading indicators call the SurperFragment helpers.
     */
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
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int type) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDestroyView() {
        MoveViewJob.getInstance(null, 0f, 0f, null, null);     //防止内存泄漏
        super.onDestroyView();
    }

    /**
     * Empties each non-null series in place, so buildData can append to the same list objects. A
     * null series stays null.
     */
    private void clearList() {
        if (weightInfos != null && weightInfos.size() > 0) {
            weightInfos.clear();
        }
        if (bmiInfos != null && bmiInfos.size() > 0) {
            bmiInfos.clear();
        }
        if (bfrInfos != null && bfrInfos.size() > 0) {
            bfrInfos.clear();
        }

        if (vwcInfos != null && vwcInfos.size() > 0) {
            vwcInfos.clear();
        }

        if (rosmInfo != null && rosmInfo.size() > 0) {
            rosmInfo.clear();
        }

        if (bmrInfos != null && bmrInfos.size() > 0) {
            bmrInfos.clear();
        }
    }

    /**
     * Returns the count unchanged when the record's value is positive, and one less when it is
     * zero or negative.
     */
    private int sumCount(double weight, double unitWeight, int weightCount) {
        if (unitWeight > 0) {
            return weightCount;
        } else {
            weightCount = weightCount - 1;
        }

        return weightCount;
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse blueToothInfo) {

    }

    @Override
    public void onUploadWeightSuccess(com.lansaza.mfp.mvp.model.entity.WeightInfo response, int type) {

    }

    @Override
    public void uploadPhotoFailure() {

    }
}
