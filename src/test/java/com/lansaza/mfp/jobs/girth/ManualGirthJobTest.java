/*
 * Drives the manual record screen's second tab in Robolectric. After signing in and opening the
 * screen from the measure menu, it drags the rulers of the first two rows with made-up touch
 * events and saves. It then checks the GreenDao record and the server upload, where girths are
 * hundredths of a centimetre (36.5 cm is 3650) and an untouched part stays 0.
 */
package com.lansaza.mfp.jobs.girth;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.ui.activity.ManualRecordActivity;
import com.lansaza.mfp.widget.RulerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The girth tab of the manual record: each row's ruler is dragged to a girth, and the girths are uploaded and kept. */
@RunWith(RobolectricTestRunner.class)
public class ManualGirthJobTest extends GirthJobTest {

    /** Drags a ruler slowly from where it stands to this value and lets go. */
    static void drag(RulerView ruler, float to) {
        // One ruler unit spans ten steps of 8 dp, and a larger value lies to the left. At density
        // 1, going from a shown 30 to 36.5 needs 6.5 × 10 × 8 = 520 px, ending at x 1480.
        float step = 8 * ruler.getResources().getDisplayMetrics().density;
        float from = 2000;
        float end = from - (to - ruler.currentScale) * 10 * step;
        long down = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, end, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, end, 10, 0));
    }

    @Test
    public void girthsSetOnTheRulersAreUploadedAndKept() throws Exception {
        long uid = signIn();
        ManualRecordActivity record = open(fromMeasureMenu(R.id.menu_manual_recording));
        TabLayout tabs = record.findViewById(R.id.tab);
        assertEquals(2, tabs.getTabCount());
        // Index 1 is the girth tab. Idling the main looper lets its rows be laid out before
        // getChildAt reads them.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();

        RecyclerView rows = record.findViewById(R.id.rcy_manual_record);
        // The first row feeds neckgirth and the second shoudler, as the assertions below expect.
        drag(rows.getChildAt(0).findViewById(R.id.rulerView), 36.5f);
        drag(rows.getChildAt(1).findViewById(R.id.rulerView), 41f);
        assertEquals("36.5 cm", ((TextView) rows.getChildAt(0).findViewById(R.id.ruler_data_result)).getText().toString());
        record.findViewById(R.id.btn_manual_record_save).performClick();
        // Saving finishes the screen asynchronously, so the test waits before reading the database
        // or the server.
        await(record::isFinishing);

        BustInfo kept = GreenDaoManager.loadCurrentRulerData(uid, GreenDaoManager.loadAccountInfo(uid).getActive_suid());
        assertEquals(3650, kept.getNeckgirth());
        assertEquals(4100, kept.getShoudler());
        // Bust was never dragged, so it keeps 0.
        assertEquals(0, kept.getBust());
        List<JsonObject> uploaded = server.rulers(EMAIL);
        assertEquals(1, uploaded.size());
        assertEquals(3650, uploaded.get(0).get("neckgirth").getAsInt());
        assertEquals(4100, uploaded.get(0).get("shoudler").getAsInt());
        assertEquals("123", uploaded.get(0).get("device_id").getAsString());
    }
}
