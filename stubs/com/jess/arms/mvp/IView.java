/*
 * Stand-in for MVPArms' IView (com.jess.arms.mvp.IView): what a presenter and RxUtils ask of the
 * screen. Only showMessage must be written; the others do nothing unless a screen overrides them.
 */
package com.jess.arms.mvp;

import android.content.Intent;

import com.jess.arms.utils.ArmsUtils;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);

    default void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    default void killMyself() {
    }
}
