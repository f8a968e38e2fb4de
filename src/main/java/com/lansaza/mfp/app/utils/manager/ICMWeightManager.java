package com.lansaza.mfp.app.utils.manager;

import cn.icomon.icdevicemanager.ICBodyFatAlgorithmsManager;

import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

/**
 * Recalculates a weight record for the member it belongs to and saves it.
 */
public class ICMWeightManager {

    private static volatile ICMWeightManager mInstance;

    public static ICMWeightManager getInstance() {
        if (mInstance == null) {
            synchronized (ICMWeightManager.class) {
                if (mInstance == null) {
                    mInstance = new ICMWeightManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Recomputes the body composition of weightInfo for user with WeightFormatUtil.reCalWeightData,
     * under the body-fat type of the user's account, and saves the record, which that marks as not
     * yet uploaded. cent is the algorithm to use; null takes the device SDK's. The recalculation
     * does not depend on systemId.
     */
    public void reCalcWtAndSave(WeightInfo weightInfo, User user, int systemId, ICBodyFatAlgorithmsManager cent) {
        if (cent == null) {
            cent = WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
        }
        WeightFormatUtil.reCalWeightData(weightInfo, GreenDaoManager.loadAccountInfo(user.getUid()), user, cent);
        GreenDaoManager.saveOrUpdateWeightInfo(weightInfo);
    }
}
