/* Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): GravityEnum, as the app calls it. */
package com.afollestad.materialdialogs;

import android.view.Gravity;

/**
 * Where a dialog's title or content text sits.
 */
public enum GravityEnum {
    START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL);

    final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }
}
