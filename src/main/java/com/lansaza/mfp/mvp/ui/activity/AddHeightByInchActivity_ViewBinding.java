/*
 * Looks up the activity's two wheel views, toolbar title and confirm button in the given root view
 * and stores them in the activity's fields. Clicks on the confirm button and on four up/down image
 * views all go to the activity's one onViewClicked method, each through a debounced listener.
 * Every clickable view is also kept in a field of this object, so unbind can detach its listener.
 * unbind then nulls the activity's view fields, and it may run only once.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lansaza.mfp.R;

public class AddHeightByInchActivity_ViewBinding implements Unbinder {
  private AddHeightByInchActivity target;

  private View view2131296423;

  private View view2131296568;

  private View view2131296569;

  private View view2131296718;

  private View view2131296719;

  public AddHeightByInchActivity_ViewBinding(AddHeightByInchActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public AddHeightByInchActivity_ViewBinding(final AddHeightByInchActivity target, View source) {
    this.target = target;

    View view;
    target.rightWheel = Utils.findRequiredViewAsType(source, R.id.wheel_right, "field 'rightWheel'", WheelView.class);
    target.leftWheel = Utils.findRequiredViewAsType(source, R.id.wheel_left, "field 'leftWheel'", WheelView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_confirm_height, "field 'confrimBtn' and method 'onViewClicked'");
    target.confrimBtn = Utils.castView(view, R.id.btn_confirm_height, "field 'confrimBtn'", AppCompatButton.class);
    view2131296423 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no activity field; they are kept here only so their listeners can be
    // removed on unbind.
    view = Utils.findRequiredView(source, R.id.left_iv_up, "method 'onViewClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv_down, "method 'onViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_up, "method 'onViewClicked'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "method 'onViewClicked'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHeightByInchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightWheel = null;
    target.leftWheel = null;
    target.toolbarTitle = null;
    target.confrimBtn = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
