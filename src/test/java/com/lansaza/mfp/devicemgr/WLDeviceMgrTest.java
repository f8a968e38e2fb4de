/*
 * Runs WLDeviceMgr, the app's shared device manager, end to end under Robolectric against
 * ICDeviceSimulator. The simulator places scales and rulers in range and feeds them weighings,
 * measurements and unit changes. Before each test, Bluetooth is switched on, the simulator and the
 * manager's init flag are reset, and one Recorder is registered for every delegate. Callbacks
 * arrive through the main looper, so each test idles it before reading the recorder. The tests
 * cover scanning, adding and connecting a device, live and history weighings with body
 * composition, unit changes, ruler readings, out-of-range impedance and Bluetooth off.
 */
package com.lansaza.mfp.devicemgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;


import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.ICDeviceSimulator;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.lansaza.mfp.app.utils.manager.ICMDeviceManager;
import com.lansaza.mfp.devicemgr.data.WLWeightData;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** WLDeviceMgr as the app drives it, with simulated devices behind the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WLDeviceMgrTest {
    /**
     * One MAC address for each simulated device kind used below.
     */
    private static final String SCALE = "C8:47:8C:00:00:01";
    private static final String RULER = "C8:47:8C:00:00:02";
    private static final String HEIGHT_RULER = "C8:47:8C:00:00:03";

    private final Recorder recorder = new Recorder();
    /**
     * shared() gives one process-wide manager, so setUp clears its init flag and initWithContext
     * in each test starts from not initialised.
     */
    private final WLDeviceMgr mgr = WLDeviceMgr.shared();

    @Before
    public void setUp() {
        // Switched on here for every test because the last test turns Bluetooth off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        ICDeviceSimulator.reset();
        // Drains tasks still queued on the main looper before the new recorder is registered.
        idle();
        mgr.setInit(false);
        mgr.addInitDelegate(recorder);
        mgr.addBleStateDelegate(recorder);
        mgr.addConnectStateDelegate(recorder);
        mgr.addDataDelegate(recorder);
        mgr.addRulerData(recorder);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A bare ICDevice carrying only the MAC, which is all that addDevice and the setting call
     * below are given.
     */
    private static ICDevice device(String mac) {
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        return device;
    }

    @Test
    public void aScannedScaleConnectsWhenAddedAndItsWeighingsReachTheDataDelegate() {
        // The scale holds a 71.0 kg weighing before the manager starts, and that weighing later
        // arrives as history data rather than as a live reading.
        ICDeviceSimulator.putInRange(SCALE, "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, true);
        ICDeviceSimulator.weigh(SCALE, 71.0, 480);
        mgr.initWithContext(RuntimeEnvironment.getApplication());
        idle();
        // After one idle, the manager reports itself initialised and Bluetooth enabled, in line
        // with the STATE_ON set in setUp.
        assertTrue(mgr.isInit() && mgr.isEnableBle());

        mgr.startScan(recorder);
        idle();
        assertEquals(1, recorder.found.size());
        assertEquals(SCALE, recorder.found.get(0).getMac());
        // The scan maps the scale to device type 2, and the same DeviceInfo is what
        // ICMDeviceManager checks for voice functions.
        assertEquals(2, recorder.found.get(0).getDevice_type());
        assertTrue(ICMDeviceManager.getInstance().deviceHasVoiceFunctions(recorder.found.get(0)));

        // Adding the device connects it once the scan has stopped and the looper has run; the
        // connected list then holds its MAC.
        mgr.addDevice(device(SCALE));
        mgr.stopScan();
        idle();
        assertEquals(Arrays.asList(SCALE), mgr.getConnectedList());
        // Connecting caches the scale's sound data, which lists five supported languages.
        assertEquals(5, ICMDeviceManager.getInstance().getCacheScaleSoundData(SCALE).getListSoundSupportLanguage().size());
        assertEquals(71.0, recorder.history.get(0).weight_kg, 0);

        ICUserInfo user = new ICUserInfo();
        user.height = 175;
        user.age = 30;
        user.sex = ICConstant.ICSexType.ICSexTypeMale;
        // The user (175 cm, 30, male) is sent before the live weighing; 70 / 1.75² = 22.86 gives
        // the expected BMI of 22.9.
        ICDeviceManager.shared().updateUserInfo(user);
        ICDeviceSimulator.weigh(SCALE, 70.0, 500);
        idle();
        // Live readings start unstabilised and end with a stabilised one, and the last step
        // reported is MeasureOver.
        WLWeightData last = recorder.weights.get(recorder.weights.size() - 1);
        assertFalse(recorder.weights.get(0).isStabilized);
        assertTrue(last.isStabilized);
        assertEquals(70.0, last.weight_kg, 0);
        assertEquals(22.9, last.bmi, 0);
        // For body fat, only a range is checked, not an exact figure.
        assertTrue(last.bodyFatPercent > 10 && last.bodyFatPercent < 25);
        assertEquals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver, recorder.steps.get(recorder.steps.size() - 1));

        // Unit 2 reaches the scale as pounds; a unit changed on the scale itself comes back
        // through onReceiveUnit.
        mgr.setWeightUint(SCALE, 2);
        idle();
        assertEquals(ICConstant.ICWeightUnit.ICWeightUnitLb, ICDeviceSimulator.weightUnit(SCALE));
        ICDeviceSimulator.changeUnit(SCALE, ICConstant.ICWeightUnit.ICWeightUnitSt);
        idle();
        // The first two events come before the connection, so entries 2 and 3 must be the connect
        // event, with its state as the enum prints it, and then the unit change.
        assertEquals(Arrays.asList("connect " + SCALE + " Connnected", "unit ICWeightUnitSt"), recorder.events.subList(2, 4));
    }

    @Test
    public void rulersReportTheirReadingsAndUnitsToTheRulerDelegate() {
        ICDeviceSimulator.putInRange(RULER, "Tape", ICDeviceSimulator.Kind.RULER, false);
        ICDeviceSimulator.putInRange(HEIGHT_RULER, "Height", ICDeviceSimulator.Kind.HEIGHT_RULER, false);
        mgr.initWithContext(RuntimeEnvironment.getApplication());
        mgr.startScan(recorder);
        idle();
        // The first result is typed 4 and the second 7, the types that the database queries use
        // for rulers and height rulers.
        assertEquals(4, recorder.found.get(0).getDevice_type());
        assertEquals(7, recorder.found.get(1).getDevice_type());

        mgr.addDevice(device(RULER));
        idle();
        // The body part is set before measuring so the reading is tagged as waist, and the result
        // code's name is logged into events.
        mgr.getIcDeviceManager().getSettingManager().setRulerBodyPartsType(device(RULER),
                ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeWaist, code -> recorder.events.add(code.name()));
        // 81.46 cm arrives as distance 8146, in hundredths, with distance_cm of 81.5 kept to one
        // decimal.
        ICDeviceSimulator.measure(RULER, 81.46);
        ICDeviceSimulator.changeUnit(RULER, ICConstant.ICRulerUnit.ICRulerUnitInch);
        idle();
        ICRulerData reading = recorder.rulers.get(0);
        assertEquals(8146, reading.distance);
        assertEquals(81.5, reading.distance_cm, 0);
        assertEquals(ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeWaist, reading.partsType);
        assertEquals("ruler unit ICRulerUnitInch", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void outOfRangeImpedanceClearsTheCompositionAndNoScanRunsWithBluetoothOff() {
        ICDeviceSimulator.putInRange(SCALE, "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);
        mgr.initWithContext(RuntimeEnvironment.getApplication());
        mgr.addDevice(device(SCALE));
        ICUserInfo user = new ICUserInfo();
        user.height = 160;
        user.age = 40;
        user.sex = ICConstant.ICSexType.ICSexTypeFemal;
        ICDeviceManager.shared().updateUserInfo(user);
        // An impedance of 2400 is out of range, so the final data keeps weight and BMI (60 / 1.6²
        // = 23.44, shown as 23.4) but body fat and impedance are zeroed.
        ICDeviceSimulator.weigh(SCALE, 60.0, 2400);
        idle();
        ICWeightData over = recorder.overData;
        assertEquals(60.0, over.weight_kg, 0);
        assertEquals(23.4, over.bmi, 0);
        assertEquals(0, over.bodyFatPercent, 0);
        assertEquals(0, over.imp, 0);

        // With the adapter off, startScan must produce no scan results.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        mgr.startScan(recorder);
        idle();
        assertTrue(recorder.found.isEmpty());
    }

    /** Stands for the app's screens: records what each delegate is told. */
    private static class Recorder implements WLDMInitDelegate, WLDMBleStateDelegate, WLDMConnectStateDelegate,
            WLDMDataDelegate, WLDMRulerDataDelegate, WLScanDelegate {
        /**
         * Each list keeps its callbacks in arrival order; overData holds only the data of the
         * latest MeasureOver step.
         */
        final List<String> events = new ArrayList<>();
        final List<DeviceInfo> found = new ArrayList<>();
        final List<WLWeightData> weights = new ArrayList<>();
        final List<ICConstant.ICMeasureStep> steps = new ArrayList<>();
        final List<ICWeightHistoryData> history = new ArrayList<>();
        final List<ICRulerData> rulers = new ArrayList<>();
        ICWeightData overData;

        @Override
        public void onDMInit(boolean isSuccess) {
            events.add("init " + isSuccess);
        }

        @Override
        public void onDMBleState(WLConstant.WLBleState state) {
            events.add("ble " + state);
        }

        @Override
        public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
            // The MAC and state are joined into one string so the list can be compared against an
            // expected sequence.
            events.add("connect " + device.getMac() + " " + state);
        }

        @Override
        public void onScanResult(DeviceInfo deviceInfo) {
            found.add(deviceInfo);
        }

        @Override
        public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo, DeviceInfo info) {
        }

        @Override
        public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
            steps.add(step);
            // Only the final step's data is kept, cast to ICWeightData; the data of the other
            // steps is dropped.
            if (step == ICConstant.ICMeasureStep.ICMeasureStepMeasureOver) {
                overData = (ICWeightData) data;
            }
        }

        @Override
        public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
            events.add("unit " + unit);
        }

        @Override
        public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
        }

        @Override
        public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {
            weights.add(data);
        }

        @Override
        public void onRecHistoryData(ICDevice device, ICWeightHistoryData data) {
            history.add(data);
        }

        @Override
        public void onReceiveRulerData(ICDevice device, ICRulerData data) {
            rulers.add(data);
        }

        @Override
        public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
        }

        @Override
        public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
            events.add("ruler unit " + unit);
        }

        @Override
        public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {
        }
    }
}
