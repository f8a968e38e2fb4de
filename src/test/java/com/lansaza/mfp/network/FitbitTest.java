/*
 * Runs one user through the Fitbit flow with a UserPresenter and a DevicePresenter sharing a
 * signed-up session. bindFitbit sends the tokens to the server, and getsetting then fills
 * FitBitToken and FitBitUid in SPUtils. logWeight lands in the server's Fitbit log, and the token
 * status is checked before and after a revoke. The device view ignores every callback, so the
 * device step is checked only through SPUtils.
 */
package com.lansaza.mfp.network;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Fitbit link: the bind kept by the backend gives the tokens back to a phone without them, a
 * weight goes to Fitbit's log under the user's domain, and a revoked token reads as expired.
 */
@RunWith(RobolectricTestRunner.class)
public class FitbitTest extends BackendTest {
    /**
     * Collects callback codes. Below, 2 follows the bind, 6 the revoke, and 128 and 129 are the
     * two token status answers.
     */
    private final UserView userView = new UserView();

    private final DeviceContract.View deviceView = new DeviceContract.View() {
        @Override
        public void onOperationSuccess(DeviceOperatingResponse response, int function) {
        }

        @Override
        public void refreshTokenSuccess(RefrshTokenResp refreshTokenResponse, int function) {
        }

        @Override
        public void onUploadWeightSuccess(WeightInfo weightData, int function) {
        }

        @Override
        public void showMessage(String message) {
        }
    };

    @Test
    public void boundTokensComeBackAndCarryAWeightLog() throws Exception {
        signUp("dan@example.com");
        UserPresenter user = userPresenter(userView);
        user.bindFitbit(GsonUtil.jsonToFitBean(
                "{\"access_token\":\"fit-token\",\"refresh_token\":\"fit-refresh\",\"user_id\":\"FB1\"}"));
        await(() -> userView.codes.contains(2));

        DevicePresenter device = devicePresenter(deviceView);
        // getsetting reports nothing through deviceView, so completion is seen when the Fitbit
        // token appears in SPUtils.
        device.getsetting();
        await(() -> "fit-token".equals(SPUtils.getInstance().getString("FitBitToken")));
        assertEquals("FB1", SPUtils.getInstance().getString("FitBitUid"));

        user.logWeight(71.5, 20, "2024-03-01", "08:30:00", "UTC");
        await(() -> server.fitbitLogs().size() == 1);
        // The entry carries the weight and the Fitbit user id from the bind, so the log was
        // written for the user id that getsetting restored.
        assertEquals(71.5, server.fitbitLogs().get(0).get("weight").getAsDouble(), 1e-9);
        assertEquals("FB1", server.fitbitLogs().get(0).get("user").getAsString());

        user.getFitTokenStatus();
        await(() -> userView.codes.contains(128));
        user.fitBitTokenRevoke();
        await(() -> userView.codes.contains(6));
        // The revoked token is put back by hand, so the status call asks with it and is expected
        // to answer 129 rather than 128.
        SPUtils.getInstance().put("FitBitToken", "fit-token");
        user.getFitTokenStatus();
        await(() -> userView.codes.contains(129));
    }
}
