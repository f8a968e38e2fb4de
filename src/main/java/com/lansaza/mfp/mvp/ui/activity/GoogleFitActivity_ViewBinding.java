/*
 * Binds GoogleFitActivity's views to its fields and routes clicks on the switch and the FAQ label
 * to onViewClicked through ButterKnife debouncing listeners. Each id is looked up under the source
 * view, and the lookup throws if a view is missing or of the wrong type. unbind clears the
 * target's fields, detaches both listeners and throws if it is called twice.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class GoogleFitActivity_ViewBinding implements Unbinder {
  private GoogleFitActivity target;

  /**
   * Stored, with viewb20 for the FAQ label, so unbind can detach the switch's click listener.
   */
  private View view940;

  private View viewb20;

  @UiThread
  public GoogleFitActivity_ViewBinding(GoogleFitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", SwitchCompat.class);
    view940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.googleFitName = Utils.findRequiredViewAsType(source, R.id.google_fit_name, "field 'googleFitName'", AppCompatTextView.class);
    target.googleFitConnectTips = Utils.findRequiredViewAsType(source, R.id.tv, "field 'googleFitConnectTips'", AppCompatTextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'check'", AppCompatTextView.class);
    // The view is found and then cast separately because the uncast view is also stored and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv3, "field 'faq' and method 'onViewClicked'");
    target.faq = Utils.castView(view, R.id.tv3, "field 'faq'", AppCompatTextView.class);
    viewb20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleFitActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.switchBtn = null;
    target.googleFitName = null;
    target.googleFitConnectTips = null;
    target.check = null;
    target.faq = null;

    // Listeners are removed so the views stop referencing the activity once the binding is
    // released.
    view940.setOnClickListener(null);
    view940 = null;
    viewb20.setOnClickListener(null);
    viewb20 = null;
  }
}
