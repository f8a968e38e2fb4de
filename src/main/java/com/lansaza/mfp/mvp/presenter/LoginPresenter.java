/*
 * Presenter for the account screens: each public method packs its arguments into a JSON object,
 * sends it through the contract model, and reports the result to the view through onDataSuccess or
 * onResetPswSuccess with an integer tag. The email login and third-party login success paths clear
 * local greenDAO tables, store the session in SPUtils preferences, and then save the returned
 * account, devices, bindings and users. syncFromServer writes downloaded measurement lists into
 * the database. logout detaches bound scales from WLDeviceMgr and zeroes the stored uid, and
 * verifycode chains into resetPsw so those two requests always run in that order.
 */
package com.lansaza.mfp.mvp.presenter;

import android.app.Application;

import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.RxUtils;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.contract.LoginContract;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.UserSetting;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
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
 * One instance per activity component; Dagger builds it through the injected constructor and fills
 * the fields below.
 */
@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber below, so any failed request that does not override
     * onError is handled by this shared handler.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    /**
     * Used only in delAccount, as the context for looking up the translated failure text.
     */
    @Inject
    Application mApplication;


    /**
     * Dagger supplies the contract model and view; BasePresenter keeps them as mModel and
     * mRootView, which every request method below uses.
     */
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }


    /**
     * 注册帐号
     * @param account
     * @param psw
     */
    public void register(String account, String psw) {
        // Sends the body as {"email": account, "password": psw}; the map's initial capacity of 16
        // has no effect on the JSON.
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        objectMap.put("email", account);
        objectMap.put("password", psw);

        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i("call--> register ->",requestBody.toString());
        mModel.register(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse data) {
                        // name_maps is optional in the response; when it is present it is stored
                        // as one JSON string under configMap, and when it is absent any earlier
                        // configMap value stays.
                        if(data.getName_maps() != null) {
                            HashMap<String, String> nameMaps = data.getName_maps();
                            String nameMapStr = GsonUtil.strMapToJson(nameMaps);
                            SPUtils.getInstance().put("configMap", nameMapStr);
                        }
                        // Unlike login, this path keeps the local tables and stores neither
                        // refresh_token nor isLogin; it only records token, uid, email and hasLog
                        // and then upserts the account.
                        SPUtils.getInstance().put("token", data.getToken());
                        // getUid() is unboxed with longValue(), so a response without an account
                        // or uid throws here before the view is notified.
                        SPUtils.getInstance().put("uid", data.getAccount().getUid().longValue());
                        SPUtils.getInstance().put("email", data.getAccount().getEmail());
                        SPUtils.getInstance().put("hasLog", true);
                        GreenDaoManager.saveOrUpdateAccount(data.getAccount());
                        // Tag -1 is the same tag that login, thirdLogin and delAccount send on
                        // success, so the view cannot tell these callbacks apart by tag alone.
                        mRootView.onDataSuccess(data, -1);
                    }
                });
    }


    /**
     * email	String	是	邮箱
     * password	String	是	密码
     * @param account
     * @param psw
     */
    public void login(String account, String psw) {
        // Resets the bugly_user flag before each login attempt, whether or not the request
        // succeeds.
        SPUtils.getInstance().put("bugly_user", false);
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        objectMap.put("email", account);
        objectMap.put("password", psw);

        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i("call--> login ->",requestBody.toString());
        mModel.login(requestBody).compose(RxUtils.applySchedulers(mRootView)).compose(RxUtils.errorDispatch(mRootView)).subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
            @Override
            public void onNext(RegisterOrLoginResponse data) {
                // Wipes every cached table before anything is saved, so rows left by the previous
                // account cannot mix with the new one; if these deletes ran after the saves below,
                // they would erase the new data too.
                GreenDaoManager.delAllAvg();
                GreenDaoManager.delAllDevices();
                GreenDaoManager.delAllUser();
                GreenDaoManager.delBindAll();
                GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
                if(data.getName_maps() != null) {
                    HashMap<String, String> nameMaps = data.getName_maps();
                    String nameMapStr = GsonUtil.strMapToJson(nameMaps);
                    SPUtils.getInstance().put("configMap", nameMapStr);
                }

                SPUtils.getInstance().put("token", data.getToken());
                // Clears the stored user ordering; AccountHelper.sortAndSaveUserNo at the end of
                // this callback runs after the new users are saved.
                SPUtils.getInstance().put("sortUserMap","");
                SPUtils.getInstance().put("refresh_token", data.getRefresh_token());
                SPUtils.getInstance().put("isLogin", true);
                SPUtils.getInstance().put("uid", data.getAccount().getUid().longValue());
                SPUtils.getInstance().put("email", data.getAccount().getEmail());
                SPUtils.getInstance().put("hasLog", true);

                AccountInfo accountInfo = data.getAccount();
                List<UserSetting> list = data.getUsers_setting();

                // Every setting whose class name is FitbitSetting sets the flag, and the last one
                // in the list wins; with no such setting, the flag keeps whatever value the parsed
                // account carries.
                if(list != null && list.size() > 0) {
                    for(UserSetting userSetting: list) {
                        if("FitbitSetting".equals(userSetting.getCls_name())) {
                            String jsonBody = userSetting.getContent();
                            // A plain substring test on the raw content: {"enable":1} gives true
                            // and {"enable":0} gives false, but a 1 anywhere in the text also
                            // counts, so "enable" with any field holding 1 gives true.
                            if(jsonBody.contains("enable") && jsonBody.contains("1")) {
                                accountInfo.setFitbitBound(true);
                            } else {
                                accountInfo.setFitbitBound(false);
                            }
                        }

                    }
                }

                // The Fitbit flag is set on the account object before this save, so the stored row
                // already carries it.
                GreenDaoManager.saveOrUpdateAccount(accountInfo);

                List<DeviceInfo> deviceList = data.getDevices();
                // Created even when no devices arrive, so the lookups in the binding loop return
                // null and skip the binding rather than failing on a null map.
                Map<String, DeviceInfo> deviceMap = new HashMap<>(16);
                if(deviceList != null && deviceList.size() > 0) {
                    deviceMap = new HashMap<>(deviceList.size());
                    for(DeviceInfo deviceInfo: deviceList) {
                        // Keyed by device_id; if two devices share an id, the later one in the
                        // list wins.
                        deviceMap.put(deviceInfo.getDevice_id(), deviceInfo);
                    }
                    GreenDaoManager.saveOrUpdateDevice(deviceList);
                }

                List<BindInfo> bindInfoList = data.getBind_device();
                if(bindInfoList != null && bindInfoList.size() > 0) {
                    // A binding is saved only if it is not deleted and its device_id matches a
                    // device in this response; mac, communication type and device type are copied
                    // from that device first. Example: a binding with device_id "A" and a devices
                    // list that has no "A" is dropped.
                    for(int i = 0, size = bindInfoList.size(); i < size; i++) {
                        if(bindInfoList.get(i).getIs_deleted() == 0) {
                            DeviceInfo deviceTmp = deviceMap.get(bindInfoList.get(i).getDevice_id());
                            if(deviceTmp != null) {
                                bindInfoList.get(i).setMac(deviceTmp.getMac());
                                bindInfoList.get(i).setCommunicationType(deviceTmp.getCommunication_type());
                                bindInfoList.get(i).setType(deviceTmp.getDevice_type());
                                GreenDaoManager.saveOrUpdateBindDevice(bindInfoList.get(i));
                            }
                        }
                    }
                }

                if(data.getUsers() != null && data.getUsers().size() > 0) {
                    for(User user: data.getUsers()) {
                        // Users flagged as deleted (is_deleted not 0) are skipped, and the tables
                        // were cleared above, so they end up absent locally.
                        if(user.getIs_deleted() == 0){
                            GreenDaoManager.saveOrUpdateUser(user);
                        }
                    }
                }
                // Runs after all users are saved, with the uid from the login response.
                AccountHelper.sortAndSaveUserNo(accountInfo.getUid());
                mRootView.onDataSuccess(data, -1);
            }

        });
    }



    /**
     * email	String	是	登录邮箱
     * @param account
     */
    public void getverifycode(String account) {
        // Sends {"email": account}; on success the response goes to the view with tag 11, the same
        // tag logout uses on success.
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        objectMap.put("email", account);

        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i("call--> getverifycode ->",requestBody.toString());
        mModel.getverifycode(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse data) {
                        mRootView.onDataSuccess(data, 11);
                    }
                });
    }


    /**
     * verify_token	String	是	验证密码id
     * code	int	是	验证码
     * 验证成功后使用新密码重置密码
     */
    public void verifycode(String verify_token, int code, final String psw) {
        // code is put in the map as an int, so it is serialized as a JSON number, not a string.
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        objectMap.put("verify_token", verify_token);
        objectMap.put("code", code);

        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i(TAG, "call--> verifycode ->",requestBody.toString());
        mModel.verifycode(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifyCodeResponse>(mErrorHandler) {
                    @Override
                    public void onNext(VerifyCodeResponse data) {
                        Log.i(TAG, "call--> verifycode success");
                        // Only after the code is accepted does the password reset start, with type
                        // 0 and an empty old password, so resetPsw takes the verify_token branch;
                        // verify_token and psw are captured from this method's arguments.
                        resetPsw(verify_token, psw, 0, "");
                    }
                });
    }


    /**
     * verify_token	String	是	验证密码id
     * password	String	是	新密码
     * @param psw
     *
     * 找回密码时，type不为1，传verify_token
     * 修改密码时, type为1, old_password为旧密码
     */
    public void resetPsw(String verify_token, String psw, int type, String old) {
        // Two request shapes: type 1 sends {"type":1,"old_password":old,"password":psw}; any other
        // type sends {"verify_token":verify_token,"password":psw}, and old is ignored.
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        if(type == 1){//修改密码
            objectMap.put("type", 1);
            objectMap.put("old_password", old);
        }else {
            objectMap.put("verify_token", verify_token);
        }
        objectMap.put("password", psw);

        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i(TAG, "call--> resetPsw ->",requestBody.toString());


        mModel.resetPsw(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifyCodeResponse>(mErrorHandler) {
                    @Override
                    public void onNext(VerifyCodeResponse data) {
                        Log.i(TAG, "call--> resetPsw ->success");
                        // This result goes to onResetPswSuccess with tag 12, not to onDataSuccess,
                        // so it reaches the view by a different callback.
                        mRootView.onResetPswSuccess(data, 12);
                    }
                });
    }


    /**
     * token	String	是	请求token
     */
    public void logout(String token) {
        // Sends {"token": token}; the local session is cleared only in the success callback below.
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        objectMap.put("token", token);

        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i(TAG, "call--> logout ->",requestBody.toString());


        mModel.logout(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse data) {
                        Log.i(TAG, "call--> logout ->success");
                        // Reads the bound devices for the uid still stored in preferences; this
                        // must happen before the uid is zeroed below, or the lookup would use uid
                        // 0.
                        List<BindInfo> bindInfoList = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
                        List<ICDevice> scales = new ArrayList<ICDevice>();
                        if(bindInfoList != null) {
                            for(BindInfo info: bindInfoList) {
                                // Each ICDevice carries only the MAC address of a binding, which
                                // is all the device manager is given to identify the scales to
                                // remove.
                                ICDevice device = new ICDevice();
                                device.setMacAddr(info.getMac());
                                scales.add(device);
                            }
                            WLDeviceMgr.shared().removeDevices(scales); //清除所有设备信息

                        }
                        // Stored as a long 0 so later getLong("uid") reads see the logged-out
                        // value; the token and other keys are left as they are.
                        SPUtils.getInstance().put("uid", (long) 0);
                        mRootView.onDataSuccess(data, 11);
                    }

                    // Does not call super, so the shared error handler is not run for a failed
                    // logout; the view instead gets onDataSuccess with null data and tag 13 and
                    // must accept a null response.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.onDataSuccess(null, 13);
                    }
                });
    }


    /**
     * Requests measurements between startTime and endTime, sent as {"start_time":...,
     * "end_time":...}; each non-empty list in the response is filtered and written to its own
     * table.
     */
    public void syncFromServer(long startTime, long endTime) {
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        objectMap.put("start_time", startTime);
        objectMap.put("end_time", endTime);

        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i(TAG, "call--> syncFromServer ->",requestBody.toString());


        mModel.syncFromServer(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse data) {
                        List<WeightInfo> weightList = data.getWeight_list();
                        List<HeightInfo> heightList = data.getHeight_list();
                        List<BustInfo> bustInfoList = data.getRulers_list();
                        List<Balance> balanceList = data.getBalance_list();
                        data.getGravity_list();
                        data.getImpedance_list();
                        if(weightList != null && weightList.size() > 0) {
                            List<WeightInfo> tempList = new ArrayList<WeightInfo>();
                            for(WeightInfo info: weightList) {
                                // The account uid is set on every weight record, including deleted
                                // ones, before the deleted check.
                                info.setUid(data.getAccount().getUid());
                                if(info.getIs_deleted() == 0) {
                                    // A record that arrives without a data_id gets one from its
                                    // measured time and is flagged with synchronize 1; for example
                                    // measured_time 1600000000 gives data_id "1600000000".
                                    if(StringUtils.isEmpty(info.getData_id())) {
                                        info.setSynchronize(1);
                                        info.setData_id(String.valueOf(info.getMeasured_time()));
                                    }
                                    // Fills a missing pound value from kilograms at 2.2046226 lb
                                    // per kg; for example 70 kg gives 154.3235820 lb. A record
                                    // that already has a non-zero pound value keeps it.
                                    if(info.getWeight_lb() == 0) {
                                        info.setWeight_lb(info.getWeight_kg() * 2.2046226D);
                                    }

                                    // When a body-fat value is present but rosm is zero or
                                    // negative, rosm is computed from bfr with CalcWeight.getBmp
                                    // and the record is flagged with synchronize 1.
                                    if(info.getBfr() > 0 && info.getRosm() <= 0) {
                                        info.setSynchronize(1);
                                        info.setRosm(CalcWeight.getBmp(info.getBfr()));
                                    }

                                    // Every kept record passes through TimeFormatUtil.AddAvgKey
                                    // just before it is queued for insertion.
                                    TimeFormatUtil.AddAvgKey(info);
                                    tempList.add(info);
                                }

                            }
                            // insertOrReplaceInTx writes the whole batch in one transaction and
                            // replaces rows with the same key, so syncing an overlapping time
                            // range again updates records rather than duplicating them.
                            GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().insertOrReplaceInTx(tempList);
                        }

                        if(heightList != null && heightList.size() > 0) {
                            List<HeightInfo> tempList = new ArrayList<HeightInfo>();
                            for(int i = 0; i < heightList.size(); i++) {

                                // Height records need both is_deleted 0 and a positive measured
                                // time; a record with measured_time 0 is skipped even when it is
                                // not deleted.
                                if(heightList.get(i).getIs_deleted() == 0 && heightList.get(i).getMeasured_time() > 0) {
                                    TimeFormatUtil.AddMonthKeyForHeight(heightList.get(i));
                                    tempList.add(heightList.get(i));
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().insertOrReplaceInTx(tempList);
                        }

                        if(bustInfoList != null && bustInfoList.size() > 0) {
                            List<BustInfo> tempList = new ArrayList<BustInfo>();
                            for(int i = 0; i < bustInfoList.size(); i++) {

                                // Bust records are filtered only on is_deleted; there is no time
                                // check as there is for heights.
                                if(bustInfoList.get(i).getIs_deleted() == 0) {
                                    tempList.add(bustInfoList.get(i));
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().insertOrReplaceInTx(tempList);
                        }

                        if(balanceList != null && balanceList.size() > 0) {
                            List<Balance> tempList = new ArrayList<Balance>();
                            for(int i = 0; i < balanceList.size(); i++) {

                                // Balance records follow the same rule: only is_deleted 0 rows are
                                // kept and replaced by key in one transaction.
                                if(balanceList.get(i).getIs_deleted() == 0) {
                                    tempList.add(balanceList.get(i));
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getBalanceDao().insertOrReplaceInTx(tempList);
                        }

                        // The view gets tag 16 after all four lists are written, including when
                        // every list is empty or null.
                        mRootView.onDataSuccess(data, 16);
                    }

                });
    }


    /**
     * password	String	是	密码*/
    public void delAccount(String password) {
        // Sends {"password": password}; on success the view gets tag -1 and nothing is cleared
        // locally here.
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        objectMap.put("password", password);

        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i("call--> delAccount ->",requestBody.toString());
        mModel.delAccount(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse data) {
                        mRootView.onDataSuccess(data, -1);
                    }


                    @Override
                    public void onError(Throwable t) {
                        // Calls super first so the shared error handler still runs, and then also
                        // shows a short toast with the translated deleted_failed text, falling
                        // back to R.string.deleted_failed.
                        super.onError(t);
                        ToastUtils.showShort(ViewUtil.getTransText("deleted_failed", mApplication, R.string.deleted_failed));
                    }
                });
    }


    /**
     * 第三方登录
     * @param openId
     * @param accessToken
     * @param platform
     */
    public void thirdLogin(String openId, String accessToken, int platform) {
        // Sends {"openId":..., "accessToken":..., "platform":...}; platform is an int, so it is
        // serialized as a JSON number.
        Gson gson = new Gson();
        Map<String, Object> objectMap = new HashMap<>(16);
        objectMap.put("openId", openId);
        objectMap.put("accessToken", accessToken);
        objectMap.put("platform", platform);


        String jobjStr = gson.toJson(objectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jobjStr);
        Log.i("call--> thirdLogin ->",requestBody.toString());
        mModel.thirdLogin(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse data) {

                        // Here configMap is written before the tables are cleared, unlike in
                        // login; the deletes touch only database tables, so the order does not
                        // affect this preference.
                        if(data.getName_maps() != null) {
                            HashMap<String, String> nameMaps = data.getName_maps();
                            String nameMapStr = GsonUtil.strMapToJson(nameMaps);
                            SPUtils.getInstance().put("configMap", nameMapStr);
                        }
                        // Clears the same cached tables as login before saving, so no rows from
                        // the previous account remain.
                        GreenDaoManager.delAllAvg();
                        GreenDaoManager.delAllDevices();
                        GreenDaoManager.delAllUser();
                        GreenDaoManager.delBindAll();
                        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
                        GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().deleteAll();
                        GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().deleteAll();
                        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();

                        SPUtils.getInstance().put("token", data.getToken());
                        SPUtils.getInstance().put("sortUserMap","");
                        SPUtils.getInstance().put("refresh_token", data.getRefresh_token());
                        SPUtils.getInstance().put("isLogin", true);
                        // getAccount() is dereferenced here before the null check further down, so
                        // that check only matters if this line has passed.
                        SPUtils.getInstance().put("uid", data.getAccount().getUid().longValue());
                        SPUtils.getInstance().put("email", data.getAccount().getEmail());
                        SPUtils.getInstance().put("hasLog", true);

                        AccountInfo accountInfo = data.getAccount();

                        List<UserSetting> list = data.getUsers_setting();
                        // Only the first settings entry is examined; a FitbitSetting in any later
                        // position is ignored, whereas login scans every entry.
                        if(list != null && data.getUsers_setting().size() > 0) {
                            UserSetting setting = data.getUsers_setting().get(0);
                            if("FitbitSetting".equals(setting.getCls_name())) {
                                String jsonBody = setting.getContent();
                                // Same substring rule as in login: {"enable":1} sets the flag and
                                // {"enable":0} clears it.
                                if(jsonBody.contains("enable") && jsonBody.contains("1")) {
                                    accountInfo.setFitbitBound(true);
                                } else {
                                    accountInfo.setFitbitBound(false);
                                }
                            }
                        }

                        if(accountInfo != null) {
                            GreenDaoManager.saveOrUpdateAccount(accountInfo);
                        }


                        List<DeviceInfo> deviceList = data.getDevices();
                        // Empty map by default so bindings are simply skipped when the response
                        // has no devices.
                        Map<String, DeviceInfo> deviceMap = new HashMap<>(16);
                        if(deviceList != null && deviceList.size() > 0) {
                            deviceMap = new HashMap<>(deviceList.size());
                            for(DeviceInfo deviceInfo: deviceList) {
                                deviceMap.put(deviceInfo.getDevice_id(), deviceInfo);
                            }
                            GreenDaoManager.saveOrUpdateDevice(deviceList);
                        }

                        List<BindInfo> bindInfoList = data.getBind_device();
                        if(bindInfoList != null && bindInfoList.size() > 0) {
                            // Same rule as login: a binding is saved only if it is not deleted and
                            // its device_id is found among this response's devices, with mac,
                            // communication type and device type copied over.
                            for(int i = 0, size = bindInfoList.size(); i < size; i++) {
                                if(bindInfoList.get(i).getIs_deleted() == 0) {
                                    DeviceInfo deviceTmp = deviceMap.get(bindInfoList.get(i).getDevice_id());
                                    if(deviceTmp != null) {
                                        bindInfoList.get(i).setMac(deviceTmp.getMac());
                                        bindInfoList.get(i).setCommunicationType(deviceTmp.getCommunication_type());
                                        bindInfoList.get(i).setType(deviceTmp.getDevice_type());
                                        GreenDaoManager.saveOrUpdateBindDevice(bindInfoList.get(i));
                                    }
                                }
                            }
                        }

                        if(data.getUsers() != null && data.getUsers().size() > 0) {
                            for(User user: data.getUsers()) {
                                // Deleted users are not saved, so after the wipe above they are
                                // absent locally.
                                if(user.getIs_deleted() == 0){
                                    GreenDaoManager.saveOrUpdateUser(user);
                                }
                            }
                        }
                        // Called after all users are stored, with the uid read again from the
                        // response rather than from the accountInfo local.
                        AccountHelper.sortAndSaveUserNo(data.getAccount().getUid());
                        mRootView.onDataSuccess(data, -1);
                    }

                });
    }



    @Override
    public void onDestroy() {
        // Lets BasePresenter do its own teardown first, then drops the injected references so they
        // are not held after the activity scope ends.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
