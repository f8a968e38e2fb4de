/*
 * Assigns RulerConnetActivity's four annotated view fields from its layout by id and clears them
 * again in unbind, with no click listeners wired. Each lookup throws if the id is absent or the
 * view has another type, and a second unbind throws IllegalStateException.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class RulerConnetActivity_ViewBinding implements Unbinder {
  private RulerConnetActivity target;

  @UiThread
  public RulerConnetActivity_ViewBinding(RulerConnetActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulerConnetActivity_ViewBinding(RulerConnetActivity target, View source) {
    this.target = target;

    target.scalesImg = Utils.findRequiredViewAsType(source, R.id.scales_img, "field 'scalesImg'", AppCompatImageView.class);
    target.connectionTip = Utils.findRequiredViewAsType(source, R.id.connection_tip, "field 'connectionTip'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulerConnetActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scalesImg = null;
    target.connectionTip = null;
    target.progressBar = null;
    target.toolbarTitle = null;
  }
}
