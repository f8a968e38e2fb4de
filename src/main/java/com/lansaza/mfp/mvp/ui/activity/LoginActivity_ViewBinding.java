/*
 * Connects LoginActivity's annotated fields and click handler to views in its layout through
 * ButterKnife's helpers. The constructor looks up each view by id under the given root and casts
 * it to the field's type. For the six clickable views it also stores the view and sets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it nulls the
 * activity fields, detaches each stored listener and clears the target, so it can succeed only
 * once per binding.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lansaza.mfp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private LoginActivity target;

  /**
   * The view fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view7f0900aa;

  private View view7f090280;

  private View view7f090457;

  private View view7f090282;

  private View view7f090499;

  private View view7f090281;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the layout must already be set for the ids to be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tool_right_tv, "field 'mToolRightTv' and method 'onViewClicked'");
    target.mToolRightTv = Utils.castView(view, R.id.tool_right_tv, "field 'mToolRightTv'", TextView.class);
    view7f090457 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks across all bound views, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step; a wrong type or missing id
    // throws here instead of on first use.
    target.mEdtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_email, "field 'mEdtRegisterEmail'", TextInputEditText.class);
    target.mEdtRegisterPsw = Utils.findRequiredViewAsType(source, R.id.edt_register_psw, "field 'mEdtRegisterPsw'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'mBtnRegisterNext' and method 'onViewClicked'");
    target.mBtnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'mBtnRegisterNext'", AppCompatButton.class);
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_by_email, "field 'mTvTitle'", AppCompatTextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tipsRegisterByEmail = Utils.findRequiredViewAsType(source, R.id.tips_register_by_email, "field 'tipsRegisterByEmail'", AppCompatTextView.class);
    target.tvRegisterPsw = Utils.findRequiredViewAsType(source, R.id.tv_register_psw, "field 'tvRegisterPsw'", AppCompatTextView.class);
    target.tipsRegisterPsw = Utils.findRequiredViewAsType(source, R.id.tips_register_psw, "field 'tipsRegisterPsw'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'tvLoginAccount' and method 'onViewClicked'");
    target.tvLoginAccount = Utils.castView(view, R.id.tv_login_account, "field 'tvLoginAccount'", AppCompatTextView.class);
    view7f090499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipsLoginThirdParty = Utils.findRequiredViewAsType(source, R.id.tips_login_third_party, "field 'tipsLoginThirdParty'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.login_twitter, "field 'loginTwitter' and method 'onViewClicked'");
    target.loginTwitter = Utils.castView(view, R.id.login_twitter, "field 'loginTwitter'", AppCompatImageView.class);
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook, "field 'loginFacebook' and method 'onViewClicked'");
    target.loginFacebook = Utils.castView(view, R.id.login_facebook, "field 'loginFacebook'", AppCompatImageView.class);
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_instagram, "field 'loginInstagram' and method 'onViewClicked'");
    target.loginInstagram = Utils.castView(view, R.id.login_instagram, "field 'loginInstagram'", AppCompatImageView.class);
    view7f090281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolRightTv = null;
    target.mEdtRegisterEmail = null;
    target.mEdtRegisterPsw = null;
    target.mBtnRegisterNext = null;
    target.mTvTitle = null;
    target.toolbarTitle = null;
    target.tipsRegisterByEmail = null;
    target.tvRegisterPsw = null;
    target.tipsRegisterPsw = null;
    target.tvLoginAccount = null;
    target.tipsLoginThirdParty = null;
    target.loginTwitter = null;
    target.loginFacebook = null;
    target.loginInstagram = null;

    // Each listener holds the activity through target, so detaching them here stops the stored
    // views from keeping it reachable after unbinding.
    view7f090457.setOnClickListener(null);
    view7f090457 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f090499.setOnClickListener(null);
    view7f090499 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
  }
}
