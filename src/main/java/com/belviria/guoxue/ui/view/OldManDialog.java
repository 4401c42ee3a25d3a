/*
 * Wraps a styled Dialog around the old_man layout, showing a settable message and one confirm
 * button that closes it.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;

/**
 * 自定义窗口
 */
public class OldManDialog {
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.positive)
    TextView positive;
    private Context mContext;
    private Dialog mDialog;
    private View mContentView;


    public OldManDialog(Context context) {
        this.mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.old_man, null);
        // Binding has to come before the listener below, since positive stays null until
        // ButterKnife fills it; setText likewise relies on the bound text field.
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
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
