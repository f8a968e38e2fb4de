package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class AccountDelActivity_ViewBinding implements Unbinder {
  private AccountDelActivity target;

  private View view7f09025e;

  public AccountDelActivity_ViewBinding(AccountDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountDelActivity_ViewBinding(final AccountDelActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del_acc, "field 'btnDelAcc' and method 'onViewClicked'");
    target.btnDelAcc = Utils.castView(view, R.id.btn_del_acc, "field 'btnDelAcc'", AppCompatButton.class);
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.del_tips1 = Utils.findRequiredViewAsType(source, R.id.del_tips1, "field 'del_tips1'", AppCompatTextView.class);
    target.del_tips2 = Utils.findRequiredViewAsType(source, R.id.del_tips2, "field 'del_tips2'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AccountDelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.btnDelAcc = null;
    target.del_tips1 = null;
    target.del_tips2 = null;

    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
  }
}
