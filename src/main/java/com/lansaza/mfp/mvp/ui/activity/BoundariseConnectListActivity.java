/*
 * Lists the rulers stored for the id passed in the "value" extra, and lets the user pick one to
 * connect. initData loads BindInfo records through GreenDaoManager and shows them in a vertical
 * RecyclerView with dividers. A tap opens RulerConnetActivity with the chosen record's MAC and
 * then finishes this screen.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.ui.adapter.RulerConnectListAdapter;
import com.lansaza.mfp.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

/**
 * 跳转连接页面
 */

public class BoundariseConnectListActivity extends SuperActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private List<BindInfo> bindInfos;
    private RulerConnectListAdapter mAdapter;

    /**
     * Left empty because no presenter is injected; the raw SuperActivity type is used.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.ruler_connent_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");

        // The title is fetched through ViewUtil.getTransText with the "measure_boundaries" key and
        // the bundled string resource.
        toolbarTitle.setText(ViewUtil.getTransText("measure_boundaries", this, R.string.measure_boundaries));

        // If the "value" extra is missing, 0 is used as the lookup id.
        bindInfos = GreenDaoManager.loadRulers(getIntent().getLongExtra("value", 0));
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // When loadRulers returns null, no divider or adapter is set and the list stays blank; an
        // empty list still gets an adapter.
        if (bindInfos != null) {
            // 10dp is converted to pixels and passed to the divider together with the gray color.
            final int padding = SizeUtils.dp2px(10f);
            RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, padding, getResources().getColor(R.color.gray_f7f7));
            rcy.addItemDecoration(divider);
            mAdapter = new RulerConnectListAdapter(bindInfos);
            rcy.setAdapter(mAdapter);
            // position indexes bindInfos directly, which relies on the adapter holding this same
            // list.
            mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                startActivity(new Intent(this, RulerConnetActivity.class).putExtra("value", bindInfos.get(position).getMac()));
                // Finishing means back from the connect screen skips this list.
                finish();
            });
        }
    }
}
