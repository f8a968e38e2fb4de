/*
 * Connects the views of a HeightRulerConnectFragment layout to that fragment's fields and sends
 * clicks on its add and reconnect buttons to the fragment's onViewClicked. The constructor looks
 * up every view in the given source view and assigns it. unbind later clears those fields and
 * detaches both click listeners, and it may run only once per binding.
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class HeightRulerConnectFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HeightRulerConnectFragment target;

  /**
   * Kept so unbind can remove the click listener from the add-height button.
   */
  private View view7f09004e;

  /**
   * Kept so unbind can remove the click listener from the reconnect button.
   */
  private View view7f090370;

  @UiThread
  public HeightRulerConnectFragment_ViewBinding(final HeightRulerConnectFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from source
    // or the view has another type, so a layout change fails here rather than leaving a null
    // field.
    target.heightRulerLogo = Utils.findRequiredViewAsType(source, R.id.height_ruler_logo, "field 'heightRulerLogo'", AppCompatImageView.class);
    target.hand = Utils.findRequiredViewAsType(source, R.id.hand, "field 'hand'", AppCompatImageView.class);
    target.heightRulerConnectTips = Utils.findRequiredViewAsType(source, R.id.height_ruler_connect_tips, "field 'heightRulerConnectTips'", AppCompatTextView.class);
    target.connectRoot = Utils.findRequiredViewAsType(source, R.id.connectRoot, "field 'connectRoot'", ConstraintLayout.class);
    target.ivConnectFail = Utils.findRequiredViewAsType(source, R.id.ivConnectFail, "field 'ivConnectFail'", AppCompatImageView.class);
    // The button is first fetched as a plain View so the same reference can be cast into the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.add_height_btn, "field 'addHeightBtn' and method 'onViewClicked'");
    target.addHeightBtn = Utils.castView(view, R.id.add_height_btn, "field 'addHeightBtn'", AppCompatButton.class);
    view7f09004e = view;
    // Both buttons forward to the same onViewClicked, which gets the clicked view to tell them
    // apart; the debouncing listener drops a click that follows an earlier one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reconnectBtn, "field 'reconnectBtn' and method 'onViewClicked'");
    target.reconnectBtn = Utils.castView(view, R.id.reconnectBtn, "field 'reconnectBtn'", AppCompatButton.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.connectFailedRoot = Utils.findRequiredViewAsType(source, R.id.connectFailedRoot, "field 'connectFailedRoot'", ConstraintLayout.class);
    target.bindRulerDev = Utils.findRequiredViewAsType(source, R.id.bindRulerDev, "field 'bindRulerDev'", AppCompatTextView.class);
    target.bindDeviceTv = Utils.findRequiredViewAsType(source, R.id.bind_device_tv, "field 'bindDeviceTv'", AppCompatTextView.class);
    target.connectFailTv = Utils.findRequiredViewAsType(source, R.id.connect_fail_tv, "field 'connectFailTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeightRulerConnectFragment target = this.target;
    // Because target is cleared before the fields are nulled, a repeated unbind throws here and
    // never touches a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightRulerLogo = null;
    target.hand = null;
    target.heightRulerConnectTips = null;
    target.connectRoot = null;
    target.ivConnectFail = null;
    target.addHeightBtn = null;
    target.reconnectBtn = null;
    target.connectFailedRoot = null;
    target.bindRulerDev = null;
    target.bindDeviceTv = null;
    target.connectFailTv = null;

    // Removing the listeners stops the buttons from holding the fragment through the anonymous
    // listeners.
    view7f09004e.setOnClickListener(null);
    view7f09004e = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
  }
}
