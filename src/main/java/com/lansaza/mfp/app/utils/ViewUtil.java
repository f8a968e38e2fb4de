/*
 * Static helpers that set view state and look for the app's screens: comparison images, user name
 * and avatar, height text, button enablement, click throttling, input filtering, drawn backgrounds
 * and translated labels. Text lookup runs through getTransText, which tries a value stored through
 * GreenDaoManager under a key and falls back to an Android string resource. The body and standard
 * item name maps are built from getTransText. The only shared state is the last click time used by
 * isFastDoubleClick, held in a static field for every caller.
 */
package com.lansaza.mfp.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.StringUtils;
import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.R;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;

import java.util.HashMap;

public class ViewUtil {
    /**
     * Time in milliseconds of the previous isFastDoubleClick call, shared by all callers; it
     * starts at 0, so the first call always passes.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Always shows the image and selects it for a positive value, unselects it for a negative one;
     * zero takes the selected state like a positive value, so only negatives give the unselected
     * look.
     */
    public static void setViewSatusByCompareResut(double value, AppCompatImageView compareIv) {
        if (value > 0) {
            compareIv.setVisibility(View.VISIBLE);
            compareIv.setSelected(true);
        } else if (value < 0) {
            compareIv.setVisibility(View.VISIBLE);
            compareIv.setSelected(false);
        } else {
            compareIv.setSelected(true);
            compareIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for a null user. With a blank photo path, sex 0 picks the user_male drawable
     * and any other value picks user_female; otherwise the path and sex go to ImageLoaderUtil to
     * load the avatar.
     */
    public static void fillUserNameAndAvatar(AppCompatTextView nameTv, AppCompatImageView avatarIv, User user, Context context) {
        if (user == null) return;

        nameTv.setText(user.getNickname());
        if (StringUtils.isTrimEmpty(user.getPhoto())) {
            if (user.getSex() == 0) {
               avatarIv.setImageResource(R.drawable.user_male);
            }else {
                avatarIv.setImageResource(R.drawable.user_female);
            }
        }else {
            ImageLoaderUtil.loadUserAvatar(context,user.getPhoto(),avatarIv,user.getSex());
        }

    }

    /**
     * The int is used directly as a color value, not a resource id, so a resolved color must be
     * passed.
     */
    public static void setBackgroundTintColor(int colorId, View... views){
        for (View view:views){
            view.setBackgroundTintList(ColorStateList.valueOf(colorId));
        }
    }

    /**
     * Unit 1 formats the height through CalcUtil.getInchStr; any other unit shows the raw number
     * with a cm suffix, e.g. 175 becomes "175cm".
     */
    public static void setHeight(AppCompatTextView editHeight, int height, int heightUnit) {
        if (heightUnit == 1) {
            editHeight.setText(CalcUtil.getInchStr(height));
        } else {
            editHeight.setText(String.valueOf(height).concat("cm"));
        }
    }

    public static void setVis(int visibility , View... views){
        for (View view:views){
            view.setVisibility(visibility);
        }
    }

    /**
     * Same rule as setViewSatusByCompareResut: positive and zero select the image, negative
     * unselects it, and it is made visible in every case.
     */
    public static void setCompareIvStatus(double compareValue,AppCompatImageView compareIv){
        if (compareValue > 0) {
            compareIv.setVisibility(View.VISIBLE);
            compareIv.setSelected(true);
        } else if (compareValue < 0) {
            compareIv.setVisibility(View.VISIBLE);
            compareIv.setSelected(false);
        } else {
            compareIv.setSelected(true);
            compareIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The selected state doubles as the record of whether the button is on: enabling acts only
     * when it is not selected and disabling only when it is, so repeated calls with the same
     * status change nothing.
     */
    public static void setViewEnable(AppCompatButton editHeightButton,boolean status){
        if (status) {
            //使用setSelected设置按钮的UI状态
            if (!editHeightButton.isSelected()) {
                editHeightButton.setEnabled(true);//设置该属性后点击事件才能响应
                editHeightButton.setFocusable(true);//设置该属性全键盘访问能响应
                editHeightButton.setSelected(true);
            }
        }else {
            if (editHeightButton.isSelected()) {
                editHeightButton.setEnabled(false);//设置该属性后点击事件才能响应
                editHeightButton.setFocusable(false);//设置该属性全键盘访问能响应
                editHeightButton.setSelected(false);
            }
        }
    }

    /**
     * Returns true when at least 500 ms have passed since the previous call, false otherwise. The
     * time is stored on every call, including rejected ones, so steady tapping stays blocked:
     * calls at 0, 300, 700 and 1300 ms after an accepted call give true, false, false, true.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    /**
     * Installs a filter that drops an insertion whose text equals a single space; returning null
     * keeps other input unchanged. setFilters replaces every filter already set on the field.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        /**
         * 禁止输入空格
         */
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (" ".equals(source)) {
                    return "";
                }
                return null;
            }
        };

        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Vertical gradient from the given color at the top to white at the bottom.
     */
    public static GradientDrawable getGradBg(int topColor){
        int []colors = {topColor,Color.WHITE};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        return drawable;
    }


    /**
     * Solid filled rectangle with rounded corners; the radius is in pixels.
     */
    public static GradientDrawable getShape(int color, int radius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * White fill with a 2-pixel stroke in the given color; it forms a full circle only on a square
     * view whose half side the radius reaches.
     */
    public static GradientDrawable getShapeCircle(int strokeColor, int radius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(radius);
        drawable.setStroke(2,strokeColor);
        return drawable;
    }

    /**
     * Looks up name in the stored language values; a non-blank hit has each literal backslash-n
     * pair turned into a real line break, while a blank or missing one falls back to the string
     * resource id.
     */
    public static String getTransText(String name, Context context, int id){
        String trans = GreenDaoManager.getLanguageValue(name);
        if (!StringUtils.isTrimEmpty(trans)){
            if (trans.contains("\\n")){
                return trans.replace("\\n","\n");
            }else {
                return trans;
            }
        }
        return context.getString(id);
    }



    /**
     * Uses the application context from MainApplication.
     */
    public static String getTransText(int id) {
        return getTransText(MainApplication.getContext(),id);
    }

    /**
     * Returns an empty string for a null context; otherwise the resource's entry name is the
     * lookup key, so R.string.weight is looked up as "weight", with the same newline handling and
     * resource fallback as the three-argument overload.
     */
    public static String getTransText(Context context, int id) {
        if(context==null) return "";
        String trans = GreenDaoManager.getLanguageValue(context.getResources().getResourceEntryName(id));
        if (!StringUtils.isTrimEmpty(trans)) {
            if (trans.contains("\\n")) {
                return trans.replace("\\n", "\n");
            } else {
                return trans;
            }
        }
        return context.getString(id);
    }

    /**
     * Maps numeric item codes to display names, each taken from the stored translation of its key
     * or the matching string resource; the codes are the fixed keys below and are not contiguous.
     */
    public static HashMap<Integer ,String > getBodyItemName(Context context){
        HashMap<Integer ,String > mapName = new HashMap<>();
        mapName.put(1,getTransText("weight",context,R.string.weight));
        mapName.put(2,getTransText("bmi",context,R.string.bmi));
        mapName.put(3,getTransText("bfr",context,R.string.bfr));
        mapName.put(5,getTransText("uvi",context,R.string.uvi));
        mapName.put(6,getTransText("vwc",context,R.string.vwc));
        mapName.put(7,getTransText("bsr",context,R.string.bsr));
        mapName.put(19,getTransText("rom_mass",context,R.string.rom_mass));
        mapName.put(9,getTransText("bm",context,R.string.bm));
        mapName.put(10,getTransText("pp_mass",context,R.string.pp_mass));
        mapName.put(11,getTransText("bmr",context,R.string.bmr));
        mapName.put(12,getTransText("bodyAge",context,R.string.bodyAge));
        mapName.put(4,getTransText("heart_rate",context,R.string.heart_rate));
        mapName.put(20,getTransText("heart_index",context,R.string.heart_index));
        return mapName;
    }

    /**
     * Same pattern for codes 30 to 39, each mapped to the translated label for its key.
     */
    public static HashMap<Integer ,String > getStandardItemName(Context context){
        HashMap<Integer ,String > mapName = new HashMap<>();
        mapName.put(30,getTransText("thin",context,R.string.thin));
        mapName.put(31,getTransText("standard",context,R.string.standard));
        mapName.put(32,getTransText("overweight",context,R.string.overweight));
        mapName.put(33,getTransText("obesity",context,R.string.obesity));
        mapName.put(34,getTransText("low",context,R.string.low));
        mapName.put(35,getTransText("over_high",context,R.string.over_high));
        mapName.put(36,getTransText("high",context,R.string.high));
        mapName.put(37,getTransText("normal",context,R.string.normal));
        mapName.put(38,getTransText("excellent",context,R.string.excellent));
        mapName.put(39,getTransText("insufficient",context,R.string.insufficient));
        return mapName;
    }

}
