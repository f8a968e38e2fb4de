/*
 * Wires the password screen's views into the activity's fields and routes submit taps to
 * onViewClicked, then undoes it all on unbind. Each lookup is required and throws if its id is
 * missing, so the constructor must run after the layout is in place. unbind may run once, clearing
 * the field references and the click listener.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.ICPasswordVerifyView;

public class ModifyPswActivity_ViewBinding implements Unbinder {
  private ModifyPswActivity target;

  private View view7f0902fa;

  public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_psw, "field 'edtPsw'", TextInputEditText.class);
    target.edtOldPsw = Utils.findRequiredViewAsType(source, R.id.edt_old_psw, "field 'edtOldPsw'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.modify_psw_submit, "field 'modifyPswSubmit' and method 'onViewClicked'");
    target.modifyPswSubmit = Utils.castView(view, R.id.modify_psw_submit, "field 'modifyPswSubmit'", AppCompatButton.class);
    // Kept so unbind can detach the click listener from the submit button.
    view7f0902fa = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ic_passwordVerifyView = Utils.findRequiredViewAsType(source, R.id.ic_passwordVerifyView, "field 'ic_passwordVerifyView'", ICPasswordVerifyView.class);
  }

  @Override
  public void unbind() {
    ModifyPswActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.edtPsw = null;
    target.edtOldPsw = null;
    target.modifyPswSubmit = null;
    target.ic_passwordVerifyView = null;

    view7f0902fa.setOnClickListener(null);
    view7f0902fa = null;
  }
}
