package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the scale SDK (cn.icomon.icdevicemanager), which can't be had: the
 * simulated devices. A run or a test puts a scale, tape ruler or height ruler in range and uses
 * it; ICDeviceManager.shared() finds it in a scan, connects it once the app has added it, and
 * reports what is done with it to the app's delegate on the main thread. What is measured while
 * the device is not connected is kept on it and reported as history when it connects.
 */
public final class ICDeviceSimulator {

    /**
     * What a simulated device is.
     */
    public enum Kind {
        SCALE,
        RULER,
        HEIGHT_RULER,
    }

    /**
     * A simulated device and what is set on it.
     */
    static final class Device {
        final String mac;
        final String name;
        final Kind kind;
        final ICScaleSoundSettingData sound;
        ICConstant.ICWeightUnit weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
        ICConstant.ICRulerUnit rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        ICConstant.ICRulerBodyPartsType partsType = ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeNeck;
        final List<ICWeightHistoryData> weightHistory = new ArrayList<>();
        final List<ICRulerData> rulerHistory = new ArrayList<>();

        Device(String mac, String name, Kind kind, boolean speaks) {
            this.mac = mac;
            this.name = name;
            this.kind = kind;
            if (speaks) {
                // A speaking scale speaks the five languages of the app's default list (codes 0
                // to 4) and starts in English (1) at half volume.
                sound = new ICScaleSoundSettingData();
                sound.soundLanguageCode = 1;
                sound.soundVolume = 50;
                sound.soundBroadcastOn = true;
                sound.soundEffectsOn = true;
                sound.listSoundSupportLanguage = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4));
            } else {
                sound = null;
            }
        }
    }

    static final Map<String, Device> inRange = new LinkedHashMap<>();

    private ICDeviceSimulator() {
    }

    /**
     * Puts a device in range. speaks matters for scales only: a speaking scale reports its sound
     * settings when it connects.
     */
    public static void putInRange(String mac, String name, Kind kind, boolean speaks) {
        Device device = new Device(mac, name, kind, speaks);
        inRange.put(mac, device);
        ICDeviceManager.shared().deviceInRange(device);
    }

    /**
     * Takes a device out of range; a connected one disconnects.
     */
    public static void takeOutOfRange(String mac) {
        Device device = inRange.remove(mac);
        if (device != null) {
            ICDeviceManager.shared().deviceGone(device);
        }
    }

    /**
     * Someone steps on the scale: live readings rise to kg, then the final reading carries the
     * impedance (ohm) and the body composition for the user that the app has set.
     */
    public static void weigh(String mac, double kg, double imp) {
        ICDeviceManager.shared().weigh(find(mac, Kind.SCALE), kg, imp);
    }

    /**
     * A girth on the tape ruler or a height on the height ruler, in cm.
     */
    public static void measure(String mac, double cm) {
        Device device = find(mac, null);
        if (device.kind == Kind.SCALE) {
            throw new IllegalArgumentException(mac + " is a scale");
        }
        ICDeviceManager.shared().measure(device, cm);
    }

    /**
     * The unit is changed with the scale's own button.
     */
    public static void changeUnit(String mac, ICConstant.ICWeightUnit unit) {
        Device device = find(mac, Kind.SCALE);
        device.weightUnit = unit;
        ICDeviceManager.shared().weightUnitChanged(device);
    }

    /**
     * The unit is changed with the ruler's own button.
     */
    public static void changeUnit(String mac, ICConstant.ICRulerUnit unit) {
        Device device = find(mac, null);
        device.rulerUnit = unit;
        ICDeviceManager.shared().rulerUnitChanged(device);
    }

    public static ICConstant.ICWeightUnit weightUnit(String mac) {
        return find(mac, null).weightUnit;
    }

    public static ICConstant.ICRulerUnit rulerUnit(String mac) {
        return find(mac, null).rulerUnit;
    }

    public static ICConstant.ICRulerBodyPartsType partsType(String mac) {
        return find(mac, null).partsType;
    }

    /**
     * The sound settings of a speaking scale, null for any other device.
     */
    public static ICScaleSoundSettingData soundSetting(String mac) {
        return find(mac, null).sound;
    }

    /**
     * Takes every device out of range and forgets what the app has added, scanned for and set.
     */
    public static void reset() {
        for (String mac : new ArrayList<>(inRange.keySet())) {
            takeOutOfRange(mac);
        }
        ICDeviceManager.shared().reset();
    }

    private static Device find(String mac, Kind kind) {
        Device device = inRange.get(mac);
        if (device == null || (kind != null && device.kind != kind)) {
            throw new IllegalArgumentException("no " + (kind == null ? "device" : kind) + " in range with mac " + mac);
        }
        return device;
    }
}
