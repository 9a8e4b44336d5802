/*
 * Stand-in for the maker's dialog library, which no registry serves: the dialog that
 * CustomDialogBuilder builds and shows.
 */
package com.belsaro.android.lib.gui.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class CustomDialog extends AlertDialog {

    CustomDialog(Context context) {
        super(context);
    }
}
