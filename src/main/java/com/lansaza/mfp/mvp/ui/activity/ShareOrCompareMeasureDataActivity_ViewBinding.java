/*
 * Binds six views of a ShareOrCompareMeasureDataActivity screen to the activity's fields, and
 * unbind sets those fields back to null. The one-argument constructor looks the views up under the
 * window's decor view. The two-argument constructor takes any root view. Because unbind nulls
 * target before clearing the fields, a second unbind throws IllegalStateException.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class ShareOrCompareMeasureDataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind. Its null value is how a repeated unbind is detected.
   */
  private ShareOrCompareMeasureDataActivity target;

  public ShareOrCompareMeasureDataActivity_ViewBinding(ShareOrCompareMeasureDataActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ShareOrCompareMeasureDataActivity_ViewBinding(final ShareOrCompareMeasureDataActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from source, the lookup fails, and the quoted
    // field name tells which field it was.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_content_view, "field 'shareView'", ConstraintLayout.class);
    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareOrCompareMeasureDataActivity target = this.target;
    // The check and the nulling come before the fields are cleared, so the fields are cleared at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolBarImg = null;
    target.shareView = null;
    target.rcyShareOrCompare = null;
    target.toolbar = null;
    target.toolbarTitle = null;
  }
}
