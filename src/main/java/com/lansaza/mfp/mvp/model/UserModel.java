/*
 * Holds the network calls for user, sub-user, weight, height, ruler, Fitbit, feedback, log-upload
 * and device-update screens. Nearly every method obtains UserService from the repository manager
 * and forwards its argument to one endpoint, returning the Observable unchanged. getUsers alone
 * adds a step: it routes the request through the CommonCache RxCache provider, keyed by the last
 * queried id. The model keeps no state of its own, so calls are independent, and each request goes
 * out only when the caller subscribes.
 */
package com.lansaza.mfp.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.model.api.cache.CommonCache;
import com.lansaza.mfp.mvp.model.api.service.UserService;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.FitBitFatResp;
import com.lansaza.mfp.mvp.model.response.FitBitWeightResp;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;

import timber.log.Timber;

@ActivityScope
public class UserModel extends BaseModel implements UserContract.Model {
    /**
     * This page size is sent with every getUsers request. The cache key holds only the id, not
     * this size, so entries stored under an earlier size can still be served until they are
     * evicted.
     */
    public static final int USERS_PER_PAGE = 10;

    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Loads a page of users through the RxCache layer.
     *
     * @param lastIdQueried id used as the cache key
     * @param update        whether to evict the cached page and request again
     * @return Observable<List<User>>
     */
    @Override
    public Observable<List<User>> getUsers(int lastIdQueried, boolean update) {
        // Observable.just wraps the unsubscribed Retrofit Observable itself, not its result, so
        // flatMap can hand it to RxCache as the loader. The cache subscribes to it only when it
        // has no entry for this id or when update is true and evicts that entry; otherwise it
        // returns the stored list. For example, getUsers(20, false) with an entry under key 20
        // sends no request, while getUsers(20, true) drops that entry and requests getUsers(20,
        // 10). The final map unwraps the cache reply into the plain list.
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserService.class)
                .getUsers(lastIdQueried, USERS_PER_PAGE))
                .flatMap(usersObservable -> mRepositoryManager
                        .obtainCacheService(CommonCache.class)
                        .getUsers(usersObservable, new DynamicKey(lastIdQueried), new EvictDynamicKey(update))
                        .map(listReply -> listReply.getData()));
    }


    /**
     * This runs only if the model is registered as a lifecycle observer, and it only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }


    /**
     * The four sub-user calls each forward the body unchanged and return a UserOperatingResponse
     * envelope.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> addsub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .addsub(body);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delsub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .delsub(body);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> activeuser(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .activeuser(body);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> modifysub(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .modifysub(body);
    }

    /**
     * The saved record comes back as WeightInfo inside the envelope, while the height counterpart
     * below returns HeightInfo.
     */
    @Override
    public Observable<BaseResponse<WeightInfo>> uploadweightdata(@Body RequestBody requestBody){
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .uploadweightdata(requestBody);
    }
    @Override
    public Observable<BaseResponse<HeightInfo>> uploadHeightData(@Body RequestBody requestBody){
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .uploadHeightData(requestBody);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> setUnit(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).setUnit(body);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delWeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delWeightData(body);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(RequestBody requestBody){
        return mRepositoryManager.obtainRetrofitService(UserService.class).deleteRulersData(requestBody);
    }

    /**
     * This forwards to the service's unbind endpoint, while bindFitbit below uses bind.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> unbindFit(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).unbind(requestBody);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> bindFitbit(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).bind(requestBody);
    }
    /**
     * This goes to fitbitUplog and returns FitBitWeightResp without the BaseResponse envelope, so
     * success must be judged from that response type itself. fitbitUpFatlog does the same with
     * FitBitFatResp.
     */
    @Override
    public Observable<FitBitWeightResp> logWeight(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).fitbitUplog(requestBody);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> feedback(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).feedback(requestBody);
    }


    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadRulersData(body);
    }


    /**
     * This sends a single multipart part, whereas uploadMultiFile takes a whole MultipartBody with
     * all its parts.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadLog(MultipartBody.Part requestBody){
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadLog(requestBody);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateBfaType(requestBody);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateWeightData(RequestBody body){
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateWeightData(body);
    }

    /**
     * This calls getUnKnownHeightDatas and parses the reply as RegisterOrLoginResponse, not
     * UserOperatingResponse.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> getUnKnowHeightData(RequestBody body){
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUnKnownHeightDatas(body);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateHeightData(RequestBody requestBody){
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .updateHeightData(requestBody);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delHeightDatas(RequestBody body){
        return mRepositoryManager.obtainRetrofitService(UserService.class).delHeightDatas(body);
    }

    /**
     * Both Fitbit token calls return a bare UserOperatingResponse, not one inside BaseResponse, so
     * there is no envelope to check.
     */
    @Override
    public Observable<UserOperatingResponse> fitbitTokenRevoke(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).fitTokenRevoke(requestBody);
    }

    @Override
    public Observable<UserOperatingResponse> getFitbitTokenStatus(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getFitbitTokenStatus(requestBody);
    }
    @Override
    public Observable<FitBitFatResp> fitbitUpFatlog(RequestBody requestBody){
        return mRepositoryManager.obtainRetrofitService(UserService.class).fitbitUpFatlog(requestBody);
    }
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadMultiFile(MultipartBody requestBody){
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadMultiFile(requestBody);
    }


    /**
     * Device changes go through the same UserService, and the reply is a DeviceOperatingResponse
     * envelope.
     */
    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> updateDevice(RequestBody body){
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateDevice(body);
    }

}
