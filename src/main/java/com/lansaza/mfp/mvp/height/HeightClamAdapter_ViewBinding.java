/*
 * Finds the four row views of HeightClamAdapter by id and stores them in its fields, and sets
 * those fields back to null on unbind.
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class HeightClamAdapter_ViewBinding implements Unbinder {
  private HeightClamAdapter target;

  public HeightClamAdapter_ViewBinding(HeightClamAdapter target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and have the given type. The string names the field in
    // the error raised when it does not.
    target.heightCkb = Utils.findRequiredViewAsType(source, R.id.heightCkb, "field 'heightCkb'", AppCompatCheckBox.class);
    target.heightClamBtn = Utils.findRequiredViewAsType(source, R.id.heightClamBtn, "field 'heightClamBtn'", AppCompatTextView.class);
    target.heightClamValue = Utils.findRequiredViewAsType(source, R.id.heightClamValue, "field 'heightClamValue'", AppCompatTextView.class);
    target.heightClamDate = Utils.findRequiredViewAsType(source, R.id.heightClamDate, "field 'heightClamDate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HeightClamAdapter target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightCkb = null;
    target.heightClamBtn = null;
    target.heightClamValue = null;
    target.heightClamDate = null;
  }
}
