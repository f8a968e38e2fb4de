/*
 * Attaches the five row views of a height history item to the adapter's fields by id, failing when
 * any of them is missing, and sets them back to null in unbind. The fields live on the adapter
 * itself, so each binding replaces the views from the previous row.
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.swipe.SwipeMenuLayout;

public class HeightHistoryAdapter_ViewBinding implements Unbinder {
  private HeightHistoryAdapter target;

  public HeightHistoryAdapter_ViewBinding(HeightHistoryAdapter target, View source) {
    this.target = target;

    target.htHistoryCkb = Utils.findRequiredViewAsType(source, R.id.htHistoryCkb, "field 'htHistoryCkb'", AppCompatCheckBox.class);
    target.htHistoryValue = Utils.findRequiredViewAsType(source, R.id.htHistoryValue, "field 'htHistoryValue'", AppCompatTextView.class);
    target.htHistoryDate = Utils.findRequiredViewAsType(source, R.id.htHistoryDate, "field 'htHistoryDate'", AppCompatTextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    HeightHistoryAdapter target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.htHistoryCkb = null;
    target.htHistoryValue = null;
    target.htHistoryDate = null;
    target.swipe = null;
    target.btnDelete = null;
  }
}
