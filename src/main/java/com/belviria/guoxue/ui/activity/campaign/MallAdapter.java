/*
 * Adapter for the shop list: each row shows an item's name, price, description and icon, plus a
 * quantity field with minus and plus buttons and a buy button. Taps change the quantity by one,
 * while holding a button repeats the change every 200 ms through an RxJava interval kept in
 * adapter-wide fields shared by every row. A buy tap records the item's details in fields, resets
 * the quantity to 1 and calls buyGoods, whose main-thread result either offers to open the gold
 * page or shows a purchase dialog and refreshes the coin count in the TextView passed in by the
 * activity.
 */
package com.belviria.guoxue.ui.activity.campaign;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MallFirst;
import com.belviria.guoxue.model.MallSecond;
import com.belviria.guoxue.ui.activity.my.MyGoldActivity;
import com.belviria.guoxue.ui.view.MallBuyDialog;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;
import widget.view.CustomDialog;

public class MallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is owned by the activity, which fills it after construction; the adapter only reads
     * it.
     */
    List<MallSecond> list;
    Context context;
    /**
     * Coin-count view of the hosting screen, rewritten after each successful purchase.
     */
    TextView myMoney;

    public MallAdapter(List<MallSecond> list, Context context, TextView myMoney) {
        this.list = list;
        this.context = context;
        this.myMoney = myMoney;
        handler = new Handler();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_mall_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder = (MyHolder) holder;
        final MallSecond ms = list.get(position);
        myHolder.name.setText(ms.propName);
        myHolder.price.setText(ms.price + "");
        myHolder.explain.setText(ms.parameter1);
        // Glide loads the icon asynchronously, crops it to fill the image view and fades it in.
        Glide.with(context).load(ms.getpropIcon()).centerCrop().crossFade().into(myHolder.image);
        myHolder.sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int s = Integer.parseInt(myHolder.number.getText() + "");
                // The floor is 1: "3" becomes 2, while "1" stays 1.
                if (s > 1) {
                    s--;
                }

                myHolder.number.setText(s + "");
            }
        });
        myHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int s = Integer.parseInt(myHolder.number.getText() + "");
                // A tap has no upper clamp; only the press-and-hold repeat below stops at
                // buyLimit.
                s++;
                myHolder.number.setText(s + "");
            }
        });
        // Holding the button down keeps decreasing the amount every 200 ms
        myHolder.sub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any action other than ACTION_DOWN, including ACTION_MOVE, ACTION_UP and
                // ACTION_CANCEL, clears the flag and stops the repeat, so even a small finger
                // movement ends repeating.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    onclick = true;
                    // A new repeat starts only if none is running; addSub and onclick are shared
                    // by every row and both buttons, so a repeat started elsewhere keeps running
                    // instead.
                    if (addSub == null || addSub.isUnsubscribed())
                        addSub = Observable.interval(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (onclick == true) {
                                    int s = Integer.parseInt(myHolder.number.getText() + "");
                                    s--;
                                    // Clamped at 1: from "2" the tick gives 1, and from "1" it
                                    // computes 0 and resets to 1.
                                    if (s <= 1) {
                                        s = 1;
                                    }
                                    myHolder.number.setText(s + "");
                                } else {
                                    // A tick arriving after the flag was cleared unsubscribes
                                    // whatever subscription addSub holds at that moment.
                                    addSub.unsubscribe();

                                }
                            }
                        });
                } else {
                    onclick = false;
                    if (addSub != null && !addSub.isUnsubscribed()) {
                        addSub.unsubscribe();
                    }
                }

                // Returning false leaves the event to the view, so the click listener still runs
                // on release and a press also counts as one ordinary tap.
                return false;
            }
        });


        // Holding the button down keeps increasing the amount every 200 ms, up to the buy limit
        myHolder.add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    onclick = true;
                    // Unlike the minus button, pressing plus always cancels any running repeat
                    // first and starts its own.
                    if (addSub != null && !addSub.isUnsubscribed()) {
                        addSub.unsubscribe();
                    }
                    addSub = Observable.interval(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (onclick == true) {
                                int s = Integer.parseInt(myHolder.number.getText() + "");
                                s++;
                                // The cap is the bound item's buyLimit: with buyLimit 5, "5"
                                // becomes 6 and is set back to 5. position is the one captured at
                                // bind time.
                                if (s >= list.get(position).buyLimit) {
                                    s = list.get(position).buyLimit;
                                }
                                myHolder.number.setText(s + "");
                            } else {
                                addSub.unsubscribe();

                            }
                        }
                    });
                } else {
                    onclick = false;
                    if (addSub != null && !addSub.isUnsubscribed()) {
                        addSub.unsubscribe();
                    }
                }
                return false;
            }
        });
        // A new Handler replaces the field on every bind, so its callback writes into the most
        // recently bound row's quantity field.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                String num = (String) message.obj;
                myHolder.number.setText(num);

                Log.d("ssss", "接收" + num);
                return false;
            }
        });
        myHolder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty quantity is not sent: the field is reset to 1 and a short toast is
                // shown.
                if ("".equals(myHolder.number.getText() + "")) {
                    myHolder.number.setText("1");
                    T.showShort(context, "数量不能为空");
                } else {
                    // The request is asynchronous and its result arrives later on the main thread,
                    // so the fields set next are in place before onNext reads them; gNum is read
                    // before the quantity is reset to 1.
                    buyGoods(myHolder.number.getText() + "", ms.propId + "");
                    gName = ms.propName;
                    gNum = myHolder.number.getText() + "";
                    path = ms.getpropIcon();
                    myHolder.number.setText("1");
                }

            }
        });
        myHolder.number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the cursor at the end after every change, including changes made by the
                // buttons.
                myHolder.number.setSelection(editable.length());
                String num = myHolder.number.getText() + "";
                // At most three digits are kept: typing a fourth, as in "1000", resets the field
                // to "1", which re-enters this watcher once and then passes the check.
                if (num.length() >= 4) {
                    myHolder.number.setText("1");
                }
            }
        });

    }

    /**
     * Shared by every row: onclick says whether a hold is in progress and addSub is the single
     * running repeat.
     */
    boolean onclick;
    Subscription addSub;
    Handler handler;

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView sub;
        TextView add;
        ImageView image;
        TextView name;
        TextView price;
        TextView explain;
        RelativeLayout buy;
        EditText number;

        public MyHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.goods_image);
            name = (TextView) itemView.findViewById(R.id.goods_name);
            explain = (TextView) itemView.findViewById(R.id.goods_explain);
            price = (TextView) itemView.findViewById(R.id.price);
            sub = (TextView) itemView.findViewById(R.id.goods_sub);
            number = (EditText) itemView.findViewById(R.id.goods_number);
            add = (TextView) itemView.findViewById(R.id.goods_add);
            buy = (RelativeLayout) itemView.findViewById(R.id.buy);
        }
    }

    /**
     * Details of the latest buy tap, kept for the success dialog; a later tap overwrites them.
     */
    String gName;
    String gNum;
    String path;

    public void buyGoods(String num, String goodsId) {
        // Sends the stored user id, item id and quantity; the call runs on the IO scheduler and
        // its result is handled on the main thread.
        APIService.createMallService(context).buyGoods(SharedPreferencesUtils.getParam(context, Constant.SP.uid, "").toString(), goodsId, num).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<MallFirst>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<MallFirst> mallFirstHttpResult) {
                        // Code "400": not enough coins, offer to open the gold page
                        if (mallFirstHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                            // The server's message is shown; the positive button only dismisses
                            // the dialog, while the negative button opens the gold page before
                            // dismissing.
                            CustomDialog mDialog = new CustomDialog.Builder(context)
                                    .setPositiveButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                }
                                            })
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {


                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Casting requires the adapter's context to be an
                                            // Activity, as MallActivity passes itself.
                                            MyGoldActivity.startMyGoldActivity((Activity) context);
                                            dialog.dismiss();
                                        }


                                    }).setMessage(mallFirstHttpResult.getMessage()).create();
                            mDialog.show();
                        } else {
                            MallBuyDialog dialog = new MallBuyDialog(context);
                            // The dialog shows the values recorded at the buy tap, not data from
                            // the response; only the coin count comes from the server.
                            dialog.nameSetText(gName, gNum, path);
                            myMoney.setText(mallFirstHttpResult.getData().coinsNumber+"");
                            dialog.show();
                        }

                    }
                });
    }
}
