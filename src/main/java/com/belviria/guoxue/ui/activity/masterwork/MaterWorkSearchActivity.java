/*
 * Runs a live search over good-book entries as the user types and lists the matches. Each text
 * change calls search, which cancels any request still in flight and sends a new one with the
 * stored uid and the current text. The result replaces the contents of tmp, the same list the
 * adapter was built on, and the adapter is then refreshed. Each row shows a round cover or a
 * placeholder plus the reader and book name. Tapping a row opens the detail screen for that book's
 * chapter range.
 */
package com.belviria.guoxue.ui.activity.masterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.Action0;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;

public class MaterWorkSearchActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.cancel)
    ImageView cancel;

    /**
     * The adapter shares this list by reference, so results are written into it in place rather
     * than assigned as a new list.
     */
    private List<GoodBookModel> tmp = new ArrayList<>();
    private CommonRecyclerAdapter<GoodBookModel> mAdapter;
    /**
     * Set to the activity in onCreate before the adapter binds any row, because Glide loads use
     * it.
     */
    private Context mContext;

    /**
     * Holds the latest search request so the next keystroke can cancel it.
     */
    Subscription search;

    @OnClick({R.id.cancel})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    public static void startMaterWorkSearchActivity(Context mContext) {
        Intent intent = new Intent(mContext, MaterWorkSearchActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mater_work_search);
        mContext = this;
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires after every edit, deletions included, so clearing the field also
                // sends a search with an empty string.
                search(s.toString());
            }
        });

        mAdapter = new CommonRecyclerAdapter<GoodBookModel>(tmp, this, R.layout.item_activity_master_work_search) {
            @Override
            public void convert(RecyclerViewHolder holder, final GoodBookModel goodBookModel, int position) {
                // The picture is loaded only when the photo URL is non-empty. Otherwise the image
                // view is cleared and shows the placeholder.
                if (goodBookModel.getPhoto1() != null && !goodBookModel.getPhoto1().isEmpty())
                    Glide.with(mContext).load(goodBookModel.getPhoto1())
                            .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                            .crossFade()
                            .placeholder(R.drawable.btn_lt_tx_life)
                            .into(holder.getImageView(R.id.search_head));
                else {
                    // Clearing cancels any pending load into this recycled view, so an image meant
                    // for an earlier row cannot arrive later.
                    Glide.clear(holder.getImageView(R.id.search_head));
                    holder.getImageView(R.id.search_head).setImageResource(R.drawable.btn_lt_tx_life);
                }
                // A reader A and book B give the title "A 读 B".
                holder.setText(R.id.search_title, goodBookModel.getWorkReader() + " 读 " + goodBookModel.getBookName());
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        // The chapter ids are turned into strings by concatenation, and the whole
                        // model is passed along as well.
                        MasterDetailsActivity.startMasterDetailsActivity(MaterWorkSearchActivity.this, goodBookModel.getBeginChapterId() + "", goodBookModel.getEndChapterId() + "", goodBookModel.getBookName(), goodBookModel);
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    private void search(String s) {
        // Dropping the previous request keeps a slower, older reply from overwriting newer
        // results. If "a" then "ab" are typed quickly, only the "ab" reply reaches the list.
        if (search != null && !search.isUnsubscribed()) {
            search.unsubscribe();
        }
        // The uid comes from shared preferences, with an empty string as the default when none is
        // stored.
        search = APIService.createMasterService(this).getGoodBookListSearch(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Action0<HttpResult<List<GoodBookModel>>>() {
                    @Override
                    public void call(HttpResult<List<GoodBookModel>> listHttpResult) {
                        // Clearing first makes each reply replace the list, and a reply with null
                        // data leaves the list empty.
                        tmp.clear();
                        if (listHttpResult.getData() != null) {
                            tmp.addAll(listHttpResult.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

}
