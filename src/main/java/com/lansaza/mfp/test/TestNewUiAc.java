/*
 * Shows five bound views whose heights are set at startup to fixed fractions of the screen height:
 * 50%, 40%, 30%, 20% and 30%. initView supplies the layout that the bound views come from,
 * initData sizes them, and setupActivityComponent injects nothing.
 */
package com.lansaza.mfp.test;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.lansaza.mfp.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class TestNewUiAc extends BaseActivity {

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.view3)
    View view3;

    @BindView(R.id.view4)
    View view4;

    @BindView(R.id.view5)
    View view5;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.test;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Each view gets its own params object, because sharing one would let each later height
        // assignment also change the views already given it.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // The cast truncates: on a 2001 px screen, 2001 × 0.5 = 1000.5 becomes 1000. The five
        // heights add up to 1.7 screen heights.
        lp1.height = (int) (ScreenUtils.getScreenHeight() * 0.5);
        view1.setLayoutParams(lp1);

        lp2.height = (int) (ScreenUtils.getScreenHeight() * 0.4);
        view2.setLayoutParams(lp2);

        lp3.height = (int) (ScreenUtils.getScreenHeight() * 0.3);
        view3.setLayoutParams(lp3);

        lp4.height = (int) (ScreenUtils.getScreenHeight() * 0.2);
        view4.setLayoutParams(lp4);

        lp5.height = (int) (ScreenUtils.getScreenHeight() * 0.3);
        view5.setLayoutParams(lp5);

    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
