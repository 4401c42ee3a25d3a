/*
 * Shows the price passed in by the caller, and on a pay tap asks the pay service for an order for
 * this package id and the stored uid. The request runs on an IO thread and its answer is handled
 * on the main thread. A non-OK code shows the server's message. An OK order goes to Billing.pay,
 * whose boolean result picks the success text or the not-paid text. The back button only closes
 * the screen.
 */
package com.belviria.guoxue.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import billing.Billing;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.OrderInfoModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import widget.SharedPreferencesUtils;

/**
 * 支付: pays for one coin package (extras "id" and "price" from MyGoldActivity). The backend signs
 * the order; the payment service answers whether it was paid.
 */
public class PayWayActivity extends BaseActivity implements View.OnClickListener {
    TextView payPrice;
    TextView payState;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);
        payPrice = (TextView) findViewById(R.id.pay_price);
        payState = (TextView) findViewById(R.id.pay_state);
        findViewById(R.id.pay).setOnClickListener(this);
        findViewById(R.id.my_back).setOnClickListener(this);
        // The extra is read with get and String.valueOf, so an id stored as a number or as a
        // string both become text; a missing "id" extra becomes the string "null".
        id = String.valueOf(getIntent().getExtras().get("id"));
        payPrice.setText(getIntent().getStringExtra("price") + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                getOrderInfo();
                break;
            case R.id.my_back:
                finish();
                break;
        }
    }

    public void getOrderInfo() {
        // The uid comes from shared preferences with an empty-string default, so the request is
        // still sent when no uid is stored.
        APIService.createPayService(this).getOrderInfo(id, "1", SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderInfoModel>(context) {
                    @Override
                    public void onNext(OrderInfoModel order) {
                        super.onNext(order);
                        // STATUS_OK.equals(code) puts the constant first, so a null code counts as
                        // a failure instead of throwing.
                        if (!APIs.StatusCode.STATUS_OK.equals(order.code)) {
                            payState.setText(order.message);
                        } else if (Billing.pay(PayWayActivity.this, order.data)) {
                            payState.setText("支付成功");
                        } else {
                            payState.setText("未支付，金币未增加");
                        }
                    }
                });
    }
}
