/*
 * Each public method follows the same path: it packs its arguments into a map, turns that into a
 * JSON body with jsonBody, calls the matching method on mModel and runs the reply through RxUtils
 * scheduling and error dispatch into an ErrorHandleSubscriber built on mErrorHandler. Only onNext
 * is overridden, so a failed call writes nothing locally and the view hears of it only through the
 * error path. On success the result goes to GreenDao, to SharedPreferences through SPUtils or
 * SPHelper, to the view, or to several of these. The calls share no state besides mModel,
 * mRootView and the injected fields that onDestroy clears.
 */
package com.lansaza.mfp.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.RxUtils;
import com.lansaza.mfp.app.utils.SPHelper;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.UserAccess;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.model.response.UsetSetting;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the device screens: binding, renaming and unbinding a device, the app configs, the
 * Fitbit setting, refreshing the session token and uploading records left unsynced. The view hears
 * back through onOperationSuccess with 13 bind, 14 rename and 15 unbind.
 */
@ActivityScope
public class DevicePresenter extends BasePresenter<DeviceContract.Model, DeviceContract.View> {
    /**
     * Handed to every subscriber below, so errors from every call go through the same handler; set
     * to null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;

    /**
     * The base class keeps the model and the view as mModel and mRootView, which every request
     * method reads.
     */
    @Inject
    public DevicePresenter(DeviceContract.Model model, DeviceContract.View rootView) {
        super(model, rootView);
    }

