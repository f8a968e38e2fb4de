/*
 * Fills HistoryDetailActivity's toolbar, back icon, title image, title text and measurement list
 * fields from its view tree, and clears them on unbind. No click listeners are attached.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is absent or the view is not the named class. The quoted
   * field name appears in that error.
   */
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.rcy_measure_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // target is nulled before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rcyMeasureDetail = null;
    target.back = null;
    target.toolBarImg = null;
    target.toolbarTitle = null;
  }
}
