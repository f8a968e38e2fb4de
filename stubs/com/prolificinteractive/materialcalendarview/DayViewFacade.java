/* Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview): DayViewFacade, as the app calls it. */
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a decorator may change on a day: its background and the spans over its text. A later
 * decorator's background replaces an earlier one's; spans add up.
 */
public class DayViewFacade {
    Drawable background;
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void setBackgroundDrawable(Drawable drawable) {
        this.background = drawable;
    }

    public void addSpan(Object span) {
        spans.add(span);
    }
}
