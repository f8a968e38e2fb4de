/*
 * Wires the adapter's six row views to its fields: the constructor looks up each id in the given
 * view, casts it to the field's type and assigns it to the adapter. unbind later nulls those same
 * fields. Each ButterKnife.bind call in the adapter's convert creates one of these for a row, so
 * the fields follow the most recently bound row.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lansaza.mfp.R;

public class HistoryRecordListAdapter_ViewBinding implements Unbinder {
    private HistoryRecordListAdapter target;

    public HistoryRecordListAdapter_ViewBinding(HistoryRecordListAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing from the row view.
        target.historyItemName = Utils.findRequiredViewAsType(source, R.id.history_item_name, "field 'historyItemName'", AppCompatTextView.class);
        target.historyItemTime = Utils.findRequiredViewAsType(source, R.id.history_item_time, "field 'historyItemTime'", AppCompatTextView.class);
        target.historyItemValue = Utils.findRequiredViewAsType(source, R.id.history_item_value, "field 'historyItemValue'", AppCompatTextView.class);
        target.historyItemValueCompareLast = Utils.findRequiredViewAsType(source, R.id.history_item_value_compare_last, "field 'historyItemValueCompareLast'", AppCompatTextView.class);
        target.ivCompareResult = Utils.findRequiredViewAsType(source, R.id.iv_data_compare_result, "field 'ivCompareResult'", AppCompatImageView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    }

    @Override
    public void unbind() {
        HistoryRecordListAdapter target = this.target;
        // A second unbind throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyItemName = null;
        target.historyItemTime = null;
        target.historyItemValue = null;
        target.historyItemValueCompareLast = null;
        target.ivCompareResult = null;
        target.mLineChart = null;
    }
}
