/*
 * Tests that a height entered by hand on the add-height screen is stored, uploaded and charted,
 * once in centimetres and once in inches. Each test moves the ruler with `drag`, checks the
 * readout and confirms through `confirmed`. It then checks the stored `HeightInfo` row, the server
 * copy, the member's whole-centimetre height and the chart activity that is started next. `drag`,
 * `text`, `openMain`, `follow`, `member`, `keptHeight`, `keptUser` and `await` come from
 * `HeightJob`.
 */
package com.lansaza.mfp.jobs.height;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.height.HeightChartActivity;
import com.lansaza.mfp.mvp.height.HeightView;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.activity.AddHeightByCmActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 18: a height entered by hand on AddHeightByCmActivity, in cm or in inch, kept, uploaded and charted. */
@RunWith(RobolectricTestRunner.class)
public class ManualHeightTest extends HeightJob {

    /**
     * Clicks confirm and waits until the screen is finishing, so the save has run before the store
     * is read. It returns the first height row loaded for that member, and each test adds only one
     * row.
     */
    private static HeightInfo confirmed(AddHeightByCmActivity screen, long uid, long suid) throws Exception {
        screen.findViewById(R.id.btn_confirm_height).performClick();
        await(screen::isFinishing);
        return GreenDaoManager.loadHeightData(uid, suid).get(0);
    }

    @Test
    public void aHeightEnteredInCmFromTheConnectScreenIsKeptUploadedAndCharted() throws Exception {
        MainActivity main = openMain();
        ((BottomNavigationBar) main.findViewById(R.id.home_bottom_bar)).selectTab(MainActivity.SECOND);
        // Reaches the add screen from the second bottom tab of `MainActivity`, and `follow` picks
        // up the activity that click started.
        main.findViewById(R.id.add_height_btn).performClick();
        AddHeightByCmActivity screen = follow(main);
        assertEquals("160.0cm", text(screen, R.id.heightRs));

        drag(screen.findViewById(R.id.AddHeightRuler), 125);
        // A drag of 125 moves the readout from 160.0 cm to 172.5 cm, a rise of 12.5 cm.
        assertEquals("172.5cm", text(screen, R.id.heightRs));
        HeightInfo row = confirmed(screen, uid, ann.getSuid());
        // `height` holds centimetres times 100, so 172.5 cm is stored as 17250. `height_inch` is
        // 172.5 / 2.54 = 67.91, kept to one decimal as 67.9.
        assertEquals(17250, row.getHeight());
        assertEquals(67.9f, row.getHeight_inch(), 1e-4);
        assertEquals(0, row.getSys());
        // The server copy, found by the row's data id, carries `height_cm` as 172.5 rather than
        // the integer times 100.
        assertEquals(172.5, keptHeight(row.getData_id()).get("height_cm").getAsDouble(), 1e-4);
        // The member's own height is whole centimetres, and the test expects 172, not 173, so the
        // .5 is dropped rather than rounded up.
        assertEquals(172, GreenDaoManager.loadUser(uid, ann.getSuid()).getHeight());
        Intent chart = shadowOf(screen).getNextStartedActivity();
        assertEquals(HeightChartActivity.class.getName(), chart.getComponent().getClassName());
        // The chart is opened for the member who was measured, passed as the parcelable "user"
        // extra.
        assertEquals("Ann", ((User) chart.getParcelableExtra("user")).getNickname());
    }

    @Test
    public void aChildsHeightEnteredInInchIsKeptInCmAndBecomesTheirHeight() throws Exception {
        User ben = member("Ben", "2018-03-01", 110);
        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        account.setActive_suid(ben.getSuid());
        // Making the child the active member and setting ruler unit 1 makes the screen read in
        // inches, as the next assertion shows.
        account.setRuler_unit(1);
        GreenDaoManager.saveOrUpdateAccount(account);
        // Built directly rather than through the main tab, so the screen reads the account
        // settings saved just above.
        AddHeightByCmActivity screen = Robolectric.buildActivity(AddHeightByCmActivity.class).setup().get();
        assertEquals("63.0inch", text(screen, R.id.heightRs));

        drag((HeightView) screen.findViewById(R.id.AddHeightRuler), 50);
        // A drag of 50 moves the readout from 63.0 to 68.0 inches.
        assertEquals("68.0inch", text(screen, R.id.heightRs));
        HeightInfo row = confirmed(screen, uid, ben.getSuid());
        // The inch entry is converted for storage: 68 × 2.54 = 172.72, kept as 172.7 cm and stored
        // in `height` as 17270.
        assertEquals(172.7f, row.getHeight_cm(), 1e-4);
        assertEquals(68.0f, row.getHeight_inch(), 1e-4);
        assertEquals(17270, row.getHeight());
        // The child's height on the server becomes 172, with the fraction dropped.
        assertEquals(172, keptUser(ben.getSuid()).get("height").getAsInt());
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().endsWith("HeightChartActivity"));
        // Runs the main looper's queued tasks before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
