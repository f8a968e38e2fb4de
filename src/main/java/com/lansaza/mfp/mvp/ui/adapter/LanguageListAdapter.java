/*
 * Shows each language's name with a status icon that is visible only when the item is marked
 * chosen, and records the chosen item's layout position as its row is bound.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.LanguageInfo;

import java.util.List;

public class LanguageListAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder> {
    @BindView(R.id.language_name)
    AppCompatTextView languageName;
    @BindView(R.id.language_status)
    AppCompatImageView languageStatus;

    /**
     * Position of the chosen item. It is 0 until a chosen row is bound, and the setter can also
     * change it.
     */
    private int preChoosePostion;

    public int getPreChoosePostion() {
        return preChoosePostion;
    }

    public void setPreChoosePostion(int preChoosePostion) {
        this.preChoosePostion = preChoosePostion;
    }

    public LanguageListAdapter(List<LanguageInfo> data) {
        super(R.layout.item_language_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageInfo item) {
        // Repoints the shared view fields at this row before they are used.
        ButterKnife.bind(this, helper.itemView);
        languageName.setText(item.getName());

        if (item.isChoose()) {
            // Updated only when a chosen row is bound, so if several items are chosen it holds
            // whichever of them was bound last.
            preChoosePostion = helper.getLayoutPosition();
            languageStatus.setVisibility(View.VISIBLE);
        } else {
            languageStatus.setVisibility(View.GONE);
        }

    }

}
