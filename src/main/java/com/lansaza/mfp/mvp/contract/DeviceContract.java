/*
 * MVP contract pairing a View, which receives results, with a Model whose methods return RxJava
 * Observables for device requests. Most Model calls take an OkHttp RequestBody and emit a
 * BaseResponse wrapper. downLoadFile instead emits a raw ResponseBody, and exchangeInstagramToken
 * emits an unwrapped DeviceOperatingResponse, so callers must unwrap each result according to its
 * own method.
 */
package com.lansaza.mfp.mvp.contract;

import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

public interface DeviceContract {

    interface View extends IView {
        /**
         * Five Model methods (bindDevice, delbind, modifyname, getConfigs, getDeviceList) emit
         * DeviceOperatingResponse, and this single callback takes that type along with an int
         * named function.
         */
        void onOperationSuccess(DeviceOperatingResponse response, int function);
        void refreshTokenSuccess(RefrshTokenResp refreshTokenResponse, int function);
        void onUploadWeightSuccess(WeightInfo weightData, int function);
    }

    interface Model extends IModel {
        Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(RequestBody params);
        Observable<BaseResponse<DeviceOperatingResponse>> delbind(RequestBody params);
        Observable<BaseResponse<DeviceOperatingResponse>> modifyname(RequestBody params);
        Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody params);
        Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(RequestBody params);
        Observable<BaseResponse<RefrshTokenResp>> refreshtoken(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> getsetting(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> uploadHeightData(RequestBody params);
        Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody params);
        Observable<ResponseBody> downLoadFile(@Url String url);
        Observable<DeviceOperatingResponse> exchangeInstagramToken(RequestBody params);

    }
}
