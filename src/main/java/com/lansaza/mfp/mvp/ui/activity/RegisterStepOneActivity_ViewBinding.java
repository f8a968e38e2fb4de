/*
 * Connects RegisterStepOneActivity's annotated fields to views in its layout and routes three
 * clickable views to onViewClicked. The constructor looks up each id under the source view and
 * throws if a view is missing or has the wrong type. It keeps the clickable views so unbind can
 * later remove their listeners. unbind clears the target's fields and those listeners and may run
 * only once, because a second call throws IllegalStateException.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.ICPasswordVerifyView;

public class RegisterStepOneActivity_ViewBinding implements Unbinder {
  private RegisterStepOneActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's own field points at the same
   * view.
   */
  private View toolRightTvView;

  private View btnRegisterNextView;

  private View tvLoginAccountView;

  @UiThread
  public RegisterStepOneActivity_ViewBinding(RegisterStepOneActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStepOneActivity_ViewBinding(final RegisterStepOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tool_right_tv, "field 'mToolRightTv' and method 'onViewClicked'");
    target.mToolRightTv = Utils.castView(view, R.id.tool_right_tv, "field 'mToolRightTv'", TextView.class);
    toolRightTvView = view;
    // DebouncingOnClickListener uses a shared enabled flag, so after one click other clicks on any
    // debounced view are ignored until a posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step and throws if the view is of another
    // type.
    target.mEdtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_email, "field 'mEdtRegisterEmail'", TextInputEditText.class);
    target.mEdtRegisterPsw = Utils.findRequiredViewAsType(source, R.id.edt_register_psw, "field 'mEdtRegisterPsw'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'mBtnRegisterNext' and method 'onViewClicked'");
    target.mBtnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'mBtnRegisterNext'", AppCompatButton.class);
    btnRegisterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvRegisterByEmail = Utils.findRequiredViewAsType(source, R.id.tv_register_by_email, "field 'tvRegisterByEmail'", AppCompatTextView.class);
    target.tipsRegisterByEmail = Utils.findRequiredViewAsType(source, R.id.tips_register_by_email, "field 'tipsRegisterByEmail'", AppCompatTextView.class);
    target.tvRegisterPsw = Utils.findRequiredViewAsType(source, R.id.tv_register_psw, "field 'tvRegisterPsw'", AppCompatTextView.class);
    target.tipsRegisterPsw = Utils.findRequiredViewAsType(source, R.id.tips_register_psw, "field 'tipsRegisterPsw'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'tvLoginAccount' and method 'onViewClicked'");
    target.tvLoginAccount = Utils.castView(view, R.id.tv_login_account, "field 'tvLoginAccount'", AppCompatTextView.class);
    tvLoginAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ic_passwordVerifyView = Utils.findRequiredViewAsType(source, R.id.ic_passwordVerifyView, "field 'ic_passwordVerifyView'", ICPasswordVerifyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterStepOneActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.mToolRightTv = null;
    target.mEdtRegisterEmail = null;
    target.mEdtRegisterPsw = null;
    target.mBtnRegisterNext = null;
    target.toolbarTitle = null;
    target.tvRegisterByEmail = null;
    target.tipsRegisterByEmail = null;
    target.tvRegisterPsw = null;
    target.tipsRegisterPsw = null;
    target.tvLoginAccount = null;
    target.ic_passwordVerifyView = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity held by the
    // views.
    toolRightTvView.setOnClickListener(null);
    toolRightTvView = null;
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
    tvLoginAccountView.setOnClickListener(null);
    tvLoginAccountView = null;
  }
}
