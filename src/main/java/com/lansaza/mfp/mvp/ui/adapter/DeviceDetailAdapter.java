/*
 * Binds a device-detail list with three row kinds: plain setting rows, a header image, and one
 * voice row for the scale's sound settings. The voice row keeps its seek bar, switches and
 * sound-data object in adapter fields, and its listeners use them after binding. Switch changes go
 * through onSoundsSwitchButtonChange and seek-bar releases go through onVolumeStateChange. Each
 * keeps volume and both switches consistent, then stores the data in ICMDeviceManager and sends it
 * through WLDeviceMgr under the device MAC. Boolean trip flags, set just before programmatic
 * changes, stop one change path from re-running the other.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.ThemeHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.manager.ICMDeviceManager;
import com.lansaza.mfp.app.utils.manager.ICMScaleSoundsManger;
import com.lansaza.mfp.common.entity.CommonRvInfo;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.ui.activity.device.DeviceSoundsSettingActivity;
import com.lansaza.mfp.widget.ICMSwitchButton;

import java.util.List;

public class DeviceDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * deviceInfo supplies the wifi check for the header row and the MAC that every connection
     * check, store and send uses.
     */
    public DeviceDetailAdapter(List<MultiItemEntity> data, DeviceInfo deviceInfo) {
        super(data);
        this.deviceInfo = deviceInfo;

        // item types: 1 = list item, 3 = voice item, 2 = header image
        addItemType(1, R.layout.view_rv_list);
        addItemType(3, R.layout.view_rv_voice);
        addItemType(2, R.layout.view_rv_header_img);
    }

    /**
     * theme color
     */
    private int themeColor = Color.parseColor("#107db7");

    /**
     * handle current soundsState is change through seekBar and switchButton
     */
    private boolean soundsStateTripBySetting;
    /**
     * The music and broadcast flags are raised by onVolumeStateChange before it flips a switch in
     * code; the switch listener, seeing its flag, clears it and returns without touching
     * scaleSoundData or calling onSoundsSwitchButtonChange.
     */
    private boolean soundsStateTripBySeekbarSwbMusic;
    private boolean soundsStateTripBySeekbarSwbBroad;

    /**
     * These views belong to the most recently bound voice row, so enableSoundsView,
     * onSoundsSwitchButtonChange and onVolumeStateChange need a type 3 item to have been bound
     * first.
     */
    private AppCompatSeekBar seekBar;
    private ICMSwitchButton swbMusic, swbSoundsBroad;
    private LinearLayoutCompat llSoundsMusic, llSoundsBroad;
    /**
     * The voice row's settings object, changed in place by the listeners and sent to the device
     * managers after each change.
     */
    private ICScaleSoundSettingData scaleSoundData;

    private DeviceInfo deviceInfo;

    /**
     * Every item is cast to CommonRvInfo whatever its view type, so the data list must hold only
     * CommonRvInfo instances.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        CommonRvInfo commonRvInfo = (CommonRvInfo) item;
        switch (helper.getItemViewType()) {

            case 1:
                helper.setText(R.id.tv_name, commonRvInfo.getStrName());
                // With this library, setGone(id, flag) shows the view when flag is true and hides
                // it as GONE otherwise.
                helper.setGone(R.id.iv_dot, commonRvInfo.isHasDot());
                helper.setGone(R.id.iv_arrow, commonRvInfo.isEnableNext());
                helper.setGone(R.id.swBtn, commonRvInfo.isHasSwBtn());
                helper.setText(R.id.tv_value, commonRvInfo.getValue());
                // A zero resource id means no right-hand image; with one, clicks on the image and
                // on the value text both go to the adapter's child click listener.
                if (commonRvInfo.getRightImgResource() != 0) {
                    helper.setGone(R.id.iv_right, true);
                    helper.addOnClickListener(R.id.iv_right, R.id.tv_value);
                    helper.setImageResource(R.id.iv_right, commonRvInfo.getRightImgResource());
                } else {
                    helper.setGone(R.id.iv_right, false);
                }
                break;
            case 2:
                AppCompatImageView iv = helper.getView(R.id.iv);
                // A non-empty URL loads a network image; otherwise the local icon is tinted with
                // the theme colour.
                if (!TextUtils.isEmpty(commonRvInfo.getUrl())) {
                    ImageLoaderUtil.loadNetUrlImg(helper.itemView.getContext(), commonRvInfo.getUrl(), iv);
                } else {
                    iv.setColorFilter(themeColor);
                    iv.setImageResource(commonRvInfo.getIconResource());
                }
                // The AP setting button is made visible, labelled, themed and clickable only for
                // devices that report a wifi function.
                if (ICMDeviceManager.getInstance().hasWifiFunction(deviceInfo)) {
                    AppCompatTextView ap_setting = helper.getView(R.id.ap_setting);
                    ap_setting.setVisibility(View.VISIBLE);
                    ap_setting.setText(ViewUtil.getTransText(R.string.ap_setting));
                    helper.addOnClickListener(R.id.ap_setting);
                    ap_setting.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(15)));
                }

                break;
            case 3:
                AppCompatImageView ivSoundsMin = helper.getView(R.id.iv_sounds_min);
                AppCompatImageView ivSoundsMax = helper.getView(R.id.iv_sounds_max);
                seekBar = helper.getView(R.id.seekbar_sounds);
                swbMusic = helper.getView(R.id.swb_device_sound_music);
                swbSoundsBroad = helper.getView(R.id.swb_device_sound_broad);
                TextView tvSoundVolumeValue = helper.getView(R.id.tv_device_sound_volume_value);

                // Both switches start as on without firing listeners, so a null settings object
                // leaves them showing on.
                swbMusic.setCheckedImmediatelyNoEvent(true);
                swbSoundsBroad.setCheckedImmediatelyNoEvent(true);

                ivSoundsMin.setColorFilter(themeColor);
                ivSoundsMax.setColorFilter(themeColor);

                scaleSoundData = (ICScaleSoundSettingData) commonRvInfo.getObj();
                // On null sound data the row returns before any listener is attached and before
                // enableSoundsView runs.
                if (scaleSoundData == null) {
                    return;
                }

                //sounds language
                helper.setText(R.id.tv_device_sound_language_value, ICMScaleSoundsManger.getInstance().
                        getSoundsLanguageValueStr(scaleSoundData));

                //sounds music button
                swbMusic.setOnCheckedChangeListener((suv, mb) -> {
                    // Consumes the one callback caused by onVolumeStateChange so a volume-driven
                    // change does not trigger a second save and send.
                    if (soundsStateTripBySeekbarSwbMusic) {
                        soundsStateTripBySeekbarSwbMusic = false;
                        return;
                    }
                    LogUtil.logV("onSoundsSwitchButtonChange", "swbMusic");

                    scaleSoundData.setSoundEffectsOn(mb);
                    onSoundsSwitchButtonChange();
                });

                //sounds broad button
                swbSoundsBroad.setOnCheckedChangeListener((suv, bb) -> {
                    if (soundsStateTripBySeekbarSwbBroad) {
                        soundsStateTripBySeekbarSwbBroad = false;
                        return;
                    }
                    LogUtil.logV("onSoundsSwitchButtonChange", "swbSoundsBroad");

                    scaleSoundData.setSoundBroadcastOn(bb);
                    onSoundsSwitchButtonChange();
                });

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // This label also follows programmatic setProgress calls, so the later
                        // rules below can overwrite it right after.
                        tvSoundVolumeValue.setText(ICMScaleSoundsManger.getInstance().getSoundsVolumeValueStr(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    // Only a finished user drag commits the new volume; programmatic progress
                    // changes never reach here.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The flag set by onSoundsSwitchButtonChange makes this skip one release
                        // and clear itself.
                        if (soundsStateTripBySetting) {
                            soundsStateTripBySetting = false;
                            return;
                        }
                        scaleSoundData.setSoundVolume(seekBar.getProgress());
                        onVolumeStateChange();
                    }
                });

                // Opening the language screen requires a live connection; the device and a JSON
                // copy of the current sound data go in the "value" and "value2" extras.
                helper.getView(R.id.ll_device_sound_language).setOnClickListener(v -> {
                    if (!deviceConnected()) {
                        ToastUtils.showShort(ViewUtil.getTransText(R.string.key_device_not_connected));
                        return;
                    }
                    Intent intent = new Intent(helper.itemView.getContext(), DeviceSoundsSettingActivity.class);
                    intent.putExtra("value", deviceInfo);
                    intent.putExtra("value2", GsonUtil.beanToJson(scaleSoundData));
                    ActivityUtils.startActivity(intent);
                });

                ThemeHelper.setSwitchButtonsColor(themeColor, helper.itemView.getContext(), swbMusic, swbSoundsBroad);

                // Progress is first set to the stored volume, then the two rules below may
                // override it for display only, without writing scaleSoundData.
                seekBar.setProgress(scaleSoundData.getSoundVolume());

                // Like the NoEvent calls above, these calls apply the stored state without firing
                // the listeners attached above, so binding never reaches
                // onSoundsSwitchButtonChange.
                swbMusic.setCheckedImmediatelyNoEvent(scaleSoundData.soundEffectsOn);
                swbSoundsBroad.setCheckedImmediatelyNoEvent(scaleSoundData.soundBroadcastOn);

                //if music and broad are both off, the seekbar progress should be 0;
                if (!swbMusic.isChecked() && !swbSoundsBroad.isChecked()) {
                    seekBar.setProgress(0);
                    tvSoundVolumeValue.setText(ViewUtil.getTransText(R.string.sounds_volume_mute));
                }

                //if music or broad's open state is open and seekbar progress is 0, give it a default progress(50)
                if ((swbMusic.isChecked() || swbSoundsBroad.isChecked()) && scaleSoundData.getSoundVolume() <= 0) {
                    seekBar.setProgress(50);
                    tvSoundVolumeValue.setText(ViewUtil.getTransText(R.string.sounds_volume_medium));
                }

                // Only a GradientDrawable thumb gets a themed stroke; other thumb types keep their
                // look.
                Drawable mThumb = seekBar.getThumb();
                if (mThumb instanceof GradientDrawable) {
                    ((GradientDrawable) mThumb).setStroke(SizeUtils.dp2px(2), themeColor);
                }

                Drawable drawable = seekBar.getProgressDrawable();
                // Layer 1 of the progress drawable is tinted only when it is a ClipDrawable; other
                // layouts are left unchanged.
                if (drawable instanceof LayerDrawable) {
                    LayerDrawable layerDrawable = ((LayerDrawable) drawable);
                    Drawable yellow = layerDrawable.getDrawable(1);
                    if (yellow instanceof ClipDrawable) {
                        ((ClipDrawable) yellow).setColorFilter(new PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN));
                    }
                }

                llSoundsBroad = helper.getView(R.id.ll_device_sound_broad);
                llSoundsMusic = helper.getView(R.id.ll_device_sound_music);

                //if device is not connected, you can press these views， and show no connect device
                llSoundsBroad.setOnClickListener(v -> ToastUtils.showShort(ViewUtil.getTransText(R.string.key_device_not_connected)));
                // These rows are enabled only while disconnected (see enableSoundsView), so the
                // toast appears only then.
                llSoundsMusic.setOnClickListener(v -> ToastUtils.showShort(ViewUtil.getTransText(R.string.key_device_not_connected)));

                enableSoundsView();
                break;

        }
    }


    /**
     * Connection is checked once per bind; the touch listener captures that value, so connecting
     * later has no effect until the row is bound again. Returning true consumes every touch, which
     * keeps a disconnected seek bar from moving.
     */
    private void enableSoundsView() {
        boolean deviceConnected = deviceConnected();
        swbMusic.setEnabled(deviceConnected);
        swbSoundsBroad.setEnabled(deviceConnected);
        llSoundsBroad.setEnabled(!deviceConnected);
        llSoundsMusic.setEnabled(!deviceConnected);

        //if device is not connected, you can not press the seekbar，and show no connect device
        seekBar.setOnTouchListener((v, event) -> {
            boolean enableTouch = !deviceConnected;
            if (enableTouch) {
                ToastUtils.showShort(ViewUtil.getTransText(R.string.key_device_not_connected));
            }
            return enableTouch;
        });
    }

    /**
     * Runs after a switch listener has already written its new flag into scaleSoundData. With both
     * switches off, volume goes to 0; if at least one is on and progress is 0, volume goes to 50.
     * The result is then stored and sent.
     */
    private void onSoundsSwitchButtonChange() {
        //if music and broad's open state is all false, the seekbar progress should be 0;
        if (!swbSoundsBroad.isChecked() && !swbMusic.isChecked()) {
            seekBar.setProgress(0);
            soundsStateTripBySetting = true;
            scaleSoundData.setSoundVolume(0);
        }

        //if music or broad's open state is open and seekbar progress is 0, give it a default progress(50).
        if ((swbSoundsBroad.isChecked() || swbMusic.isChecked()) && seekBar.getProgress() <= 0) {
            soundsStateTripBySetting = true;
            seekBar.setProgress(50);
            scaleSoundData.setSoundVolume(50);
        }

        ICMDeviceManager.getInstance().putScaleSoundData(deviceInfo.getMac(), scaleSoundData);
        WLDeviceMgr.shared().setScaleSoundsSetting(deviceInfo.getMac(), scaleSoundData);
        // Cleared at the end so a later user release on the seek bar is not skipped.
        soundsStateTripBySetting = false;
    }

    /**
     * Connected means the device MAC is in WLDeviceMgr's connected list.
     */
    private boolean deviceConnected() {
        return WLDeviceMgr.shared().getConnectedList().contains(deviceInfo.getMac());
    }

    /**
     * Called after a user releases the seek bar with the new volume already in scaleSoundData. A
     * volume above 0 turns both switches on if both were off. A volume of 0 turns both off. Either
     * way the data is then stored and sent.
     */
    private void onVolumeStateChange() {
        LogUtil.logV("onVolumeStateChange", "onVolumeStateChange");

        //when seekbar progress> 0, if the music，broad's open state is open，keep.
        //if not ，the music，broad is automatically opened.
        if (seekBar.getProgress() > 0) {
            if (!swbMusic.isChecked() && !swbSoundsBroad.isChecked()) {
                soundsStateTripBySeekbarSwbMusic = true;
                soundsStateTripBySeekbarSwbBroad = true;
                swbMusic.setChecked(true);
                swbSoundsBroad.setChecked(true);
                scaleSoundData.setSoundEffectsOn(true);
                scaleSoundData.setSoundBroadcastOn(true);
            }
        } else {
            // Each flag is raised only for a switch that is currently on, since only that one is
            // flipped by setChecked(false) below. For example, with music on and broadcast off,
            // only the music flag is set.
            soundsStateTripBySeekbarSwbMusic = swbMusic.isChecked();
            soundsStateTripBySeekbarSwbBroad = swbSoundsBroad.isChecked();

            swbMusic.setChecked(false);
            swbSoundsBroad.setChecked(false);
            scaleSoundData.setSoundEffectsOn(false);
            scaleSoundData.setSoundBroadcastOn(false);
        }

        ICMDeviceManager.getInstance().putScaleSoundData(deviceInfo.getMac(), scaleSoundData);
        WLDeviceMgr.shared().setScaleSoundsSetting(deviceInfo.getMac(), scaleSoundData);
    }


}
