/*
 * Takes one account from register through a code-based password reset to login, all via
 * LoginPresenter and a LoginView that collects codes, messages and the last response data. The
 * reset uses the verify token from that view and the code the server holds for the email. The
 * final checks show that the old password no longer logs in, while the new one gives the same uid
 * with a new token.
 */
package com.lansaza.mfp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Register, a password reset by an emailed code, and login, each through the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest extends BackendTest {

    @Test
    public void registersResetsThePasswordByCodeAndLogsIn() throws Exception {
        LoginView view = new LoginView();
        LoginPresenter presenter = loginPresenter(view);
        presenter.register("ann@example.com", "hash1");
        await(() -> view.codes.contains(-1));
        long uid = SPUtils.getInstance().getLong("uid");
        assertEquals("ann@example.com", GreenDaoManager.loadAccountInfo(uid).getEmail());
        String firstToken = SPUtils.getInstance().getString("token");

        presenter.getverifycode("ann@example.com");
        await(() -> view.codes.contains(11));
        presenter.verifycode(view.data.getVerify_token(), server.verificationCode("ann@example.com"), "hash2");
        await(() -> view.codes.contains(12));

        // Codes are cleared so that the failed login can be shown to add none; it only posts a
        // message.
        view.codes.clear();
        presenter.login("ann@example.com", "hash1");
        await(() -> !view.messages.isEmpty());
        assertTrue(view.codes.isEmpty());
        presenter.login("ann@example.com", "hash2");
        await(() -> view.codes.contains(-1));
        assertEquals(uid, SPUtils.getInstance().getLong("uid"));
        assertNotEquals(firstToken, SPUtils.getInstance().getString("token"));
    }
}
