/*
 * Gives the device screens their network calls. Each method fetches the UserService Retrofit
 * interface from the injected repository manager and passes its argument straight to the matching
 * endpoint. It returns that Observable with no mapping, caching or error handling. No state is
 * kept between calls, so the methods can run in any order. A request goes out only when the caller
 * subscribes, and threading and checking the response are left to the subscriber.
 */
package com.lansaza.mfp.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.model.api.service.UserService;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

import timber.log.Timber;

/**
 * The activity scope lets the dependency graph hand one shared instance to everything inside a
 * single activity's scope.
 */
@ActivityScope
public class DeviceModel extends BaseModel implements DeviceContract.Model {

    @Inject
    public DeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * This runs only if the model is registered as a lifecycle observer, and on each pause it only
     * logs, releasing nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    /**
     * The body goes unchanged to the bind endpoint, and the reply comes back inside the
     * BaseResponse envelope that the caller must check.
     */
    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .bindDevice(requestBody);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getDeviceList(requestBody);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> modifyname(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .modifyname(requestBody);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> delbind(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .delbind(requestBody);
    }

    /**
     * Unlike its neighbours, this result is not wrapped in BaseResponse, so the caller reads the
     * DeviceOperatingResponse directly, with no envelope to check.
     */
    @Override
    public Observable<DeviceOperatingResponse> exchangeInstagramToken(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .exchangeInstagramToken(requestBody);
    }
    @Override
    public Observable<BaseResponse<RefrshTokenResp>> refreshtoken(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .refreshtoken(body);
    }
    /**
     * The uploaded record comes back as WeightInfo inside the envelope, not as the
     * DeviceOperatingResponse that most device calls return.
     */
    @Override
    public Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .uploadweightdata(body);
    }
    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getConfigs(body);
    }

    /**
     * The body goes to the service's updateHeightData endpoint, and the reply is a
     * UserOperatingResponse envelope.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadHeightData(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .updateHeightData(body);
    }

    /**
     * fileUrl is passed through unchanged. The result is the raw ResponseBody, so the subscriber
     * must read its stream and close it itself.
     */
    @Override
    public Observable<ResponseBody> downLoadFile(@Url String fileUrl) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .downLoadFile(fileUrl);
    }

    /**
     * This returns the UserOperatingResponse envelope rather than the DeviceOperatingResponse used
     * by most of the device calls.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> getsetting(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getsetting(body);

    }

}
