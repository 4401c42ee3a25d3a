/*
 * Lists the users returned by getBlack, lets each row be passed to cancelBlack or opened in
 * OtherActivity, and filters the rows through searchUser. list is handed to the adapter once. It
 * is then refilled in place by getList or searchBlack, followed by notifyDataSetChanged on the
 * main thread. Clearing the search box, tapping cha or finishing a quXiao request reloads the
 * list, while the search action or Enter runs searchBlack. onCreate calls initView before
 * registering the TextWatcher, so list and adapter exist when the watcher fires.
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.FriendListBean;
import com.belviria.guoxue.ui.activity.other.OtherActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.T;

public class BlackActivity extends BaseActivity {
    /**
     * Shared with the adapter and changed only inside the getList and searchBlack callbacks, both
     * of which are delivered on the main thread.
     */
    List<FriendListBean> list;
    CommonRecyclerAdapter<FriendListBean> adapter;
    @Bind(R.id.friend_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.cha)
    ImageView cha;

    /**
     * Starts the screen without extras; nothing is read back from the intent.
     */
    public static void startBlackActivity(Activity activity) {
        Intent intent = new Intent(activity, BlackActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black);
        initView();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(search.getText() + "")) {
                    cha.setVisibility(View.GONE);
                    getList();
                } else {
                    cha.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView() {
        list = new ArrayList<>();
        // convert fills item_black rows. All three listeners use the position captured at bind
        // time and read list only when clicked.
        adapter = new CommonRecyclerAdapter<FriendListBean>(list, this, R.layout.item_black) {
            @Override
            public void convert(RecyclerViewHolder holder, final FriendListBean friend, final int position) {
                holder.setText(R.id.nickname, friend.getNickName());
                holder.setCircalGlidePath(R.id.head_image, friend.getHeadUrl(), friend.getSex());
                holder.setText(R.id.qian_ming, friend.getSignature());
                holder.setOnClickListener(R.id.cancel_black, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's uid to cancelBlack through quXiao. The row disappears
                        // only once the reload that follows has arrived.
                        quXiao(list.get(position).getUid());
                    }
                });
                holder.setOnClickListener(R.id.head_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherActivity.startOtherActivity(BlackActivity.this, list.get(position).getUid() + "");
                    }
                });
                // Tapping item_chat opens the same OtherActivity page as the head image.
                holder.setOnClickListener(R.id.item_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherActivity.startOtherActivity(BlackActivity.this, list.get(position).getUid() + "");
                    }
                });

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null for IME actions, so it is checked before its key code is read;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchBlack(search.getText() + "");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every return, so rows changed in another screen are refreshed. A query still
        // in the box is searched again instead.
        super.onResume();
        if ("".equals(search.getText() + "")) {
            getList();
        } else {
            searchBlack(search.getText() + "");
        }
    }

    public void getList() {
        // getBlack takes no arguments; the call runs on an IO thread and the result is handled on
        // the main thread.
        APIService.createChat(this)
                .getBlack()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<FriendListBean>>>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<List<FriendListBean>> resultResult) {
                        super.onNext(resultResult);
                        // On an OK code, null data counts as an empty list, and the fixed message
                        // appears whenever the refreshed list has no rows, whether the data was
                        // null or empty. A non-OK code keeps the rows and passes the server
                        // message to T.showShort.
                        if (resultResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            list.clear();
                            if(resultResult.getData()!=null)
                            list.addAll(resultResult.getData());
                            adapter.notifyDataSetChanged();
                            if(list.size()==0){
                                T.showShort(BlackActivity.this,"列表中没有用户!");
                            }
                        }else {
                            T.showShort(BlackActivity.this,resultResult.getMessage());
                        }
                    }
                });
    }

    /**
     * A plain Subscriber is used here; errors pass their message to T.showShort and reload the
     * list. Any response, OK or not, passes its message to T.showShort and reloads the list.
     */
    public void quXiao(String id) {
        // The reload calls getList even while a query is in the box, so a filtered view is
        // replaced by the unfiltered list.
        APIService.createChat(this)
                .cancelBlack(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(BlackActivity.this, e.getMessage());
                        getList();
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        T.showShort(BlackActivity.this,httpResult.getMessage());
                        getList();
                    }
                });
    }


    @OnClick({R.id.my_back, R.id.cha})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.cha:
                // setText("") triggers the TextWatcher, which hides cha and calls getList before
                // the explicit call below runs.
                search.setText("");
                getList();
                break;
        }
    }

    /**
     * A non-OK status keeps the current rows and passes the server message to T.showShort; otherwise
     * the results replace the list, and null data clears it. Errors are dropped silently.
     */
    public void searchBlack(String key) {
        // The key goes to searchUser with the literal "3", using the same threading as getList.
        APIService.createMyService(this)
                .searchUser(key, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<FriendListBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<FriendListBean>> resultResult) {
                        if (!resultResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            T.showShort(BlackActivity.this, resultResult.getMessage());
                            return;
                        }
                        list.clear();
                        if (resultResult.getData() != null)
                            list.addAll(resultResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
