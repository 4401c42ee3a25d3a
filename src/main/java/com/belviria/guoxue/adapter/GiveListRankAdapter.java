/*
 * Feeds a ListView with a ranking of gift givers, one row per GiftsBean in list order, showing
 * name, coins spent, rank, count, avatar and gift image. Rows reuse a Holder kept in the view's
 * tag, and tapping an avatar opens OtherActivity for that giver.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.model.GiftsBean;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class GiveListRankAdapter extends BaseAdapter {
    List<GiftsBean> list;
    Context context;

    public GiveListRankAdapter(List<GiftsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View containView, ViewGroup viewGroup) {
        View view;
        Holder holder;
        // A new row is inflated without a parent and its views are cached in a Holder stored as
        // the tag. A recycled row gets its Holder back from the tag instead of searching for the
        // views again.
        if (containView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_works_detail, null);
            holder = new Holder();
            holder.nickname = (TextView) view.findViewById(R.id.nickname);
            holder.totalPopularityValue = (TextView) view.findViewById(R.id.totalPopularityValue);
            holder.rank = (TextView) view.findViewById(R.id.rank);
            holder.num = (TextView) view.findViewById(R.id.num);
            holder.head_image = (ImageView) view.findViewById(R.id.head_image);
            holder.ya_dan = (ImageView) view.findViewById(R.id.ya_dan);
            view.setTag(holder);
        } else {
            view = containView;
            holder = (Holder) view.getTag();
        }

        final GiftsBean item = list.get(i);

        holder.nickname.setText(item.getGiveUidName());
        holder.totalPopularityValue.setText("消耗" + item.getTotalPopularityValue() + "金币");

        // The rank comes from the position alone, so index 0 reads 第1名 and the list must already
        // be in rank order.
        holder.rank.setText("第" + (i + 1) + "名");
        holder.num.setText("x" + item.getToatlNumber());
        // The listener is set on every call so that a recycled row opens the giver of its current
        // item, not the one it first showed.
        holder.head_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherActivity.startOtherActivity(context, item.getGiveUid());
            }
        });


        // The placeholder condition compares two equal literals, so the first drawable is the one
        // used for every row.
        Glide.with(context).load(item.getGiveUidImgUrl())
                .transform(new GlideCircleTransform(context))
                .crossFade()
                .placeholder("2".equals("2") ? R.drawable.pic_wdzy_tx_nv : R.drawable.pic_wdzy_tx_nan)
                .into(holder.head_image);

        Glide.with(context).load(item.getGoodsImg()).fitCenter().crossFade().into(holder.ya_dan);

        return view;
    }

    class Holder {
        TextView nickname, totalPopularityValue, rank, num;
        ImageView head_image, ya_dan;
    }
}
