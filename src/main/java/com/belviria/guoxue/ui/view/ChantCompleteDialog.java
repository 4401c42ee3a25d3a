/*
 * Wraps a Dialog whose content is inflated from layout_chapter_complete_dialog and bound with
 * ButterKnife. It exposes setters for the title, cup and exp texts and for the button listeners.
 * The constructor must bind before creating YanHuaDongHua, which receives the bound donghua view.
 * Each show call shows the dialog first and then calls the helper's init. Callers set texts and
 * listeners, then call show and later dismiss.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;
import com.belviria.guoxue.utils.YanHuaDongHua;

/**
 * 背诵完成dialog
 */
public class ChantCompleteDialog {
    private Dialog mDialog;
    private Context mContext;
    private View mContentView;

    @Bind(R.id.layout_chant_dialog_text_title)
    TextView mTextTitle;
    @Bind(R.id.layout_chant_dialog_linear_cup)
    LinearLayout mLinearCup;
    @Bind(R.id.layout_chant_dialog_text_cup)
    TextView mTextCup;
    @Bind(R.id.layout_chant_dialog_linear_exp)
    LinearLayout mLinearExp;
    @Bind(R.id.layout_chant_dialog_text_exp)
    TextView mTextExp;
    @Bind(R.id.layout_login_dialog_button_share)
    ImageView mImageShare;
    @Bind(R.id.layout_chant_dialog_button_repeat)
    TextView mTextRepeat;
    @Bind(R.id.layout_chant_dialog_button_next)
    TextView mTextNext;
    @Bind(R.id.layout_chant_dialog_button_ok)
    TextView mTextOK;
    @Bind(R.id.donghua)
    ImageView donghua;//烟花

    @Bind(R.id.d)//得分
    LinearLayout layout;

    @Bind(R.id.pop)
    TextView pop;//弹出飘动的得分

    public TextView getPop() {
        return pop;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    private YanHuaDongHua yanHuaDongHua;

    public Dialog getmDialog() {
        return mDialog;
    }

    /**
     * Finds the cup text view again through the dialog, which returns the same view because the
     * inflated layout is the dialog's content, then sets its text.
     */
    public void setmTextCup(String a) {
        mTextCup = (TextView) mDialog.findViewById(R.id.layout_chant_dialog_text_cup);
        mTextCup.setText(a);
    }

    public void setmTextExp(String a) {
        mTextExp = (TextView) mDialog.findViewById(R.id.layout_chant_dialog_text_exp);
        mTextExp.setText(a);
    }

    public ChantCompleteDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.layout_chapter_complete_dialog, null);
        // Binding has to come before YanHuaDongHua's construction, because donghua is null until
        // bound.
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);
        yanHuaDongHua = new YanHuaDongHua(context, donghua);
    }

    /**
     * The wrapper calls listener unconditionally, so a null listener fails only when the dialog is
     * shown, not here.
     */
    public void setShowListener(final DialogInterface.OnShowListener listener) {
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listener.onShow(dialog);
            }
        });
    }

    public void setShareListener(View.OnClickListener l) {
        mImageShare.setOnClickListener(l);
    }

    public void setRepeatListener(View.OnClickListener l) {
        mTextRepeat.setOnClickListener(l);
    }

    public void setNextListener(View.OnClickListener l) {
        mTextNext.setOnClickListener(l);
    }

    public void setOKListener(View.OnClickListener l) {
        mTextOK.setOnClickListener(l);
    }

    public void show() {
        mDialog.show();
        yanHuaDongHua.init();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Finds the title view through the dialog, as setmTextCup does, so it gets the same view the
     * binder assigned.
     */
    public void setText(String str) {
        mTextTitle = (TextView) mDialog.findViewById(R.id.layout_chant_dialog_text_title);
        mTextTitle.setText(str);
    }

    /**
     * Reads the title field, which setText reassigns to the same looked-up view.
     */
    public String getText() {
        return mTextTitle.getText().toString();
    }

}
