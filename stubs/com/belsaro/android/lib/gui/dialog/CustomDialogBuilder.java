/*
 * Stand-in for the maker's dialog library, which no registry serves: builds a CustomDialog
 * with a title in the accent colour and the given view, shows it and returns it.
 */
package com.belsaro.android.lib.gui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class CustomDialogBuilder {

    private final Context context;
    private int accentColor = Color.BLACK;
    private String title = null;
    private View view = null;
    private boolean cancelable = true;

    public CustomDialogBuilder(Context context) {
        this.context = context;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public CustomDialog show() {
        CustomDialog dialog = new CustomDialog(context);
        TextView titleView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setTextSize(20);
        titleView.setTextColor(accentColor);
        titleView.setText(title);
        dialog.setCustomTitle(titleView);
        dialog.setView(view);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
