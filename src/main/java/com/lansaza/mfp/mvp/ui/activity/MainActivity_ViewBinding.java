/*
 * Finds MainActivity's bottom navigation bar and content frame by id when built, and nulls both
 * fields on unbind.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lansaza.mfp.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Looks inside the window's decor view, which holds the views only after setContentView.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mHomeBottomBar = Utils.findRequiredViewAsType(source, R.id.home_bottom_bar, "field 'mHomeBottomBar'", BottomNavigationBar.class);
    target.mHomeContentFl = Utils.findRequiredViewAsType(source, R.id.home_content_fl, "field 'mHomeContentFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeBottomBar = null;
    target.mHomeContentFl = null;
  }
}
