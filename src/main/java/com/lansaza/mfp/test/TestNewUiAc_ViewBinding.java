/*
 * Finds five required views of a TestNewUiAc by id under a root view and stores them in its
 * fields, then nulls those fields on unbind. Unbind works once per binding.
 */
package com.lansaza.mfp.test;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class TestNewUiAc_ViewBinding implements Unbinder {
  private TestNewUiAc target;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set when this
   * runs.
   */
  public TestNewUiAc_ViewBinding(TestNewUiAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView lookup throws if its id is absent under source, so a layout missing any
   * of the five ids fails here.
   */
  public TestNewUiAc_ViewBinding(final TestNewUiAc target, View source) {
    this.target = target;

    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
  }

  @Override
  public void unbind() {
    TestNewUiAc target = this.target;
    // Nulling target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
  }
}