    /**
     * A new Gson is built for each body. With Gson's default settings, map entries whose value is
     * null are left out of the JSON rather than sent as null. The content type names UTF-8 so the
     * server decodes non-ASCII names correctly.
     */
    private static RequestBody jsonBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
    }

    /**
     * Binds a scanned device to the account and stores the device and its bind locally, the bind
     * carrying the device's mac and types as login stores them.
     */
    public void binddevice(String token, DeviceInfo deviceInfo) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("mac", deviceInfo.getMac());
        map.put("name", deviceInfo.getName());
        map.put("model", deviceInfo.getModel());
        map.put("sn", deviceInfo.getSn());
        map.put("firmware_ver", deviceInfo.getFirmware_ver());
        map.put("hardware_ver", deviceInfo.getHardware_ver());
        map.put("ext_data", deviceInfo.getExt_data());
        map.put("device_type", deviceInfo.getDevice_type());
        map.put("communication_type", deviceInfo.getCommunication_type());
        RequestBody body = jsonBody(map);
        Log.i("call--> binddevice ->", body.toString());
        // Nothing is stored locally before the server accepts the bind; all local writes happen in
        // onNext.
        mModel.bindDevice(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<DeviceOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        // The reply must carry both the device and its bind. Either one being null
                        // would throw on the following lines before anything is saved.
                        DeviceInfo device = response.getDevices();
                        BindInfo bindInfo = response.getBind_device();
                        // The bind record is given the device's mac, communication type and device
                        // type, so a stored bind can be matched to its device without a second
                        // lookup.
                        bindInfo.setMac(device.getMac());
                        bindInfo.setCommunicationType(device.getCommunication_type());
                        bindInfo.setType(device.getDevice_type());
                        // A device bound before keeps its local row.
                        DeviceInfo stored = GreenDaoManager.loadDeviceByMac(device.getMac());
                        if (stored != null) {
                            // Copying the stored primary key makes saveOrUpdateDevice overwrite
                            // that row. For example, with a stored row of id 5 for the same mac,
                            // the new device takes id 5 and no second row appears for that mac.
                            device.setId(stored.getId());
                        }
                        GreenDaoManager.saveOrUpdateDevice(device);
                        GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
                        // The view gets code 13 only after both the device row and the bind row
                        // are written.
                        mRootView.onOperationSuccess(response, 13);
                    }
                });
    }

    /**
     * Unbinds the device on the server. The view removes the local bind on code 15.
     */
    public void delbind(String token, String deviceId) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        // Only the server is told here. The presenter itself deletes no local row.
        map.put("device_id", deviceId);
        RequestBody body = jsonBody(map);
        Log.i("call--> delbind ->", body.toString());
        mModel.delbind(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<DeviceOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        // Code 15 is the view's cue to drop its local copy of the bind.
                        mRootView.onOperationSuccess(response, 15);
                    }
                });
    }

    /**
     * Renames the bound device. The view stores the new name on code 14.
     */
    public void modifyname(String token, String remark, String deviceId) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("remark_name", remark);
        // The new name goes as remark_name; the device's own name field sent at bind time is not
        // touched.
        map.put("device_id", deviceId);
        RequestBody body = jsonBody(map);
        Log.i("call--> modifyname ->", body.toString());
        mModel.modifyname(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<DeviceOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        // The presenter stores nothing on rename. The name reaches local storage
                        // only through the view handling code 14.
                        mRootView.onOperationSuccess(response, 14);
                    }
                });
    }

    /**
     * Fetches the app configs for the current language and keeps them: the scan name map under
     * "configMap", the device icons, the voice packs and the server translations.
     */
    public void getConfigs(Context context) {
        Map<String, Object> map = new HashMap<>(16);
        // The language sent decides which language the returned name map and translations are in.
        map.put("language", SPHelper.getLanguage());
        RequestBody body = jsonBody(map);
        Log.i("call--> getConfigs ->", body.toString());
        mModel.getConfigs(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<DeviceOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        // A reply without a name map keeps the previously stored configMap. The
                        // icon and audio maps below are passed on without a null check.
                        if (response.getName_maps() != null) {
                            SPUtils.getInstance().put("configMap", GsonUtil.strMapToJson(response.getName_maps()));
                        }
                        SPHelper.putCustomerIcon(response.getIcon_maps());
                        SPHelper.putCustomerMeasureAudio(response.getAudio_maps());
                        if (response.getTranslations() != null) {
                            // The server sends the whole set each time, so it replaces the stored one.
                            GreenDaoManager.getInstance().getDaoSession().getTranslationInfoDao().deleteAll();
                            GreenDaoManager.getInstance().getDaoSession().getTranslationInfoDao()
                                    .insertInTx(response.getTranslations());
                            // Called only after the new rows are inserted, so anything rebuilt
                            // from the table sees the new set.
                            GreenDaoManager.resetTransMap();
                        }
                    }
                });
    }

    /**
     * Restores the Fitbit tokens from the account's FitbitSetting, kept by the server since the
     * bind.
     */
    public void getsetting() {
        Map<String, Object> map = new HashMap<>(16);
        // cls_name selects which of the account's setting records the server returns.
        map.put("cls_name", "FitbitSetting");
        RequestBody body = jsonBody(map);
        Log.i("call--> getsetting ->", body.toString());
        mModel.getsetting(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        UsetSetting setting = response.getApp_set();
                        // With no setting, or an empty ext_data, the method returns and the Fitbit
                        // keys already in preferences are left as they were.
                        if (setting == null || StringUtils.isEmpty(setting.getExt_data())) {
                            return;
                        }
                        // ext_data holds the Fitbit credentials as JSON. If it doesn't parse into
                        // a UserAccess, the method stops here as well.
                        UserAccess access = GsonUtil.jsonToFitBean(setting.getExt_data());
                        if (access == null) {
                            return;
                        }
                        SPUtils.getInstance().put("FitBitToken", access.getAccess_token());
                        SPUtils.getInstance().put("FitBitRefreshToken", access.getRefresh_token());
                        SPUtils.getInstance().put("FitBitUid", access.getUser_id());
                        // The raw JSON is kept as well as the three fields taken from it.
                        SPUtils.getInstance().put("FitBitInfo", setting.getExt_data());
                    }
                });
    }

    /**
     * Trades the refresh token for a new session token and keeps both.
     */
    public void refreshtoken(String token, String refreshToken) {
        Map<String, Object> map = new HashMap<>(16);
        // Both tokens are sent as given; the presenter doesn't check them for null or emptiness.
        map.put("token", token);
        map.put("refresh_token", refreshToken);
        RequestBody body = jsonBody(map);
        Log.i("call--> refreshtoken ->", body.toString());
        mModel.refreshtoken(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<RefrshTokenResp>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RefrshTokenResp>(mErrorHandler) {
                    @Override
                    public void onNext(RefrshTokenResp response) {
                        // Both tokens are saved before the view is notified, so code that runs in
                        // refreshTokenSuccess can already read the new values from preferences.
                        SPUtils.getInstance().put("token", response.getToken());
                        SPUtils.getInstance().put("refresh_token", response.getRefresh_token());
                        mRootView.refreshTokenSuccess(response, 0);
                    }
                });
    }

    /**
     * Uploads heights measured while offline, and marks each synced (sys 0) once the server has
     * them.
     */
    public void uploadHeightData(List<HeightInfo> heightInfos) {
        // The request carries only the datas array and, unlike the weight upload, no token field.
        List<Map<String, Object>> datas = new ArrayList<>();
        for (HeightInfo heightInfo : heightInfos) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("uid", heightInfo.getUid());
            map.put("suid", heightInfo.getSuid());
            map.put("height", heightInfo.getHeight());
            map.put("height_cm", heightInfo.getHeight_cm());
            map.put("height_inch", heightInfo.getHeight_inch());
            map.put("device_id", heightInfo.getDevice_id());
            map.put("data_id", heightInfo.getData_id());
            map.put("measured_time", heightInfo.getMeasured_time());
            datas.add(map);
        }
        Map<String, Object> mapMain = new HashMap<>(16);
        mapMain.put("datas", datas);
        RequestBody body = jsonBody(mapMain);
        Log.i("call--> uploadHeightData ->", body.toString());
        mModel.uploadHeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        // The same objects that were sent are updated. If the call fails, onNext
                        // doesn't run and each record keeps its current sys value.
                        for (HeightInfo heightInfo : heightInfos) {
                            heightInfo.setSys(0);
                        }
                        // The whole list is written back in one call, so every uploaded row gets
                        // the sys value of 0.
                        GreenDaoManager.saveOrUpdateHeights(heightInfos);
                    }
                });
    }

    /**
     * Uploads weights measured while offline, in one request. The view marks them synced.
     */
    public void uploadweightList(String token, List<WeightInfo> weightInfos) {
        List<Map<String, Object>> datas = new ArrayList<>();
        for (WeightInfo weightInfo : weightInfos) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("data_id", weightInfo.getData_id());
            map.put("suid", weightInfo.getSuid());
            map.put("device_id", weightInfo.getDevice_id());
            map.put("weight_kg", weightInfo.getWeight_kg());
            map.put("weight_g", weightInfo.getWeight_g());
            map.put("weight_lb", weightInfo.getWeight_lb());
            map.put("kg_scale_division", weightInfo.getKg_scale_division());
            map.put("lb_scale_division", weightInfo.getLb_scale_division());
            map.put("bmi", weightInfo.getBmi());
            map.put("bfr", weightInfo.getBfr());
            map.put("sfr", weightInfo.getSfr());
            map.put("uvi", weightInfo.getUvi());
            map.put("rom", weightInfo.getRom());
            map.put("bmr", weightInfo.getBmr());
            map.put("bm", weightInfo.getBm());
            map.put("vwc", weightInfo.getVwc());
            map.put("rosm", weightInfo.getRosm());
            map.put("bodyage", weightInfo.getBodyage());
            map.put("pp", weightInfo.getPp());
            map.put("hr", weightInfo.getHr());
            map.put("adc", weightInfo.getAdc());
            map.put("bfa_type", weightInfo.getBfa_type());
            map.put("measured_time", weightInfo.getMeasured_time());
            // Only 8 passes through unchanged. Any other value, such as 0, 4 or 6, is sent as 4,
            // so the server only ever receives 4 or 8.
            map.put("electrode", weightInfo.getElectrode() == 8 ? 8 : 4);
            datas.add(map);
        }
        Map<String, Object> mapMain = new HashMap<>(16);
        mapMain.put("token", token);
        // Unlike the height upload, this body includes the token next to datas.
        mapMain.put("datas", datas);
        RequestBody body = jsonBody(mapMain);
        Log.i("call--> uploadweightList ->", body.toString());
        // The reply is read as one WeightInfo. It goes to the view with code 0, and no local row
        // is changed here.
        mModel.uploadweightdata(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<WeightInfo>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(WeightInfo weightInfo) {
                        mRootView.onUploadWeightSuccess(weightInfo, 0);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are cleared after the base class has done its own cleanup in
        // super.onDestroy().
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
