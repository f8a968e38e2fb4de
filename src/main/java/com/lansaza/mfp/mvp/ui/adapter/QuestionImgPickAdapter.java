/*
 * Shows feedback image slots. An add slot shows a placeholder with its delete button hidden, and a
 * picked image loads from its local path with delete visible. Delete taps go to the adapter's
 * child click listener.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.feedback.ICAFeedbackImageInfo;

import java.util.List;

public class QuestionImgPickAdapter extends BaseQuickAdapter<ICAFeedbackImageInfo, BaseViewHolder> {
    @BindView(R.id.question_img)
    AppCompatImageView questionImg;
    @BindView(R.id.img_delete)
    AppCompatImageView img_delete;

    public QuestionImgPickAdapter(List<ICAFeedbackImageInfo> data) {
        super(R.layout.item_question_img_pick_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ICAFeedbackImageInfo item) {
        // Rebinds the annotated fields to this row's views on every call, so questionImg and
        // img_delete refer to the row being converted.
        ButterKnife.bind(this, helper.itemView);
        helper.addOnClickListener(R.id.img_delete);
        Context context = helper.itemView.getContext();

        if (item.isAdd()) {
            questionImg.setImageResource(R.drawable.add_pic_holder);
            // INVISIBLE keeps the button's space, so the add slot lays out the same as an image
            // slot.
            img_delete.setVisibility(View.INVISIBLE);
        } else {
            img_delete.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadLocalImage(context, item.getStrPathLocal(), questionImg);
        }
    }
}
