/*
 * Wraps a Dialog holding the inflated dialog layout in the Dialog style, exposing only show and
 * dismiss; no views inside it are bound or listened to.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belviria.guoxue.R;

public class NetDialog {
    Dialog mDialog;
    View mContentView;

    public NetDialog(Context context) {
        mDialog = new Dialog(context, R.style.Dialog);
        mContentView = View.inflate(context, R.layout.dialog, null);
        mDialog.setContentView(mContentView);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
