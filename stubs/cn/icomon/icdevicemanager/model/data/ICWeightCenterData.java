package cn.icomon.icdevicemanager.model.data;

/**
 * Stand-in for a balance scale's centre-of-gravity reading of the scale SDK (cn.icomon.icdevicemanager, which can't be had): how
 * the weight splits between the left and the right foot. None of the simulated devices sends one; the home tab keeps it as the
 * Balance of the weighing that follows.
 */
public class ICWeightCenterData {
    public boolean isStabilized;
    public long time;
    public double leftPercent;
    public double rightPercent;
    public double left_weight_kg;
    public double right_weight_kg;
    public double left_weight_lb;
    public double right_weight_lb;
    public int kg_scale_division;
    public int lb_scale_division;
}
