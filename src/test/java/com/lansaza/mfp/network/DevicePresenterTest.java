/*
 * Drives one DevicePresenter through an anonymous DeviceContract.View. The view records each
 * callback's function code in codes and keeps the last operation response. An EventBus subscriber
 * catches the MessageEvent that a rejected token raises. The first test runs bind, rename and
 * delete in order, each step using the device_id stored by the bind. The second seeds the server's
 * configs before fetching them, then reads the results back from SPUtils and GreenDao.
 */
package com.lansaza.mfp.network;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.constant.AppConstant;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding, renaming and unbinding a device through the device presenter, with an expired session
 * token on the way that the app trades for a new one; and the configs that it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePresenterTest extends BackendTest {
    /**
     * Function codes in the order they arrive. 0 marks a token refresh; the rest are the function
     * values passed back with each operation (13 after binddevice, 14 after modifyname, 15 after
     * delbind, as waited on below).
     */
    private final List<Integer> codes = new ArrayList<>();
    private DeviceOperatingResponse response;
    /**
     * Stays null until onEvent runs, so the expired-token step can wait for it to become non-null.
     */
    private MessageEvent event;

    private final DeviceContract.View view = new DeviceContract.View() {
        @Override
        public void onOperationSuccess(DeviceOperatingResponse deviceOperatingResponse, int function) {
            response = deviceOperatingResponse;
            codes.add(function);
        }

        @Override
        public void refreshTokenSuccess(RefrshTokenResp refreshTokenResponse, int function) {
            // The refresh response itself is dropped. 0 is pushed so a refresh can be told apart
            // from the operation codes, and the new tokens are read from SPUtils instead.
            codes.add(0);
        }

        @Override
        public void onUploadWeightSuccess(WeightInfo weightData, int function) {
        }

        @Override
        public void showMessage(String message) {
        }
    };

    @Subscribe
    public void onEvent(MessageEvent event) {
        this.event = event;
    }

    @Test
    public void bindsRenamesAndUnbindsAcrossATokenRefresh() throws Exception {
        String token = signUp("cat@example.com");
        DevicePresenter presenter = devicePresenter(view);
        DeviceInfo ruler = new DeviceInfo();
        ruler.setMac("AA:BB:CC:00:11:22");
        ruler.setName("Height ruler");
        ruler.setDevice_type(7);
        presenter.binddevice(token, ruler);
        await(() -> codes.contains(13));
        // The bind is looked up in the local database by MAC, so this also shows binddevice stored
        // the row, with the type 7 set on the DeviceInfo.
        BindInfo bind = GreenDaoManager.loadBindInfoByMac("AA:BB:CC:00:11:22");
        assertEquals(7, bind.getType());

        presenter.modifyname(token, "Hall", bind.getDevice_id());
        await(() -> codes.contains(14));
        assertEquals("Hall", response.getBind_device().getRemark_name());

        // From here tokens count as expired, so delbind ends in a TOKEN_UNABLE event rather than
        // onOperationSuccess.
        server.setTokenLifetime(0);
        // Registered just before delbind, so the event it causes can't be missed, and unregistered
        // right after.
        EventBus.getDefault().register(this);
        presenter.delbind(token, bind.getDevice_id());
        await(() -> event != null);
        EventBus.getDefault().unregister(this);
        assertEquals(AppConstant.TOKEN_UNABLE, event.getEventCode());

        // The lifetime is restored before refreshing, or the new token would be rejected too.
        server.setTokenLifetime(3_600_000);
        presenter.refreshtoken(token, SPUtils.getInstance().getString("refresh_token"));
        await(() -> codes.contains(0));
        // The old token variable is not reused; the token the refresh wrote to SPUtils is read
        // back.
        presenter.delbind(SPUtils.getInstance().getString("token"), bind.getDevice_id());
        await(() -> codes.contains(15));
    }

    @Test
    public void keepsTheConfigsAndTranslations() throws Exception {
        signUp("eve@example.com");
        // The config JSON is edited while holding the server's lock, so other code that locks the
        // same object doesn't see it half changed.
        synchronized (server) {
            server.configs().getAsJsonObject("name_maps").addProperty("QN-Scale", "Body scale");
            server.configs().getAsJsonArray("translations").add(JsonParser.parseString(
                    "{\"language\":\"en\",\"key\":\"measure\",\"value\":\"Weigh\"}"));
        }
        // Set before getConfigs, matching the language of the translation added above.
        SPUtils.getInstance().put("language", "en");
        devicePresenter(view).getConfigs(RuntimeEnvironment.getApplication());
        // The config map is kept as text in SPUtils, so completion is checked on that string
        // holding the new key.
        await(() -> SPUtils.getInstance().getString("configMap").contains("QN-Scale"));
        assertEquals("Weigh", GreenDaoManager.getLanguageValue("measure"));
    }
}
