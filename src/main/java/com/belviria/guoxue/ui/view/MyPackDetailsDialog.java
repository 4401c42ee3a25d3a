/*
 * Wraps a Dialog that shows one goods entry. The constructor inflates the layout, binds its views
 * and wires the close image to dismiss. nameSetText fills the four text views, and show and
 * dismiss pass straight through to the Dialog.
 */
package com.belviria.guoxue.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviria.guoxue.R;

public class MyPackDetailsDialog {
    private Dialog mDialog;
    private Context mContext;
    private View mContentView;
    @Bind(R.id.goods_name)
    TextView nameText;
    @Bind(R.id.goods_num)
    TextView numberText;
    @Bind(R.id.goods_price)
    TextView priceText;
    @Bind(R.id.goods_attributes)
    TextView attributesText;
    @Bind(R.id.goods_cancel)
    ImageView cancel;

    public MyPackDetailsDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.my_pack_detials, null);
        // Binding has to come before the listener below, because cancel stays null until
        // ButterKnife fills it from the inflated layout.
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Takes name, number, price and attributes in that order. It works before or after show,
     * because the views exist from construction.
     */
    public void nameSetText(String name, String goodsNumber, String price, String goodsAttributes) {
        numberText.setText(goodsNumber);
        nameText.setText(name);
        priceText.setText(price);
        attributesText.setText(goodsAttributes);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
