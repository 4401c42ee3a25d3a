/*
 * Builds a Dialog with R.style.Dialog around the inflated login_dialog_view and binds it with
 * ButterKnife. The dialog stays private, and nothing here shows it.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class BindDialog {
    private Dialog mDialog;
    private Context mContext;
    private View mContentView;

    public BindDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.login_dialog_view, null);
        // Binding runs on the inflated view before that view becomes the dialog's content.
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);
    }
}
