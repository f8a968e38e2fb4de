/*
 * Connects the views of a HeightDataFrag layout to that fragment's fields, sends clicks on six of
 * those views to its onViewClicked method, and later undoes all of it. The constructor looks up
 * each view in the source view by resource id and checks its class. It stores the view in the
 * matching target field. For clickable views it also keeps a private reference and attaches a
 * listener. unbind may run once after construction: it clears the target's fields, removes every
 * listener the constructor attached, and drops its own references.
 */
package com.lansaza.mfp.mvp.height;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class HeightDataFrag_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields; unbind sets it to null, which is how a
     * second call is detected.
     */
    private HeightDataFrag target;

    /**
     * These six fields hold the clickable views apart from the target's fields, because unbind
     * nulls the target's fields first and still needs these references to remove the listeners.
     */
    private View view7f090067;
    private View view7f0900f4;
    private View view7f0900d0;
    private View view7f090190;
    private View view7f0901f4;
    private View view7f090199;

    /**
     * The required-view lookups throw if an id is absent or the view has a different class, so the
     * layout must contain all sixteen ids with the expected view types. The quoted description
     * strings name the field, and the method where there is one, for that error message.
     */
    public HeightDataFrag_ViewBinding(final HeightDataFrag target, View source) {
        this.target = target;

        View view;
        target.heightMeasureConnectStatus = Utils.findRequiredViewAsType(source, R.id.height_measure_connect_status, "field 'heightMeasureConnectStatus'", AppCompatTextView.class);
        // The view is fetched as a plain View first and cast afterwards, so the same reference can
        // be stored for unbinding and given a listener.
        view = Utils.findRequiredView(source, R.id.baby_height_avt, "field 'babyHeightAvt' and method 'onViewClicked'");
        target.babyHeightAvt = Utils.castView(view, R.id.baby_height_avt, "field 'babyHeightAvt'", AppCompatImageView.class);
        view7f090067 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six clickable views share this single handler, so onViewClicked has to tell
                // them apart by the clicked view.
                target.onViewClicked(clicked);
            }
        });
        target.heightDate = Utils.findRequiredViewAsType(source, R.id.height_date, "field 'heightDate'", AppCompatTextView.class);
        target.heightMeasureResult = Utils.findRequiredViewAsType(source, R.id.height_measure_result, "field 'heightMeasureResult'", AppCompatTextView.class);
        target.heightMeasureResultUnit = Utils.findRequiredViewAsType(source, R.id.height_measure_result_unit, "field 'heightMeasureResultUnit'", AppCompatTextView.class);
        target.heightMeasureResultTitle = Utils.findRequiredViewAsType(source, R.id.height_measure_result_title, "field 'heightMeasureResultTitle'", AppCompatTextView.class);
        target.heightMeasureTopCl = Utils.findRequiredViewAsType(source, R.id.height_measure_top_cl, "field 'heightMeasureTopCl'", ConstraintLayout.class);
        // The view at this id must be an instance of HeightView, not just any View.
        target.heightRuler = Utils.findRequiredViewAsType(source, R.id.height_ruler, "field 'heightRuler'", HeightView.class);
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", AppCompatButton.class);
        view7f0900f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on several field names differ from their ids, for example midRs from
        // height_measure_mid_result and historyTv from ivHistory, so search by id when editing the
        // layout.
        target.midRs = Utils.findRequiredViewAsType(source, R.id.height_measure_mid_result, "field 'midRs'", AppCompatTextView.class);
        target.babyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'babyName'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.clamHeightBtn, "field 'hasClamData' and method 'onViewClicked'");
        target.hasClamData = Utils.castView(view, R.id.clamHeightBtn, "field 'hasClamData'", AppCompatImageView.class);
        view7f0900d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.heightUnit = Utils.findRequiredViewAsType(source, R.id.heightUnit, "field 'heightUnit'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.height_add, "field 'heightManual' and method 'onViewClicked'");
        target.heightManual = Utils.castView(view, R.id.height_add, "field 'heightManual'", AppCompatTextView.class);
        view7f090190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivHistory, "field 'historyTv' and method 'onViewClicked'");
        target.historyTv = Utils.castView(view, R.id.ivHistory, "field 'historyTv'", AppCompatTextView.class);
        view7f0901f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_compare, "field 'compareTv' and method 'onViewClicked'");
        target.compareTv = Utils.castView(view, R.id.height_compare, "field 'compareTv'", AppCompatTextView.class);
        view7f090199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HeightDataFrag target = this.target;
        // A repeated unbind fails loudly instead of doing nothing, because target was nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heightMeasureConnectStatus = null;
        target.babyHeightAvt = null;
        target.heightDate = null;
        target.heightMeasureResult = null;
        target.heightMeasureResultUnit = null;
        target.heightMeasureResultTitle = null;
        target.heightMeasureTopCl = null;
        target.heightRuler = null;
        target.confirmBtn = null;
        target.midRs = null;
        target.babyName = null;
        target.hasClamData = null;
        target.heightUnit = null;
        target.heightManual = null;
        target.historyTv = null;
        target.compareTv = null;

        // Removing the listeners breaks the chain from each view through its anonymous listener,
        // which captures target, back to the fragment. Without this the views would keep the
        // fragment reachable after unbinding.
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f0900f4.setOnClickListener(null);
        view7f0900f4 = null;
        view7f0900d0.setOnClickListener(null);
        view7f0900d0 = null;
        view7f090190.setOnClickListener(null);
        view7f090190 = null;
        view7f0901f4.setOnClickListener(null);
        view7f0901f4 = null;
        view7f090199.setOnClickListener(null);
        view7f090199 = null;
    }
}
