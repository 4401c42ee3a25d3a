/*
 * Shows the gifts one giver sent, as a three-column grid of icon, name and count. The launching
 * intent must carry a serializable GiftsBean under "gift" and a string under "tapes"; onCreate
 * reads both and titles the screen with the giver's name. Each onResume requests the gift list for
 * that giver and tapes id, and the reply replaces the grid contents.
 */
package com.belviria.guoxue.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.GiftDetailsBean;
import com.belviria.guoxue.model.GiftsBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

public class OtherGiftsActivity extends BaseActivity {

    @Bind(R.id.gifts_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.title_name)
    TextView titleName;

    Intent intent;
    CommonRecyclerAdapter<GiftDetailsBean> adapter;
    List<GiftDetailsBean> list;
    GiftsBean gb;
    String tapesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_gifts);
        intent = getIntent();
        // Precondition: the caller must put a GiftsBean under "gift", because gb is used right
        // away for the title and again on every resume for the request.
        gb = (GiftsBean) intent.getSerializableExtra("gift");
        tapesId = intent.getStringExtra("tapes");
        titleName.setText(gb.getGiveUidName() + "赠送");
        initView();

    }

    private void initView() {
        list = new ArrayList<>();
        // Reuses the pack item layout for each gift cell.
        adapter = new CommonRecyclerAdapter<GiftDetailsBean>(list, this, R.layout.item_my_pack) {
            @Override
            public void convert(RecyclerViewHolder holder, GiftDetailsBean s, int position) {
                holder.setShangPingGlide(R.id.item_goods_image, s.getPropIcon());
                holder.setText(R.id.item_goods_name, s.getPropName());
                holder.setText(R.id.item_goods_num, s.getTotalNumber());
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        APIService.createMyService(this).getGiftList(gb.getGiveUid(),tapesId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult<List<GiftDetailsBean>>>(context) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResult<List<GiftDetailsBean>> listHttpResult) {
                super.onNext(listHttpResult);
                // Cleared first, so a reply with null data leaves an empty grid instead of the
                // previous gifts.
                list.clear();
                if (listHttpResult.getData() != null) {
                    list.addAll(listHttpResult.getData());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    @OnClick({R.id.my_back})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
        }
    }
}
