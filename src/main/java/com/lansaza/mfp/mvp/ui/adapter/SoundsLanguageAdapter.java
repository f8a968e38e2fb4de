/*
 * Lists language choices, showing a theme-tinted check mark on the chosen one. It records the
 * chosen row's position as rows are bound. The last row shows a translated close label instead of
 * its item name.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.model.entity.LanguageInfo;

import java.util.List;

public class SoundsLanguageAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder> {
    /**最后一次选择的位置*/
    private int lastSelectPosition=-1;
    private int nThemeColor= Color.parseColor("#107db7");

    public int getLastSelectPosition() {
        return lastSelectPosition;
    }

    public SoundsLanguageAdapter(List<LanguageInfo> data) {
        super(R.layout.item_sounds_language, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageInfo item) {
        if(item.isChoose()){
            lastSelectPosition=holder.getAbsoluteAdapterPosition();
        }
        holder.setGone(R.id.iv_language_checked,item.isChoose());
        ImageView ivLanguageSelectIcon= holder.getView(R.id.iv_language_checked);
        // Every row's check icon gets the same fixed tint, whether it is shown or not.
        ivLanguageSelectIcon.setColorFilter(nThemeColor);

        // The layout position is compared against the last data index, so only the final row gets
        // the close text.
        if(holder.getLayoutPosition()==getData().size()-1){
            holder.setText(
                    R.id.tv_language_name,
                    ViewUtil.getTransText(R.string.sounds_seting_ai_close)
            );
        }else{
            holder.setText(R.id.tv_language_name,item.getName()
        );}
    }
}
