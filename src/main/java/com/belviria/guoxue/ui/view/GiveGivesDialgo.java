/*
 * Shows a dialog for giving one item from the user's bag, lets the user choose a quantity between
 * 1 and the item's count, and sends the gift request to the server. The constructor inflates the
 * layout, binds the views and keeps the bag item, giveUid and the CollectShareBean whose tape id
 * goes with the request. Callers then fill in the name, image and popularity text and call show. A
 * give tap checks the count before giveGives sends the request, and any reply or error closes the
 * dialog.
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
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MyPackFirst;
import com.belviria.guoxue.ui.activity.my.GiveGivesActivity;
import com.bumptech.glide.Glide;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class GiveGivesDialgo {
    @Bind(R.id.goods_name) TextView nameText;
    @Bind(R.id.goods_number) TextView numberText;
    @Bind(R.id.cancel) ImageView imageView;

    @Bind(R.id.goods_image)ImageView goodsImage;
    @Bind(R.id.ren_qi) TextView renQi;
    @Bind(R.id.goods_sub) TextView goodsSub;
    @Bind(R.id.goods_add) TextView goodsAdd;
    @Bind(R.id.number) TextView number;
    @Bind(R.id.give) ImageView give;

    private Context mContext;
    private Dialog mDialog;
    private View mContentView;

    MyPackFirst bag;
    String giveUid;
    CollectShareBean tapes;
    GiveGivesActivity act;

    public GiveGivesDialgo(Context context, final MyPackFirst bag,String giveUid,CollectShareBean tapes) {
        this.mContext = context;
        mDialog = new Dialog(mContext, R.style.Dialog);
        mContentView = View.inflate(mContext, R.layout.item_give_gives, null);
        ButterKnife.bind(this, mContentView);
        mDialog.setContentView(mContentView);
        this.bag = bag;
        this.giveUid = giveUid;
        this.tapes = tapes;
        // The context must be a GiveGivesActivity, or this cast throws. The activity is kept so
        // that the request callbacks can call its getList.
        act = (GiveGivesActivity) context;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    @OnClick({R.id.cancel, R.id.goods_sub, R.id.goods_add, R.id.give})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.goods_sub:
                sub();
                break;
            case R.id.goods_add:
                add();
                break;
            case R.id.give:
                // A count of zero or less stops the send and shows a message instead, so no
                // request goes out for an item the bag does not hold.
                if(bag.getProCount()<=0){
                    T.showShort(mContext,"没有该的礼品");
                }else {
                    giveGives();
                }
                break;
        }
    }

    public void setGlide(String path) {
        Glide.with(mContext).load(path)
                .crossFade()
                .fitCenter()
                .into(goodsImage);
    }

    public void setRenQiText(String renQiText) {
        renQi.setText("人气值：+" + renQiText);
    }

    public void setName(String s){
        nameText.setText(s);
    }

    public void giveGives() {
        // The request carries the uid from preferences (an empty string if none is stored), the
        // goods id, giveUid, the quantity exactly as shown in the number view, and the tape id. It
        // runs on an IO thread and delivers results on the main thread, where touching views and
        // dismissing the dialog is allowed.
        APIService.createMyService(mContext).giveGives(SharedPreferencesUtils.getParam(mContext, Constant.SP.uid, "").toString(), bag.getGoodsId() + "", giveUid, number.getText() + "", tapes.getTapeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(mContext, "赠送失败");
                        act.getList();
                        dismiss();
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // Only a success refreshes the activity list, but any reply closes the
                        // dialog. Errors go to onError, which shows a message, reloads the list
                        // and closes the dialog.
                        if (httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            T.showShort(mContext, httpResult.getMessage());
                            act.getList();
                        }
                        dismiss();
                    }
                });
    }

    public void add() {
        // The quantity is kept only as the number view's text, so it is parsed again on every tap.
        // Text that is not an integer makes parseInt throw.
        int num = Integer.parseInt("" + number.getText());
        // Caps the quantity at the item's count. With getProCount 3, a shown 3 stays 3 and a shown
        // 2 becomes 3.
        if (num < bag.getProCount()) {
            num++;
        }
        number.setText(num + "");
    }

    public void sub() {
        int num = Integer.parseInt("" + number.getText());
        // Keeps the quantity at 1 or more. A shown 1 stays 1, and a shown 4 becomes 3.
        if (num > 1) {
            num--;
        }
        number.setText(num + "");
    }
}
