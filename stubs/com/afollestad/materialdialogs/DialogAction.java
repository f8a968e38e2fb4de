/* Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): DialogAction, as the app calls it. */
package com.afollestad.materialdialogs;

/**
 * The dialog's buttons.
 */
public enum DialogAction {
    POSITIVE, NEGATIVE
}
