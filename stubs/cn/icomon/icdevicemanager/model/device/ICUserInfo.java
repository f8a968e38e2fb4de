package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Stand-in for the scale SDK's user profile (cn.icomon.icdevicemanager, which can't be had): the
 * body-composition results of a weighing are computed from it.
 */
public class ICUserInfo {
    public int userIndex;
    public int height;
    public double weight;
    public int age;
    public ICConstant.ICSexType sex;
    public ICConstant.ICPeopleType peopleType;
    public ICConstant.ICBFAType bfaType;
    public ICConstant.ICWeightUnit weightUnit;
    public ICConstant.ICRulerUnit rulerUnit;
    public ICConstant.ICKitchenScaleUnit kitchenUnit;

    @Override
    public String toString() {
        return "ICUserInfo{userIndex=" + userIndex + ", height=" + height + ", weight=" + weight + ", age=" + age
                + ", sex=" + sex + ", peopleType=" + peopleType + ", bfaType=" + bfaType + ", weightUnit=" + weightUnit
                + ", rulerUnit=" + rulerUnit + ", kitchenUnit=" + kitchenUnit + "}";
    }
}
