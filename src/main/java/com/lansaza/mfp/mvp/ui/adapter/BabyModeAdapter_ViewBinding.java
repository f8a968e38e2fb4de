/*
 * Finds the five row views of a baby-mode item, stores them in the adapter's fields, and nulls
 * them on unbind.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class BabyModeAdapter_ViewBinding implements Unbinder {
  private BabyModeAdapter target;

  public BabyModeAdapter_ViewBinding(BabyModeAdapter target, View source) {
    this.target = target;

    // Typed lookups throw if the view is missing or is of another type.
    target.ivBabyMode = Utils.findRequiredViewAsType(source, R.id.iv_baby_mode, "field 'ivBabyMode'", AppCompatImageView.class);
    target.tvBabyMode = Utils.findRequiredViewAsType(source, R.id.tv_baby_mode, "field 'tvBabyMode'", AppCompatTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayoutCompat.class);
    // The two lines are looked up untyped, since the adapter only uses them as plain Views for
    // visibility.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.btLine = Utils.findRequiredView(source, R.id.bt_line, "field 'btLine'");
  }

  @Override
  public void unbind() {
    BabyModeAdapter target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBabyMode = null;
    target.tvBabyMode = null;
    target.root = null;
    target.topLine = null;
    target.btLine = null;
  }
}
