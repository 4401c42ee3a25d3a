/*
 * Fills a ListView with another user's tapes, using the same two layouts and the same tape-id rule
 * as the current user's list. The MyWorksBean passed in supplies the avatar URL for every row. The
 * row with no tape id shows book, chapter and the raw commit time only. The other row shows the
 * counts, a relative time from DateUtils, the pin marker and the tape's own nickname.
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
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MyWorksBean;
import com.belviria.guoxue.model.Tapes;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.util.List;

import widget.SharedPreferencesUtils;

public class OtherWorksAdapters extends BaseAdapter {
    Context context;
    List<Tapes> list;
    /**
     * Source of the head URL shared by all rows; when it is null, the avatars are left untouched.
     */
    MyWorksBean myWorksBean;

    public OtherWorksAdapters(Context context, List<Tapes> list, MyWorksBean myWorksBean) {
        this.context = context;
        this.list = list;
        this.myWorksBean = myWorksBean;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a tape whose tape id is null or empty, and type 0 is any other tape. getView
        // uses this value to pick the layout and its holder.
        return ((list.get(position).getTapeId() == null || "".equals(list.get(position).getTapeId())) ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values returned by getItemViewType, so recycled views only return to
        // rows of the same type and the holder casts hold.
        return 2;
    }

    @Override
    public View getView(int position, View containterView, ViewGroup viewGroup) {
        if (getItemViewType(position) == 1) {
            Holder holder;
            if (containterView == null) {
                holder = new Holder();
                containterView = LayoutInflater.from(context).inflate(R.layout.item_local_my, null);
                holder.bookName = (TextView) containterView.findViewById(R.id.works_name);
                holder.time = (TextView) containterView.findViewById(R.id.time);
                holder.nickname = (TextView) containterView.findViewById(R.id.nickname);
                holder.head_image = (ImageView) containterView.findViewById(R.id.head_image);
                containterView.setTag(holder);
            } else {
                holder = (Holder) containterView.getTag();
            }
            Tapes item = list.get(position);
            holder.bookName.setText("《"+item.getBelongBook()+ "》"+item.getChapterName());
            // This row shows the commit time string as stored, with no relative formatting.
            holder.time.setText(item.getCommitTime());
            // With no head URL, nothing is loaded, so a recycled view can keep the previous row's
            // image.
            if (myWorksBean.getHeadUrl() != null) {
                Glide.with(context).load(myWorksBean.getHeadUrl())
                        .transform(new GlideCircleTransform(context))
                        .crossFade()
                        .placeholder("2".equals(SharedPreferencesUtils.getParam(context, Constant.SP.sex, "").toString()) ?
                                R.drawable.pic_wdzy_tx_nv : R.drawable.pic_wdzy_tx_nan)
                        .into(holder.head_image);
            }

        } else {
            MyHolder myholder;
            if (containterView == null) {
                myholder = new MyHolder();
                containterView = LayoutInflater.from(context).inflate(R.layout.fragment_works_item, viewGroup, false);
                myholder.bookName = (TextView) containterView.findViewById(R.id.works_name);
                myholder.share = (TextView) containterView.findViewById(R.id.share);
                myholder.listen = (TextView) containterView.findViewById(R.id.listen);
                myholder.getListen = (TextView) containterView.findViewById(R.id.gift);
                myholder.comment = (TextView) containterView.findViewById(R.id.comment);
                myholder.time = (TextView) containterView.findViewById(R.id.time);
                myholder.nickname = (TextView) containterView.findViewById(R.id.nickname);
                myholder.shuo_ming = (TextView) containterView.findViewById(R.id.shuo_ming);
                myholder.head_image = (ImageView) containterView.findViewById(R.id.head_image);
                myholder.zhiding = (TextView) containterView.findViewById(R.id.zhiding);
                containterView.setTag(myholder);
            } else {
                myholder = (MyHolder) containterView.getTag();
            }
            Tapes item = list.get(position);
            myholder.bookName.setText("《" + item.getBelongBook() + "》" + item.getChapterName());
            myholder.share.setText(item.getShareCount());
            myholder.listen.setText(item.getListened());
            myholder.getListen.setText(item.getGifts());
            myholder.comment.setText(item.getCommentCount());
            // Unlike the type 1 row, the time here is turned into a relative string by DateUtils.
            myholder.time.setText(DateUtils.dateToString(item.getCommitTime()));
            myholder.shuo_ming.setText(item.getCompent());
            // The marker is visible only when top equals "1" and is otherwise removed from the
            // layout.
            myholder.zhiding.setVisibility(item.getTop().equals("1") ? View.VISIBLE : View.GONE);

            // The nickname comes from each tape rather than from preferences, since these works
            // belong to someone else.
            myholder.nickname.setText(item.getNickName());
            if (myWorksBean.getHeadUrl() != null) {
                Glide.with(context).load(myWorksBean.getHeadUrl())
                        .transform(new GlideCircleTransform(context))
                        .crossFade()
                        .placeholder("2".equals(SharedPreferencesUtils.getParam(context, Constant.SP.sex, "").toString()) ?
                                R.drawable.pic_wdzy_tx_nv : R.drawable.pic_wdzy_tx_nan)
                        .into(myholder.head_image);
            }
        }

        return containterView;
    }


    /**
     * Caches the views of a fragment_works_item row between recycles.
     */
    class MyHolder {
        TextView bookName;
        TextView share;
        TextView listen;
        TextView getListen;
        TextView comment;
        TextView zhiding;
        TextView time;
        TextView nickname;
        TextView shuo_ming;
        ImageView head_image;

    }

    /**
     * Caches the views of an item_local_my row. This layout has no upload button, because these
     * tapes are not the viewer's own.
     */
    class Holder {
        TextView bookName;
        TextView time;
        TextView nickname;
        ImageView head_image;
    }
}
