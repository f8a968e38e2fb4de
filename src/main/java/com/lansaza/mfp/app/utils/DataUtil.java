/*
 * Builds ordered lists of empty WeightInfo rows that a screen fills in, turns a scale history
 * record into a WeightInfo, decides which user a new weight belongs to, and detects device info
 * changes. The ownership methods work as a pair: isCurrentUserData checks the measuring user
 * against that user's last stored weight. getDataMathCount checks the listed users' last weights
 * from GreenDaoManager and, when exactly one is within 2 kg, assigns and recalculates the record.
 * deviceExtUpdate compares a DeviceInfo with the JSON in its ext_data and returns a rebuilt
 * DeviceExtInfo only when something changed.
 */
package com.lansaza.mfp.app.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lansaza.mfp.app.utils.manager.ICMWeightManager;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.DeviceExtInfo;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.ElectrodeInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DataUtil {


    /**
     * 构建体重数据
     */
    public static ArrayList<WeightInfo> buildListWithAdc(boolean withAdc,boolean isShowHand) {
        ArrayList<WeightInfo> weightInfoList = new ArrayList<>();
        WeightInfo weightBmi = new WeightInfo();
        weightBmi.setType(1L);

        WeightInfo weightFatRate = new WeightInfo();
        weightFatRate.setType(2L);

        WeightInfo weightFat = new WeightInfo();
        weightFat.setType(3L);

        WeightInfo weightWt = new WeightInfo();
        weightWt.setType(5L);

        WeightInfo weightMt = new WeightInfo();
        weightMt.setType(6L);

        WeightInfo weightAdc = new WeightInfo();
        weightAdc.setType(7L);

        WeightInfo weightImp = new WeightInfo();
        weightImp.setType(19L);

        WeightInfo weightBodyAge = new WeightInfo();
        weightBodyAge.setType(9L);

        WeightInfo weightVisceral = new WeightInfo();
        weightVisceral.setType(10L);

        WeightInfo weightInner = new WeightInfo();
        weightInner.setType(11L);

        WeightInfo weightBMR = new WeightInfo();
        weightBMR.setType(12L);

        WeightInfo weightHand = new WeightInfo();
        weightHand.setType(4L);
        //肌肉率
        WeightInfo weightMuscleRate = new WeightInfo();
        weightMuscleRate.setType(20L);

        // The order of the adds below, not the numeric type values, sets the order of the rows,
        // which is why 19 comes before 9.
        weightInfoList.add(weightBmi);
        weightInfoList.add(weightFatRate);
        weightInfoList.add(weightFat);

        if(isShowHand){
            weightInfoList.add(weightHand);
            weightInfoList.add(weightMuscleRate);
        }

        weightInfoList.add(weightWt);
        weightInfoList.add(weightMt);

        if (withAdc) {
            weightInfoList.add(weightAdc);
        }
        weightInfoList.add(weightImp);
        weightInfoList.add(weightBodyAge);
        weightInfoList.add(weightVisceral);
        weightInfoList.add(weightInner);
        weightInfoList.add(weightBMR);
        return weightInfoList;
    }

    /**
     * 将逗号分隔的字符串转换成 Double 的集合
     */
    public static List<Double> adcListStrToList(String adcStr) {
        List<Double> adcList = new ArrayList<>();
        if (adcStr == null || adcStr.isEmpty()) {
            return new ArrayList<>();
        }
        String[] split = adcStr.split(",");
        for (String s : split) {
            adcList.add(Double.parseDouble(s));
        }
        return adcList;
    }

    /**
     * adc 的数据都需要大于！0
     */
    public static boolean hasAllImp(List<Double> adcList) {
        boolean adcRight = true;
        for (Double d : adcList) {
            if (d <= 0) {
                adcRight = false;
            }
        }
        return adcRight;
    }


    /**
     * 构建没有水分率的
     */
    public static ArrayList<WeightInfo> buildListWithoutAdc() {
        ArrayList<WeightInfo> weightInfoList = new ArrayList<>();
        WeightInfo weightBmi = new WeightInfo();
        weightBmi.setType(1L);

        WeightInfo weightFatRate = new WeightInfo();
        weightFatRate.setType(2L);

        WeightInfo weightFat = new WeightInfo();
        weightFat.setType(3L);


        weightInfoList.add(weightBmi);
        weightInfoList.add(weightFatRate);
        weightInfoList.add(weightFat);



        return weightInfoList;
    }

    /**
     * 没有BFR的
     */
    public static ArrayList<WeightInfo> buildListWithoutBfr() {
        ArrayList<WeightInfo> weightInfoList = new ArrayList<>();
        WeightInfo weightBmi = new WeightInfo();
        weightBmi.setType(1L);

        WeightInfo weightFatRate = new WeightInfo();
        weightFatRate.setType(2L);

        WeightInfo weightFat = new WeightInfo();
        weightFat.setType(3L);



        weightInfoList.add(weightBmi);
        weightInfoList.add(weightFatRate);
        return weightInfoList;
    }


    /**
     * 获得当前语言对应的 image res
     */
    public static int getImageRes() {
        int res = 2;
        String mLanguage = SPUtils.getInstance().getString("language");
        if (mLanguage.contains("en") || mLanguage.contains("it") || mLanguage.contains("es")) {
            res = 2;
        } else if (mLanguage.contains("de")) {
            res = 4;
        } else if (mLanguage.contains("fr")) {
            res = 5;
        } else if (mLanguage.contains("zh_hans")) {
            res = 0;
        } else if (mLanguage.contains("zh_hant")) {
            res = 1;
        } else if (mLanguage.contains("ko")) {
            res = 3;
        } else if (mLanguage.contains("ja")) {
            res = 6;
        } else if (mLanguage.contains("vi")) {
            res = 7;
        }
        return res;
    }



    /**
     * 从数据中获取数据给体重信息对象
     */
    public static void initWeight(WeightInfo weightInfo, ICWeightHistoryData data) {
        // Copies the weight, scale-division, heart rate, electrode and time fields straight from
        // the scale record. The double impedance is narrowed to float for adc, the row is marked
        // synchronize 1, and the bfa type is stored as its enum value.
        weightInfo.setWeight_kg(data.weight_kg);
        weightInfo.setWeight_g(data.weight_g);
        weightInfo.setWeight_lb(data.weight_lb);


        weightInfo.setKg_scale_division(data.kg_scale_division);
        weightInfo.setLb_scale_division(data.lb_scale_division);

        weightInfo.setHr(data.hr);
        weightInfo.setElectrode(data.electrode);
        weightInfo.setMeasured_time(data.time);
        weightInfo.setAdc((float) data.imp);
        weightInfo.setSynchronize(1);

        weightInfo.setBfa_type(data.getBfa_type().getValue());

        // Each call makes a new data_id from the MD5 of a random UUID, so repeated calls on the
        // same record give different ids.
        weightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
    }



    /**
     * 检查设备信息并且更新，如果数据部分对 , 则返回 设备信息对象
     * @param info
     */
    public static DeviceExtInfo deviceExtUpdate(DeviceInfo info) {

        // Returns null when nothing needs updating. A DeviceExtInfo comes back when ext_data is
        // empty or unparseable, or when the device's non-null firmware version, hardware version
        // or model differs from the stored one. A null field in info never counts as a change, and
        // a change in sn alone does not trigger an update.
        if (TextUtils.isEmpty(info.getExt_data())) {
            return buildDeviceExtInfo(info, new DeviceExtInfo());
        } else {
            // jsonToJavaBean returns null on a parse failure, and the next check turns that into a
            // fresh DeviceExtInfo.
            DeviceExtInfo extInfo = GsonUtil.jsonToJavaBean(info.getExt_data(), DeviceExtInfo.class);
            if (extInfo == null) {
                return buildDeviceExtInfo(info, new DeviceExtInfo());
            }
            // The checks stop at the first field that differs, but buildDeviceExtInfo then copies
            // sn, model and both versions, so the result holds every current value.
            if (!(info.getFirmware_ver() == null) && !info.getFirmware_ver().equals(extInfo.getFirmware_ver())) {
                return buildDeviceExtInfo(info, extInfo);
            } else if (!(info.getHardware_ver() == null) && !info.getHardware_ver().equals(extInfo.getHardware_ver())) {
                return buildDeviceExtInfo(info, extInfo);
            } else if (!(info.getModel() == null) && !info.getModel().equals(extInfo.getModel())) {
                return buildDeviceExtInfo(info, extInfo);
            }
        }
        return null;
    }


    /**
     * Writes sn, model, firmware and hardware versions from info into extInfo, creating one when
     * extInfo is null. It returns the object it filled, so a parsed instance passed in is updated
     * in place.
     */
    public static DeviceExtInfo buildDeviceExtInfo(DeviceInfo info, DeviceExtInfo extInfo) {
        if (extInfo == null) {
            extInfo = new DeviceExtInfo();
        }
        extInfo.setSn(info.getSn());
        extInfo.setModel(info.getModel());
        extInfo.setFirmware_ver(info.getFirmware_ver());
        extInfo.setHardware_ver(info.getHardware_ver());
        return extInfo;
    }


    /**
     * 判断 数据的体重数据是否 跟测量用户的体重接近
     * @param currentUserCurWeight
     * @param weightInfo
     * @param currentUser
     * @return
     */
    public static boolean isCurrentUserData(WeightInfo currentUserCurWeight,
                                            WeightInfo weightInfo
                                            , User currentUser) {

        // Returns false without touching weightInfo when either argument is missing. Both true
        // branches below set the record's suid to the current user's.
        if (weightInfo == null || currentUser == null) {
            return false;
        }

        // A user with no stored weight, or a stored weight of zero or less, is taken as the owner
        // of any reading.
        if (currentUserCurWeight == null || currentUserCurWeight.getWeight_kg() <= 0) {
            weightInfo.setSuid(currentUser.getSuid());
            LogUtil.logV("判断是否当前用户 ","是 没有数据");
            return true;
        }

        // Compares raw kilograms without rounding. A last weight of 60.0 and a new one of 61.5
        // differ by 1.5 and are accepted; 62.1 differs by 2.1 and is rejected; exactly 2 is
        // accepted.
        double curSubWeight = Math.abs(currentUserCurWeight.getWeight_kg() - weightInfo.getWeight_kg());

        if (curSubWeight > 2) {//判断体重与当前测量用户是不是+/-2kg
            LogUtil.logV("判断是否当前用户 ","不是");

            return false;
        } else {
            LogUtil.logV("判断是否当前用户 ","是");

            weightInfo.setSuid(currentUser.getSuid());
            return true;
        }

    }


    /**
     * 获取当前测量中与用户体重相同的用户，+/-2kg
     * @param context
     * @param weightInfo
     * @param userList
     * @param currentUser
     * @param systemId
     * @param isVisitor
     * @return 符合条件的用户数量
     */
    public static int getDataMathCount(Context context, WeightInfo weightInfo,
                                       List<User> userList, User currentUser,
                                       int systemId, boolean isVisitor) {
        // mathUserCount counts users whose last stored weight is positive and within 2 kg of the
        // new reading. upUser holds the last such user and is read only when the count is exactly
        // 1.
        int mathUserCount = 0;
        User  upUser = null;
        for (int i = 0; i < userList.size(); i++) {
            User itemUser = userList.get(i);
            // In visitor mode every listed user is tested, including the current one. Otherwise
            // the user whose suid equals currentUser's is skipped.
            if (isVisitor) {//判断当前用户与数据匹配，返回用户数量包含当前用户
                //判断历史数据与当前测量的+/-2kg
                WeightInfo currentUserCurWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(itemUser.getUid(),
                        itemUser.getSuid());
                // Unlike isCurrentUserData, both weights are rounded to one decimal before
                // subtracting. For example, 60.04 and 62.04 become 60.0 and 62.0, a difference of
                // 2.0, which matches.
                if (currentUserCurWeight != null && currentUserCurWeight.getWeight_kg() > 0 && Math.abs(DecimalUtil.formatDouble1(currentUserCurWeight.getWeight_kg())
                        - DecimalUtil.formatDouble1(weightInfo.getWeight_kg())) <= 2) {
                    upUser = itemUser;
                    mathUserCount++;

                }
            } else {
                if (!itemUser.getSuid().equals(currentUser.getSuid())) {
                    //判断历史数据与当前测量的+/-2kg
                    WeightInfo currentUserCurWeight = GreenDaoManager.loadCurrentUserLatelyWeightData(itemUser.getUid(),
                            itemUser.getSuid());
                    if (currentUserCurWeight != null && currentUserCurWeight.getWeight_kg() > 0 && Math.abs(DecimalUtil.formatDouble1(currentUserCurWeight.getWeight_kg())
                            - DecimalUtil.formatDouble1(weightInfo.getWeight_kg())) <= 2) {
                        upUser = itemUser;
                        mathUserCount++;
                    }
                }
            }
        }

        // Only a single match is acted on: the reading is assigned to that user and passed to
        // ICMWeightManager.reCalcWtAndSave with systemId. With zero or several matches weightInfo
        // is left unchanged and the caller gets only the count.
        if(mathUserCount == 1) {
            weightInfo.setSuid(upUser.getSuid());
            LogUtil.logV("重算","重算" +upUser.getSuid()+ " nicks "+ upUser.getNickname());
            ICMWeightManager.getInstance().reCalcWtAndSave(weightInfo,upUser,systemId,null);
        }

        return mathUserCount;
    }

    /**
     * 获取阻抗数据
     */
    public static ElectrodeInfo getEleInfo(WeightInfo eleInfo, AccountInfo accountInfo) {
        // Returns null when there is no record or it has no impedance data id; otherwise it
        // returns whatever GreenDaoManager finds for that id.
        if (eleInfo == null || StringUtils.isEmpty(eleInfo.getImp_data_id())) {
            return null;
        }
        return  GreenDaoManager.loadElectrodeInfo(eleInfo.getImp_data_id());
    }
}
