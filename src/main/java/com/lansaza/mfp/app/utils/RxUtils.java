package com.lansaza.mfp.app.utils;

import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IView;
import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.constant.AppConstant;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Rx transformers shared by the presenters: threads and the loading state, and the unwrapping of
 * the backend's BaseResponse.
 */
public class RxUtils {
    /**
     * The BaseResponse code of a request that succeeded.
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * The BaseResponse code of a request whose token the backend no longer accepts.
     */
    public static final int CODE_TOKEN_REJECTED = 401;

    /**
     * A BaseResponse whose code is not CODE_SUCCESS, as the error of the unwrapped stream.
     */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Subscribes on the io thread and observes on the main thread; the view shows its loading
     * state from subscription until the stream ends or is disposed. The stream is disposed when
     * the view's screen is destroyed, so that a late answer reaches no closed screen.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(IView view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading)
                .compose(bindUntilDestroy(view));
    }

    private static <T> ObservableTransformer<T, T> bindUntilDestroy(IView view) {
        if (view instanceof ActivityLifecycleable) {
            return RxLifecycle.bindUntilEvent(((ActivityLifecycleable) view).provideLifecycleSubject(), ActivityEvent.DESTROY);
        }
        if (view instanceof FragmentLifecycleable) {
            return RxLifecycle.bindUntilEvent(((FragmentLifecycleable) view).provideLifecycleSubject(), FragmentEvent.DESTROY);
        }
        return upstream -> upstream;
    }

    /**
     * Gives the data of a successful BaseResponse. Any other code ends the stream with an
     * ApiException: a rejected token posts MessageEvent AppConstant.TOKEN_UNABLE, so that the
     * token is refreshed, and any other failure shows the backend's message through the view.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> errorDispatch(IView view) {
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() == CODE_SUCCESS) {
                return Observable.just(response.getData());
            }
            if (response.getCode() == CODE_TOKEN_REJECTED) {
                EventBus.getDefault().post(new MessageEvent(AppConstant.TOKEN_UNABLE, -1L));
            } else if (response.getMsg() != null) {
                view.showMessage(response.getMsg());
            }
            return Observable.error(new ApiException(response.getCode(), response.getMsg()));
        });
    }

    /**
     * For answers without the BaseResponse envelope (the Fitbit API's): they pass unchanged, and
     * their HTTP errors reach the subscriber.
     */
    public static <T> ObservableTransformer<T, T> errorNotCheckDispatch(IView view) {
        return upstream -> upstream;
    }

    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
