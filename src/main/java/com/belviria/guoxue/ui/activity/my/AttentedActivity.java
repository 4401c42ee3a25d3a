/*
 * Shows a searchable list of FriendListBean users in a RecyclerView and opens OtherActivity for a
 * tapped row. onCreate reads the userId extra and swaps the title image when it differs from the
 * stored uid. It then builds the list and adapter in initView before hooking the search box.
 * getList and searchFollowed both refill the shared list on the main thread and then call
 * notifyDataSetChanged. An empty box means getList; text confirmed with the search action or Enter
 * goes to searchFollowed, and onResume picks between them by the box's current text.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.FriendListBean;
import com.belviria.guoxue.ui.activity.other.OtherActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

public class AttentedActivity extends BaseActivity {
    /**
     * This list is passed to the adapter's constructor and refilled in place by both network
     * callbacks. It is created in initView, so nothing may touch it before that runs.
     */
    List<FriendListBean> list;
    CommonRecyclerAdapter<FriendListBean> adapter;
    @Bind(R.id.friend_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.friend_relative2)
    RelativeLayout friend_relative2;
    @Bind(R.id.image)
    ImageView imageView;
    @Bind(R.id.title_name)
    ImageView title_name;
    @Bind(R.id.cha)
    ImageView cha;

    /**
     * Puts name under the userId key that onCreate reads back; no transition options are passed.
     */
    public static void startAttentedActivity(Activity activity, String name) {
        Intent intent = new Intent(activity, AttentedActivity.class);
        intent.putExtra("userId", name);
        ActivityCompat.startActivity(activity, intent, null);
    }

    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attented);
        // getStringExtra yields null when the screen was started without the extra. The equality
        // check below then fails and the alternate title image is shown.
        userId = getIntent().getStringExtra("userId");
        // When the stored uid differs from userId, for example "5" against "7", the title image is
        // replaced; equal ids keep the layout's image.
        if(!SharedPreferencesUtils.getParam(AttentedActivity.this, Constant.SP.uid, "").toString().equals(userId)){
            title_name.setImageResource(R.drawable.pic_trzy_tgzdr);
        }
        // initView must run before the watcher is added, because afterTextChanged calls getList,
        // which fills list and notifies adapter.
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
                // Appending "" turns the Editable into a String. Clearing the box hides cha and
                // reloads the rows; any other text only shows cha and waits for a search action.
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
        // convert fills one item_fans row with the nickname, the signature and a round head image
        // built from getHeadUrl and getSex.
        adapter = new CommonRecyclerAdapter<FriendListBean>(list, this, R.layout.item_fans) {
            @Override
            public void convert(RecyclerViewHolder holder, final FriendListBean friend, final int position) {
                holder.setText(R.id.nickname, friend.getNickName());
                holder.setCircalGlidePath(R.id.head_image, friend.getHeadUrl(), friend.getSex());
                holder.setText(R.id.qian_ming, friend.getSignature());
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        OtherActivity.startOtherActivity(AttentedActivity.this.context, list.get(position).getUid());
                    }
                });
                holder.setOnClickListener(R.id.head_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The head image uses the position captured when the row was bound, and
                        // appends "" to the uid before passing it on.
                        OtherActivity.startOtherActivity(AttentedActivity.this, list.get(position).getUid() + "");
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or a hardware Enter; event can be null for
                // IME actions, hence the null check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchFollowed(search.getText() + "");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so rows are fetched again each
        // time. A non-empty query is searched instead.
        if ("".equals(search.getText() + "")) {
            getList();
        } else {
            searchFollowed(search.getText() + "");
        }
    }

    private void getList() {
        // Requests the list with the literal "2", runs the call on an IO thread and handles the
        // result on the main thread, where list and adapter may be touched.
        APIService.createChat(this)
                .getFriendList("2")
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
                        // Only an OK code replaces the rows. Null data leaves the list cleared and
                        // shows a fixed message; any other code keeps the old rows and passes the
                        // server message to T.showShort.
                        if (resultResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            list.clear();
                            if(resultResult.getData()==null){
                                T.showShort(AttentedActivity.this,"列表中没有用户!");
                            }else {
                                list.addAll(resultResult.getData());
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            T.showShort(AttentedActivity.this,resultResult.getMessage());
                        }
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
                // setText("") also fires the TextWatcher, which hides cha and calls getList as
                // well.
                search.setText("");
                getList();
                break;
        }
    }

    /**
     * A non-OK status keeps the current rows and passes the server message to T.showShort;
     * otherwise the results replace the list, and null data just clears it.
     */
    public void searchFollowed(String key) {
        // Uses the same threading as getList; the key and the literal "1" go to searchUser.
        APIService.createMyService(this)
                .searchUser(key, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<FriendListBean>>>(context){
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
                        if (!resultResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            T.showShort(AttentedActivity.this, resultResult.getMessage());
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
