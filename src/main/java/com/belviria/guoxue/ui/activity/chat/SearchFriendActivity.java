/*
 * Looks up users by the text typed into findEdit, lists them with a follow button, and follows a
 * user when that button is tapped. onCreate creates the list and the adapter through initView. The
 * keyboard's search action or Enter then calls searchFriend, which sends the stored uid and the
 * query and refills the shared list. guanZhu posts the follow and then reruns searchFriend, so
 * each row's followed state is reloaded from the server.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.belviria.guoxue.model.FindFriendsBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

public class SearchFriendActivity extends BaseActivity {
    @Bind(R.id.search_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.find_edit)
    EditText findEdit;
    CommonRecyclerAdapter<FindFriendsBean> adapter;
    List<FindFriendsBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_friend);
        // list must exist before initView, because the adapter keeps this exact reference and
        // later responses fill it in place.
        list=new ArrayList<>();
        initView();
        findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    searchFriend();
                    return true;
                }

                return false;
            }
        });
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CommonRecyclerAdapter<FindFriendsBean>(list,this,R.layout.item_find_friend) {
            @Override
            public void convert(RecyclerViewHolder holder, FindFriendsBean item, int position) {
                holder.setText(R.id.nickname,item.getNickName());
                // The button is selected for users not yet followed, and a tap on an
                // already-followed row sends nothing.
                holder.setSelect(R.id.guan_zhu,!item.isFollowed());
                holder.setOnClickListener(R.id.guan_zhu, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!item.isFollowed()){
                            // The uid is turned into a String because guanZhu and follow take a
                            // String id.
                            guanZhu(item.getUid()+"");
                        }
                    }
                });
                // The sex value is appended to "" to pass it as a String to setCircalGlidePath.
                holder.setCircalGlidePath(R.id.head_image,item.getHeadUrl(),item.getSex()+"");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Tapping the R.id.search view closes the screen; queries are sent only from the keyboard
     * action set in onCreate.
     */
    @OnClick({R.id.search})
    public void myClick(View v){
        switch (v.getId()){
            case R.id.search:
                finish();
                break;
            default:
                break;
        }
    }

    public void searchFriend(){
        // The uid comes from SharedPreferences with "" as default, so with no saved uid an empty
        // string is sent. The query text is sent as typed, including when empty.
        APIService.createChat(this).searchFriend(SharedPreferencesUtils.getParam(this, Constant.SP.uid,"").toString(),findEdit.getText()+"").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<FindFriendsBean>>>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<List<FindFriendsBean>> listHttpResult) {
                        super.onNext(listHttpResult);
                        // On STATUS_OK the rows are replaced, and an empty result still refreshes
                        // the list along with a toast. Any other code keeps the previous rows and
                        // shows the server's message.
                        if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)){
                            list.clear();
                            list.addAll(listHttpResult.getData());
                            if (list.size()==0){
                                T.showShort(SearchFriendActivity.this,"没有搜索到相关用户");
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            T.showShort(SearchFriendActivity.this,listHttpResult.getMessage());
                        }
                    }
                });
    }

    public void guanZhu(String id){
        APIService.createChat(this).follow(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>(context) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The toast shows whatever message the server returned, and the refresh
                        // reruns the search with findEdit's current text, which may have changed
                        // since the original query.
                        super.onNext(httpResult);
                        T.showShort(SearchFriendActivity.this,httpResult.getMessage());
                        searchFriend();
                    }
                });
    }
}
