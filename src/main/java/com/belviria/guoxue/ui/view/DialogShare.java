/*
 * Wraps an Android Dialog that shows a share panel of seven image buttons and a cancel button. The
 * constructor inflates the layout, lets ButterKnife fill the view fields and makes the layout the
 * dialog content, so the listener setters can be used right after construction. Callers attach
 * their own click handler to each button and then call show. A cancel tap dismisses the dialog
 * through myClick unless cancelListener replaces that handler.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviria.guoxue.R;

public class DialogShare {

    private Dialog mDialog;
    private View mContentView;

    private Context mContext;

    @Bind(R.id.qun_fa)
    ImageView qunFa;
    @Bind(R.id.si_xing)
    ImageView siXing;
    @Bind(R.id.peng_you_circle)
    ImageView pengYouCircle;
    @Bind(R.id.qq_zeno)
    ImageView qqZeno;
    @Bind(R.id.xin_lang)
    ImageView xinLang;
    @Bind(R.id.wx)
    ImageView wx;
    @Bind(R.id.qq)
    ImageView qq;
    @Bind(R.id.cancel)
    ImageView cancel;

    /**
     * The ImageView fields stay null until ButterKnife.bind runs here, which is why binding
     * happens in the constructor before any setter can be called.
     */
    public DialogShare(Context mContext) {
        this.mContext = mContext;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.dialog_share, null);
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);
    }

    /**
     * 群发的点击事件
     *
     * @param listener
     */
    public void qunFaListener(View.OnClickListener listener) {
        qunFa.setOnClickListener(listener);
    }

    /**
     * 司星的点击事件
     *
     * @param listener
     */
    public void siXingListener(View.OnClickListener listener) {
        siXing.setOnClickListener(listener);
    }

    /**
     * 朋友圈的点击事件
     *
     * @param listener
     */
    public void pengYouCircleListener(View.OnClickListener listener) {
        pengYouCircle.setOnClickListener(listener);
    }

    /**
     * QQ zeno的点击事件
     *
     * @param listener
     */
    public void qqZenoListener(View.OnClickListener listener) {
        qqZeno.setOnClickListener(listener);
    }

    /**
     * 新浪微博的点击事件
     *
     * @param listener
     */
    public void xinLangListener(View.OnClickListener listener) {
        xinLang.setOnClickListener(listener);
    }

    /**
     * 微信的点击事件
     *
     * @param listener
     */
    public void wxListener(View.OnClickListener listener) {
        wx.setOnClickListener(listener);
    }

    /**
     * qq的点击事件
     *
     * @param listener
     */
    public void qqListener(View.OnClickListener listener) {
        qq.setOnClickListener(listener);
    }

    /**
     * 取消的点击事件
     *
     * @param listener
     */
    public void cancelListener(View.OnClickListener listener) {
        // setOnClickListener replaces the handler that ButterKnife installed, so after this call a
        // cancel tap no longer reaches myClick and the dialog stays open unless the given listener
        // dismisses it.
        cancel.setOnClickListener(listener);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @OnClick(R.id.cancel)
    public void myClick(View v) {
        // The binder registers only the cancel view with this method, so the single case covers
        // every call.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
