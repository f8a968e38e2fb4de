package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.height.HeightView;

public class AddHeightByCmActivity_ViewBinding implements Unbinder {
  private AddHeightByCmActivity target;

  private View view7f09019b;

  public AddHeightByCmActivity_ViewBinding(AddHeightByCmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHeightByCmActivity_ViewBinding(final AddHeightByCmActivity target, View source) {
    this.target = target;

    View view;
    target.ruler = Utils.findRequiredViewAsType(source, R.id.AddHeightRuler, "field 'ruler'", HeightView.class);
    target.heightRs = Utils.findRequiredViewAsType(source, R.id.heightRs, "field 'heightRs'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_height, "field 'confrimBtn' and method 'onViewClicked'");
    target.confrimBtn = Utils.castView(view, R.id.btn_confirm_height, "field 'confrimBtn'", AppCompatButton.class);
    view7f09019b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddHeightByCmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruler = null;
    target.heightRs = null;
    target.confrimBtn = null;
    target.toolbarTitle = null;

    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
  }
}
