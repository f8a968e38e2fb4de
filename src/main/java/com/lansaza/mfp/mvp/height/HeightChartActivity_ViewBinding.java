/*
 * Connects the activity's fields to views in its layout and sends clicks on the history button and
 * the back view to onViewClicked. unbind clears the fields and detaches both listeners.
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;

public class HeightChartActivity_ViewBinding implements Unbinder {
  private HeightChartActivity target;

  private View heightHisBtnView;

  private View heightChartBackView;

  /**
   * The one-argument form searches the window's decor view, which covers the activity's whole
   * content.
   */
  public HeightChartActivity_ViewBinding(HeightChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeightChartActivity_ViewBinding(final HeightChartActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id or a view of the wrong type ends in an exception that
    // names the field given in the quoted text.
    target.heightTeb = Utils.findRequiredViewAsType(source, R.id.height_teb, "field 'heightTeb'", TabLayout.class);
    target.heightChartName = Utils.findRequiredViewAsType(source, R.id.height_chart_name, "field 'heightChartName'", AppCompatTextView.class);
    target.heightChartAvt = Utils.findRequiredViewAsType(source, R.id.height_chart_avt, "field 'heightChartAvt'", AppCompatImageView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.heightLc, "field 'mLineChart'", LineChart.class);
    // heightHisBtn is both a field and a click source, so it is looked up once, cast to its type,
    // and kept in heightHisBtnView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.heightHisBtn, "field 'heightHisBtn' and method 'onViewClicked'");
    target.heightHisBtn = Utils.castView(view, R.id.heightHisBtn, "field 'heightHisBtn'", AppCompatButton.class);
    heightHisBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before passing a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.heightStandardTv = Utils.findRequiredViewAsType(source, R.id.height_standard_tv, "field 'heightStandardTv'", AppCompatTextView.class);
    target.weightStandardTv = Utils.findRequiredViewAsType(source, R.id.weight_standard_tv, "field 'weightStandardTv'", AppCompatTextView.class);
    target.heardStandardTv = Utils.findRequiredViewAsType(source, R.id.heard_girth_standard_tv, "field 'heardStandardTv'", AppCompatTextView.class);
    // The back view has no field. It is kept here only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.heightChartBack, "method 'onViewClicked'");
    heightChartBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HeightChartActivity target = this.target;
    // Calling unbind a second time throws. Clearing target first marks the binding as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightTeb = null;
    target.heightChartName = null;
    target.heightChartAvt = null;
    target.mLineChart = null;
    target.heightHisBtn = null;
    target.heightStandardTv = null;
    target.weightStandardTv = null;
    target.heardStandardTv = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    heightHisBtnView.setOnClickListener(null);
    heightHisBtnView = null;
    heightChartBackView.setOnClickListener(null);
    heightChartBackView = null;
  }
}
