/*
 * Declares the Retrofit endpoints as RxJava Observables, each sending its request when subscribed.
 * Almost every call takes a prebuilt RequestBody, so the caller chooses the encoding and the
 * fields. The upload calls take a single part or a whole MultipartBody, and downLoadFile takes a
 * full URL in place of the base. Several calls share a payload type, so a response class does not
 * tell which call produced it.
 */
package com.lansaza.mfp.mvp.model.api.service;

import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.FitBitFatResp;
import com.lansaza.mfp.mvp.model.response.FitBitWeightResp;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's backend. Each call posts its body to the path named after the method, relative to the
 * base URL, and the answer comes in the BaseResponse envelope unless the return type says
 * otherwise. The two Fitbit log calls go to Fitbit's web API through RetrofitUrlManager's domains.
 */
public interface UserService {

    /**
     * register, login, getverifycode, logout, syncFromServer, thirdLogin and deleteAccount all
     * read their payload as RegisterOrLoginResponse.
     */
    @POST("register")
    Observable<BaseResponse<RegisterOrLoginResponse>> register(@Body RequestBody body);

    @POST("login")
    Observable<BaseResponse<RegisterOrLoginResponse>> login(@Body RequestBody body);

    @POST("getverifycode")
    Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(@Body RequestBody body);

    /**
     * Code verification and password reset use VerifyCodeResponse, unlike the request for the code
     * itself, which uses RegisterOrLoginResponse.
     */
    @POST("verifycode")
    Observable<BaseResponse<VerifyCodeResponse>> verifycode(@Body RequestBody body);

    @POST("resetPsw")
    Observable<BaseResponse<VerifyCodeResponse>> resetPsw(@Body RequestBody body);

    @POST("logout")
    Observable<BaseResponse<RegisterOrLoginResponse>> logout(@Body RequestBody body);

    @POST("syncFromServer")
    Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(@Body RequestBody body);

    @POST("thirdLogin")
    Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(@Body RequestBody body);

    @POST("deleteAccount")
    Observable<BaseResponse<RegisterOrLoginResponse>> deleteAccount(@Body RequestBody body);

    /** Not enveloped: a page of the account's members after lastId. */
    @GET("getUsers")
    Observable<List<User>> getUsers(@Query("lastId") int lastId, @Query("perPage") int perPage);

    /**
     * From here to getsetting, member and settings changes answer with UserOperatingResponse,
     * except the two upload calls, which return the stored record.
     */
    @POST("addsub")
    Observable<BaseResponse<UserOperatingResponse>> addsub(@Body RequestBody body);

    @POST("delsub")
    Observable<BaseResponse<UserOperatingResponse>> delsub(@Body RequestBody body);

    @POST("activeuser")
    Observable<BaseResponse<UserOperatingResponse>> activeuser(@Body RequestBody body);

    @POST("modifysub")
    Observable<BaseResponse<UserOperatingResponse>> modifysub(@Body RequestBody body);

    @POST("setUnit")
    Observable<BaseResponse<UserOperatingResponse>> setUnit(@Body RequestBody body);

    @POST("updateBfaType")
    Observable<BaseResponse<UserOperatingResponse>> updateBfaType(@Body RequestBody body);

    /**
     * Returns the saved WeightInfo, whereas updateWeightData and delWeightData return only
     * UserOperatingResponse.
     */
    @POST("uploadweightdata")
    Observable<BaseResponse<WeightInfo>> uploadweightdata(@Body RequestBody body);

    @POST("updateWeightData")
    Observable<BaseResponse<UserOperatingResponse>> updateWeightData(@Body RequestBody body);

    @POST("delWeightData")
    Observable<BaseResponse<UserOperatingResponse>> delWeightData(@Body RequestBody body);

    /**
     * Returns the saved HeightInfo, which mirrors the weight calls above; updates and deletions
     * again answer with UserOperatingResponse.
     */
    @POST("uploadHeightData")
    Observable<BaseResponse<HeightInfo>> uploadHeightData(@Body RequestBody body);

