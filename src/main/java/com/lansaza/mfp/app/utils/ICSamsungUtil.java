/*
 * Connects to Samsung Health, checks and requests the weight-related permissions, and inserts one
 * weight record for each saveData call. connect builds the HealthDataStore kept in mStore and
 * starts the connection. The listener then either asks the user for permissions through the stored
 * Activity or reports that they are already granted. The permission check, the permission request
 * and the insert all wrap that same mStore, so connect has to run before them. saveData turns a
 * WeightInfo into a weight HealthData and clamps body-composition values into fixed ranges.
 * Outcomes go to the SamsungCallBack set by setListener and to the log.
 */
package com.lansaza.mfp.app.utils;

import android.app.Activity;
import android.content.Context;

import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.ElectrodeInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.callback.SamsungCallBack;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * 三星健康相关工具类（用于上传体重数据给三星）
 */
public class ICSamsungUtil {

    /**
     * Set by connect. Every later permission call and insert wraps whichever store connect created
     * most recently.
     */
    private HealthDataStore mStore;
    /**
     * Analytics event ids sent from saveData. The success id is sent once the insert request is
     * issued without throwing, and the fail id when issuing it throws.
     */
    public static final String SAMSUNG_UPLOAD_FAIL = "samsung_upload_fail";
    public static final String SAMSUNG_UPLOAD_SUCCESS = "samsung_upload_success";


    /**
     * Optional receiver for connection, permission and exception events. Every use is
     * null-checked, so leaving it unset only drops the notifications.
     */
    private SamsungCallBack samsungCallBack;
    private static final String TAG = "ICSamsungUtil";

    private Activity activity;
    /**
     * One shared instance; the Activity passed to the latest getInstance call is kept and used
     * later to request permissions.
     */
    private volatile static ICSamsungUtil mInstance;

    /**
     * The volatile field lets the unlocked first check see a fully built instance, and the lock
     * keeps two threads from each creating one. A null activity leaves the stored one in place.
     */
    public static ICSamsungUtil getInstance(Activity activity){
        if (mInstance == null) {
            synchronized (ICSamsungUtil.class) {
                if (mInstance == null) {
                    mInstance = new ICSamsungUtil(activity);
                }
            }
        }
        if (activity != null) {
            mInstance.activity = activity;
        }
        return mInstance;
    }

    /**
     * Public, so instances separate from the shared one can also be built.
     */
    public ICSamsungUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns this so it can be chained, e.g. getInstance(a).setListener(cb).connect(ctx).
     */
    public ICSamsungUtil setListener(SamsungCallBack samsungCallBack) {
        this.samsungCallBack = samsungCallBack;
        return this;
    }

    /**
     * Returns the new store even when connectService throws. That failure goes to exception() and
     * the log; otherwise the connection result arrives later through listener.
     */
    public HealthDataStore connect(Context context) {
        // Create a HealthDataStore instance and set its listener
        mStore = new HealthDataStore(context, listener);
        // Request the connection to the health data store
        try {
            mStore.connectService();
        } catch (Exception e) {
            if (samsungCallBack != null) {
                samsungCallBack.exception(e);
            }
            LogUtil.logV(TAG, "Connection fails."  + e.getMessage());
        }
        return mStore;
    }

    /**
     * Reads activity and samsungCallBack when each event fires, so values set after connect still
     * apply.
     */
    private HealthDataStore.ConnectionListener listener = new HealthDataStore.ConnectionListener() {

        @Override
        public void onConnected() {
            LogUtil.logV(TAG, "Health data service is connected.");
            // isPermissionAcquired also returns false when its own check throws, and that case
            // also leads to a permission request here.
            if (!isPermissionAcquired()) {
                LogUtil.logV(TAG, "Health data service is no permission"  );
                requestPermission(activity);
            }else{
                if (samsungCallBack != null) {
                    samsungCallBack.onPermissionChange(true);
                }
            }
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult error) {
            if (samsungCallBack != null) {
                // The failure path passes 2 together with the error, while onDisconnected below
                // passes 3 with no error.
                samsungCallBack.onConnectChange(2, error);
            }
            LogUtil.logV(TAG, "onConnectionFailed:" + error.getErrorCode());
        }

        @Override
        public void onDisconnected() {
            if (samsungCallBack != null) {
                samsungCallBack.onConnectChange(3, null);
            }
            LogUtil.logV(TAG, " Health data service is disconnected." );
        }
    };

