/*
 * Keeps a per-MAC cache of scale sound settings and derives device details from bind and device
 * records. The cache is loaded lazily from a JSON preference and written back whole on every put.
 * getMatchLanguageCode turns the app language into a scale language code, first through a server
 * list kept in preferences and then through WLLocale. Only when the device reports that code does
 * it build new settings, carrying over volume and switches from the cached entry for that MAC.
 * getListDeviceDetail builds adapter rows for a detail screen, and the function checks parse the
 * device's ext_data JSON into integer function values.
 */
package com.lansaza.mfp.app.utils.manager;

import android.text.TextUtils;

import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.SPHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.common.WLLocale;
import com.lansaza.mfp.common.entity.CommonRvInfo;
import com.lansaza.mfp.mvp.model.DeviceExtInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.SoundsLanguageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设备相关业务处理 获取设备信息 保存设备配置...
 */
public class ICMDeviceManager {

    /**
     * volatile makes a thread that passes the unlocked null check see a fully built instance,
     * which double-checked locking needs.
     */
    private static volatile ICMDeviceManager mInstance;
    private String TAG = "ICMDeviceManager";

    /**
     * 保存设备音频配置信息 MAC:ICScaleSoundSettingData
     */
    private HashMap<String, ICScaleSoundSettingData> mapDeviceSounds = null;

