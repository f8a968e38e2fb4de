package cn.icomon.icdevicemanager.model.data;

import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Stand-in for a tape- or height-ruler reading of the scale SDK (cn.icomon.icdevicemanager, which
 * can't be had): distance is in hundredths of a centimetre, as the app stores girths and heights;
 * precision_cm and precision_in are the decimal places of the two units. time is in seconds.
 */
public class ICRulerData {
    public boolean isStabilized;
    public long time;
    public int distance;
    public double distance_cm;
    public double distance_in;
    public int precision_cm;
    public int precision_in;
    public ICConstant.ICRulerMeasureMode mode;
    public ICConstant.ICRulerBodyPartsType partsType;

    public long getTime() {
        return time;
    }

    public double getDistance_cm() {
        return distance_cm;
    }
}
