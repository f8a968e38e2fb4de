/*
 * Copies five row views onto a ShareAndCompareDataAdapter instance, finding each by id and type,
 * and later clears them as a ButterKnife Unbinder. Construction binds all five fields. Unbind
 * nulls the same five fields and may succeed only once.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class ShareAndCompareDataAdapter_ViewBinding implements Unbinder {
    private ShareAndCompareDataAdapter target;

    public ShareAndCompareDataAdapter_ViewBinding(ShareAndCompareDataAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted field name appears in that error message.
        target.shareCompareLeftValue = Utils.findRequiredViewAsType(source, R.id.share_compare_left_value, "field 'shareCompareLeftValue'", AppCompatTextView.class);
        target.shareCompareName = Utils.findRequiredViewAsType(source, R.id.share_compare_name, "field 'shareCompareName'", AppCompatTextView.class);
        target.shareCompareResult = Utils.findRequiredViewAsType(source, R.id.share_compare_result, "field 'shareCompareResult'", AppCompatTextView.class);
        target.shareCompareResultStatus = Utils.findRequiredViewAsType(source, R.id.share_compare_result_status, "field 'shareCompareResultStatus'", AppCompatImageView.class);
        target.shareCompareRightValue = Utils.findRequiredViewAsType(source, R.id.share_compare_right_value, "field 'shareCompareRightValue'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ShareAndCompareDataAdapter target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the adapter.
        this.target = null;

        target.shareCompareLeftValue = null;
        target.shareCompareName = null;
        target.shareCompareResult = null;
        target.shareCompareResultStatus = null;
        target.shareCompareRightValue = null;
    }
}
