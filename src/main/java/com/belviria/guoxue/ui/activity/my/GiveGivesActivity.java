/*
 * Lists the current user's backpack items in a grid and opens a giving dialog for the tapped item.
 * onCreate reads the tape and the receiver's uid from the Intent and builds the adapter over one
 * shared list. It then calls getList, which fetches the backpack for the uid stored in
 * SharedPreferences and refills that same list in place. The dialog gets the tapped MyPackFirst
 * together with giveUid and tapes.
 */
package com.belviria.guoxue.ui.activity.my;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MyPackFirst;
import com.belviria.guoxue.ui.view.GiveGivesDialgo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;
import widget.SharedPreferencesUtils;

/**
 * 送礼物: lists the own backpack; tapping an item opens GiveGivesDialgo to give it to the author
 * of the tape.
 */
public class GiveGivesActivity extends BaseActivity {
    RecyclerView recyclerView;
    /**
     * The adapter keeps this same list object, so getList must clear and refill it rather than
     * assign a new list.
     */
    List<MyPackFirst> list;
    CommonRecyclerAdapter<MyPackFirst> adapter;
    /**
     * tapes and giveUid both come from the Intent; either is null if the starting screen left it
     * out.
     */
    CollectShareBean tapes;
    String giveUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_gives);
        recyclerView = (RecyclerView) findViewById(R.id.give_recycler);
        findViewById(R.id.my_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tapes = (CollectShareBean) getIntent().getSerializableExtra("tapes");
        giveUid = getIntent().getStringExtra("giveUid");
        list = new ArrayList<>();
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // convert binds the MyPackFirst at each position it is called for.
        adapter = new CommonRecyclerAdapter<MyPackFirst>(list, this, R.layout.item_my_pack) {
            @Override
            public void convert(RecyclerViewHolder holder, final MyPackFirst bag, int position) {
                // The name and icon come from the nested MallSecond config and the count from
                // proCount, turned into a String by appending an empty string.
                holder.setText(R.id.item_goods_name, bag.getPropertyConfig().propName);
                holder.setText(R.id.item_goods_num, bag.getProCount() + "");
                holder.setShangPingGlide(R.id.item_goods_image, bag.getPropertyConfig().getpropIcon());
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        // bag is final, so the click handler uses the item bound in this convert
                        // call. The dialog's name, image and setRenQiText value all come from that
                        // item's config.
                        GiveGivesDialgo dialog = new GiveGivesDialgo(GiveGivesActivity.this, bag, giveUid, tapes);
                        dialog.setName(bag.getPropertyConfig().propName);
                        dialog.setGlide(bag.getPropertyConfig().getpropIcon());
                        dialog.setRenQiText(bag.getPropertyConfig().parameter1);
                        dialog.show();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        getList();
    }

    /**
     * Reloads the backpack, so counts drop after a gift is given.
     */
    public void getList() {
        // The uid is read from SharedPreferences with an empty-string default, so with no stored
        // uid an empty string is sent rather than null. The request runs on the io scheduler and
        // the reply arrives on the main thread, where the list and adapter may be touched.
        APIService.createMyService(this).getMyPack(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<MyPackFirst>>>(context) {
                    @Override
                    public void onNext(HttpResult<List<MyPackFirst>> result) {
                        super.onNext(result);
                        // Only a STATUS_OK reply replaces the items; any other code leaves the old
                        // ones showing. Clearing before addAll keeps repeated loads from stacking
                        // duplicates, and notifyDataSetChanged then redraws every cell.
                        if (result.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            list.clear();
                            list.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
