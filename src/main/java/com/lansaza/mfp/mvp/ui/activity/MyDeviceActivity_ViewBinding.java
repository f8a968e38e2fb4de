/*
 * Binds MyDeviceActivity's title, toolbar image and device list, and routes clicks on the toolbar
 * image to target.onViewClicked(). unbind drops the fields and the listener.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  /**
   * Keeps the toolbar image view so unbind can clear its listener after target's fields are gone.
   */
  private View view7f0901ab;

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar image is found once for both the field and the click. castView then requires it
    // to be an ImageView.
    view = Utils.findRequiredView(source, R.id.tool_bar_img, "field 'toolBarImg' and method 'onViewClicked'");
    target.toolBarImg = Utils.castView(view, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    view7f0901ab = view;
    // The debouncing listener drops a quick second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcyMyDevice = Utils.findRequiredViewAsType(source, R.id.rcy_my_device, "field 'rcyMyDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolBarImg = null;
    target.rcyMyDevice = null;

    // Clearing the listener releases the reference to target that the anonymous listener holds.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
