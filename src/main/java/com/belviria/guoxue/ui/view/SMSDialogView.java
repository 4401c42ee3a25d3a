/*
 * Wraps a Dialog in R.style.Dialog whose content is inflated once, in the constructor. The cancel
 * button always dismisses it, while the retry button runs whatever listener the caller sets. show
 * and dismiss forward to the dialog.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belviria.guoxue.R;

/**
 * Shown when the user did not get the SMS code: its button asks for a new code.
 */
public class SMSDialogView {
    Dialog mDialog;
    View mContentView;

    public SMSDialogView(Context context) {
        mDialog = new Dialog(context, R.style.Dialog);
        mContentView = View.inflate(context, R.layout.dialog_sms, null);
        mDialog.setContentView(mContentView);
        mContentView.findViewById(R.id.dialog_sms_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setRetryListener(View.OnClickListener listener) {
        // The listener is not wrapped, so a retry tap leaves the dialog open unless the listener
        // dismisses it; a later call replaces the earlier listener.
        mContentView.findViewById(R.id.dialog_sms_retry).setOnClickListener(listener);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
