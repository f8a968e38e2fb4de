/*
 * Tests adding, editing and deleting family members from the third tab of `MainActivity` against
 * the fake backend's member list. One `MainActivity` controller is kept across `mineTab` calls,
 * and each later call pauses and resumes it so the list reloads. `fill` checks the type that a tap
 * passes to `FillUserInfoActivity`, enters a nickname and waits for the screen to finish.
 * `onServer` then finds the server's record by that nickname. Further tests check that the main
 * member cannot be deleted, that adding is refused at 24 members and that a blank nickname is
 * rejected.
 */
package com.lansaza.mfp.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Family members from Main's tab 3 (MineFragment): a member is added (type 51), the active one
 * (type 52) and another one (type 55) edited with modifysub, and a member that is not the main
 * one deleted with delsub and then locally.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest extends SettingsJobs {
    private static final String EMAIL = "family@example.com";

    /**
     * Built on the first `mineTab` call and reused afterwards, so every check sees the same
     * activity.
     */
    private ActivityController<MainActivity> main;

    private MainActivity mineTab() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        } else {
            // Later calls run pause and resume on the same activity rather than building a second
            // `MainActivity`.
            main.pause().resume();
        }
        main.get().onTabSelected(3);
        tap(main.get().getWindow().getDecorView());
        return main.get();
    }

    private static <T extends View> T row(MainActivity main, int position, int viewId) {
        RecyclerView list = main.findViewById(R.id.rcy_user_list);
        // Returns the view with the given id inside the row bound at that adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static String nickname(MainActivity main, int position) {
        // Gives null when the view is missing or not a `TextView`.
        return row(main, position, R.id.user_name) instanceof TextView name ? name.getText().toString() : null;
    }

    private void fill(Intent intent, int type, String nickname) throws InterruptedException {
        assertEquals(type, intent.getIntExtra("type", -1));
        FillUserInfoActivity fill = open(intent);
        ((TextView) fill.findViewById(R.id.edt_register_email)).setText(nickname);
        tap(fill, R.id.btn_privacy_agreement_next);
        // Waits for the form to finish, which ends the save, before the server or store is read.
        await(fill::isFinishing);
    }

    private JsonObject onServer(String nickname) {
        for (JsonObject member : server.members(EMAIL)) {
            if (member.get("nickname").getAsString().equals(nickname)) {
                return member;
            }
        }
        // Returns the first server member with that nickname, or null when none has it.
        return null;
    }

    @Test
    public void aMemberIsAddedEditedAndDeletedFromTheMineTab() throws Exception {
        signUpWithMainMember(EMAIL);
        fill(tap(mineTab(), R.id.add_member), 51, "Bob");
        long bob = onServer("Bob").get("suid").getAsLong();
        AccountInfo account = AccountHelper.loadAccount();
        // The member just added becomes the active one, both locally and on the server.
        assertEquals(bob, account.getActive_suid());
        assertEquals(bob, server.account(EMAIL).get("active_suid").getAsLong());

        MainActivity mine = mineTab();
        assertEquals("Bob", nickname(mine, 0));
        // The added member is listed first. The main member, Ann, follows, with the main-user
        // label in parentheses before the name.
        assertEquals("(" + mine.getString(R.string.main_user) + ")Ann", nickname(mine, 1));
        // The header edits the active member (type 52), and a list row edits that member (type
        // 55).
        fill(tap(mine, R.id.top_root), 52, "Bobby");
        fill(tap(row(mineTab(), 1, R.id.root_view)), 55, "Anna");
        assertEquals("Bobby", GreenDaoManager.loadUser(account.getUid(), bob).getNickname());
        assertEquals("Anna", GreenDaoManager.loadUser(account.getUid(), account.getMsuid()).getNickname());
        // Edits change the existing records: the server still holds two members, not four.
        assertEquals(2, server.members(EMAIL).size());
        assertTrue(onServer("Bobby") != null && onServer("Anna") != null);

        mine = mineTab();
        tap(row(mine, 0, R.id.btnDelete));
        // Deleting the active member marks it deleted on the server, removes it locally and makes
        // the main member active again. The header then shows Anna.
        await(() -> GreenDaoManager.loadUser(account.getUid(), bob) == null);
        assertEquals(1, onServer("Bobby").get("is_deleted").getAsInt());
        assertEquals((long) account.getMsuid(), (long) AccountHelper.loadAccount().getActive_suid());
        assertEquals("Anna", text(mine, R.id.user_name));
    }

    @Test
    public void theMainMemberStaysAndNoMoreThan24AreAdded() throws Exception {
        signUpWithMainMember(EMAIL);
        AccountInfo account = AccountHelper.loadAccount();
        MainActivity mine = mineTab();
        // The only member listed is the main one, so deleting it shows a warning and keeps it.
        tap(row(mine, 0, R.id.btnDelete));
        assertEquals(mine.getString(R.string.warn_cant_delete_main_user), lastToast());
        assertTrue(GreenDaoManager.loadUser(account.getUid(), account.getMsuid()) != null);

        // Adds suids 1001 to 1023, 23 members, which with the main member makes 24.
        for (long suid = 1001; suid < 1024; suid++) {
            User member = new User();
            member.setUid(account.getUid());
            member.setSuid(suid);
            member.setNickname("M" + suid);
            member.setCreated_at("2024-01-02 00:00:00");
            GreenDaoManager.saveOrUpdateUser(member);
        }
        // At 24 members, the add button starts no activity and shows the limit warning.
        assertNull(tap(mineTab(), R.id.add_member));
        assertEquals(mine.getString(R.string.warn_24_users_tips), lastToast());
    }

    @Test
    public void aMemberNeedsANickname() throws Exception {
        signUpWithMainMember(EMAIL);
        FillUserInfoActivity fill = open(new Intent(tap(mineTab(), R.id.add_member)));
        ((TextView) fill.findViewById(R.id.edt_register_email)).setText("  ");
        tap(fill, R.id.btn_privacy_agreement_next);
        assertEquals(fill.getString(R.string.warn_nick_input), lastToast());
        assertEquals(1, GreenDaoManager.loadAccountUserList(AccountHelper.loadAccount().getUid()).size());
    }
}
