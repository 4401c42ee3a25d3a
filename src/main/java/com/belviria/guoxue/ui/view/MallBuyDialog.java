/*
 * Shows an order popup in a Dialog with a product's name, number and image, closed by its cancel
 * image. The constructor inflates the layout and binds the fields. nameSetText fills them, with
 * Glide loading the image from path, and show and dismiss act on the single Dialog held by the
 * instance.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviria.guoxue.R;
import com.bumptech.glide.Glide;

/**
 * Description ：下单弹出显示窗
 */
public class MallBuyDialog {
    @Bind(R.id.goods_number)
    TextView numberText;
    @Bind(R.id.goods_name)
    TextView nameText;
    @Bind(R.id.cancel)
    ImageView imageView;
    @Bind(R.id.goods_image)
    ImageView goodsImage;

    private Dialog mDialog;
    private Context mContext;
    private View mContentView;

    public MallBuyDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.dialog_mall_buy, null);
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);

    }

    public void nameSetText(String name, String number, String path) {
        numberText.setText(number);
        nameText.setText(name);
        // Glide loads the image asynchronously, so it can appear after the dialog is shown;
        // centerCrop fills the view and crossFade animates the change.
        Glide.with(mContext).load(path).centerCrop().crossFade().into(goodsImage);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @OnClick(R.id.cancel)
    public void myClick(View v) {
        // Only the cancel id is handled; any other view that reaches this handler falls to the
        // default branch and is ignored.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
