/*
 * Lets the user choose the voice language of a scale's sound prompts, or turn the prompts off.
 * initData reads the device and a JSON copy of its sound settings from the intent, styles the
 * screen, and fills the list from the cached sound data for the device's MAC. If no cached data
 * exists, the screen closes. Tapping a row moves the check mark and edits the parsed settings in
 * memory. The confirm button saves them to the cache, sends them to the device and posts a
 * language-change event, but only when the chosen code differs from the starting one.
 */
package com.lansaza.mfp.mvp.ui.activity.device;

import com.lansaza.mfp.app.constant.AppConstant;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ThemeHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.manager.ICMDeviceManager;
import com.lansaza.mfp.app.utils.manager.ICMScaleSoundsManger;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.LanguageInfo;
import com.lansaza.mfp.mvp.ui.adapter.SoundsLanguageAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceSoundsSettingActivity extends SuperActivity  implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_sounds_setting_tips)
    TextView settingTips;
    @BindView(R.id.rv_sounds_setting)
    RecyclerView recyclerView;
    @BindView(R.id.btn_go_measuring)
    TextView tvGoMeasuring;

    /**
     * Theme primary colour, read once in initTheme.
     */
    private int nThemeColor;
    private DeviceInfo deviceInfo;

    private SoundsLanguageAdapter soundsLanguageAdapter;
    /**
     * Stays -1 until a row is tapped. After that it holds the picked language code, or
     * CodeCloseSoundsAI when the last row is picked.
     */
    private int selectLanguageCode=-1;
    /**
     * Marks the "sounds off" row. It is only compared with lastSelectLanguage and is never written
     * into the settings as a language code.
     */
    private int CodeCloseSoundsAI = 998;
    /**
     * The language code the settings held on entry. Confirm compares against it to decide whether
     * anything changed.
     */
    private int lastSelectLanguage = -1;

    /**
     * Parsed from the intent JSON. Row taps change it, and confirm stores and sends it.
     */
    private ICScaleSoundSettingData soundSettingData;

    @Override public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sounds_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // "value" carries the device, and "value2" carries the sound settings as JSON.
        deviceInfo = getIntent().getParcelableExtra("value");
        String platform = getIntent().getStringExtra("value2");

        soundSettingData = GsonUtil.jsonToJavaBean(platform, ICScaleSoundSettingData.class);
        // Recorded before any tap so that confirm can detect a change.
        lastSelectLanguage = soundSettingData.getSoundLanguageCode();

        initTheme();
        setTranslateTextViews();
        // Runs last because it may finish the activity when no cached data exists.
        refreshViews();

    }

    private void initTheme(){
        nThemeColor = getResources().getColor(R.color.colorPrimary);
        settingTips.setTextColor(nThemeColor);
        toolbar.setBackgroundColor(Color.WHITE);
        back.setColorFilter(Color.BLACK);
        StatuBarUtil.setStatuBarColor(this, R.color.white);

        tvGoMeasuring.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21)));
        settingTips.setBackgroundColor(getResources().getColor(R.color.colorPrimaryLight));
    }

    private void refreshViews(){

        // The list is built from the cached data for this MAC, not from the intent copy. Only the
        // intent copy is edited and sent.
        ICScaleSoundSettingData scaleSoundSettingData = ICMDeviceManager.getInstance().getCacheScaleSoundData(deviceInfo.getMac());
        // With no cached data there is nothing to list, so the screen closes before any adapter is
        // set.
        if (scaleSoundSettingData == null){
            finish();
            return;
        }
        List<LanguageInfo> list = ICMScaleSoundsManger.getInstance().getScaleSupportList(scaleSoundSettingData);

        soundsLanguageAdapter = new SoundsLanguageAdapter(list);
        soundsLanguageAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(soundsLanguageAdapter);
    }

    private void setTranslateTextViews(){
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.sounds_ai_language));
        settingTips.setText(ViewUtil.getTransText(this, R.string.sounds_guild_setting_language_select_help_text));
        tvGoMeasuring.setText(ViewUtil.getTransText(this, R.string.confirm));
    }

    @OnClick({R.id.btn_go_measuring})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_go_measuring:
                // Example: entering with code 3, tapping another row and then tapping code 3 again
                // leaves selectLanguageCode equal to lastSelectLanguage, so nothing is saved or
                // sent. Picking the off row gives 998, which is saved and sent.
                if (selectLanguageCode != -1 && lastSelectLanguage != selectLanguageCode){ // 说明语言发生变化
                    // The cache is updated before sending, so later calls to
                    // getCacheScaleSoundData return the new settings.
                    ICMDeviceManager.getInstance().putScaleSoundData(deviceInfo.getMac(),soundSettingData);
                    WLDeviceMgr.shared().setScaleSoundsSetting(deviceInfo.getMac(),soundSettingData);
                    EventBus.getDefault().post(new MessageEvent(AppConstant.EventSoundsLanguageChange, -1L));
                }

                // The screen closes whether or not anything changed.
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int lastSelectPosition = soundsLanguageAdapter.getLastSelectPosition();
        // Tapping the row the adapter already reports as selected does nothing.
        if (position == lastSelectPosition)
            return;

        // -1 means no row is reported as selected, so there is nothing to uncheck.
        if (lastSelectPosition!= -1) {
            LanguageInfo languageInfo1 = soundsLanguageAdapter.getItem(lastSelectPosition);
            if (languageInfo1!=null){
                languageInfo1.setChoose(false);
                soundsLanguageAdapter.notifyItemChanged(lastSelectPosition);
            }
        }

        LanguageInfo languageInfo = soundsLanguageAdapter.getItem(position);
        if (languageInfo!=null){
            languageInfo.setChoose(true);
            // The last row is the "sounds off" choice. It turns broadcasting off and leaves the
            // stored language code as it was. With five rows, position 4 is that row.
            if(position == soundsLanguageAdapter.getData().size() -1){
                selectLanguageCode = CodeCloseSoundsAI;
                soundSettingData.setSoundBroadcastOn(false);

            }
            else {
                // Row codes are held as strings and are converted to an int here before being
                // stored in the settings.
                selectLanguageCode = ICConverUtil.stringToIn(languageInfo.getCode());
                // 语言码传出去
                soundSettingData.setSoundLanguageCode(selectLanguageCode);
                soundSettingData.setSoundBroadcastOn(true);

            }
            // Only the previously checked row and this row are redrawn.
            soundsLanguageAdapter.notifyItemChanged(position);


        }

    }
}
