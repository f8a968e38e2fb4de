/*
 * Binds the activity's LinearLayout field to its layout view when constructed, and clears it again
 * on unbind.
 */
package com.lansaza.mfp.mvp.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class FitbitWebViewActivity_ViewBinding implements Unbinder {
  private FitbitWebViewActivity target;

  @UiThread
  public FitbitWebViewActivity_ViewBinding(FitbitWebViewActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FitbitWebViewActivity_ViewBinding(FitbitWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or is not a LinearLayout, so binding
    // fails at once when the layout lacks this id.
    target.fitbitWeb = Utils.findRequiredViewAsType(source, R.id.fitbit_web, "field 'fitbitWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FitbitWebViewActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fitbitWeb = null;
  }
}
