/*
 * Connects the views of HeightShareAct's layout to its fields and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the search root and delegates to the
 * two-argument one, which looks up each view by id. unbind releases the activity and nulls every
 * field, and it may be called once only. No click bindings exist here, because HeightShareAct
 * wires its share icon itself in initData.
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class HeightShareAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it so a repeated call is detected.
   */
  private HeightShareAct target;

  @UiThread
  public HeightShareAct_ViewBinding(HeightShareAct target) {
    // The decor view holds the whole window content, so the lookups find the views of the
    // activity's content layout; they fail if that layout has not been set yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeightShareAct_ViewBinding(HeightShareAct target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the id is absent or the view has another type,
    // so every listed view must exist in the activity's layout.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.heightShareLl = Utils.findRequiredViewAsType(source, R.id.height_share_ll, "field 'heightShareLl'", LinearLayoutCompat.class);
    target.heightAddRs = Utils.findRequiredViewAsType(source, R.id.height_add_rs, "field 'heightAddRs'", AppCompatTextView.class);
    target.heightShareFace = Utils.findRequiredViewAsType(source, R.id.height_share_face, "field 'heightShareFace'", AppCompatImageView.class);
    target.heightShareLeftTime = Utils.findRequiredViewAsType(source, R.id.height_share_left_time, "field 'heightShareLeftTime'", AppCompatTextView.class);
    target.heightShareLeftValue = Utils.findRequiredViewAsType(source, R.id.height_share_left_value, "field 'heightShareLeftValue'", AppCompatTextView.class);
    target.heightShareRightTime = Utils.findRequiredViewAsType(source, R.id.height_share_right_time, "field 'heightShareRightTime'", AppCompatTextView.class);
    target.heightShareRightValue = Utils.findRequiredViewAsType(source, R.id.height_share_right_value, "field 'heightShareRightValue'", AppCompatTextView.class);
    target.heightShareAvt = Utils.findRequiredViewAsType(source, R.id.height_share_avt, "field 'heightShareAvt'", AppCompatImageView.class);
    target.heightShareNike = Utils.findRequiredViewAsType(source, R.id.height_share_nike, "field 'heightShareNike'", AppCompatTextView.class);
    // This container is the view that HeightShareAct captures as the share image.
    target.root = Utils.findRequiredViewAsType(source, R.id.height_share_root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeightShareAct target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After nulling, the activity no longer refers to any of these views.
    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.heightShareLl = null;
    target.heightAddRs = null;
    target.heightShareFace = null;
    target.heightShareLeftTime = null;
    target.heightShareLeftValue = null;
    target.heightShareRightTime = null;
    target.heightShareRightValue = null;
    target.heightShareAvt = null;
    target.heightShareNike = null;
    target.root = null;
  }
}
