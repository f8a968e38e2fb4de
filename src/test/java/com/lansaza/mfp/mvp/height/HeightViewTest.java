/*
 * Checks the height ruler in two ways: by setting its line index directly, and by dragging it with
 * touch events. A listener records every index and value the ruler reports. The checks show that
 * indexes are clamped to the range 0 to 2500, that each value is the index divided by 10, and that
 * drags move the line only while scrolling is unlocked.
 */
package com.lansaza.mfp.mvp.height;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The height ruler's line index stands for tenths of the unit, and manual scrolling can be locked. */
@RunWith(RobolectricTestRunner.class)
public class HeightViewTest {
    /**
     * Every listener call is appended to both lists in order, so the two lists stay the same
     * length.
     */
    private final List<Integer> indexes = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private HeightView ruler;

    @Before
    public void setUp() {
        ruler = new HeightView(RuntimeEnvironment.getApplication());
        // Giving the ruler a parent and a 200x1000 layout lets it handle touch events as it would
        // on screen.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(ruler);
        ruler.layout(0, 0, 200, 1000);
        ruler.setOnItemChangedListener((int index, float value) -> {
            indexes.add(index);
            values.add(value);
        });
    }

    /**
     * The gesture is down, move and up at the same x, with y shifted by dy; a positive dy drags
     * downwards.
     */
    private void dragDown(float dy) {
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 500, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 500 + dy, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 500 + dy, 0));
    }

    @Test
    public void aReadingSetsTheLineAndReportsItsHeight() {
        // 3000 is reported as 2500 and -4 as 0, so the index is clamped to 0..2500, and each value
        // is the index / 10, e.g. 1725 → 172.5.
        ruler.setCurrentLineIndex(1725);
        ruler.setCurrentLineIndex(3000);
        ruler.setCurrentLineIndex(-4);
        assertEquals(List.of(1725, 2500, 0), indexes);
        assertEquals(List.of(172.5f, 250f, 0f), values);
    }

    @Test
    public void draggingMovesTheLineOnlyWhenUnlocked() {
        ruler.setCurrentLineIndex(1600);
        // The test takes one line as 8 dp converted to pixels, so a drag of 2 * line moves two
        // lines.
        float line = 8 * ruler.getResources().getDisplayMetrics().density;
        ruler.setDisbandScroll(true);
        dragDown(2 * line);
        // While locked, the drag reports nothing beyond the initial 1600.
        assertEquals(List.of(1600), indexes);

        ruler.setDisbandScroll(false);
        dragDown(2 * line);
        // Dragging down two lines raises the index from 1600 to 1602, which reports 160.2.
        assertEquals(Integer.valueOf(1602), indexes.get(indexes.size() - 1));
        assertEquals(160.2f, values.get(values.size() - 1), 1e-4);
    }
}
