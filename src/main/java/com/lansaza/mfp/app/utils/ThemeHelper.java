/*
 * Builds GradientDrawable backgrounds from colour values and applies colours to groups of views
 * passed as varargs. Some methods expect colour resource ids and resolve them through a Context or
 * setBackgroundResource. Others take raw ARGB colour ints directly. It also tints RecyclerView
 * overscroll glow and sets the colours of ICMSwitchButton.
 */
package com.lansaza.mfp.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.ICMSwitchButton;

public class ThemeHelper {

    public static GradientDrawable getGradBg(int color) {
        // Fades from the given colour at the top to white at the bottom.
        int[] color1 = {color, Color.WHITE,};
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color1);
    }

    public static GradientDrawable getShape(int color, int corner) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // The radius is in pixels, as GradientDrawable takes it; getShapeCornerAll builds the same
        // drawable.
        shape.setCornerRadius(corner);
        return shape;
    }


    public static GradientDrawable getOval(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // A filled ellipse; it is a circle only when the view is square.
        shape.setShape(GradientDrawable.OVAL);
        return shape;
    }


    public static GradientDrawable getShapeCircle(int color, int corner) {
        GradientDrawable shape = new GradientDrawable();
        // The fill is always white; color is used only for the 2-pixel border.
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(corner);
        shape.setStroke(2, color);
        return shape;
    }


    public static GradientDrawable getShapeCornerAll(int color, int corner) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(corner);
        return shape;
    }

    public static GradientDrawable getShapeRadioLine(int color, int radio, int width) {
        GradientDrawable shape = new GradientDrawable();
        // A transparent fill leaves only an outline, width pixels thick and rounded by radio.
        shape.setColor(Color.TRANSPARENT);
        shape.setCornerRadius(radio);
        shape.setStroke(width, color);
        return shape;
    }

    public static GradientDrawable getShapeStype3(int bgColor, int strokeWidth, int strokeColor, int corner) {
        GradientDrawable shape = new GradientDrawable();
        // Sets fill, radius and border, all from the arguments.
        shape.setColor(bgColor);
        shape.setCornerRadius(corner);
        shape.setStroke(strokeWidth, strokeColor);
        return shape;
    }


    public static void setTextColo(int colorPrimary, Context ctx, TextView... views) {
        for (TextView tv : views) {
            // colorPrimary is a colour resource id and is resolved for each view through the
            // context.
            tv.setTextColor(ctx.getResources().getColor(colorPrimary));
        }
    }


    public static void setImageColore(int colorPrimary, Context ctx, ImageView... views) {
        for (ImageView iv : views) {
            // Resource-id variant; the resolved colour is applied as a colour filter over each
            // image.
            iv.setColorFilter(ctx.getResources().getColor(colorPrimary));
        }
    }

    public static void setImageColore(int colorPrimary, ImageView... views) {
        for (ImageView iv : views) {
            // Raw-colour variant: colorPrimary must already be an ARGB int, not a resource id.
            iv.setColorFilter(colorPrimary);
        }
    }


    public static void setBgColor(int bgColor, View... pager_bt_selects) {
        for (View v : pager_bt_selects) {
            // bgColor is passed to setBackgroundResource, so it must be a drawable or colour
            // resource id, not a colour int.
            v.setBackgroundResource(bgColor);
        }
    }


    public static void setRcyShadowColor(RecyclerView rcyPrecipitation, int colorPrimary) {
        // Replaces the list's edge-effect factory, so every overscroll glow made from then on is
        // tinted with the raw colour colorPrimary.
        rcyPrecipitation.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                edgeEffect.setColor(colorPrimary);
                return edgeEffect;
            }
        });
    }

    /**
     * 设置SwitchButton样式
     *
     * @param color
     */
    public static void setSwitchButtonsColor(int color, Context context, ICMSwitchButton... sbs) {
        for (ICMSwitchButton mSwb : sbs) {
            // The thumb takes its colour from a fixed resource. The track colour is derived by
            // ColorUtils from color blended with a fixed grey.
            mSwb.setThumbColorRes(R.color.fitday_thumb_color);
            mSwb.setBackColor(ColorUtils.generateBackColorWithTintAndBackColor(color, Color.parseColor("#D9D9D9")));
        }
    }


    public static void setBgTintColor(int color, View... views) {
        for (View v : views) {
            // One ColorStateList holds the same tint for every view state.
            v.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
