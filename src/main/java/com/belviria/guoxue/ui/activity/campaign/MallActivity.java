/*
 * Shop screen listing items and the user's coin balance. onCreate sets the layout, then initView
 * builds an empty list shared with MallAdapter and installs it on the RecyclerView, and initInt
 * requests the shop data for the stored user id. The request runs on the IO scheduler and its
 * result is handled on the main thread, where items are appended to the shared list, the adapter
 * is refreshed and the coin count is shown. Touching the list hides the soft keyboard.
 */
package com.belviria.guoxue.ui.activity.campaign;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MallFirst;
import com.belviria.guoxue.model.MallSecond;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

public class MallActivity extends BaseActivity {
    @Bind(R.id.mall_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.my_money)
    TextView myMoney;
    MallAdapter adapter;
    /**
     * The same list object is handed to MallAdapter and the response is added to it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<MallSecond> list;
    @Bind(R.id.rl)
    RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        initView();
        initInt();
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean typing = false;
                if (MallActivity.this.getCurrentFocus() != null) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // hideSoftInputFromWindow returns true only if the keyboard was actually
                    // hidden, so the touch that closes it is consumed and the list does not scroll
                    // on it; other touches return false and reach the RecyclerView.
                    typing = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                return typing;

            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new MallAdapter(list, MallActivity.this, myMoney);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }


    public void initInt() {
        APIService.createMallService(this).getMall(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<MallFirst>>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<MallFirst> mallFirstHttpResult) {
                        super.onNext(mallFirstHttpResult);
                        // Appends rather than replaces, so each further call to initInt would add
                        // the items again.
                        list.addAll(mallFirstHttpResult.getData().propertyConfig);
                        adapter.notifyDataSetChanged();
                        // Appending an empty string turns the number into text; passing an int to
                        // setText would be read as a string resource id.
                        myMoney.setText(mallFirstHttpResult.getData().coinsNumber+"");
                    }
                });
    }

    @OnClick(R.id.my_back)
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
        }
    }
}