    @POST("updateHeightData")
    Observable<BaseResponse<UserOperatingResponse>> updateHeightData(@Body RequestBody body);

    /**
     * The path is plural, and the caller builds the body, so any list of records goes inside the
     * RequestBody.
     */
    @POST("delHeightDatas")
    Observable<BaseResponse<UserOperatingResponse>> delHeightDatas(@Body RequestBody body);

    /**
     * Despite being a height query, its payload is read as RegisterOrLoginResponse.
     */
    @POST("getUnKnownHeightDatas")
    Observable<BaseResponse<RegisterOrLoginResponse>> getUnKnownHeightDatas(@Body RequestBody body);

    @POST("uploadRulersData")
    Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(@Body RequestBody body);

    @POST("deleteRulersData")
    Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(@Body RequestBody body);

    @POST("bind")
    Observable<BaseResponse<UserOperatingResponse>> bind(@Body RequestBody body);

    @POST("unbind")
    Observable<BaseResponse<UserOperatingResponse>> unbind(@Body RequestBody body);

    @POST("feedback")
    Observable<BaseResponse<UserOperatingResponse>> feedback(@Body RequestBody body);

    @Multipart
    @POST("uploadLog")
    Observable<BaseResponse<UserOperatingResponse>> uploadLog(@Part MultipartBody.Part file);

    @POST("uploadMultiFile")
    Observable<BaseResponse<UserOperatingResponse>> uploadMultiFile(@Body MultipartBody body);

    /**
     * The device calls up to getConfigs all read their payload as DeviceOperatingResponse.
     */
    @POST("updateDevice")
    Observable<BaseResponse<DeviceOperatingResponse>> updateDevice(@Body RequestBody body);

    @POST("bindDevice")
    Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(@Body RequestBody body);

    @POST("getDeviceList")
    Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(@Body RequestBody body);

    @POST("modifyname")
    Observable<BaseResponse<DeviceOperatingResponse>> modifyname(@Body RequestBody body);

    @POST("delbind")
    Observable<BaseResponse<DeviceOperatingResponse>> delbind(@Body RequestBody body);

    @POST("getConfigs")
    Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(@Body RequestBody body);

    /**
     * The only call whose payload is RefrshTokenResp.
     */
    @POST("refreshtoken")
    Observable<BaseResponse<RefrshTokenResp>> refreshtoken(@Body RequestBody body);

    @POST("getsetting")
    Observable<BaseResponse<UserOperatingResponse>> getsetting(@Body RequestBody body);

    /** Fitbit's weight log, under the domain "fitBitLogWeight" (https://api.fitbit.com/1/user/{id}). */
    @Headers({"Domain-Name: fitBitLogWeight"})
    @POST("body/log/weight.json")
    Observable<FitBitWeightResp> fitbitUplog(@Body RequestBody body);

    /** Fitbit's body-fat log, under the domain "fitBitLogFat". */
    @Headers({"Domain-Name: fitBitLogFat"})
    @POST("body/log/fat.json")
    Observable<FitBitFatResp> fitbitUpFatlog(@Body RequestBody body);

    /** Not enveloped: revokes the Fitbit token sent in the form. */
    @POST("fitTokenRevoke")
    Observable<UserOperatingResponse> fitTokenRevoke(@Body RequestBody body);

    /** Not enveloped: answers 401 when the Fitbit token sent in the form is no longer valid. */
    @POST("getFitbitTokenStatus")
    Observable<UserOperatingResponse> getFitbitTokenStatus(@Body RequestBody body);

    /**
     * Not enveloped either: the DeviceOperatingResponse comes back as the top-level body.
     */
    @POST("exchangeInstagramToken")
    Observable<DeviceOperatingResponse> exchangeInstagramToken(@Body RequestBody body);

    /** Streams any file, such as a voice pack, from its full URL. */
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);
}
