/*
 * Builds its views once, in the constructor, and keeps them in final fields. Callers set the
 * picture, the title and the listeners, then call show, which clears the text box and dims the
 * owner window to 0.6. dismiss restores alpha 1 directly, and the dismiss listener does the same
 * for any other close. Cancel dismisses by default, but setCancelCallBack replaces that listener,
 * so a caller that uses it must dismiss on its own.
 */
package com.belviria.guoxue.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.bumptech.glide.Glide;

/**
 * Shares a work with friends: shows its picture and title, takes a line of text and hands the
 * send and cancel taps to the caller. The owner activity is dimmed while it shows.
 */
public class ShareDialog {
    private final Context context;
    private final Dialog mDialog;
    private final ImageView mImage;
    private final TextView mShuoMing;
    private final EditText mEdit;
    private final View mSend;
    private final View mCancel;

    public ShareDialog(Context context) {
        this.context = context;
        mDialog = new Dialog(context, R.style.Dialog);
        View view = View.inflate(context, R.layout.dialog_share_send, null);
        mImage = (ImageView) view.findViewById(R.id.share_send_image);
        mShuoMing = (TextView) view.findViewById(R.id.share_send_title);
        mEdit = (EditText) view.findViewById(R.id.share_send_edit);
        mSend = view.findViewById(R.id.share_send_ok);
        mCancel = view.findViewById(R.id.share_send_cancel);
        mDialog.setContentView(view);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A close that does not go through dismiss(), such as a back press, still ends
                // here and undims the window.
                backgroundAlpha(1f);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        // Clearing first keeps text typed for an earlier share from carrying over when this
        // instance is shown again.
        mEdit.setText("");
        backgroundAlpha(0.6f);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
        // Restoring here undims the window at once instead of waiting for the dismiss listener,
        // which also sets 1.
        backgroundAlpha(1f);
    }

    /**
     * Returns the live Editable, so read it in the send listener before show clears it.
     */
    public Editable getText() {
        return mEdit.getText();
    }

    public void setImageView(String url) {
        // The placeholder is shown while the image loads.
        Glide.with(context).load(url).placeholder(R.drawable.pic_wdzy_tx_nan).into(mImage);
    }

    public void setShuoMingText(String text) {
        mShuoMing.setText(text);
    }

    public void setSendOnClickListener(View.OnClickListener listener) {
        mSend.setOnClickListener(listener);
    }

    public void setCancelCallBack(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    /** Dims (below 1) or restores the owner activity's window. */
    public void backgroundAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context the call does nothing.
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // The window's attribute object is changed and then set back, because setAttributes is
        // what makes the window apply the new alpha.
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
