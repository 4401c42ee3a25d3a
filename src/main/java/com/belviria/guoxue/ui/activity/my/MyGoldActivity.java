/*
 * Shows the user's coin balance and a grid of recharge packages. onCreate sets the layout and
 * calls init, which fills the nickname and round avatar from shared preferences and puts an
 * adapter over an empty list. Each onResume then requests the packages and balance for the stored
 * uid, refills that same list in place and refreshes the grid. Tapping a package opens
 * PayWayActivity with that package's id and price.
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MyGold;
import com.belviria.guoxue.model.MyGoldCharge;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;

/**
 * 我得金币
 */
public class MyGoldActivity extends BaseActivity {

    @Bind(R.id.mygold_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.gold_num)
    TextView goldNum;
    @Bind(R.id.head_image)
    ImageView headImage;
    @Bind(R.id.mygold_name)
    TextView nickname;
    private CommonRecyclerAdapter<MyGoldCharge> mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    List<MyGoldCharge> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);
        init();
    }

    public void init() {
        nickname.setText(SharedPreferencesUtils.getParam(this, Constant.SP.nickName, "").toString());
        Glide.with(this).load(SharedPreferencesUtils.getParam(this, Constant.SP.headPath, "").toString()).transform(new GlideCircleTransform(this)).crossFade().placeholder(R.drawable.icon_chuangguan_tx_top_02).into(headImage);
        list = new ArrayList<>();
        mAdapter = new CommonRecyclerAdapter<MyGoldCharge>(list, this, R.layout.item_my_gold) {
            @Override
            public void convert(RecyclerViewHolder holder, final MyGoldCharge myGoldCharge, int position) {
                // Values of 10000 and up are shown in units of ten thousand with a W suffix
                // through toFloat, so 25000 becomes "2.50W", while 9999 stays "9999".
                holder.setText(R.id.gold_num, myGoldCharge.getValue() >= 10000 ? toFloat(myGoldCharge.getValue()) + "W" : myGoldCharge.getValue() + "");
                holder.setText(R.id.gold_price, myGoldCharge.getPrice() + "元");
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        Intent intent = new Intent(MyGoldActivity.this,PayWayActivity.class);
                        // The price is passed as a string, built by joining it with an empty
                        // string.
                        intent.putExtra("id",myGoldCharge.getId());
                        intent.putExtra("price",myGoldCharge.getPrice()+"");
                        startActivity(intent);
                    }
                });
                holder.setShangPingGlide(R.id.gold_image,myGoldCharge.getIcon());
            }
        };
        // Three packages per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance and packages are reloaded after the user returns
        // from the payment screen.
        internet();
    }

    private void internet() {
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the views and the list can be touched.
        APIService.createMyService(MyGoldActivity.this).getRecharge(SharedPreferencesUtils.getParam(MyGoldActivity.this, Constant.SP.uid, "").toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HttpResult<MyGold>>(context) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(HttpResult<MyGold> myGoldHttpResult) {
                super.onNext(myGoldHttpResult);
                // Clearing before addAll makes each resume replace the packages instead of
                // appending a second copy.
                list.clear();
                list.addAll(myGoldHttpResult.getData().getCoinsList());
                mAdapter.notifyDataSetChanged();
                goldNum.setText(myGoldHttpResult.getData().getCoinsNumber() + "");
            }
        });
    }

    public static void startMyGoldActivity(Activity activity) {
        Intent intent = new Intent(activity, MyGoldActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Divides by 10000 in float and formats to two decimals, so 12500 gives 1.25 and then "1.25".
     */
    public String toFloat(int str) {
        Float data = (float) str;
        return to2decimal(data / 10000);
    }

    public String to2decimal(Float data) {
        // The "0.00" pattern always keeps two decimal places, so 3.0 prints as "3.00".
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(data);
    }

    @OnClick(R.id.my_back)
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
        }
    }
}
