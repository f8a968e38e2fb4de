/*
 * Binds the views of a history-comparison screen to fields on its activity and sends clicks on
 * seven of them to the activity's single onViewClicked handler. The constructor finds each view by
 * id under a source view, casts it to the expected widget type and stores it on the target. It
 * also keeps its own reference to each clickable view. unbind may run only once after
 * construction: it clears the target's fields and removes the click listeners.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HistoryComparisonActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as cleared.
     */
    private HistoryComparisonActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners; the views that only
     * receive a field are not kept.
     */
    private View view7f09006a;

    private View view7f0900ca;

    private View view7f0900b4;

    private View view7f0900ec;

    private View view7f0900ee;

    private View view7f0900ef;

    private View view7f0900b5;

    public HistoryComparisonActivity_ViewBinding(HistoryComparisonActivity target) {
        // Uses the window's decor view as the root so any id in the activity's layout can be
        // found, which means the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public HistoryComparisonActivity_ViewBinding(final HistoryComparisonActivity target,
            View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not a MaterialCalendarView; the quoted text
        // names the field in that error.
        target.CalendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView, "field 'CalendarView'", MaterialCalendarView.class);
        // Each clickable view is fetched once uncast; it is then cast for the field while the raw
        // View is kept for its listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
        view7f09006a = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener calls this same method with the clicked view, so onViewClicked
                // must tell the buttons apart by the view it receives.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'onViewClicked'");
        target.choose = Utils.castView(view, R.id.choose, "field 'choose'", AppCompatTextView.class);
        view7f0900ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.calendarDate = Utils.findRequiredViewAsType(source, R.id.calendar_date, "field 'calendarDate'", AppCompatTextView.class);
        target.rcyComparison = Utils.findRequiredViewAsType(source, R.id.rcy_comparison, "field 'rcyComparison'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.calendar_next, "field 'calendarNext' and method 'onViewClicked'");
        target.calendarNext = Utils.castView(view, R.id.calendar_next, "field 'calendarNext'", AppCompatImageView.class);
        view7f0900b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comparison_data_one, "field 'comparisonDataOne' and method 'onViewClicked'");
        target.comparisonDataOne = Utils.castView(view, R.id.comparison_data_one, "field 'comparisonDataOne'", AppCompatButton.class);
        view7f0900ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comparison_data_tips, "field 'comparisonDataTips' and method 'onViewClicked'");
        target.comparisonDataTips = Utils.castView(view, R.id.comparison_data_tips, "field 'comparisonDataTips'", AppCompatTextView.class);
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.comparison_data_two, "field 'comparisonDataTwo' and method 'onViewClicked'");
        target.comparisonDataTwo = Utils.castView(view, R.id.comparison_data_two, "field 'comparisonDataTwo'", AppCompatButton.class);
        view7f0900ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // bar is bound as a plain View with no click handling.
        target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
        // calendar_previous gets no field on the activity, only a click handler, so view7f0900b5
        // is its only reference here.
        view = Utils.findRequiredView(source, R.id.calendar_previous, "method 'onViewClicked'");
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryComparisonActivity target = this.target;
        // A second unbind fails here instead of dereferencing the cleared views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that reads these fields gets null.
        target.CalendarView = null;
        target.back = null;
        target.choose = null;
        target.calendarDate = null;
        target.rcyComparison = null;
        target.calendarNext = null;
        target.comparisonDataOne = null;
        target.comparisonDataTips = null;
        target.comparisonDataTwo = null;
        target.bar = null;

        // Each anonymous listener captures target, so removing it stops the views from holding the
        // activity.
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
        view7f0900ca.setOnClickListener(null);
        view7f0900ca = null;
        view7f0900b4.setOnClickListener(null);
        view7f0900b4 = null;
        view7f0900ec.setOnClickListener(null);
        view7f0900ec = null;
        view7f0900ee.setOnClickListener(null);
        view7f0900ee = null;
        view7f0900ef.setOnClickListener(null);
        view7f0900ef = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
    }
}
