/*
 * Binds an AddGirthFragment's record list to its field and routes taps on the save button to
 * onViewClicked. unbind undoes both. The button is kept in view7f0902d4 so that its listener can
 * be removed later. Because target is nulled first, a second unbind throws.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class AddGirthFragment_ViewBinding implements Unbinder {
  private AddGirthFragment target;

  private View view7f0902d4;

  public AddGirthFragment_ViewBinding(final AddGirthFragment target, View source) {
    this.target = target;

    View view;
    target.rcyManualRecord = Utils.findRequiredViewAsType(source, R.id.rcy_manual_record, "field 'rcyManualRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_manual_record_save, "method 'onViewClicked'");
    view7f0902d4 = view;
    // DebouncingOnClickListener drops a tap that arrives right after one it has just passed on, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddGirthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyManualRecord = null;

    // Removing the listener stops the anonymous listener, which holds target, from keeping the
    // fragment reachable through the button.
    view7f0902d4.setOnClickListener(null);
    view7f0902d4 = null;
  }
}
