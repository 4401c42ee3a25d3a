/*
 * Shows a ranked list of users who gave gifts for the tapes id and uid passed in as extras. The
 * data is fetched in pages of ten. num is the offset and time is a cursor returned by the server.
 * onRefresh resets both and reloads; onLoadMore advances num and appends. The same getWorks call
 * serves the first load, refresh and load more. Tapping a row's avatar opens that user's profile,
 * and tapping its object view opens OtherGiftsActivity.
 */
package com.belviria.guoxue.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.DetailsBean;
import com.belviria.guoxue.model.GiftsBean;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.ui.fragment.my.CommonAdapter;
import com.belviria.guoxue.ui.fragment.my.ViewHolder;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FansRankActivity extends BaseActivity implements IXListViewListener {
    @Bind(R.id.listview)
    PullToRefreshSwipeMenuListView listView;

    List<GiftsBean> list;
    CommonAdapter<GiftsBean> adapter;
    /**
     * time is "0" until the first OK response, after which it holds the server's value for the
     * next page request.
     */
    String uid, tapesid,time;
    /**
     * num is the offset of the next page: 0, then 10, 20 and so on.
     */
    int num;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_rank);
        time = "0";
        num = 0;
        intent = getIntent();
        // Both extras are null if the starting intent omits them; they are passed straight to the
        // request.
        tapesid = intent.getStringExtra("tapes");
        uid = intent.getStringExtra("uid");
        list = new ArrayList<>();
        adapter = new CommonAdapter<GiftsBean>(this, list, R.layout.item_works_detail) {
            @Override
            public void convert(ViewHolder holder, final GiftsBean item, int position) {
                // Position 0 is shown as the user's own row, with no rank and the myself view
                // visible. Later rows show their position, so position 3 reads 第3名. wuming's
                // visibility is set only for position 0.
                if (position != 0) {
                    holder.setText(R.id.rank,"第"+position+"名");
                    holder.setVisibility(R.id.myself,View.GONE);
                } else {
                    if (item.getTotalPopularityValue()!=null){
                        holder.setText(R.id.rank,"");
                        holder.setVisibility(R.id.wuming,View.GONE);
                    }else {
                        holder.setText(R.id.rank,"");
                        holder.setVisibility(R.id.wuming,View.VISIBLE);
                    }
                    holder.setVisibility(R.id.myself,View.VISIBLE);
                }
                // A null popularity value marks a row with no spending: the text reads 无消耗, and
                // the gift image and count are hidden.
                if (item.getTotalPopularityValue() != null) {
                    holder.setText(R.id.totalPopularityValue, "消耗" + item.getTotalPopularityValue() + "金币");
                    holder.setGlideSource(R.id.ya_dan,item.getGoodsImg());
                    holder.setText(R.id.num, "x"+item.getToatlNumber());
                    holder.setVisibility(R.id.ya_dan,View.VISIBLE);
                    holder.setVisibility(R.id.num,View.VISIBLE);
                }else {
                    holder.setText(R.id.totalPopularityValue, "无消耗");
                    holder.setVisibility(R.id.ya_dan,View.GONE);
                    holder.setVisibility(R.id.num,View.GONE);
                }
                holder.setGlide(R.id.head_image, item.getGiveUidImgUrl());
                holder.setText(R.id.nickname, item.getGiveUidName());
                holder.setOnClickListener(R.id.head_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherActivity.startOtherActivity(FansRankActivity.this, item.getGiveUid());
                    }
                });
                holder.setOnClickListener(R.id.object, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(FansRankActivity.this,OtherGiftsActivity.class);
                        // putExtra with a GiftsBean compiles only because GiftsBean is
                        // Serializable or Parcelable. The tapes id is passed along too.
                        intent.putExtra("gift",item);
                        intent.putExtra("tapes",tapesid);
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        // Load more stays off until a full page has arrived; getWorks turns it on or off after
        // each response.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        getWorks(num,time);
    }
    /**
     * Sends uid, tapesid, the fixed "1", the offset, the page size "10" and the time cursor. time
     * is the value sent, not the field, so the check below looks at the request, not the latest
     * cursor.
     */
    public void getWorks(int num,final String time){
        APIService.createMyService(this).getDetails(uid,tapesid,"1",""+num,"10",time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult<DetailsBean>>(context) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResult<DetailsBean> result) {
                super.onNext(result);
                // Both spinners stop on every result, so whichever gesture started the request
                // ends.
                listView.stopRefresh();
                listView.stopLoadMore();
                if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                    // The list is cleared only for a request sent with time "0" (first load or
                    // refresh).
                    if (time.equals("0")) FansRankActivity.this.list.clear();
                    // The new cursor is stored so that later load-more requests use the server's
                    // time.
                    FansRankActivity.this.time=result.getData().getTime();
                    list.addAll(result.getData().getGiveAwayList());
                    // A full page keeps load more on: 10 rows enable it and 7 rows disable it.
                    listView.setPullLoadEnable(result.getData().getGiveAwayList().size() >= 10);
                    adapter.notifyDataSetChanged();
                }
                // On this error code the offset steps back by ten. A failed load at 20 leaves num
                // at 10, so the next load more asks for 20 again.
                if (result.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {
                    FansRankActivity.this.num = FansRankActivity.this.num - 10;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting both the offset and the cursor makes the next response clear the list and
        // start again from the top.
        num=0;
        time="0";
        getWorks(num,time);
    }
    @Override
    public void onLoadMore() {
        // The offset moves forward before the request, and the 400 branch in getWorks undoes it.
        num+=10;
        getWorks(num,time);
    }
    @OnClick(R.id.my_back)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.my_back:
                FansRankActivity.this.finish();
                break;
        }
    }
}
