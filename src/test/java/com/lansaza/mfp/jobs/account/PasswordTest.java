/*
 * Covers the two password changes. One is a reset from the login screen's forgotten-password link
 * using the code the server emailed. The other is a change in the settings that first meets the
 * server's refusal of a wrong old password. The reset is checked by logging in again, where the
 * old password is refused and the new one opens the member form; the change is checked by the hash
 * the server keeps.
 */
package com.lansaza.mfp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.ForgetPswActivity;
import com.lansaza.mfp.mvp.ui.activity.LoginActivity;
import com.lansaza.mfp.mvp.ui.activity.ModifyPswActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A forgotten password reset by the emailed code, and a password changed in the settings once the
 * server's refusal of a wrong old password has shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountJob {

    @Test
    public void aForgottenPasswordIsResetByTheEmailedCode() throws Exception {
        registered("ann@example.com", "Secret123");
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_login_account);
        ForgetPswActivity forget = open(ForgetPswActivity.class, nextStarted());
        type(forget, R.id.edt_forget_psw_email, "ann@example.com");
        click(forget, R.id.tv_get_verification_code);
        // Waits for the code request's answer, so the server holds a code for this email before it
        // is read.
        awaitAnswer();
        type(forget, R.id.edt_verification_code, String.valueOf(server.verificationCode("ann@example.com")));
        type(forget, R.id.edt_psw, "NewSecret1");
        click(forget, R.id.modify_psw_submit);
        // The forgotten-password screen finishes on success; the login screen opened earlier is
        // used again for the next steps.
        await(forget::isFinishing);

        type(login, R.id.edt_register_email, "ann@example.com");
        type(login, R.id.edt_register_psw, "Secret123");
        click(login, R.id.btn_register_next);
        awaitAnswer();
        assertEquals("wrong email or password", toast());
        // After the refusal no screen has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(login, R.id.edt_register_psw, "NewSecret1");
        click(login, R.id.btn_register_next);
        // The member form opens, and not home, because this account was registered without a
        // member.
        assertEquals(FillUserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePasswordIsChangedInTheSettings() throws Exception {
        String email = signedIn("bob@example.com", "Secret123");
        click(open(SystemSettingActivity.class, null), R.id.setting_modify_psw);
        ModifyPswActivity modify = open(ModifyPswActivity.class, nextStarted());
        // Secret124 differs from the real password by its last character.
        type(modify, R.id.edt_old_psw, "Secret124");
        type(modify, R.id.edt_psw, "NewSecret1");
        click(modify, R.id.modify_psw_submit);
        // Waits for the server's refusal to show as a toast before the right old password is
        // tried.
        await(() -> "wrong old password".equals(toast()));
        type(modify, R.id.edt_old_psw, "Secret123");
        type(modify, R.id.edt_psw, "NewSecret1");
        click(modify, R.id.modify_psw_submit);
        await(modify::isFinishing);
        // The server now keeps the hash of the new password.
        assertEquals(hash("NewSecret1"), server.kept(email).get("password").getAsString());
    }
}
