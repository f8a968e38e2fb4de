/*
 * Creates a sub-user with addsub, uploads one weight for it, then logs in again and syncs,
 * checking that both come back into the local GreenDao store. The suid from the addsub response
 * ties the weight to that member. The sync window spans an hour on either side of the measured
 * time, so the one uploaded weight falls inside it.
 */
package com.lansaza.mfp.network;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member added and a weight uploaded through the user presenter come back to a fresh login by
 * the login presenter's sync.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPresenterTest extends BackendTest {
    private final UserView view = new UserView();

    @Test
    public void memberAndWeightComeBackBySync() throws Exception {
        String token = signUp("bob@example.com");
        long uid = SPUtils.getInstance().getLong("uid");
        UserPresenter presenter = userPresenter(view);
        presenter.addsub(token, "Bob", 0, "1990-05-01", 180, 75f, 0, "");
        await(() -> view.codes.contains(-1));
        User bob = view.response.getUsers();
        // In seconds, the unit the measured time and the sync bounds below share, so now ± 3600 is
        // one hour either way.
        long now = System.currentTimeMillis() / 1000;
        WeightInfo weight = new WeightInfo();
        weight.setData_id("w1");
        weight.setSuid(bob.getSuid());
        weight.setWeight_kg(80.5);
        weight.setMeasured_time(now);
        presenter.uploadweightdata(weight, null);
        await(() -> view.codes.contains(100));

        LoginView loginView = new LoginView();
        LoginPresenter login = loginPresenter(loginView);
        login.login("bob@example.com", "hash-of-password");
        await(() -> loginView.codes.contains(-1));
        // Checked right after login and before syncFromServer, so the login alone already brought
        // the member back.
        assertEquals("Bob", GreenDaoManager.loadUser(uid, bob.getSuid()).getNickname());
        login.syncFromServer(now - 3600, now + 3600);
        await(() -> loginView.codes.contains(16));
        List<WeightInfo> weights = GreenDaoManager.loadAllWeight(uid, bob.getSuid());
        // Exactly one row, so the weight was neither lost nor stored twice by the upload and the
        // sync.
        assertEquals(1, weights.size());
        assertEquals(80.5, weights.get(0).getWeight_kg(), 1e-9);
    }
}
