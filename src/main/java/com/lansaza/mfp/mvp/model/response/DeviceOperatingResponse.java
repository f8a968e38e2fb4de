package com.lansaza.mfp.mvp.model.response;

import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.CustomerPics;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.TranslationInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Reply to the device calls: the device and its bind as single objects. getConfigs fills the
 * config maps instead (scan name map, device icons, voice packs by device name, translations).
 */
public class DeviceOperatingResponse {
    private DeviceInfo devices;
    private BindInfo bind_device;
    private HashMap<String, String> name_maps;
    private HashMap<String, String> icon_maps;
    private HashMap<String, CustomerPics> audio_maps;
    private List<TranslationInfo> translations;

    public DeviceInfo getDevices() {
        return devices;
    }

    public BindInfo getBind_device() {
        return bind_device;
    }

    public HashMap<String, String> getName_maps() {
        return name_maps;
    }

    public HashMap<String, String> getIcon_maps() {
        return icon_maps;
    }

    public HashMap<String, CustomerPics> getAudio_maps() {
        return audio_maps;
    }

    public List<TranslationInfo> getTranslations() {
        return translations;
    }
}