    /**
     * Opens the Samsung permission dialog over the given Activity. The user's answer comes back
     * through mPermissionListener, while an immediate throw is reported through exception().
     */
    private void requestPermission(Activity activity) {
        LogUtil.logV(TAG, "去申请权限");
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            // Show user permission UI for allowing user to change options
            pmsManager.requestPermissions(generatePermissionKeySet(), activity).setResultListener(mPermissionListener);
        } catch (Exception e) {
            if (samsungCallBack != null) {
                samsungCallBack.exception(e);
            }
            LogUtil.logV(TAG, "申请权限失败");
            LogUtil.logV(TAG, "Permission fails." + e );
        }
    }

    /**
     * Builds the four keys: read and write for weight, and write only for hip and waist
     * circumference. A fresh set is built on each call, so the check and the request always cover
     * the same keys.
     */
    private Set<HealthPermissionManager.PermissionKey> generatePermissionKeySet() {
        Set<HealthPermissionManager.PermissionKey> pmsKeySet = new HashSet<>();
        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight",
                HealthPermissionManager.PermissionType.WRITE));
        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.weight",
                HealthPermissionManager.PermissionType.READ));
        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.hip_circum",
                HealthPermissionManager.PermissionType.WRITE));
        pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.health.waist_circum",
                HealthPermissionManager.PermissionType.WRITE));

        return pmsKeySet;
    }

    /**
     * Reports true only when no key was refused. For example, weight granted but waist
     * circumference refused gives false.
     */
    private HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> mPermissionListener = result -> {
        Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();
        //如果返回值中包含false则表示用户取消了授权
        if (samsungCallBack != null) {
            samsungCallBack.onPermissionChange(!resultMap.containsValue(Boolean.FALSE));
        }
    };

    /**
     * Does nothing before the first connect.
     */
    public void disConnect() {
        if (mStore != null) {
            mStore.disconnectService();
        }
    }

    //    判断是否获取了全部权限
    public boolean isPermissionAcquired() {
        HealthPermissionManager pmsManager = new HealthPermissionManager(mStore);
        try {
            // Check whether the permissions that this application needs are acquired
            LogUtil.logV(TAG, "isPermissionAcquired  ."  );
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = pmsManager.isPermissionAcquired(generatePermissionKeySet());
            // All four keys must map to true for this to return true.
            return !resultMap.containsValue(Boolean.FALSE);
        } catch (Exception e) {
            if (samsungCallBack != null) {
                samsungCallBack.exception(e);
            }
            LogUtil.logV(TAG, "Permission request fails" + e.getMessage() );
        }


        // Reached only after an exception, so a failed check counts as not granted.
        return false;
    }




    /**
     * 保存
     */
    public void saveData(WeightInfo weightInfo, User user, AccountInfo accountInfo) {
        // Without every permission nothing is built or sent; only a log line is written.
        if (isPermissionAcquired()) {
            LogUtil.logV("请求保存到三星健康", "");
            // The record's source is set to this phone's local device id.
            HealthDevice localDevice = new HealthDeviceManager(mStore).getLocalDevice();
            HealthData data = new HealthData();
            data.setSourceDevice(localDevice.getUuid());
            ElectrodeInfo electrodeInfo = DataUtil.getEleInfo(weightInfo, accountInfo);
            // Height comes from the user profile, not from the measurement.
            buildSsWtData(weightInfo, data, user.getHeight(), electrodeInfo, user);
            // A single insert request of the weight type carries the one record built above.
            HealthDataResolver.InsertRequest request = new HealthDataResolver.InsertRequest.Builder().setDataType("com.samsung.health.weight").build();
            request.addHealthData(data);
            LogUtil.logV(TAG, data.toString());

            HealthDataResolver resolver = new HealthDataResolver(mStore, null);

            try {
                // The insert is asynchronous and its outcome arrives at saveDataResult. The
                // success event on the next line only means the request was issued without an
                // exception.
                resolver.insert(request).setResultListener(saveDataResult);
                MobclickAgent.onEvent(MainApplication.getContext(), SAMSUNG_UPLOAD_SUCCESS);
            } catch (Exception exception) {
                LogUtil.logV("保存到三星健康  失败", exception.toString());
                MobclickAgent.onEvent(MainApplication.getContext(), SAMSUNG_UPLOAD_FAIL);
            }
        }else{
            LogUtil.logV("保存到三星健康  ", "无权限");

        }
    }

    /**
     * 保存数据到三星健康
     * 保存的范围需要保持在规定的范围内
     */
    private HealthData buildSsWtData(WeightInfo weightInfo, HealthData data, float height, ElectrodeInfo electrodeInfo, User user) {
        data.putFloat("height", height);//身高
        LogUtil.logV("height 原始", height + "");
        data.putString("datauuid", weightInfo.getData_id());
        LogUtil.logV("UUID原始 ", weightInfo.getData_id() + "");
        // measured_time is in seconds, and multiplying by the long 1000L gives milliseconds as a
        // long, e.g. 1000 s becomes 1,000,000 ms.
        data.putLong("start_time", weightInfo.getMeasured_time() * 1000L);
        LogUtil.logV("START_TIME 原始", weightInfo.getMeasured_time() * 1000L + "");
        // Uses the phone's zone offset at that instant, so a measurement taken during daylight
        // saving gets that period's offset.
        data.putLong("time_offset", getTimeOffset(weightInfo.getMeasured_time() * 1000L));
        LogUtil.logV("TIME_OFFSET原始 ", getTimeOffset(weightInfo.getMeasured_time() * 1000L) + "");
        data.putFloat("weight", (float) weightInfo.getWeight_kg());
        LogUtil.logV("WEIGHT原始 ", (float) weightInfo.getWeight_kg() + "");

        // Body-composition fields are added only when both adc and bfr are positive. Otherwise the
        // record holds just height, id, time and weight.
        if (weightInfo.getAdc() > 0 && weightInfo.getBfr() > 0) {

            //体脂率
            if (weightInfo.getBfr() > 0) {
                // Passed through formatDouble1, then clamped to 1–75; e.g. a bfr of 80 is sent as
                // 75.
                float body_fat = (float) getSamLimitValue(DecimalUtil.formatDouble1(weightInfo.getBfr()), 1, 75);
                data.putFloat("body_fat", body_fat);
                LogUtil.logV("BODY_FAT 原始", body_fat  + "");
            }
            //骨骼肌量
            if (weightInfo.getRosm() > 0) {
                // skeletal_muscle and muscle_mass are clamped to 5–90 and 10–99. The log lines
                // print the values before clamping.
                data.putFloat("skeletal_muscle", (float) getSamLimitValue(DecimalUtil.formatDouble1(weightInfo.getRosm()), 5, 90));
                LogUtil.logV("SKELETAL_MUSCLE 原始", (float) weightInfo.getRosm() + "");
            }
            //肌肉量
            if (weightInfo.getRom() > 0) {
                data.putFloat("muscle_mass", (float) getSamLimitValue(DecimalUtil.formatDouble1(weightInfo.getRom()), 10, 99));
                LogUtil.logV("MUSCLE_MASS 原始", (float) weightInfo.getRom() + "");
            }

            //骨骼肌质量
            if (weightInfo.getRosm() > 0) {
                // Turns the rosm percentage into kilograms: rosm 40 at 70 kg gives 28.0, then
                // clamped to 2–500.
                float skeletal_muscle_mass = (float) (weightInfo.getRosm() * weightInfo.getWeight_kg() / 100);
                data.putFloat("skeletal_muscle_mass", (float) getSamLimitValue(skeletal_muscle_mass, 2, 500));
                LogUtil.logV("SKELETAL_MUSCLE_MASS   ", skeletal_muscle_mass + "");
            }
            //基础代谢
            if (weightInfo.getBmr() > 0) {
                // Clamped to 100–10000 and then cast to int, which drops any fraction.
                data.putInt("basal_metabolic_rate", (int) getSamLimitValue(weightInfo.getBmr(), 100, 10000));
                LogUtil.logV("BASAL_METABOLIC_RATE ", weightInfo.getBmr() + "");
            }
            //体脂量
            if (weightInfo.getBfr() > 0) {
                double bfr = DecimalUtil.formatDouble1(weightInfo.getBfr());
                // Fat mass is weight times the formatted bfr: 70 kg at 20.0 gives 14.0 kg.
                float body_fat_mass = (float) (weightInfo.getWeight_kg() * bfr / 100);
                data.putFloat("body_fat_mass", (float) getSamLimitValue(body_fat_mass, 2, 500));
                LogUtil.logV("BODY_FAT_MASS  ", body_fat_mass + "");

                // Computed from the unclamped fat mass, 70 − 14.0 = 56.0 kg, before its own 2–500
                // clamp.
                float fat_free_mass = (float) (weightInfo.getWeight_kg() - body_fat_mass);
                data.putFloat("fat_free_mass", (float) getSamLimitValue(fat_free_mass, 2, 500));
                Timber.e("FAT_FREE_MASS   " + fat_free_mass);

                // Fat-free percentage from the formatted bfr: 100 − 20.0 = 80.0, kept within
                // 0–100.
                data.putFloat("fat_free", (float) getSamLimitValue(100.0 - bfr, 0, 100));
                LogUtil.logV("FAT_FREE   ", (float) (100 - weightInfo.getBfr()) + "");
            }

            //体水分
            if (weightInfo.getVwc() > 0) {
                // Water percentage times weight, formatted again after the product: vwc 55.0 at 70
                // kg gives 38.5 kg, clamped to 2–500.
                data.putFloat("total_body_water", (float) getSamLimitValue(
                        DecimalUtil.formatDouble1(DecimalUtil.formatDouble1(weightInfo.getVwc()) * weightInfo.getWeight_kg() / 100), 2, 500));
                LogUtil.logV("TOTAL_BODY_WATER   ", (float) weightInfo.getVwc() + "");
            }


        }
        return data;
    }

    /**
     * Only logs the asynchronous insert outcome; it does not notify samsungCallBack or analytics.
     */
    final private HealthResultHolder.ResultListener<HealthResultHolder.BaseResult> saveDataResult = result -> {
        // 状态 1 表示保存成功
        if (result.getStatus() != 1) {
            LogUtil.logV("保存到三星健康失败", result.getStatus()+" " );
        } else {
            Log.d(TAG, "Count of inserted data: " + result.getCount());
            LogUtil.logV("保存到三星健康成功",""+result.getCount());

        }
    };

    /**
     * 获取该时间点默认时区相对 UTC 的偏移量（毫秒）
     *
     * @param start_time 毫秒时间戳
     */
    private long getTimeOffset(long start_time) {
        // TimeZone.getOffset includes daylight saving for that instant; e.g. a zone at UTC+8
        // returns 28,800,000.
        return TimeZone.getDefault().getOffset(start_time);
    }


    /**
     * 三星健康数值有一定的范围，不在范围内将报错
     *
     * @param value 实际要望三星健康传送的数值
     * @param min   最小值
     * @param max   最大值
     */
    private double getSamLimitValue(double value, double min, double max) {
        // A value inside the range or equal to a bound comes back unchanged. NaN fails both
        // comparisons and is returned as is.
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }
}
