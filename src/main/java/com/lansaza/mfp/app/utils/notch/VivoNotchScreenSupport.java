/*
 * Reports whether the screen has a notch, estimates the notch's rectangle, and switches a window
 * between laying content out under the status bar and keeping it below. Detection loads a feature
 * class by name, finds its query method by reflection and asks it about one fixed flag; any
 * failure along the way yields false. The notch size is not read from the device. It is computed
 * from fixed dp values centred across the screen width. The layout switch changes window flags and
 * decor view system UI flags together, so both always move in the same direction.
 */
package com.lansaza.mfp.app.utils.notch;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * vivo刘海屏手机
 */
public final class VivoNotchScreenSupport implements INotchScreenSupport {

    /**
     * 是否有刘海屏（vivo刘海屏）
     *
     * @return
     */
    @Override
    public boolean hasNotchInScreen(Window window) {
        // Stays false unless the reflective call returns true, so a missing class, a missing
        // method or any exception all report no notch.
        boolean ret = false;
        try {
            Context context = window.getContext();
            if (null != context) {
                ClassLoader cl = context.getClassLoader();
                // loadClass throws ClassNotFoundException when the class is absent, and the catch
                // below turns that into a false result.
                Class ftFeatureClass = cl.loadClass("android.util.FtFeature");
                if (null != ftFeatureClass) {
                    Method[] methods = ftFeatureClass.getDeclaredMethods();
                    if (null != methods && methods.length > 0) {
                        for (int index = 0; index < methods.length; ++index) {
                            Method method = methods[index];
                            if (null != method) {
                                String methodName = method.getName();

                                // Methods are matched by name only, ignoring case and parameter
                                // types; the first match is invoked and the loop stops there.
                                if (methodName.equalsIgnoreCase("isFeatureSupport")) {
                                    // The Boolean result is unboxed on assignment, so a null
                                    // return throws NullPointerException before ret changes; the
                                    // catch then leaves ret false.
                                    ret = (Boolean) method.invoke(ftFeatureClass, 0x00000020/*ftFeatureConstant*/);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public Rect getNotchSize(Window window) {
        Rect r = new Rect();

        DisplayMetrics dm = window.getContext().getResources().getDisplayMetrics();
        int statusBarWidth = 100;
        int statusBarHeight = 27;
        // applyDimension returns a float, and the int cast truncates it toward zero.
        statusBarWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                statusBarWidth, dm);
        statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                statusBarHeight, dm);

        // Centres the fixed width horizontally. For example, at density 3.0 on a 1080 px wide
        // screen, 100 dp becomes 300 px and 27 dp becomes 81 px, so left = (1080 - 300) / 2 = 390,
        // right = 690, top = 0 and bottom = 81.
        r.left = (dm.widthPixels - statusBarWidth) / 2;
        r.right = r.left + statusBarWidth;
        r.top = 0;
        r.bottom = statusBarHeight;

        return r;
    }

    @Override
    public void setWindowLayoutFillNotch(Window window, boolean fillNotch) {
        // true clears the fullscreen and translucent-status window flags and the layout-fullscreen
        // and layout-stable UI flags; false sets all four.
        if (fillNotch) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 非全面屏下 还原状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View decorView = window.getDecorView();
            // Reads the current flags first so that only the two layout bits change and any other
            // system UI bits already set are kept.
            int systemUiVisibility = decorView.getSystemUiVisibility();
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(systemUiVisibility);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // 非全面屏下 设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }
}
