/*
 * Checks that bad input on the login, register and forgotten-password screens is refused while the
 * server keeps nothing new. Email and password checks are answered on the phone by toasts and by
 * the password hint dots, and the register attempt must create no account. A wrong verification
 * code goes to the server, whose message is shown as a toast while the screen stays open and the
 * stored password hash is unchanged.
 */
package com.lansaza.mfp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.ui.activity.ForgetPswActivity;
import com.lansaza.mfp.mvp.ui.activity.LoginActivity;
import com.lansaza.mfp.mvp.ui.activity.RegisterStepOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The harmless mistakes that the account screens check: an empty or malformed email and a
 * password outside 8 to 16 characters are refused on the phone; a wrong code by the server, whose
 * message shows. (A wrong password is refused in PasswordTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class MistakesTest extends AccountJob {

    /**
     * Reads the fill colour of a hint dot in its current drawable state, so that two dots can be
     * compared without knowing their colours; it expects that state to be a GradientDrawable with
     * a colour set.
     */
    private static int colour(ImageView dot) {
        return ((GradientDrawable) dot.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void anEmptyOrMalformedEmailOrAShortPasswordIsRefusedOnThePhone() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // The email is left empty and only the password is typed.
        type(login, R.id.edt_register_psw, "Secret123");
        click(login, R.id.btn_register_next);
        assertEquals(login.getString(R.string.tips_register_by_email), toast());

        RegisterStepOneActivity register = open(RegisterStepOneActivity.class, null);
        // The address has no @.
        type(register, R.id.edt_register_email, "ann.example.com");
        type(register, R.id.edt_register_psw, "Secret123");
        click(register, R.id.btn_register_next);
        assertEquals(register.getString(R.string.warn_email_format), toast());
        type(register, R.id.edt_register_email, "ann@example.com");
        // Secret1 has seven characters, one short of eight, yet still mixes letters and digits, so
        // the length dot and the mix dot must show different colours.
        type(register, R.id.edt_register_psw, "Secret1");
        // The hint dots tell the unmet length from the met mix, and the texts say what is checked.
        ImageView length = register.findViewById(R.id.iv_password_safe_lv1);
        ImageView mix = register.findViewById(R.id.iv_password_safe_lv2);
        assertNotEquals(colour(mix), colour(length));
        assertTrue(((TextView) register.findViewById(R.id.password_safe_lv1)).getText().toString().startsWith("8 to 16"));
        assertTrue(((TextView) register.findViewById(R.id.password_safe_lv2)).getText().toString().contains("two kinds"));
        click(register, R.id.btn_register_next);
        assertEquals(register.getString(R.string.pwd_format_error), toast());
        // The toast that equals the format error string must also state the 8 to 16 range.
        assertTrue(toast().contains("8 to 16"));
        // The 200 ms pause gives any request that had been sent time to reach the server before it
        // is checked for an account.
        Thread.sleep(200);
        assertNull(server.kept("ann@example.com"));
    }

    @Test
    public void aWrongCodeResetsNoPassword() throws Exception {
        registered("ann@example.com", "Secret123");
        ForgetPswActivity forget = open(ForgetPswActivity.class, null);
        type(forget, R.id.edt_forget_psw_email, "ann@example.com");
        click(forget, R.id.tv_get_verification_code);
        awaitAnswer();
        // Types a code that differs from the server's: c % 999999 + 1 gives c + 1 for any c up to
        // 999998, so 123456 becomes 123457, and for 999999 it gives 1.
        type(forget, R.id.edt_verification_code, String.valueOf(server.verificationCode("ann@example.com") % 999999 + 1));
        type(forget, R.id.edt_psw, "NewSecret1");
        click(forget, R.id.modify_psw_submit);
        awaitAnswer();
        assertEquals("wrong verification code", toast());
        // The screen stays open so the code can be typed again.
        assertFalse(forget.isFinishing());
        // The server still holds the hash of the old password.
        assertEquals(hash("Secret123"), server.kept("ann@example.com").get("password").getAsString());
    }
}
