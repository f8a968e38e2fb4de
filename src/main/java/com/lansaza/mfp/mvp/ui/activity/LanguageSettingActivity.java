/*
 * Shows the supported languages as a single-choice list. When a new one is tapped, it stores the
 * choice in preferences, applies it to the app locale and restarts at MainActivity. initData
 * builds mData from WLLocale's supported languages, marks the current one and hands the list to
 * LanguageListAdapter, and the activity listens for that adapter's item clicks. onItemClick moves
 * the chosen mark, then picks the language and preference values by list position rather than by
 * the tapped entry's language.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.common.WLLocale;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.LanguageInfo;
import com.lansaza.mfp.mvp.ui.adapter.LanguageListAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSettingActivity extends SuperActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rcy_language_setting)
    RecyclerView rcyLanguageSetting;

    /**
     * Rows in display order; positions in this list are what onItemClick maps to languages.
     */
    private ArrayList<LanguageInfo> mData;
    private LanguageListAdapter mAdapter;

    /**
     * No dependencies are injected for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_language_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("language", this, R.string.language));
        mData = new ArrayList<>();

        WLLocale.WLLocaleLanguage curLanguage = WLLocale.getCurLanguage();

        List<WLLocale.WLLocaleLanguage> allSupportLanguage = WLLocale.getAllSupportLanguage();

        // Languages without a display name below are skipped, so a row's position can differ from
        // the language's index in the supported list.
        for (WLLocale.WLLocaleLanguage item : allSupportLanguage) {
            LanguageInfo languageInfo = new LanguageInfo();
            String name = null;
            if (item == WLLocale.WLLocaleLanguage.EN) {
                name = "English";
            }
            if (item == WLLocale.WLLocaleLanguage.ZH_CN) {
                name = "简体中文";
            }
            if (item == WLLocale.WLLocaleLanguage.ZH_TW) {
                name = "繁體中文";
            }
            if (item == WLLocale.WLLocaleLanguage.ITALY) {
                name = "Italiano";
            }
            if (item == WLLocale.WLLocaleLanguage.UK) {
                name = "УКРАЇНА";
            }
            if (item == WLLocale.WLLocaleLanguage.VI) {
                name = "Tiếng Việt";
            }

            if (item == WLLocale.WLLocaleLanguage.PL) {
                name = "Polski";
            }

            if (item == WLLocale.WLLocaleLanguage.ES) {
                name = "Español";
            }

            if (item == WLLocale.WLLocaleLanguage.KO) {
                name = "한국어";
            }

            if (item == WLLocale.WLLocaleLanguage.DE) {
                name = "Deutsch";
            }

            if (item == WLLocale.WLLocaleLanguage.FR) {
                name = "Francais";
            }

            if (item == WLLocale.WLLocaleLanguage.TH) {
                name = "ภาษาไทย";
            }

            if (item == WLLocale.WLLocaleLanguage.JA) {
                name = "日本語";
            }

            if (item == WLLocale.WLLocaleLanguage.PT) {
                name = "Português";
            }

            if(name == null){
                continue;
            }
            languageInfo.setName(name);
            // Only the entry equal to the current language starts checked.
            languageInfo.setChoose(item == curLanguage);

            mData.add(languageInfo);
        }
        rcyLanguageSetting.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LanguageListAdapter(mData);
        rcyLanguageSetting.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already chosen row does nothing, so the locale is not reapplied and no
        // restart happens.
        if(mAdapter.getData().get(position).isChoose()){
            return;
        }

        // The new row is marked before the previous one is cleared, and both rows are then
        // redrawn; the previous position comes from the adapter.
        mAdapter.getData().get(position).setChoose(true);
        int preChoosePostion = mAdapter.getPreChoosePostion();
        mAdapter.getData().get(preChoosePostion).setChoose(false);
        mAdapter.notifyItemChanged(position);
        mAdapter.notifyItemChanged(preChoosePostion);

        // English is the default: position 1 stores zh_hans with CN and selects ZH_CN, position 2
        // stores ko with KO and selects KO, and any other position stores en with us. For example,
        // tapping row 2 saves language ko and country KO, sets WLLocale to KO and applies
        // WLLocale.getLocal(2).
        WLLocale.WLLocaleLanguage language = WLLocale.WLLocaleLanguage.EN;
        if (position == 1) {
            language = WLLocale.WLLocaleLanguage.ZH_CN;
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("zh");
            stringBuilder.append("_");
            stringBuilder.append("hans");
            SPUtils.getInstance().put("language", stringBuilder.toString());

            SPUtils.getInstance().put("country","CN");

        } else if (position == 2) {
            SPUtils.getInstance().put("language", "ko");
            SPUtils.getInstance().put("country", "KO");
            language = WLLocale.WLLocaleLanguage.KO;
        } else {
            SPUtils.getInstance().put("language", "en");
            SPUtils.getInstance().put("country", "us");
        }
        // The translation map is reset and WLLocale updated before the locale is applied, all
        // ahead of the restart, so screens created afterwards start in the chosen language.
        GreenDaoManager.resetTransMap();
        WLLocale.setLang(language);
        Locale local = WLLocale.getLocal(position);
        // The locale comes from the row position and is applied both to the app's resources and as
        // the JVM default for locale-aware formatting.
        LanguageUtils.applyLanguage(local);
        Locale.setDefault(local);
        // Relaunch MainActivity, clearing the activity stack
        Intent intent = new Intent(LanguageSettingActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
