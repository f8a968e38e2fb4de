/*
 * Supplies the login and account screens with their network calls. Each method obtains UserService
 * from the repository manager and forwards the request body to one endpoint, returning the
 * Observable unchanged. The Gson and Application fields are set by field injection after the
 * constructor runs, and onDestroy clears them again. They are the only state besides the
 * repository manager.
 */
package com.lansaza.mfp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.mvp.contract.LoginContract;
import com.lansaza.mfp.mvp.model.api.service.UserService;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    /**
     * LoginModel_MembersInjector writes this after construction, so it is null inside the
     * constructor, and it is null again after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The base cleanup runs first, and then both injected references are dropped so the model
     * stops holding the Application and Gson. Any code that reads them after this sees null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The register, login and getverifycode calls all parse their reply as RegisterOrLoginResponse
     * inside BaseResponse.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> register(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .register(requestBody);

    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> login(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .login(requestBody);
    }
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getverifycode(requestBody);
    }
    /**
     * The verifycode and resetPsw calls parse their reply as VerifyCodeResponse rather than
     * RegisterOrLoginResponse.
     */
    @Override
    public Observable<BaseResponse<VerifyCodeResponse>> verifycode(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .verifycode(requestBody);
    }

    @Override
    public Observable<BaseResponse<VerifyCodeResponse>> resetPsw(RequestBody verify) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .resetPsw(verify);
    }
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody body) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .logout(body);
    }

    /**
     * The body goes unchanged to the syncFromServer endpoint, and the account data comes back as
     * RegisterOrLoginResponse.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .syncFromServer(requestBody);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .thirdLogin(requestBody);
    }
 
    /**
     * This maps to the service's deleteAccount endpoint.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> delAccount(RequestBody requestBody){
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .deleteAccount(requestBody);
    }
}
