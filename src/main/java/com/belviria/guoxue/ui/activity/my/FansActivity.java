/*
 * Lists the users tied to the user whose id is passed in, and lets the user search, follow and
 * open profiles. The activity builds one list shared by a RecyclerView adapter. getList,
 * searchFans and guanZhu fill or refresh that list through network calls that run on the io
 * scheduler and deliver results on the main thread. Whether getList or searchFans runs depends on
 * whether the search box is empty, both on resume and when the box is cleared. Pressing search or
 * Enter in the keyboard runs a search; typing alone only shows or hides the cha clear button.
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

public class FansActivity extends BaseActivity {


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
     * The adapter holds this same list instance, so the requests change it in place with clear and
     * addAll instead of assigning a new list.
     */
    List<FriendListBean> list;
    CommonRecyclerAdapter<FriendListBean> adapter;
    String userId;

    public static void startFansActivity(Activity activity, String userId) {
        Intent intent = new Intent(activity, FansActivity.class);
        intent.putExtra("userId", userId);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // If the extra is missing, userId is null. The equals check below is then false, and the
        // other-user title image is shown.
        userId = getIntent().getStringExtra("userId");
        // When the stored uid differs from userId, the list belongs to someone else, and the title
        // image is swapped.
        if (!SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString().equals(userId)) {
            title_name.setImageResource(R.drawable.pic_trzy_tgz_01);
        }
        initView();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if ("".equals("" + search.getText())) {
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
        adapter = new CommonRecyclerAdapter<FriendListBean>(list, this, R.layout.item_fans) {
            @Override
            public void convert(RecyclerViewHolder holder, FriendListBean t, final int position) {
                holder.setText(R.id.nickname, t.getNickName());
                holder.setCircalGlidePath(R.id.head_image, t.getHeadUrl(),t.getSex());
                holder.setText(R.id.qian_ming, t.getSignature());
                // Following a row calls guanZhu with that user's uid, and guanZhu reloads the list
                // afterwards.
                holder.setOnClickListener(R.id.attented, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        guanZhu(list.get(position).getUid());
                    }
                });
                holder.setOnClickListener(R.id.head_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // uid + "" passes the uid as a String. The avatar and the chat area both
                        // open the same profile screen.
                        OtherActivity.startOtherActivity(FansActivity.this, list.get(position).getUid() + "");
                    }
                });
                holder.setOnClickListener(R.id.item_chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherActivity.startOtherActivity(FansActivity.this, list.get(position).getUid() + "");
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // The soft keyboard's search action passes a null event, hence the null check
                // before reading the key code. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The box's current text is searched as is, so an empty box sends an empty
                    // key.
                    searchFans("" + search.getText());
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so the list is fetched on first show and again after returning
        // from a profile. A query still in the box is searched again instead.
        super.onResume();
        if ("".equals("" + search.getText())) {
            getList();
        } else {
            searchFans("" + search.getText());
        }
    }

    @OnClick({R.id.my_back, R.id.cha})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.cha:
                // setText("") fires the text watcher, which hides cha and calls getList as well.
                search.setText("");
                getList();
        }
    }

    /**
     * Requests the list with the fixed argument "1". On an OK code, the rows are replaced; null
     * data leaves the list empty and shows a toast. Any other code keeps the current rows and
     * shows the server message.
     */
    public void getList() {
        APIService.createChat(this).getFriendList("1").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult<List<FriendListBean>>>(context) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResult<List<FriendListBean>> result) {
                super.onNext(result);
                if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                    list.clear();
                    if (result.getData() == null) {
                        T.showShort(FansActivity.this, "列表中没有用户!");
                    } else list.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    T.showShort(FansActivity.this, result.getMessage());
                }
            }
        });
    }

    public void guanZhu(String uid) {
        // Whatever the result code, the server message is shown and the list is reloaded from
        // getList, even while a search query is in the box.
        APIService.createChat(this).follow(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult>(context) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                T.showShort(FansActivity.this, result.getMessage());
                getList();
            }
        });
    }

    /**
     * A non-OK code keeps the current rows and shows the server message. Otherwise the results
     * replace the list, and null data leaves it empty.
     */
    public void searchFans(String key) {
        // The typed key is sent with the fixed argument "2" to a different service than getList
        // uses.
        APIService.createMyService(this).searchUser(key, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult<List<FriendListBean>>>(context) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResult<List<FriendListBean>> result) {
                super.onNext(result);
                if (!result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                    T.showShort(FansActivity.this, result.getMessage());
                    return;
                }
                list.clear();
                if (result.getData() !=null) list.addAll(result.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
