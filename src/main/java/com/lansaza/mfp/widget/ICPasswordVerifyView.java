/*
 * Compound view that shows a password strength rating and two rule tips, each with a check image.
 * Every constructor inflates the layout and caches its children. setPasswordScore then maps a
 * numeric score to a label and a colored icon, setPasswordLv1State and setPasswordLv2State mark
 * each rule's image, and setTopLLvis shows or hides the rating row.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ViewUtil;

public class ICPasswordVerifyView extends FrameLayout {

    private AppCompatTextView tvPasswordSafeLv;
    private AppCompatTextView tipsPasswordSafeLv1;
    private AppCompatTextView tipsPasswordSafeLv2;
    private AppCompatImageView cbkPasswordSafeLv1;
    private AppCompatImageView cbkPasswordSafeLv2;
    private AppCompatImageView iVPasswordSafeLv;
    private LinearLayoutCompat llPasswordSafeLv;
    private View gapMid;

    public ICPasswordVerifyView(Context context) {
        super(context);
        initView(context);
    }

    public ICPasswordVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ICPasswordVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ICPasswordVerifyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Inflating with a null parent drops the layout_* attributes of the inflated root, and addView
     * then gives it this FrameLayout's default params. The two tip texts are set only here.
     */
    private void initView(Context context) {

        View mInflate = LayoutInflater.from(context).inflate(R.layout.view_password_verify, null);
        gapMid = mInflate.findViewById(R.id.gap_mid);
        llPasswordSafeLv = mInflate.findViewById(R.id.ll_password_safe_lv);
        tvPasswordSafeLv = mInflate.findViewById(R.id.tv_password_safe_lv);
        iVPasswordSafeLv = mInflate.findViewById(R.id.iv_password_safe_lv);

        tipsPasswordSafeLv1 = mInflate.findViewById(R.id.password_safe_lv1);
        tipsPasswordSafeLv2 = mInflate.findViewById(R.id.password_safe_lv2);
        cbkPasswordSafeLv1 = mInflate.findViewById(R.id.iv_password_safe_lv1);
        cbkPasswordSafeLv2 = mInflate.findViewById(R.id.iv_password_safe_lv2);


        tipsPasswordSafeLv1.setText(ViewUtil.getTransText(getContext(), R.string.tips_password_safe_lv1));
        tipsPasswordSafeLv2.setText(ViewUtil.getTransText(getContext(), R.string.tips_password_safe_lv2));
        addView(mInflate);

    }

    /**
     * Uses GONE rather than INVISIBLE, so the gap and the rating row stop taking space together.
     */
    public void setTopLLvis(boolean vis){
        gapMid.setVisibility(vis?VISIBLE:GONE);
        llPasswordSafeLv.setVisibility(vis?VISIBLE:GONE);
    }

    /**
     * Thresholds are checked from high to low, so each score falls into exactly one band: 85 gives
     * the secure label and dark green icon, 65 strong and green, 50 average and yellow, and 49 or
     * any negative value weak and red. The text is the translated heading, a colon, a space and
     * the band label.
     */
    public void setPasswordScore(int score) {

        String tips = ViewUtil.getTransText(R.string.password_safe_lv)+":";

        String levelDesc;
        if (score >= 80) {
            levelDesc = ViewUtil.getTransText(R.string.password_safe_lv_secure);
            iVPasswordSafeLv.setImageResource(R.drawable.ic_password_verify_dark_green);
        } else if (score >= 60) {
            levelDesc = ViewUtil.getTransText(R.string.password_safe_lv_strong);
            iVPasswordSafeLv.setImageResource(R.drawable.ic_password_verify_green);
        } else if (score >= 50) {
            levelDesc = ViewUtil.getTransText(R.string.password_safe_lv_average);
            iVPasswordSafeLv.setImageResource(R.drawable.ic_password_verify_yellow);
        } else {
            levelDesc = ViewUtil.getTransText(R.string.password_safe_lv_weak);
            iVPasswordSafeLv.setImageResource(R.drawable.ic_password_verify_red);
        }
        tvPasswordSafeLv.setText(tips + " " + levelDesc);
    }


    /**
     * Only changes the selected state; the image shown for each state comes from its drawable in
     * the layout.
     */
    public void setPasswordLv1State(boolean enable){
        cbkPasswordSafeLv1.setSelected(enable);
    }

    public void setPasswordLv2State(boolean enable){
        cbkPasswordSafeLv2.setSelected(enable);
    }
}
