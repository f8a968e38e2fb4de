/* Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): MDButton, as the app calls it. */
package com.afollestad.materialdialogs.internal;

import android.content.Context;
import android.widget.TextView;

/**
 * A text button of the dialog's button bar.
 */
public class MDButton extends TextView {
    public MDButton(Context context) {
        super(context);
    }
}
