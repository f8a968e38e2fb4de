/*
 * Drives two ways out of a signed-in account through the settings screen and checks that each ends
 * on the launcher with the phone's session cleared. Deleting goes from settings to the delete
 * screen, then a password dialog and two confirmations, and expects the server to keep no account
 * for the email. Logging out takes one confirmation and expects the server's token to be null and
 * the local member and weight tables to be empty. Each step follows the screens by opening the
 * intent that nextStarted returns.
 */
package com.lansaza.mfp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.ui.activity.AccountDelActivity;
import com.lansaza.mfp.mvp.ui.activity.LauncherScrollActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Deleting the account and logging out, each from the settings back to the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LeavingTest extends AccountJob {

    @Test
    public void theAccountIsDeletedWithItsPassword() throws Exception {
        String email = signedIn("del@example.com", "Secret123");
        // The uid is read before deleting, because afterwards the preference holds 0 and the
        // account row could no longer be looked up by it.
        long uid = SPUtils.getInstance().getLong("uid");
        click(open(SystemSettingActivity.class, null), R.id.delete_account);
        AccountDelActivity delete = open(AccountDelActivity.class, nextStarted());
        // This click opens the password dialog, whose field is filled before anything is
        // confirmed.
        click(delete, R.id.btn_del_acc);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_psw)).setText("Secret123");
        // The first call confirms the password dialog and the second confirms the dialog that
        // follows it; the launcher is expected only after both.
        confirmDialog();
        confirmDialog();
        assertEquals(LauncherScrollActivity.class.getName(), nextStarted().getComponent().getClassName());
        // kept gives null once the server holds no account under this email.
        assertNull(server.kept(email));
        assertEquals(0, SPUtils.getInstance().getLong("uid"));
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(GreenDaoManager.loadAccountInfo(uid));
    }

    @Test
    public void loggingOutClearsThePhone() throws Exception {
        String email = signedIn("out@example.com", "Secret123");
        SystemSettingActivity settings = open(SystemSettingActivity.class, null);
        click(settings, R.id.log_out);
        confirmDialog();
        assertEquals(LauncherScrollActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Unlike deleting, logging out leaves the account on the server and only nulls its token
        // there.
        assertTrue(server.kept(email).get("token").isJsonNull());
        assertEquals(0, SPUtils.getInstance().getLong("uid"));
        DaoSession db = GreenDaoManager.getInstance().getDaoSession();
        assertEquals(0, db.getUserDao().count());
        assertEquals(0, db.getWeightInfoDao().count());
    }
}
