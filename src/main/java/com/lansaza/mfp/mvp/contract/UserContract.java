/*
 * MVP contract for user-related requests: the Model exposes RxJava Observables, and the View
 * receives their results. Most Model methods take an OkHttp RequestBody and emit
 * BaseResponse<UserOperatingResponse>. Several emit other types or skip the BaseResponse wrapper,
 * so callers must unwrap each result according to its own method.
 */
package com.lansaza.mfp.mvp.contract;

import android.app.Activity;

import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.FitBitFatResp;
import com.lansaza.mfp.mvp.model.response.FitBitWeightResp;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface UserContract {

    interface View extends IView {
        /**
         * Unlike the View interfaces of the other contracts, this one declares getActivity, so
         * holders of the View can reach its Activity.
         */
        Activity getActivity();

        void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int function);
        /**
         * Unlike the other result callbacks here, getDataSuccess carries no function int alongside
         * its response.
         */
        void getDataSuccess(RegisterOrLoginResponse response);
        void onUploadWeightSuccess(WeightInfo weightData, int function);
        void uploadPhotoFailure();
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserOperatingResponse>> bindFitbit(RequestBody params);
        /**
         * uploadMultiFile takes a whole MultipartBody, while uploadLog below takes a single
         * MultipartBody.Part.
         */
        Observable<BaseResponse<UserOperatingResponse>> uploadMultiFile(MultipartBody params);
        Observable<BaseResponse<UserOperatingResponse>> delsub(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> modifysub(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> addsub(RequestBody params);
        Observable<BaseResponse<DeviceOperatingResponse>> updateDevice(RequestBody params);
        Observable<BaseResponse<RegisterOrLoginResponse>> getUnKnowHeightData(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> activeuser(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> updateHeightData(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> delHeightDatas(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> delWeightData(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> uploadLog(MultipartBody.Part params);
        /**
         * Has the same name and parameter as DeviceContract.Model.uploadHeightData but returns a
         * different type, so one Java class cannot implement both Model interfaces.
         */
        Observable<BaseResponse<HeightInfo>> uploadHeightData(RequestBody params);
        /**
         * Matches DeviceContract.Model.uploadweightdata exactly in parameter and return type, and
         * both contracts' Views declare the same onUploadWeightSuccess(WeightInfo, int).
         */
        Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> setUnit(RequestBody params);
        /**
         * Takes lastUserId and the boolean relaod instead of a request body, and emits a plain
         * List of User rather than a BaseResponse.
         */
        Observable<List<User>> getUsers(int lastUserId, boolean relaod);
        Observable<BaseResponse<UserOperatingResponse>> feedback(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> updateWeightData(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> unbindFit(RequestBody params);
        /**
         * logWeight, fitbitUpFatlog, fitbitTokenRevoke and getFitbitTokenStatus emit their
         * response types without the BaseResponse wrapper, so callers read those objects directly.
         */
        Observable<FitBitWeightResp> logWeight(RequestBody params);
        Observable<FitBitFatResp> fitbitUpFatlog(RequestBody params);
        Observable<UserOperatingResponse> fitbitTokenRevoke(RequestBody params);
        Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody params);
        Observable<UserOperatingResponse> getFitbitTokenStatus(RequestBody params);
    }
}
