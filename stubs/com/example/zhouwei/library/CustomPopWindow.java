/* Stand-in for CustomPopwindow (com.example.zhouwei.library): CustomPopWindow, as the app calls it. */
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in one chain; it can dim the activity behind it while it shows.
 */
public class CustomPopWindow {
    private final PopupWindow popupWindow;
    private final Window dimmed;

    private CustomPopWindow(PopupWindowBuilder builder) {
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, builder.focusable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dimmed = builder.backgroundDark && builder.context instanceof Activity ? ((Activity) builder.context).getWindow() : null;
        popupWindow.setOnDismissListener(() -> setDim(1f));
    }

    private void setDim(float alpha) {
        if (dimmed != null) {
            WindowManager.LayoutParams params = dimmed.getAttributes();
            params.alpha = alpha;
            dimmed.setAttributes(params);
        }
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        setDim(0.7f);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** Closes the window (the library spells it so). */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    /** Collects the window's view, size and behaviour. */
    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width;
        private int height;
        private boolean focusable;
        private boolean outsideTouchable;
        private boolean backgroundDark;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        /** Dims the activity behind the window while it shows. */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
