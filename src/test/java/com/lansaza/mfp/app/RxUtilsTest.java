/*
 * Each test parses a backend JSON envelope with Gson and passes it through RxUtils.errorDispatch.
 * It then checks three outlets: the value or error the observer gets, the messages shown through
 * the view, and the MessageEvent posted on the default EventBus.
 */
package com.lansaza.mfp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.IView;
import com.lansaza.mfp.app.base.BaseResponse;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.constant.AppConstant;
import com.lansaza.mfp.app.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RxUtils.errorDispatch: the unwrapping of the backend's envelope and where its failures go.
 */
@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {
    private final List<String> shown = new ArrayList<>();
    /**
     * The view is a lambda that records each message it is asked to show.
     */
    private final IView view = shown::add;
    private MessageEvent event;

    @Subscribe
    public void onEvent(MessageEvent event) {
        this.event = event;
    }

    @Before
    public void register() {
        // Registered for each test and unregistered after it, so onEvent sees only the events of
        // the current test.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private TestObserver<Map<String, String>> dispatch(String json) {
        // The TypeToken keeps the generic type, so data parses as a Map of strings.
        BaseResponse<Map<String, String>> response = new Gson().fromJson(json,
                new TypeToken<BaseResponse<Map<String, String>>>() {
                }.getType());
        // test() subscribes at once, and the callers assert without waiting, so the transformer
        // must deliver synchronously here.
        return Observable.just(response).compose(RxUtils.errorDispatch(view)).test();
    }

    @Test
    public void successGivesTheData() {
        dispatch("{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}").assertValue(Map.of("token", "t1"));
        assertTrue(shown.isEmpty());
        assertNull(event);
    }

    @Test
    public void failedCodeShowsTheBackendMessage() {
        dispatch("{\"code\":1,\"msg\":\"wrong password\"}")
                .assertError(e -> ((RxUtils.ApiException) e).getCode() == 1);
        assertEquals(List.of("wrong password"), shown);
        assertNull(event);
    }

    @Test
    public void rejectedTokenAsksForANewToken() {
        // Code 401 is handled apart from other failing codes: it posts TOKEN_UNABLE instead of
        // showing the message.
        dispatch("{\"code\":401,\"msg\":\"token expired\"}").assertError(RxUtils.ApiException.class);
        assertEquals(AppConstant.TOKEN_UNABLE, event.getEventCode());
        assertTrue(shown.isEmpty());
    }
}
