/*
 * Shows the user's friends, filterable by nickname. Tapping a friend either opens a chat or, when
 * the screen was launched with a "text" extra through startFriendListActivity, returns that
 * friend's uid to the caller. onCreate reads the extras and builds the adapter over the shared
 * list field, and onResume fills it: getFriends when the search box is empty, searchFriend
 * otherwise. Both loaders clear and refill that same list and call notifyDataSetChanged on the
 * main thread, so the response that arrives last decides what is shown.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.app.Activity;
import android.content.Context;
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
import android.view.inputmethod.InputMethodManager;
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

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.T;

public class FriendListActivity extends BaseActivity {
    @Bind(R.id.friend_recycler)
    RecyclerView recyclerView;
    /**
     * The adapter renders list directly, so list is always changed in place and followed by
     * notifyDataSetChanged rather than replaced with a new object.
     */
    CommonRecyclerAdapter<FriendListBean> adapter;
    List<FriendListBean> list;
    Intent intent;
    /**
     * A non-null share switches item taps into pick-a-recipient mode; only whether it is null
     * matters in this class.
     */
    String share;
    String text2;
    String text3;
    String imagePath;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.cha)
    ImageView cha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);
        list = new ArrayList<>();
        intent = getIntent();
        share = intent.getStringExtra("text");

        text2 = intent.getStringExtra("text2");
        text3 = intent.getStringExtra("text3");
        // An empty text3 is stored as null, so an empty extra and a missing extra end up the same.
        if ("".equals(text3)){
            text3=null;
        }
        imagePath = intent.getStringExtra("imagePath");
        // Each row's click listener indexes list with the tapped position, so list must hold
        // exactly the rows the adapter is showing.
        adapter = new CommonRecyclerAdapter<FriendListBean>(list, this, R.layout.item_friend_list) {
            @Override
            public void convert(RecyclerViewHolder holder, FriendListBean bean, int position) {
                holder.setText(R.id.nickname, bean.getNickName());
                holder.setCircalGlidePath(R.id.head_image, bean.getHeadUrl(), bean.getSex());
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        if (share != null) {
                            // Opened to pick a share recipient: hand the chosen uid back to the caller
                            Intent intent = new Intent();
                            intent.putExtra("result", list.get(position).getUid());
                            // Result code 100 with the uid under "result" goes back to the
                            // activity that launched this screen with request code 100 through
                            // startFriendListActivity.
                            setResult(100, intent);
                            finish();
                        } else {
                            Intent intent = new Intent(FriendListActivity.this, ChatActivity.class);
                            intent.putExtra("id", list.get(position).getUid());
                            startActivity(intent);
                        }
                    }
                });
                // The follow button in the row layout is hidden on this screen, and its click
                // listener does nothing.
                holder.setVisible(R.id.guan_zhu,false);
                holder.setOnClickListener(R.id.guan_zhu, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }


        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The IME search action or an Enter key runs the search with the box's current text.
        // Returning true consumes the event; with an empty box searchFriend only shows a toast.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchFriend("" + search.getText());

                    return true;
                }

                return false;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the box holds text; for example, deleting the
                // last character hides it.
                if ("".equals("" + search.getText())) {
                    cha.setVisibility(View.GONE);
                } else {
                    cha.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * All three overloads launch for a result with request code 100, which needs context to be an
     * Activity or the cast throws. A null string stores a null "text" extra, which leaves the
     * screen in chat mode.
     */
    public static void startFriendListActivity(Context context, String string) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("text", string);
        Activity activity = ((Activity) context);
        ActivityCompat.startActivityForResult(activity, intent, 100, null);
    }

    public static void startFriendListActivity(Context context, String string, String string2, String string3) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("text", string);
        intent.putExtra("text2", string2);
        intent.putExtra("text3", string3);
        Activity activity = ((Activity) context);
        ActivityCompat.startActivityForResult(activity, intent, 100, null);
    }

    /**
     * Same launch as the other overloads, plus the image path; onCreate reads it into imagePath.
     */
    public static void startFriendListActivity(Context context, String string, String imagePath, String string2, String string3) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("text", string);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("text2", string2);
        intent.putExtra("text3", string3);
        Activity activity = ((Activity) context);
        ActivityCompat.startActivityForResult(activity, intent, 100, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including after returning from FindFriendActivity or a
        // chat. A keyword still in the box is searched again instead.
        if ("".equals("" + search.getText())) {
            // Returning from FindFriendActivity or a chat lands here, so the list reflects any
            // change made there.
            getFriends();
        } else {
            searchFriend("" + search.getText());
        }
    }

    /**
     * The argument "2" is passed to getFriendList as is. On STATUS_OK the list is cleared first,
     * so null data leaves it empty and shows a toast. Any other code leaves the previous rows
     * untouched.
     */
    private void getFriends() {
        APIService.createChat(this).getFriendList("2").subscribeOn(Schedulers.io())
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
                    public void onNext(HttpResult<List<FriendListBean>> listHttpResult) {
                        super.onNext(listHttpResult);
                        if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            list.clear();
                            if (listHttpResult.getData() != null) {
                                list.addAll(listHttpResult.getData());
                            } else {
                                T.showShort(FriendListActivity.this, "你还没有好友");
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * All three ids arrive through the debounced listeners set in the view binder.
     */
    @OnClick({R.id.my_back, R.id.cha, R.id.add_friend})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                // hideSoftInputFromWindow needs a window token, taken from the focused view;
                // getCurrentFocus can be null, hence the check before closing the keyboard and
                // finishing.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                finish();
                break;
            case R.id.cha:
                // Clearing the text fires afterTextChanged, which hides cha, before the full
                // friend list is reloaded.
                search.setText("");
                getFriends();
                break;
            case R.id.add_friend:
                Intent intent = new Intent(FriendListActivity.this, FindFriendActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * An empty keyword shows a toast and sends no request. The result code is not checked here:
     * any response with non-null data replaces the list, while null data keeps the previous rows
     * and shows the server's message.
     */
    public void searchFriend(String keyword) {
        if (keyword.equals("")) {
            T.showShort(this, "昵称不能为空");
        } else {
            APIService.createMyService(this).searchUser(keyword, "1").subscribeOn(Schedulers.io())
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
                        public void onNext(HttpResult<List<FriendListBean>> listHttpResult) {
                            super.onNext(listHttpResult);
                            if (listHttpResult.getData() != null) {
                                list.clear();
                                list.addAll(listHttpResult.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                T.showShort(FriendListActivity.this, listHttpResult.getMessage());
                            }
                        }
                    });
        }
    }
}
