/*
 * Checks RulerView's value under its middle line on a ruler laid out 1000 px wide, taking the gap
 * between lines as 8 dp. setFirstScale and computeScrollTo place the ruler without calling the
 * listener. A drag made of down, move and up reports the value once to each listener method. Each
 * line is 0.1, so a drag of n gaps changes the value by n × 0.1, and dragging left raises it.
 */
package com.lansaza.mfp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The weight and girth rulers read the value under their middle line, in steps of 0.1. */
@RunWith(RobolectricTestRunner.class)
public class RulerViewTest {
    private final List<String> scrolled = new ArrayList<>();
    private final List<String> ended = new ArrayList<>();
    private RulerView ruler;
    private float step;

    @Before
    public void setUp() {
        ruler = new RulerView(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(ruler);
        // Laid out 1000 by 200, so the middle line sits at x = 500, where each drag starts.
        ruler.layout(0, 0, 1000, 200);
        // 8 dp in pixels, the line gap the tests assume; moving by one step changes the value by
        // 0.1.
        step = 8 * ruler.getResources().getDisplayMetrics().density;
        ruler.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                ended.add(result);
            }

            @Override
            public void onScrollResult(String result) {
                scrolled.add(result);
            }
        });
    }

    /**
     * The move and the up share one x, so the whole offset arrives in the single move event.
     */
    private void drag(float dx) {
        long t = SystemClock.uptimeMillis();
        ruler.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 50, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 500 + dx, 50, 0));
        ruler.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 500 + dx, 50, 0));
    }

    @Test
    public void placingRoundsToAStepAndReportsNothing() {
        ruler.setFirstScale(72.46f);
        assertEquals(72.5f, ruler.currentScale, 0);
        // A negative scale is clamped to 0, the same floor the drag test reaches.
        ruler.computeScrollTo(-3f);
        assertEquals(0f, ruler.currentScale, 0);
        assertTrue(scrolled.isEmpty() && ended.isEmpty());
    }

    @Test
    public void draggingLeftRaisesTheValueByOneStepPerLine() {
        ruler.setFirstScale(72.5f);
        drag(-3 * step);
        assertEquals(72.8f, ruler.currentScale, 0);
        assertEquals(Collections.singletonList("72.8"), scrolled);
        assertEquals(Collections.singletonList("72.8"), ended);

        // A drag of 2⅓ steps to the right gives 72.8 − 0.233 = 72.567, which rounds to the nearest
        // step, 72.6, not 72.5.
        drag(2 * step + step / 3);
        assertEquals(72.6f, ruler.currentScale, 0);
        assertEquals("72.6", ended.get(1));
    }

    @Test
    public void theScaleStopsAtZero() {
        ruler.setFirstScale(0.2f);
        // Ten steps right would give 0.2 − 1.0 = −0.8; it is clamped, so the end result reads
        // "0.0".
        drag(10 * step);
        assertEquals(0f, ruler.currentScale, 0);
        assertEquals("0.0", ended.get(0));
    }
}
