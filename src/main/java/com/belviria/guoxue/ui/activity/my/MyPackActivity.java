/*
 * Lists the items in the user's pack in a three-column staggered grid. initView puts the adapter
 * over an empty list. Each onResume requests the pack for the stored uid unless a request is still
 * running, and onPause cancels it. A reply with an OK status replaces the list contents, and if
 * the list is empty afterwards a dialog says nothing has been bought. The mall button opens
 * MallActivity and the back button closes the screen.
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.MyPackAdater;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MyPackFirst;
import com.belviria.guoxue.ui.activity.campaign.MallActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.view.CustomDialog;

/**
 * 我的背包
 */
public class MyPackActivity extends BaseActivity {
    @Bind(R.id.mypack_recyclerview)
    RecyclerView recyclerView;
    MyPackAdater adapter;
    List<MyPackFirst> list;
    /**
     * Holds the current request's subscriber, and also serves as the guard that stops a second
     * request while one is in flight.
     */
    Subscriber internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pack);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        internet();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing here drops any pending reply, so onNext does not run while the screen is
        // paused. It also marks the subscriber unsubscribed, so the next resume starts a new
        // request.
        if (internet != null) {
            internet.unsubscribe();
        }
    }

    private void internet() {
        // A new request starts only when no subscriber exists yet or the previous one reports
        // itself unsubscribed.
        if (internet == null || internet.isUnsubscribed()) {
            APIService.createMyService(this).getMyPack(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString()).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(internet = new BaseSubscriber<HttpResult<List<MyPackFirst>>>(context) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(HttpResult<List<MyPackFirst>> listHttpResult) {
                            super.onNext(listHttpResult);
                            // The list is replaced only when the status code is OK; with any other
                            // code the previous contents stay.
                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                list.clear();
                                list.addAll(listHttpResult.getData());
                                adapter.notifyDataSetChanged();
                            }
                            // This check runs whatever the status code, so an empty list after a
                            // failed first load also brings up the dialog.
                            if (list.size() == 0) {
                                CustomDialog customDialog = new CustomDialog.Builder(MyPackActivity.this).setMessage("你目前没有购买没有任何东西").setNegativeButton("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                                customDialog.show();
                            }
                        }
                    });
        }
    }

    public void initView() {
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MyPackAdater(list, this);
        recyclerView.setAdapter(adapter);
    }

    public static void startMyPackActivity(Activity activity) {
        Intent intent = new Intent(activity, MyPackActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @OnClick({R.id.to_mall, R.id.my_back})
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.to_mall:
                Intent intent = new Intent(this, MallActivity.class);
                startActivity(intent);
                break;
            case R.id.my_back:
                finish();
                break;
        }
    }
}
