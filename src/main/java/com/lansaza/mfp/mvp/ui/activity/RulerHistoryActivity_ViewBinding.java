/*
 * Connects RulerHistoryActivity's fields and click handler to its layout. The constructor finds
 * each view by id under the source view, checks its type and stores it in the matching activity
 * field. It also sets debouncing click listeners on the previous and next arrows, and both forward
 * to onViewClicked. unbind clears those fields and listeners, and throws if called a second time.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class RulerHistoryActivity_ViewBinding implements Unbinder {
  private RulerHistoryActivity target;

  /**
   * Both arrow views are kept here so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View calendarPreviousView;

  private View calendarNextView;

  @UiThread
  public RulerHistoryActivity_ViewBinding(RulerHistoryActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulerHistoryActivity_ViewBinding(final RulerHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.calendar_previous, "field 'calendarPrevious' and method 'onViewClicked'");
    target.calendarPrevious = Utils.castView(view, R.id.calendar_previous, "field 'calendarPrevious'", AppCompatImageView.class);
    calendarPreviousView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has
    // finished, so quick taps do not page the calendar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_next, "field 'calendarNext' and method 'onViewClicked'");
    target.calendarNext = Utils.castView(view, R.id.calendar_next, "field 'calendarNext'", AppCompatImageView.class);
    calendarNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no click handler and are only looked up and cast.
    target.calendarDate = Utils.findRequiredViewAsType(source, R.id.calendar_date, "field 'calendarDate'", AppCompatTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", AppCompatImageView.class);
    target.CalendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView, "field 'CalendarView'", MaterialCalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulerHistoryActivity target = this.target;
    // A null target means unbind already ran; a second call fails instead of dereferencing null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarPrevious = null;
    target.calendarNext = null;
    target.calendarDate = null;
    target.back = null;
    target.CalendarView = null;
    target.recyclerView = null;

    // Listeners are removed so the arrow views no longer point back at the activity.
    calendarPreviousView.setOnClickListener(null);
    calendarPreviousView = null;
    calendarNextView.setOnClickListener(null);
    calendarNextView = null;
  }
}
