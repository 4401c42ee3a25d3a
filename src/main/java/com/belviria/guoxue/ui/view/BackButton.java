/*
 * An ImageView that finishes its Activity when tapped or, after setShow(true), first asks for
 * confirmation in a dialog. The dialog is built in init from the constructor's context. The direct
 * path and the dialog's confirm button both finish mContext only when it is an Activity.
 */
package com.belviria.guoxue.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import widget.view.CustomDialog;

public class BackButton extends ImageView {

    private CustomDialog exit;
    private Context mContext;

    private boolean isShow = false;


    public BackButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BackButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Changes only which Activity gets finished; the dialog built in init keeps the context it was
     * created with.
     */
    public void setActivity(Activity activity) {
        mContext = activity;

    }

    private void setOnBack() {
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShow())
                    exit.show();
                else if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });

    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    private void init() {
        // Built once per view. The positive button only dismisses, while the negative button
        // dismisses and then finishes the Activity.
        exit = new CustomDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("是否离开当前页面?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mContext instanceof Activity) {
                            ((Activity) mContext).finish();
                        }
                    }
                }).create();
        // The click listener is installed after exit exists, because it shows that dialog when
        // isShow is set.
        setOnBack();


    }

}
