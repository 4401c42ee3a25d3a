/*
 * Wraps a styled Dialog around the panda_dialog layout with a settable message and a positive
 * button that closes the dialog unless a caller replaces its click handling.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class PandaDialog {
    private Context mContext;
    private Dialog mDialog;
    private View mContentView;

    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.positive)
    TextView positive;

    public PandaDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.panda_dialog, null);
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * A view holds one click listener, so this replaces the default dismiss; a caller that still
     * wants the dialog closed must call dismiss itself.
     */
    public void setPositiveListener(View.OnClickListener onClickListener){
        positive.setOnClickListener(onClickListener);
    }

    public void setText(String s){
        text.setText(s);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
