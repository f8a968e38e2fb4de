/*
 * Attaches the views of the height history screen to fields of a HeightHistoryActivity and sends
 * clicks on three of those views to its onViewClicked method. The constructor finds each view by
 * resource id under the source view and casts it to the field's type. The three clickable views
 * are also kept here so that unbind can detach their listeners. unbind nulls every field it set,
 * and it may run only once per binding; a second call throws.
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HeightHistoryActivity_ViewBinding implements Unbinder {
  private HeightHistoryActivity target;

  /**
   * This field and the two after it hold the back, tool_right_tv and comparison_data_tips views,
   * so that unbind can remove their click listeners after the activity's fields are cleared.
   */
  private View view7f09006a;

  private View view7f090457;

  private View view7f0900ee;

  public HeightHistoryActivity_ViewBinding(HeightHistoryActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HeightHistoryActivity_ViewBinding(final HeightHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when no view with this id exists under source, and the text names the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f09006a = view;
    // The debouncing listener drops rapid repeat clicks before it reaches doClick, and all three
    // clickable views share the activity's onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tool_right_tv, "field 'toolRightTv' and method 'onViewClicked'");
    target.toolRightTv = Utils.castView(view, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    view7f090457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // recordLine is bound as a plain View with no type cast.
    target.recordLine = Utils.findRequiredView(source, R.id.record_line, "field 'recordLine'");
    target.heightCalendar = Utils.findRequiredViewAsType(source, R.id.height_calendar, "field 'heightCalendar'", MaterialCalendarView.class);
    target.heightRecordRcy = Utils.findRequiredViewAsType(source, R.id.height_record_rcy, "field 'heightRecordRcy'", RecyclerView.class);
    target.comparisonDataOne = Utils.findRequiredViewAsType(source, R.id.comparison_data_one, "field 'comparisonDataOne'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.comparison_data_tips, "field 'comparisonDataTips' and method 'onViewClicked'");
    target.comparisonDataTips = Utils.castView(view, R.id.comparison_data_tips, "field 'comparisonDataTips'", AppCompatTextView.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comparisonDataTwo = Utils.findRequiredViewAsType(source, R.id.comparison_data_two, "field 'comparisonDataTwo'", AppCompatTextView.class);
    target.compareRoot = Utils.findRequiredViewAsType(source, R.id.compare_root, "field 'compareRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HeightHistoryActivity target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.recordLine = null;
    target.heightCalendar = null;
    target.heightRecordRcy = null;
    target.comparisonDataOne = null;
    target.comparisonDataTips = null;
    target.comparisonDataTwo = null;
    target.compareRoot = null;

    // The clickable views are only reachable through these fields now, because the activity's
    // references were cleared above.
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
    view7f090457.setOnClickListener(null);
    view7f090457 = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
  }
}
