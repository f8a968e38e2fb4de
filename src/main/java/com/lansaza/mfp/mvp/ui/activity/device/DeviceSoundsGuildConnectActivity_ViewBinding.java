/*
 * Finds the guide-connect screen's views in a root view by resource id, stores them in the
 * activity's fields, and sends clicks on the go-measuring button to the activity's onViewClicked.
 * The one-argument constructor uses the window's decor view as that root. unbind clears the same
 * fields and the button's listener, and may run only once, because a second call throws.
 */
package com.lansaza.mfp.mvp.ui.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class DeviceSoundsGuildConnectActivity_ViewBinding implements Unbinder {
  private DeviceSoundsGuildConnectActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the button and detach its
   * listener after the activity reference is cleared.
   */
  private View btnGoMeasuring;

  @UiThread
  public DeviceSoundsGuildConnectActivity_ViewBinding(DeviceSoundsGuildConnectActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSoundsGuildConnectActivity_ViewBinding(final DeviceSoundsGuildConnectActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up as a plain View first because the same view is cast into a field and also given a
    // listener. The description string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_go_measuring, "field 'tvGoMeasuring' and method 'onViewClicked'");
    target.tvGoMeasuring = Utils.castView(view, R.id.btn_go_measuring, "field 'tvGoMeasuring'", TextView.class);
    btnGoMeasuring = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuildTitle = Utils.findRequiredViewAsType(source, R.id.tv_guild_title, "field 'tvGuildTitle'", TextView.class);
    target.tvGuildContent = Utils.findRequiredViewAsType(source, R.id.tv_guild_content, "field 'tvGuildContent'", TextView.class);
    target.tvGuildState = Utils.findRequiredViewAsType(source, R.id.tv_guild_state, "field 'tvGuildState'", TextView.class);
    target.ivvGuildState = Utils.findRequiredViewAsType(source, R.id.iv_guild_state, "field 'ivvGuildState'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSoundsGuildConnectActivity target = this.target;
    // A second unbind fails here instead of on a field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvGoMeasuring = null;
    target.tvGuildTitle = null;
    target.tvGuildContent = null;
    target.tvGuildState = null;
    target.ivvGuildState = null;

    // Clearing the listener releases the anonymous listener's reference to the activity.
    btnGoMeasuring.setOnClickListener(null);
    btnGoMeasuring = null;
  }
}
