/*
 * Bottom navigation item that keeps its own string title, which getTitle returns and setmTitle
 * replaces. The two resource-ID constructors leave mTitle null, so getTitle returns null for those
 * items until setmTitle is called.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;

public class CustomBottomNavigationItem extends BottomNavigationItem {

    private String mTitle;

    public CustomBottomNavigationItem(int iconResId, String title) {
        super(iconResId, title);
        mTitle = title;
    }

    public CustomBottomNavigationItem(Drawable icon, String title) {
        super(icon, title);
        mTitle = title;
    }

    public CustomBottomNavigationItem(Drawable icon, @StringRes int titleResId) {
        super(icon, titleResId);
    }

    public CustomBottomNavigationItem(@DrawableRes int iconResId, @StringRes int titleResId) {
        super(iconResId, titleResId);
    }

    /**
     * Ignores the context and returns the stored string without resolving any resource.
     */
    String getTitle(Context context) {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}
