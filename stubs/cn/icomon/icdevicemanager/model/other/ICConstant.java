package cn.icomon.icdevicemanager.model.other;

/**
 * Stand-in for the constants of the scale SDK (cn.icomon.icdevicemanager), which can't be had:
 * the enums that the app and the simulated devices pass, with the constants and values the app
 * uses. Where the app stores a value, getValue gives its own code (weight units 0 kg, 1 jin,
 * 2 lb, 3 st; body-fat types 0 and 1; device functions 0 Wi-Fi and 1
 * voice; body parts 0 neck to 7 calf, in the order of the girth screen).
 */
public class ICConstant {

    public enum ICBleState {
        ICBleStatePoweredOff,
        ICBleStatePoweredOn,
    }

    public enum ICDeviceConnectState {
        ICDeviceConnectStateConnected,
        ICDeviceConnectStateDisconnected,
    }

    public enum ICDeviceType {
        ICDeviceTypeUnKnown,
        ICDeviceTypeWeightScale,
        ICDeviceTypeFatScale,
        ICDeviceTypeFatScaleWithTemperature,
        ICDeviceTypeKitchenScale,
        ICDeviceTypeRuler,
        ICDeviceTypeBalance,
    }

    public enum ICDeviceSubType {
        ICDeviceSubTypeDefault,
        ICDeviceSubTypeHeight,
    }

    public enum ICDeviceCommunicationType {
        ICDeviceCommunicationTypeConnect,
        ICDeviceCommunicationTypeBroadcast,
    }

    public enum ICDeviceFunction {
        ICDeviceFunctionWifi(0),
        ICDeviceFunctionVoice(1);

        private final int value;

        ICDeviceFunction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Steps of a weighing: live weight readings, then the final one with the body composition.
     */
    public enum ICMeasureStep {
        ICMeasureStepMeasureWeightData,
        ICMeasureStepMeasureOver,
    }

    public enum ICWeightUnit {
        ICWeightUnitKg(0),
        ICWeightUnitJin(1),
        ICWeightUnitLb(2),
        ICWeightUnitSt(3);

        private final int value;

        ICWeightUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ICRulerUnit {
        ICRulerUnitCM,
        ICRulerUnitInch,
    }

    /**
     * How the tape ruler measures: a girth around the body or a straight length.
     */
    public enum ICRulerMeasureMode {
        ICRulerMeasureModeGirth(0),
        ICRulerMeasureModeLength(1);

        private final int value;

        ICRulerMeasureMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The body part the tape ruler is set to; valueOf gives null for a value with no part.
     */
    public enum ICRulerBodyPartsType {
        ICRulerPartsTypeNeck,
        ICRulerPartsTypeShoulder,
        ICRulerPartsTypeArm,
        ICRulerPartsTypeChest,
        ICRulerPartsTypeWaist,
        ICRulerPartsTypeHip,
        ICRulerPartsTypeThigh,
        ICRulerPartsTypeCalf;

        public static ICRulerBodyPartsType valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }

    public enum ICKitchenScaleUnit {
        ICKitchenScaleUnitG,
    }

    public enum ICSexType {
        ICSexTypeMale,
        ICSexTypeFemal,
    }

    public enum ICPeopleType {
        ICPeopleTypeNormal,
        ICPeopleTypeSportman,
    }

    /**
     * The body-fat formula set; valueOf gives null for a value with no set.
     */
    public enum ICBFAType {
        ICBFATypeWLA01,
        ICBFATypeWLA02;

        public int getValue() {
            return ordinal();
        }

        public static ICBFAType valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : null;
        }
    }

    public enum ICSettingCallBackCode {
        ICSettingCallBackCodeSuccess,
        ICSettingCallBackCodeDeviceNotConnected,
        ICSettingCallBackCodeFunctionIsNotSupport,
    }

    public enum ICAddDeviceCallBackCode {
        ICAddDeviceCallBackCodeSuccess,
        ICAddDeviceCallBackCodeFailedAndExist,
    }

    public enum ICRemoveDeviceCallBackCode {
        ICRemoveDeviceCallBackCodeSuccess,
        ICRemoveDeviceCallBackCodeFailedAndNotExist,
    }

    /**
     * Only in the delegate's signatures: the simulated devices have no firmware upgrade.
     */
    public enum ICUpgradeStatus {
    }

    /**
     * Only in the delegate's signatures: the simulated devices have no Wi-Fi.
     */
    public enum ICConfigWifiState {
    }
}
