package cn.icomon.icdevicemanager.model.data;

import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Stand-in for a stored weighing of the scale SDK (cn.icomon.icdevicemanager, which can't be
 * had): a scale keeps what was weighed while no phone was connected and sends it once one is.
 * time is in seconds.
 */
public class ICWeightHistoryData {
    public int time;
    public double weight_kg;
    public double weight_lb;
    public int weight_g;
    public int kg_scale_division;
    public int lb_scale_division;
    public double imp;
    public int electrode;
    public int hr;
    public ICConstant.ICBFAType bfa_type;

    public int getTime() {
        return time;
    }

    public ICConstant.ICBFAType getBfa_type() {
        return bfa_type;
    }
}
