/*
 * Builds JSON, form or multipart request bodies for sub-user, measurement, device, feedback and
 * Fitbit operations, sends each through the injected model's RxJava observable, and reports
 * results to the view. Most methods follow one path: fill a HashMap, serialize it with Gson into a
 * UTF-8 JSON RequestBody, call the matching mModel method, compose applySchedulers and an
 * error-dispatch transformer bound to mRootView, then subscribe with an ErrorHandleSubscriber
 * built on mErrorHandler. Most outcomes reach the view through onUserOperatingResponseSuccess with
 * an integer code that tells callers apart, so the same code can come from different requests.
 * Some success handlers also write to the GreenDao database or to SPUtils preferences, and the
 * Fitbit calls read their token and user id from those preferences. onDestroy clears the injected
 * references, so no request should start after it.
 */
package com.lansaza.mfp.mvp.presenter;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.RxUtils;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.UserAccess;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.FitBitFatResp;
import com.lansaza.mfp.mvp.model.response.FitBitWeightResp;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * description :用户管理的presenter
 */
@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber below; subscribers that override onError without
     * calling super do not hand their errors to it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    AppManager mAppManager;
    private static final int UPLOAD_SUCCESS = 1;
    private static final int UPLOAD_FAILURE = 2;

    /**
     * Dagger supplies the model and view; the request methods reach them through the inherited
     * mModel and mRootView fields.
     */
    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends {"bfa_type": value}; success is only logged and the empty onError override keeps
     * failures away from mErrorHandler, so the view gets no callback either way.
     */
    public void updateBfaType(int bfaType) {

        String head = "application/json;charset=UTF-8";
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("bfa_type", bfaType);
        String dataJsonObject = gson.toJson(map);
        // OkHttp encodes the string with the charset named in the media type, here UTF-8, so
        // non-ASCII nicknames or content keep their bytes.
        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);
        Log.i("call--> updateBfaType ->", body.toString());
        // The explicit type witness on errorDispatch makes the transformer's output type match the
        // ErrorHandleSubscriber's type parameter.
        mModel.updateBfaType(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        LogUtils.e("更新成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * Parameter names differ from the JSON keys sent: gender goes out as "sex", birth_date as
     * "birthday", target as "target_weight" and bfa_type as "people_type"; the token identifies
     * the owning account.
     */
    public void addsub(String token, String nick_name, int gender, String birth_date, int height, float target, int bfa_type, String photo) {
        // Written before the request is made, so it is stored even when the add later fails.
        SPUtils.getInstance().put("bugly_user", false);

        String head = "application/json;charset=UTF-8";
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("nickname", nick_name);
        map.put("sex", gender);
        map.put("birthday", birth_date);
        map.put("height", height);
        map.put("target_weight", target);
        map.put("people_type", bfa_type);
        map.put("photo", photo);
        String dataJsonObject = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);
        Log.i("call--> addsub ->", body.toString());
        Timber.e("添加用户----");
        mModel.addsub(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        // A reply without a users object counts as failure: only a toast is shown,
                        // and neither the login flag, the sort map nor the view callback is
                        // touched.
                        if (userOperatingResponse.getUsers() == null) {
                            ToastUtils.showShort(R.string.add_failed);
                            return;
                        }
                        ToastUtils.showShort(ViewUtil.getTransText(R.string.save_success));
                        // Set only after the server has returned the new user, so a failed first
                        // add leaves the login flag as it was.
                        SPUtils.getInstance().put("isLogin", true);

                        // Holds a JSON map from creation time in milliseconds to the user's order
                        // number; it is read again on every add.
                        String userMap = SPUtils.getInstance().getString("sortUserMap");

                        try {
                            //如果没有存过还是需要排序
                            if (StringUtils.isEmpty(userMap)) {
                                List<Object> users = new ArrayList<>();
                                users.add(userOperatingResponse.getUsers());
                                // With no stored map the ordering is rebuilt by AccountHelper from
                                // the new user's uid instead of being appended to.
                                AccountHelper.sortAndSaveUserNo(userOperatingResponse.getUsers().getUid());
                            } else {
                                //新加的按照创建时间排序
                                HashMap<Long, Integer> map = GsonUtil.jsonToMap(userMap);
                                // The created_at string is parsed with the utility library's
                                // default pattern; a null users entry or odd value ends in the
                                // catch below.
                                long nowTime = TimeUtils.string2Millis(userOperatingResponse.getUsers().getCreated_at());
                                int size = map.size();
                                map.put(nowTime, size + 1);
                                String userJson = GsonUtil.mapToJson(map);
                                SPUtils.getInstance().put("sortUserMap", userJson);
                            }
                        } catch (Exception e) {
                        }
                        // Reached whether the ordering step finished or threw, because the catch
                        // above swallows every exception; code -1 is shared with several other
                        // operations.
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, -1);
                    }
                });
    }

    /**
     * Removes a sub-user identified by token and suid; the server reply is forwarded unchanged
     * with code -1.
     */
    public void delsub(String token, long suid) {
        String head = "application/json;charset=UTF-8";
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        map.put("suid", suid);
        String dataJsonObject = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);
        Log.i("call--> delsub ->", body.toString());
        mModel.delsub(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, -1);
                    }
                });
    }

    /**
     * Only the sub-user id is sent; success uses code 99, which no other method here passes.
     */
    public void activeuser(long suid) {
        String head = "application/json;charset=UTF-8";
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("suid", suid);
        String dataJsonObject = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);

        Log.i("call--> activeuser ->", body.toString());

        mModel.activeuser(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, 99);
                    }
                });
    }

    /**
     * The three unit choices are sent together in one body, so changing one unit still requires
     * passing the current values of the other two.
     */
    public void setUnit(int weight_unit, int ruler_unit, int kitchen_unit) {
        String head = "application/json;charset=UTF-8";
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("weight_unit", weight_unit);
        map.put("ruler_unit", ruler_unit);
        map.put("kitchen_unit", kitchen_unit);
        String dataJsonObject = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);

        Log.i("call--> setUnit ->", body.toString());

        mModel.setUnit(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        //单位设置
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, 1);
                    }
                });
    }

    /**
     * @param weightInfo
     */
    public void uploadweightdata(WeightInfo weightInfo, Balance balance) {
        // A single measurement is wrapped as {"datas":[map]}, a one-element list, because the
        // endpoint takes batches.
        String head = "application/json;charset=UTF-8";
        List<Map<String, Object>> datas = new ArrayList();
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

        // Any electrode count other than 8, including 0 or an unset value, is sent as 4.
        map.put("electrode", weightInfo.getElectrode() == 8 ? 8 : 4);

        // A null balance simply leaves the "balance" key out; a non-null one must have a non-null
        // data_id, since equals is called on it.
        if (balance != null) {
            // The balance is attached only when its data_id matches the measurement's
            // balance_data_id, so a balance from another weighing is never sent with this record.
            if (balance.getData_id().equals(weightInfo.getBalance_data_id())) {
                // These setters change the caller's Balance object itself, so the caller sees null
                // suid, uid and id afterwards; Gson skips null fields by default, so the three
                // keys are missing from the JSON.
                balance.setSuid(null);
                balance.setUid(null);
                balance.setId(null);
                map.put("balance", balance);
            }
        }
        datas.add(map);
        Gson gson = new Gson();
        Map<String, Object> mapMain = new HashMap<>(16);
        mapMain.put("datas", datas);
        String dataJsonObject = gson.toJson(mapMain);
        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);
        Log.i("call--> uploadweightdata ->", body.toString());

        //网络请求
        mModel.uploadweightdata(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<WeightInfo>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(WeightInfo uploadWeightDataResponse) {
                        // -0 is just int 0; the server's WeightInfo is handed to the view, unlike
                        // updateWeightData, which passes null and -1.
                        mRootView.onUploadWeightSuccess(uploadWeightDataResponse, -0);
                    }

                });
    }

    /**
     * 测量身高
     *
     * @param heightInfo
     */
    public void uploadHeightData(HeightInfo heightInfo) {
        Log.i(TAG, heightInfo.toString());

        //处理数据
        String head = "application/json;charset=UTF-8";
        // Same {"datas":[map]} batch shape as the weight upload, with both uid and suid included.
        List<Map<String, Object>> datas = new ArrayList();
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
        Gson gson = new Gson();
        Map<String, Object> mapMain = new HashMap<>(16);
        mapMain.put("datas", datas);
        String dataJsonObject = gson.toJson(mapMain);

        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);

        Log.i("call--> uploadHeightData ->", body.toString());

        mModel.uploadHeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<HeightInfo>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<HeightInfo>(mErrorHandler) {
                    // The local row is written only after the server has accepted the record; the
                    // returned HeightInfo itself is not used.
                    @Override
                    public void onNext(HeightInfo uploadHeightAndRulersResponse) {
                        //网络返回之后 但数据在本地 所以需要更新sys=0
                        heightInfo.setSys(0);

                        //存入数据库
                        GreenDaoManager.saveOrUpdateHeightData(heightInfo);

                        // Code 3 with a null response marks height success; unbindFit and
                        // delHeightDatas also use 3, so the view must know which request it made.
                        mRootView.onUserOperatingResponseSuccess(null, 3);
                    }

                    // Overriding without super keeps the error from mErrorHandler; the local
                    // HeightInfo keeps its previous sys value and code 4 is reported.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.onUserOperatingResponseSuccess(null, 4);
                    }
                });

    }


    /**
     * 测量胸围
     * <p>
     * measure_mode 1--用户手动设置
     *
     * @param bustInfo
     */
    public void uploadRulersData(BustInfo bustInfo) {
        // Local field names map to differently named keys, for example getNeckgirth to "neck";
        // measure_mode is always the string "1" and ext_data an empty string.
        Log.e(TAG, bustInfo.toString());
        //处理数据
        String head = "application/json;charset=UTF-8";
        List<Map<String, Object>> datas = new ArrayList();
        Map<String, Object> map = new HashMap<>(16);
        map.put("suid", bustInfo.getSuid());
        map.put("neck", bustInfo.getNeckgirth());
        map.put("bust", bustInfo.getBust());
        map.put("shoudler", bustInfo.getShoudler());
        map.put("waistline", bustInfo.getWaistline());
        map.put("hipline", bustInfo.getHipline());
        map.put("thighgirth", bustInfo.getThighgirth());
        map.put("calfgirth", bustInfo.getCalfgirth());
        map.put("upperarmgirth", bustInfo.getUpperarmgirth());
        map.put("precision_cm", bustInfo.getPrecision_cm());
        map.put("precision_in", bustInfo.getPrecision_in());
        map.put("device_id", bustInfo.getDevice_id());
        map.put("data_id", bustInfo.getData_id());
        map.put("measure_mode", "1");//手动
        map.put("ext_data", "");
        map.put("measured_time", bustInfo.getMeasured_time());
        datas.add(map);
        Gson gson = new Gson();
        Map<String, Object> mapMain = new HashMap<>(16);
        mapMain.put("datas", datas);
        String dataJsonObject = gson.toJson(mapMain);

        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);

        Log.i("call--> uploadRulersData ->", body.toString());

        mModel.uploadRulersData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse uploadHeightAndRulersResponse) {
                        //存入数据库
                        GreenDaoManager.insertRulerData(bustInfo);
                        mRootView.onUserOperatingResponseSuccess(uploadHeightAndRulersResponse, -1);
                    }
                });
    }

    /**
     * description :修改用户信息
     */
    public void modifysub(long suid, String nickname, int sex, String birthday, int height,
                          float target, int people_type, String user_photo) {
        // Sends the same profile fields as addsub but identifies the user by suid instead of
        // token, and does not touch the stored sort map or login flag.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("suid", suid);
        map.put("nickname", nickname);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("height", height);
        map.put("target_weight", target);
        map.put("people_type", people_type);
        map.put("photo", user_photo);
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParams);
        Log.i(TAG, "call--> modifysub ->", body.toString());

        mModel.modifysub(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        Log.i(TAG, "call--> modifysub success ->");
                        ToastUtils.showShort(ViewUtil.getTransText(R.string.save_success));
                        // The toast comes before the view callback, so it shows even if the view
                        // then changes screens.
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, -1);
                    }
                });
    }

    /**
     * Deletes on the server by suid and data_id only; the reply goes to the view with code -1.
     */
    public void delWeightData(long suid, String data_id, long id) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("suid", suid);
        map.put("data_id", data_id);
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParams);
        Log.i(TAG, "call--> delWeightData ->", body.toString());

        mModel.delWeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        Log.i(TAG, "call--> delWeightData success ->");
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, -1);
                    }
                });
    }

    /**
     * The token comes from the "token" preference rather than a parameter; SPUtils returns an
     * empty string when it was never stored.
     */
    public void delRulerData(long id, String data_id) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", SPUtils.getInstance().getString("token"));
        map.put("data_id", data_id);
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParams);
        Log.i(TAG, "call--> delRulerData ->", body.toString());

        mModel.deleteRulersData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        Log.i(TAG, "call--> delRulerData  ->", userOperatingResponse.toString());

                        // The local bust row is removed by its database id only after the server
                        // confirms, so a failed request leaves local and remote data consistent.
                        GreenDaoManager.delBustData(id);

                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, 1);
                    }
                });
    }

    /**
     * Success reports code 3 and failure code 4 with a null response; the override skips
     * mErrorHandler for errors.
     */
    public void unbindFit(String token) {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("token", token);
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParams);
        Log.i(TAG, "call--> unbindFit ->", body.toString());
        mModel.unbindFit(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        Log.i(TAG, "call--> unbindFit  success->");
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, 3);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onUserOperatingResponseSuccess(null, 4);
                    }

                });
    }


    /**
     * A null userAccess returns at once with no request and no view callback.
     */
    public void bindFitbit(UserAccess userAccess) {
        if (userAccess == null) {
            return;
        }
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        // The access object is first turned into a JSON string and then placed as a string value,
        // so the server receives it as escaped JSON text nested inside the outer object.
        map.put("ext_data", GsonUtil.beanToJson(userAccess));
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParams);
        Log.i(TAG, "call--> bindFitbit ->", body.toString());

        mModel.bindFitbit(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        Log.i(TAG, "call--> bindFitbit success ->");
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, 2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike unbindFit, super is called, so mErrorHandler also sees the error
                        // before the view gets code 5 with a null response.
                        super.onError(t);
                        mRootView.onUserOperatingResponseSuccess(null, 5);
                    }

                });
    }

    /**
     * Sends the stored Fitbit token form-encoded; this chain omits the errorDispatch step that the
     * JSON calls use.
     */
    public void fitBitTokenRevoke() {
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getInstance().getString("FitBitToken"))
                .build();
        mModel.fitbitTokenRevoke(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        Log.v(TAG, "fitBitTokenRevoke  onNext->");
                        // All four stored Fitbit values are blanked only after the revoke
                        // succeeds; on error they stay and the view is not told.
                        SPUtils.getInstance().put("FitBitToken", "");
                        SPUtils.getInstance().put("FitBitRefreshToken", "");
                        SPUtils.getInstance().put("FitBitUid", "");
                        SPUtils.getInstance().put("FitBitInfo", "");
                        mRootView.onUserOperatingResponseSuccess(response, 6);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.v(TAG, "fitBitTokenRevoke  onError->");

                    }
                });
    }


    /**
     * Checks the stored token; success reports code 128 with the reply, and only an HTTP 401
     * reports 129.
     */
    public void getFitTokenStatus() {
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getInstance().getString("FitBitToken"))
                .build();
        mModel.getFitbitTokenStatus(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        Log.i(TAG, "getFitTokenStatus  onNext->");
                        mRootView.onUserOperatingResponseSuccess(response, 128);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(TAG, "getFitTokenStatus  onError->");
                        // Non-HTTP errors and HTTP codes other than 401 are only logged, so the
                        // view hears nothing in those cases.
                        if (t instanceof HttpException) {
                            Log.i(TAG, "getFitTokenStatus  HttpException->");

                            HttpException exception = (HttpException) t;
                            if (exception.code() == 401) {
                                Log.i(TAG, "getFitTokenStatus  HttpException->401");

                                // A new empty response is passed rather than null, so a view that
                                // reads the response object still gets one for code 129.
                                mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 129);
                            }
                        }
                        Log.i(TAG, "getFitTokenStatus  onError->" + t.toString());
                    }
                });
    }

    /**
     * fitbit 保存称重
     *
     * @param weight 体重
     * @param fat    脂肪
     * @param date   日期
     * @param time   时间
     * @param tzone  时间zone
     */
    public void logWeight(double weight, double fat, String date, String time, String tzone) {
        // The per-user base is built from the stored FitBitUid and registered under
        // "fitBitLogWeight" before the call, so the manager already holds it when the request is
        // built; an unset uid leaves the user segment empty.
        String domainName = "https://api.fitbit.com/1/user/" + SPUtils.getInstance().getString("FitBitUid");
        RetrofitUrlManager.getInstance().putDomain("fitBitLogWeight", domainName);
        // String.valueOf keeps Java's double format, so 70.5 is sent as "70.5" and 70 as "70.0".
        FormBody body = new FormBody.Builder()
                .add("weight", String.valueOf(weight))
                .add("date", date)
                .add("time", time)
                .build();
        Log.i(TAG, "call--> logWeight ->", body.toString());

        mModel.logWeight(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<FitBitWeightResp>errorNotCheckDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<FitBitWeightResp>(mErrorHandler) {
                    @Override
                    public void onNext(FitBitWeightResp response) {
                        Log.i(TAG, "logWeight  success->");
                        Log.v(TAG, "保存到fitbit");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A 401 is only logged here; no token refresh happens and the view gets no
                        // callback.
                        if (t instanceof HttpException) {
                            HttpException exception = (HttpException) t;
                            if (exception.code() == 401) {
                                Log.i(TAG, "logWeight  onError-> 401");
                            }
                        }

                        Log.i(TAG, "logWeight  onError-> 401");

                    }
                });
    }

    public void logFitbitFat(double fat, String date, String time) {
        // Same domain-swap pattern as logWeight, under its own key "fitBitLogFat", so both can be
        // registered at once.
        String domainName = "https://api.fitbit.com/1/user/" + SPUtils.getInstance().getString("FitBitUid");
        RetrofitUrlManager.getInstance().putDomain("fitBitLogFat", domainName);
        FormBody body = new FormBody.Builder()
                .add("fat", String.valueOf(fat))
                .add("date", date)
                .add("time", time)
                .build();
        // Both success and failure are only logged; the view is never notified of the fat upload's
        // outcome.
        mModel.fitbitUpFatlog(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<FitBitFatResp>errorNotCheckDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<FitBitFatResp>(mErrorHandler) {
                    @Override
                    public void onNext(FitBitFatResp response) {
                        Log.i(TAG, "logFitbitFat  success->");

                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(TAG, "logFitbitFat  onError->");

                    }
                });
    }

    /**
     * Only uid, type, content, picture_url, log_url and contact go into the body; success reports
     * code 3.
     */
    public void feedback(long uid, int type, int suid, String content, String picture_url, String log_url, String feed_belong, String contact) {

        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>(16);
        map.put("uid", uid);
        map.put("type", type);
        map.put("content", content);
        map.put("picture_url", picture_url);
        map.put("log_url", log_url);
        map.put("contact", contact);
        String jsonParams = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParams);
        Log.i(TAG, "call--> feedback ->", body.toString());

        mModel.feedback(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        Log.i(TAG, "feedback success");
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, 3);
                    }
                });
    }


    /**
     * description :认领数据
     *
     * @param weightInfo
     */
    public void updateWeightData(WeightInfo weightInfo, Balance balance) {
        // Sends the same measurement fields as uploadweightdata except bfa_type, and links a
        // balance only by its id string rather than embedding the object.
        Log.i(TAG, weightInfo.toString());
        String head = "application/json;charset=UTF-8";
        List<Map<String, Object>> datas = new ArrayList();
        Map<String, Object> map = new HashMap<>(16);
        map.put("data_id", weightInfo.getData_id());
        map.put("suid", weightInfo.getSuid());
        map.put("device_id", weightInfo.getDevice_id());
        map.put("weight_g", weightInfo.getWeight_g());
        map.put("weight_kg", weightInfo.getWeight_kg());
        map.put("weight_lb", weightInfo.getWeight_lb());
        map.put("kg_scale_division", weightInfo.getKg_scale_division());
        map.put("lb_scale_division", weightInfo.getLb_scale_division());
        map.put("bmi", weightInfo.getBmi());
        map.put("bfr", weightInfo.getBfr());
        map.put("sfr", weightInfo.getSfr());
        map.put("uvi", weightInfo.getUvi());
        map.put("rom", weightInfo.getRom());
        map.put("rosm", weightInfo.getRosm());
        map.put("bmr", weightInfo.getBmr());
        map.put("bm", weightInfo.getBm());
        map.put("vwc", weightInfo.getVwc());
        map.put("bodyage", weightInfo.getBodyage());
        map.put("electrode", weightInfo.getElectrode() == 8 ? 8 : 4);
        map.put("pp", weightInfo.getPp());
        map.put("hr", weightInfo.getHr());
        map.put("adc", weightInfo.getAdc());
        map.put("measured_time", weightInfo.getMeasured_time());

        // The key is added only for a non-null, non-empty id, so an unlinked weighing sends no
        // balance_data_id at all.
        if (!StringUtils.isEmpty(weightInfo.getBalance_data_id())) {
            map.put("balance_data_id", weightInfo.getBalance_data_id());
        }
        datas.add(map);
        Gson gson = new Gson();
        Map<String, Object> mapMain = new HashMap<>(16);
        mapMain.put("datas", datas);
        String dataJsonObject = gson.toJson(mapMain);
        RequestBody body = RequestBody.create(MediaType.parse(head), dataJsonObject);
        Log.i("call--> 更新认领数据 ->", body.toString());

        //网络请求
        mModel.updateWeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse uploadWeightDataResponse) {
                        // The server reply is discarded; the view gets null with code -1, which
                        // separates this path from the upload's code 0.
                        mRootView.onUploadWeightSuccess(null, -1);
                    }
                });
    }

    /**
     * description :测量身高
     */

    public void getUnKnowHeightData() {
        // The body is a zero-length JSON request; results go to getDataSuccess, and the empty
        // onError drops every failure.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "");
        Log.e("call--> getUnKnowHeightData ->", body.toString());
        mModel.getUnKnowHeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<RegisterOrLoginResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse registerOrLoginResponse) {
                        mRootView.getDataSuccess(registerOrLoginResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * 更新用户的身高数据
     *
     * @param heightInfo
     */
    public void updateHeightData(HeightInfo heightInfo) {
        // Same fields and batch shape as uploadHeightData, but nothing is written to the local
        // database on success.
        List<Map<String, Object>> datas = new ArrayList<>();
        Map<String, Object> map = new HashMap<>(16);
        map.put("suid", heightInfo.getSuid());
        map.put("uid", heightInfo.getUid());
        map.put("height", heightInfo.getHeight());
        map.put("height_cm", heightInfo.getHeight_cm());
        map.put("height_inch", heightInfo.getHeight_inch());
        map.put("device_id", heightInfo.getDevice_id());
        map.put("data_id", heightInfo.getData_id());
        map.put("measured_time", heightInfo.getMeasured_time());
        Gson gson = new Gson();
        Map<String, Object> mapMain = new HashMap<>(16);
        datas.add(map);
        mapMain.put("datas", datas);
        String dataJsonObject = gson.toJson(mapMain);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), dataJsonObject);
        Log.e("call--> updateHeightData ->", body.toString());
        mModel.updateHeightData(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse uploadHeightAndRulersResponse) {
                        mRootView.onUserOperatingResponseSuccess(uploadHeightAndRulersResponse, -1);
                    }
                });
    }

    /**
     * Builds one {suid, data_id} entry per id, all for the same suid; an empty list still sends
     * {"datas":[]} and duplicates are sent twice.
     */
    public void delHeightDatas(List<String> data_ids, long suid) {
        List<Map<String, Object>> datas_params = new ArrayList<>();
        for (String data_id : data_ids) {
            Map<String, Object> map = new HashMap<>(16);
            map.put("suid", suid);
            map.put("data_id", data_id);
            datas_params.add(map);
        }
        Map<String, Object> mapParams = new HashMap<>(16);
        mapParams.put("datas", datas_params);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(mapParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonParams);
        Log.i("call--> delHeightDatas ->", body.toString());

        mModel.delHeightDatas(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.<UserOperatingResponse>errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, 3);
                    }
                });
    }

    /**
     * The file is wrapped as a form part named "files"; OkHttp reads it only when the request is
     * written, so a missing file fails then and reaches onError as UploadLogFAIL.
     */
    public void uploadLog(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        Log.i(TAG, "call--> uploadLog ->", "uploadLog");
        mModel
                .uploadLog(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        Log.i(TAG, "call--> uploadLog success->");
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, AppConstant.UploadLogSuccess);

                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onUserOperatingResponseSuccess(null, AppConstant.UploadLogFAIL);
                    }
                });
    }

    /**
     * An empty path or a file that does not exist returns at once without any view callback.
     */
    public void uploadPhoto(final String strFilePath) {
        if (TextUtils.isEmpty(strFilePath)) return;
        File file = new File(strFilePath);
        if (!file.exists()) return;
        //multipart/form-data
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The form has two parts: the file under "files" and a plain "type" field with value "0".
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), requestFile)
                .addFormDataPart("type", "0");

        MultipartBody requestBody = builder.build();
        LogUtil.logV(TAG, "uploadPhoto local path:" + strFilePath);
        mModel.uploadMultiFile(requestBody)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse userOperatingResponse) {
                        LogUtil.logV(TAG, "uploadPhoto success");
                        // The local path is attached to the reply so the view can match the result
                        // to the picked file.
                        userOperatingResponse.setLocalPath(strFilePath);
                        mRootView.onUserOperatingResponseSuccess(userOperatingResponse, AppConstant.UploadPhotoSuccess);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logV(TAG, "uploadPhoto fail" + e.getMessage());
                        // A new response still carries the path on failure, so the view can tell
                        // which upload failed.
                        UserOperatingResponse response = new UserOperatingResponse();
                        response.setLocalPath(strFilePath);
                        mRootView.onUserOperatingResponseSuccess(response, AppConstant.UploadPhotoFail);
                    }
                });
    }


    /**
     * Returns without a request when mac or ext_data is empty; deviceInfo must be non-null because
     * getExt_data is called in that check.
     */
    public void updateDeviceExt(String mac, final DeviceInfo deviceInfo) {
        if (TextUtils.isEmpty(mac)||TextUtils.isEmpty(deviceInfo.getExt_data())){
            return;
        }
        LogUtil.logV(TAG, "updateDeviceExt");
        Map<String, Object> map = new HashMap<>(16);
        Gson gson = new Gson();
        map.put("mac", mac);
        map.put("name", deviceInfo.getName());
        map.put("ext_data", deviceInfo.getExt_data());
        map.put("device_type", deviceInfo.getDevice_type());
        map.put("communication_type", deviceInfo.getCommunication_type());
        String dataJsonObject = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), dataJsonObject);
        mModel.updateDevice(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse deviceOperatingResponse) {
                        //保存在数据库
                        GreenDaoManager.saveOrUpdateDevice(deviceInfo);
                        mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 671);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onUserOperatingResponseSuccess(null, 672);
                    }
                });
    }

    /**
     * The parent cleanup runs first, then the injected references are cleared so the presenter no
     * longer holds the Application or AppManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * Called on the ON_CREATE event when this presenter is observing a lifecycle; the body does
     * nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

}
