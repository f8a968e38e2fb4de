/*
 * Checks three widget behaviours on their own. The first is RecycleViewDivider's item offsets on a
 * laid-out list of three 50 px rows. The second is ICMSwitchButton's silent checked setter, and
 * the third is the track ColorStateList that ColorUtils builds from a tint and a back color. The
 * list is measured and laid out by hand at 100 × 500, so all three rows exist as children before
 * their offsets are asked for.
 */
package com.lansaza.mfp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansaza.mfp.app.utils.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** List dividers, the switches' silent setting and their track colors. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aVerticalListGetsGapsBetweenItsRowsOnly() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three rows of 50 px fit in the 500 px height, so all three are laid out and the
                // third child is the last row.
                return 3;
            }
        });
        // Vertical, 10 px, gray; the 10 is what should come back as the bottom offset.
        RecycleViewDivider divider = new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 10, Color.GRAY);
        list.addItemDecoration(divider);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);
        int[] bottoms = new int[3];
        for (int i = 0; i < 3; i++) {
            Rect gap = new Rect();
            // Each child's offsets are asked for directly, so only the divider's own rule is
            // measured.
            divider.getItemOffsets(gap, list.getChildAt(i), list, new RecyclerView.State());
            assertEquals(0, gap.right);
            bottoms[i] = gap.bottom;
        }
        assertEquals(10, bottoms[0]);
        assertEquals(10, bottoms[1]);
        // No gap after the last row: 3 rows get 2 gaps of 10 px, and nothing is added to the
        // right.
        assertEquals(0, bottoms[2]);
    }

    @Test
    public void aShownStateIsSetWithoutTellingTheListener() {
        ICMSwitchButton button = new ICMSwitchButton(context);
        int[] calls = {0};
        button.setOnCheckedChangeListener((b, checked) -> calls[0]++);
        // Sets checked without firing the listener, so the count stays 0; the plain setChecked
        // after it fires once.
        button.setCheckedImmediatelyNoEvent(true);
        assertTrue(button.isChecked());
        assertEquals(0, calls[0]);
        button.setChecked(false);
        assertEquals(1, calls[0]);
    }

    @Test
    public void theTrackShowsTheTintWhenCheckedAndFadesWhenDisabled() {
        int tint = 0xFF107DB7;
        int back = 0xFFD9D9D9;
        android.content.res.ColorStateList colors = ColorUtils.generateBackColorWithTintAndBackColor(tint, back);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // Enabled and checked gives the full tint; enabled alone gives the back color.
        assertEquals(tint, colors.getColorForState(new int[]{enabled, checked}, 0));
        assertEquals(back, colors.getColorForState(new int[]{enabled}, 0));
        // Without state_enabled the tint keeps its RGB, but its alpha drops from 0xFF to 0x7F,
        // about half.
        assertEquals(0x7F107DB7, colors.getColorForState(new int[]{checked}, 0));
    }
}
