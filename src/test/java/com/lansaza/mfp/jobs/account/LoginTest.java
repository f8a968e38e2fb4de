/*
 * Seeds an account on the server through direct calls: a member, a bound scale, two weights (one
 * now and one four years back), a height and a girth. It then logs in through the login screen and
 * checks what the phone holds afterwards. The first test expects home to open, the uid to match
 * the server's, and the local tables to hold the seeded rows except the old weight. The second
 * registers without adding a member and expects the member form to open with type 6.
 */
package com.lansaza.mfp.jobs.account;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.SignedIn;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.LoginActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Log in: the phone's data is replaced by the account's from the server, its records of the last
 * three years among them, and home opens; an account with no member fills in its main member.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountJob {

    @Test
    public void loggingInReplacesThePhonesDataWithTheAccountsAndOpensHome() throws Exception {
        SignedIn.store();
        String token = registered("sam@example.com", "Secret123");
        // The suid comes from the "users" object of the addsub answer and ties every later upload
        // to this member.
        long suid = call("addsub", token, "{nickname:'Sam',sex:0,birthday:'1985-03-02',height:175,target_weight:70}")
                .getAsJsonObject("users").get("suid").getAsLong();
        call("bindDevice", token, "{mac:'C8:47:8C:00:00:01',name:'Scale',device_type:0,communication_type:1}");
        // Times are in seconds, as the uploads' measured_time takes them.
        long now = System.currentTimeMillis() / 1000;
        // 4 * 365 * 86400 = 126,144,000 s, about four years back, so this weight falls outside the
        // last three years and must not reach the phone.
        long fourYearsAgo = now - 4 * 365 * 86400L;
        call("uploadweightdata", token, "{datas:[{data_id:'w1',suid:" + suid + ",weight_kg:70.5,measured_time:" + now
                + "},{data_id:'w0',suid:" + suid + ",weight_kg:80,measured_time:" + fourYearsAgo + "}]}");
        // The height is sent both as 17500 and as height_cm 175, so the stored height is in
        // hundredths of a centimetre; the waistline 8000 below uses the same scale.
        call("uploadHeightData", token, "{datas:[{data_id:'h1',suid:" + suid + ",height:17500,height_cm:175,measured_time:" + now + "}]}");
        call("uploadRulersData", token, "{datas:[{data_id:'r1',suid:" + suid + ",waistline:8000,measured_time:" + now + "}]}");

        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edt_register_email, "sam@example.com");
        type(login, R.id.edt_register_psw, "Secret123");
        click(login, R.id.btn_register_next);
        // Home opens, and not the member form, because this account already has a member.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        long uid = SPUtils.getInstance().getLong("uid");
        assertEquals(server.kept("sam@example.com").getAsJsonObject("account").get("uid").getAsLong(), uid);
        DaoSession db = GreenDaoManager.getInstance().getDaoSession();
        List<User> members = db.getUserDao().loadAll();
        // Exactly one member is on the phone after login, the seeded Sam.
        assertEquals(1, members.size());
        assertEquals("Sam", members.get(0).getNickname());
        assertEquals("C8:47:8C:00:00:01", GreenDaoManager.loadAccountBindDevices(uid).get(0).getMac());
        assertEquals(1, db.getDeviceInfoDao().loadAll().size());
        // One weight and not two: w0, four years old, is left out, so the row left is w1 with 70.5
        // kg.
        assertEquals(1, db.getWeightInfoDao().loadAll().size());
        assertEquals(70.5, db.getWeightInfoDao().loadAll().get(0).getWeight_kg(), 0.01);
        assertEquals(17500, db.getHeightInfoDao().loadAll().get(0).getHeight());
        assertEquals(8000, db.getBustInfoDao().loadAll().get(0).getWaistline());
        // Home is built after the checks, to see that it opens on the loaded data.
        open(MainActivity.class, null);
    }

    @Test
    public void anAccountWithNoMemberFillsInItsMainMember() throws Exception {
        // Only registered, so the account has no member.
        registered("nomember@example.com", "Secret123");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.edt_register_email, "nomember@example.com");
        type(login, R.id.edt_register_psw, "Secret123");
        click(login, R.id.btn_register_next);
        Intent next = nextStarted();
        assertEquals(FillUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The form gets type 6, the same extra that registration passes in RegisterTest.
        assertEquals(6, next.getIntExtra("type", -1));
    }
}
