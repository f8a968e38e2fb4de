/*
 * Binds ChartFragment's views for ButterKnife. The constructor finds the record list, tab bar and
 * history button by id in the given root view and assigns them to the fragment's fields, failing
 * if a required view is missing. Clicks on the history and girth buttons go through debouncing
 * listeners to onViewClicked. unbind clears those fields and detaches both listeners, and it can
 * run only once because a second call throws IllegalStateException.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  private View btnCheckHistoryClickView;

  private View btnGirthClickView;

  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    target.historyRecord = Utils.findRequiredViewAsType(source, R.id.rcy_history_record, "field 'historyRecord'", RecyclerView.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_check_history_record, "field 'btnCheckHistory' and method 'onViewClicked'");
    target.btnCheckHistory = Utils.castView(view, R.id.btn_check_history_record, "field 'btnCheckHistory'", AppCompatButton.class);
    btnCheckHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The girth button has no field on the fragment; its view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_girth, "method 'onViewClicked'");
    btnGirthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecord = null;
    target.teb = null;
    target.btnCheckHistory = null;

    btnCheckHistoryClickView.setOnClickListener(null);
    btnCheckHistoryClickView = null;
    btnGirthClickView.setOnClickListener(null);
    btnGirthClickView = null;
  }
}
