/*
 * MVP contract for account requests. The Model returns RxJava Observables of BaseResponse, and the
 * View has one callback per response type. Seven Model methods, including register, login, logout
 * and delAccount, emit RegisterOrLoginResponse, the type onDataSuccess takes. resetPsw and
 * verifycode emit VerifyCodeResponse, the type onResetPswSuccess takes.
 */
package com.lansaza.mfp.mvp.contract;

import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface LoginContract {

    interface View extends IView {
        void onDataSuccess(RegisterOrLoginResponse registerOrLoginResponse, int function);
        void onResetPswSuccess(VerifyCodeResponse verifyCodeResponse, int function);
    }

    interface Model extends IModel {
        //注册
        Observable<BaseResponse<RegisterOrLoginResponse>> register(RequestBody params);
        //登录
        Observable<BaseResponse<RegisterOrLoginResponse>> login(RequestBody params);
        Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody bodyWithEmptySign);
        Observable<BaseResponse<RegisterOrLoginResponse>> delAccount(RequestBody params);
        /**
         * getverifycode emits RegisterOrLoginResponse while verifycode emits VerifyCodeResponse,
         * so their results match different View callbacks.
         */
        Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(RequestBody params);
        Observable<BaseResponse<VerifyCodeResponse>> resetPsw(RequestBody params);
        Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(RequestBody params);
        Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(RequestBody params);
        Observable<BaseResponse<VerifyCodeResponse>> verifycode(RequestBody params);
    }
}
