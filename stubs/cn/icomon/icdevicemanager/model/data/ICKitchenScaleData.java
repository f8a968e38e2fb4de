package cn.icomon.icdevicemanager.model.data;

/**
 * Stand-in for a kitchen-scale reading of the scale SDK (cn.icomon.icdevicemanager, which can't be had). It appears
 * only in the delegate's signatures: none of the simulated devices sends one.
 */
public class ICKitchenScaleData {
}
