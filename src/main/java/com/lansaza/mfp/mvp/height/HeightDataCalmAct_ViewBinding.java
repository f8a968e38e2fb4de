/*
 * Fills a HeightDataCalmAct's view fields by looking each one up by id under a root view, and
 * routes clicks on three of them to the activity's onViewClicked. The three clickable views are
 * also kept in this object, so that unbind can later detach their listeners and clear every field
 * on the activity. Each lookup throws if its view is missing or is not of the expected type.
 * unbind may succeed only once.
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class HeightDataCalmAct_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind. That null is what makes a second unbind call fail.
   */
  private HeightDataCalmAct target;

  /**
   * These three fields exist only so unbind can remove the click listeners; no other code here
   * reads them.
   */
  private View view7f0901cd;
  private View view7f0901ce;
  private View view7f0901cf;

  public HeightDataCalmAct_ViewBinding(HeightDataCalmAct target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HeightDataCalmAct_ViewBinding(final HeightDataCalmAct target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found untyped first because it is needed twice: cast for the field, and as a
    // plain View for the listener.
    view = Utils.findRequiredView(source, R.id.height_select_all, "field 'heightSelectAll' and method 'onViewClicked'");
    target.heightSelectAll = Utils.castView(view, R.id.height_select_all, "field 'heightSelectAll'", AppCompatTextView.class);
    view7f0901cd = view;
    // The anonymous listener captures target. It stays reachable from the view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same onViewClicked receives all three clicks, so that method has to tell them apart by
    // the view it is handed.
    view = Utils.findRequiredView(source, R.id.height_cancel, "field 'heightCancel' and method 'onViewClicked'");
    target.heightCancel = Utils.castView(view, R.id.height_cancel, "field 'heightCancel'", AppCompatTextView.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_clam_del_btn, "field 'heightClamDelBtn' and method 'onViewClicked'");
    target.heightClamDelBtn = Utils.castView(view, R.id.height_clam_del_btn, "field 'heightClamDelBtn'", AppCompatButton.class);
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView and the root layout are bound without listeners, so unbind only nulls their
    // fields.
    target.heightClamRcy = Utils.findRequiredViewAsType(source, R.id.heightClamRcy, "field 'heightClamRcy'", RecyclerView.class);
    target.heightSelectRoot = Utils.findRequiredViewAsType(source, R.id.height_select_root, "field 'heightSelectRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HeightDataCalmAct target = this.target;
    // A second unbind, or an unbind after a failed constructor, throws an IllegalStateException
    // here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above already holds even if a later
    // step throws.
    this.target = null;

    target.back = null;
    target.toolBarImg = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolbar = null;
    target.heightSelectAll = null;
    target.heightCancel = null;
    target.heightClamDelBtn = null;
    target.heightClamRcy = null;
    target.heightSelectRoot = null;

    // Setting the listener to null drops the captured target from each view, so a retained view no
    // longer keeps the activity alive.
    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
  }
}