    /**
     * The lock is taken only while the instance is still null, so later calls return without
     * synchronizing.
     */
    public static ICMDeviceManager getInstance() {
        if (mInstance == null) {
            synchronized (ICMDeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new ICMDeviceManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * sp 获取设备音频配置信息
     */
    public HashMap<String, ICScaleSoundSettingData> getMapDeviceSounds() {
        // The preference is read only on first access, and later calls reuse the same in-memory
        // map, so changes go through putScaleSoundData rather than straight to preferences.
        if (mapDeviceSounds == null) {
            mapDeviceSounds = GsonUtil.jsonToMapICADeviceSoundsCacheInfo(SPHelper.getString("SP_DEVICE_SOUNDS_CONFIGS"));
        }
        return mapDeviceSounds;
    }

    /**
     * 获取 缓存里面的音频配置信息
     */
    public ICScaleSoundSettingData getCacheScaleSoundData(String mac) {
        // Returns null when the MAC has no cached entry, which getListDeviceDetail uses to leave
        // out the sound row.
        return getMapDeviceSounds().get(mac);
    }

    /**
     * 保存音频配置信息
     *
     * @param mac    设备MAC
     * @param sounds 音频配置信息
     */
    public void putScaleSoundData(String mac, ICScaleSoundSettingData sounds) {
        getMapDeviceSounds().put(mac, sounds);
        LogUtil.logV(TAG, "putScaleSoundData:" + sounds.toString());
        SPHelper.putString("SP_DEVICE_SOUNDS_CONFIGS", GsonUtil.beanToJson(mapDeviceSounds));
    }

    /**
     * 获取支持匹配的音频信息
     *
     * @param soundsSetting 设备配置
     */
    public ICScaleSoundSettingData getMatchLanguageCode(String mac, ICScaleSoundSettingData soundsSetting) {
        // Stays null unless the resolved language is in the device's support list, so callers must
        // handle a null result.
        ICScaleSoundSettingData scaleSoundSettingData = null;

        ArrayList<Integer> listSupport = soundsSetting.getListSoundSupportLanguage();

        // -1 marks "not resolved yet" and is checked both before the WLLocale fallback and before
        // the support-list match.
        int language = -1;
        //服务器音频语言配置转换
        String lang = SPHelper.getLanguage();
        String jsonSoundsConfigs = SPHelper.getString("SP_SOUNDS_LANGUAGE_CONFIGS");
        if (!TextUtils.isEmpty(jsonSoundsConfigs)) {
            List<SoundsLanguageInfo> listSoundsLanguageInfo = GsonUtil.jsonToSoundsLanguageList(jsonSoundsConfigs);
            // The loop does not break, so if several entries match the app language, the last
            // one's code wins.
            for (SoundsLanguageInfo soundsLanguageInfo : listSoundsLanguageInfo) {
                if (lang.equalsIgnoreCase(soundsLanguageInfo.getLanguage())) {
                    language = soundsLanguageInfo.getCode();
                }
            }
        }

        // Reached when the server list is empty, absent or has no entry for the app language.
        if (language == -1) {
            language = WLLocale.getLangeCode(lang);
            LogUtil.logV(TAG, "服务器配置找不到:" + language);
        }

        // For example, if the app language maps to 2 and the device supports [0, 1, 2], settings
        // with code 2 are built. If the device supports only [0, 1], null is returned.
        if (language != -1 && listSupport != null && listSupport.contains(language)) {
            ICScaleSoundSettingData scaleUserData = getCacheScaleSoundData(mac);
            // With no cached entry, volume, switches and support list come from a
            // default-constructed settings object.
            if (scaleUserData == null) {
                scaleUserData = new ICScaleSoundSettingData();
            }
            //从缓存去取音频配置
            scaleSoundSettingData = new ICScaleSoundSettingData();
            scaleSoundSettingData.setSoundLanguageCode(language);
            scaleSoundSettingData.setSoundVolume(scaleUserData.soundVolume);
            scaleSoundSettingData.setSoundBroadcastOn(scaleUserData.soundBroadcastOn);
            scaleSoundSettingData.setSoundEffectsOn(scaleUserData.soundEffectsOn);
            scaleSoundSettingData.setListSoundSupportLanguage(scaleUserData.listSoundSupportLanguage);
        }

        return scaleSoundSettingData;
    }

    /**
     * 获取设备详情信息
     */
    public List<MultiItemEntity> getListDeviceDetail(BindInfo bindInfo, DeviceInfo deviceInfo) {
        // A stub carrying only the bind's type lets the logo and firmware lookups below run when
        // no device record exists.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDevice_type(bindInfo.getType());
        }
        List<MultiItemEntity> itemEntities = new ArrayList<>();

        CommonRvInfo titleItemInfo = new CommonRvInfo(2);
        CommonRvInfo nameItemInfo = new CommonRvInfo(100, 1);
        CommonRvInfo macItemInfo = new CommonRvInfo(101, 1);
        CommonRvInfo versionItemInfo = new CommonRvInfo(102, 1);

        CommonRvInfo soundsItemInfo = new CommonRvInfo(3);

        String remoteUrl = null;
        String remote_file_name = bindInfo.getName();

        // The header row gets a custom icon URL only when the bind name is a key in the customer
        // icon map; otherwise the URL stays null.
        if (!TextUtils.isEmpty(remote_file_name) && SPHelper.getCustomerIconMap().containsKey(remote_file_name)) {
            remoteUrl = SPHelper.getCustomerIconMap().get(remote_file_name);
        }


        nameItemInfo.setStrName(ViewUtil.getTransText(R.string.hint_edit_device_name));
        macItemInfo.setStrName("MAC");
        versionItemInfo.setStrName(ViewUtil.getTransText(R.string.version));

        titleItemInfo.setUrl(remoteUrl);
        titleItemInfo.setIconResource(getDeviceLogo(bindInfo, deviceInfo));

        nameItemInfo.setValue(bindInfo.getRemark_name());
        macItemInfo.setValue(bindInfo.getMac());
        // "- -" is shown when the firmware version is unknown, including for the stub device built
        // above.
        versionItemInfo.setValue(deviceInfo.getFirmware_ver() != null ? deviceInfo.getFirmware_ver() : "- -");

        nameItemInfo.setRightImgResource(R.drawable.icon_my_device_edit);

        // Rows appear in the order they are added here.
        itemEntities.add(titleItemInfo);
        itemEntities.add(nameItemInfo);
        itemEntities.add(macItemInfo);

        // The sound row is added only for a MAC with cached sound settings, and it carries that
        // settings object.
        ICScaleSoundSettingData scaleUserData = getCacheScaleSoundData(bindInfo.getMac());
        if (scaleUserData != null) {
            soundsItemInfo.setObj(scaleUserData);
            itemEntities.add(soundsItemInfo);
        }
        return itemEntities;
    }

    /**
     * 获取设备logo
     */
    public int getDeviceLogo(BindInfo bindInfo, DeviceInfo deviceInfo) {
        // Device types 4 and 7 get their own icons; any other type keeps this default.
        int iconRes = R.drawable.icon_my_device_activity;
        if (deviceInfo.getDevice_type() == 4) {
            iconRes = R.drawable.icon_ruler;
        } else if (deviceInfo.getDevice_type() == 7) {
            iconRes = R.drawable.icon_heigt_ruler;
        }
        return iconRes;
    }

    /**
     * 设备是否支持Wifi
     */
    public boolean deviceHasWifiFunctions(DeviceInfo deviceInfo) {
        List<Integer> deviceFunctions = getDeviceFunctions(deviceInfo);
        // A null deviceInfo gives an empty function list, so the result is false.
        return deviceFunctions.contains(0);
    }

    /**
     * 判断设备是不是语音设备
     */
    public boolean deviceHasVoiceFunctions(DeviceInfo deviceInfo) {
        List<Integer> listIntFun = getDeviceFunctions(deviceInfo);
        // True if any of the values 1 through 4 appears in the parsed function list.
        return listIntFun.contains(1)
                || listIntFun.contains(2)
                || listIntFun.contains(3)
                || listIntFun.contains(4);
    }

    /**
     * 获取设备支持的功能
     */
    public List<Integer> getDeviceFunctions(DeviceInfo deviceInfo) {
        List<Integer> listInt = new ArrayList<>();
        if (deviceInfo != null) {
            // ext_data is parsed again on every call; nothing is cached.
            DeviceExtInfo deviceExtInfo = GsonUtil.jsonToJavaBean(deviceInfo.getExt_data(), DeviceExtInfo.class);
            List<Integer> listFuns = deviceExtInfo.getDeviceFunctions();
            // A missing function list leaves the result empty rather than null.
            if (listFuns != null) {
                listInt.addAll(listFuns);
            }
        }
        return listInt;
    }

    /**
     * 获取设备支持的功能 -返回值是对应的Value数组
     */
    public List<Integer> getDeviceFunctionsIntArray(List<ICConstant.ICDeviceFunction> listICFuns) {
        List<Integer> listInt = new ArrayList<>();
        // Null input gives an empty list, never null.
        if (listICFuns == null) {
            return listInt;
        }
        for (ICConstant.ICDeviceFunction icDeviceFunction : listICFuns) {
            // Each constant becomes its integer value, the same form as the ext_data list that the
            // other checks compare against.
            listInt.add(icDeviceFunction.getValue());
        }
        return listInt;
    }


    /**
     * 本地判断设备是否支持Wifi
     */
    public boolean hasWifiFunction(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        } else {
            // Unlike deviceHasWifiFunctions, this decides from the device type alone, without
            // parsing ext_data.
            return ((12 == deviceInfo.getDevice_type()));
        }
    }
}
