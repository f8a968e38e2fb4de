/*
 * Connects a LauncherScrollActivity to its layout. Each of the three buttons is found once, stored
 * in its field, and given a click listener that calls onViewClicked, which tells them apart by id.
 * unbind clears the fields and listeners, and may run only once per binding. The one-argument
 * constructor searches the window's decor view, so the content view must already be set.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class LauncherScrollActivity_ViewBinding implements Unbinder {
  private LauncherScrollActivity target;

  /**
   * These three view fields keep each button so unbind can remove its listener.
   */
  private View view7f0900a9;

  private View view7f0900a4;

  private View view7f0900ae;

  @UiThread
  public LauncherScrollActivity_ViewBinding(LauncherScrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherScrollActivity_ViewBinding(final LauncherScrollActivity target, View source) {
    this.target = target;

    View view;
    // A single required lookup serves both the field and the click handler; a missing id throws
    // with both names in the message.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    // castView throws if the found view is not the declared class.
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", AppCompatButton.class);
    view7f0900a9 = view;
    // All three listeners call the same onViewClicked, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_in, "field 'mBtnLoginIn' and method 'onViewClicked'");
    target.mBtnLoginIn = Utils.castView(view, R.id.btn_login_in, "field 'mBtnLoginIn'", AppCompatTextView.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_experience, "field 'mBtnTakeExperience' and method 'onViewClicked'");
    target.mBtnTakeExperience = Utils.castView(view, R.id.btn_take_experience, "field 'mBtnTakeExperience'", AppCompatTextView.class);
    view7f0900ae = view;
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
    LauncherScrollActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRegister = null;
    target.mBtnLoginIn = null;
    target.mBtnTakeExperience = null;

    // Removing the listeners drops their references to the activity.
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
