/*
 * Lets the user enter a record by hand. A ViewPager holds two pages, weight (AddWeightFragment)
 * and circumference (AddGirthFragment), and is tied to a TabLayout with translated titles.
 * initData builds matching fragment and title lists, wraps them in MyFragmentPagerAdapter and
 * links the pager and tabs. The back button finishes the activity. No Dagger component is set up,
 * so no presenter is injected here.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.fragment.AddGirthFragment;
import com.lansaza.mfp.mvp.ui.fragment.AddWeightFragment;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动记录界面
 *
 */
public class ManualRecordActivity extends SuperActivity<UserPresenter> {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    private FragmentPagerAdapter adapter;
    private List<Fragment> fragment_list; //Fragment数据源
    private List<String> titleList; //Fragment Title
    //Fragment列表
    private AddWeightFragment addWeightFragment;
    private AddGirthFragment addGirthFragment;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_manual_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(ManualRecordActivity.this, R.color.white);
        // The weight tab is added and selected first, but setupWithViewPager later rebuilds the
        // tabs from the adapter's page titles.
        tab.addTab(tab.newTab().setText(ViewUtil.getTransText("weight", this, R.string.weight)), true);
        tab.addTab(tab.newTab().setText(ViewUtil.getTransText("circumference", this, R.string.circumference)));
        addWeightFragment = AddWeightFragment.newInstance();
        addGirthFragment = AddGirthFragment.newInstance();
        fragment_list = new ArrayList<>();//创建frgment数据源
        // titleList must line up with fragment_list by index: 0 is weight and 1 is circumference.
        titleList = new ArrayList<>();
        titleList.add(ViewUtil.getTransText("weight", this, R.string.weight));
        titleList.add(ViewUtil.getTransText("circumference", this, R.string.circumference));
        //拼装Fragments
        fragment_list.add(addWeightFragment);
        fragment_list.add(addGirthFragment);
        //创建适配器对象
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragment_list, titleList);

        vp.setAdapter(adapter);     //绑定适配器
        tab.setupWithViewPager(vp);  //同步tabLayout ViewPager
        tab.setTabsFromPagerAdapter(adapter); //同步数据源
    }

    /**
     * Serves pages straight from the given lists. getCount follows fragment_list, so title needs
     * at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragment_list; //数据源
        private List<String> title; //数据源
        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragment_list,List<String> title) {
            super(fm);
            this.fragment_list = fragment_list;
            this.title = title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragment_list.get(position);//获取指定位置的页面
        }

        @Override
        public int getCount() {
            return fragment_list.size();//页面数目
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);//返回tab的 标题
        }

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
            finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending or showing toast so it does not stay on screen after this page closes.
        ToastUtils.cancel();
        super.onDestroy();
    }
}
