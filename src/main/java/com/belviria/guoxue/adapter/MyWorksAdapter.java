/*
 * Fills a ListView with the current user's recorded tapes, using two row layouts chosen by whether
 * a tape has a tape id. Rows without one get a compact layout with an upload button that opens
 * UpLoadActivity for that tape, unless the stored account status marks a guest. Rows with one show
 * share, listen, gift and comment counts, a description and a pin marker. Both kinds take
 * nickname, avatar URL and avatar placeholder from SharedPreferences rather than from the tape,
 * and render the commit time as a relative "ago" string through dateToString.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.Tapes;
import com.belviria.guoxue.ui.activity.my.UpLoadActivity;
import com.belviria.guoxue.ui.view.NoBindLoginDialog;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import widget.SharedPreferencesUtils;

public class MyWorksAdapter extends BaseAdapter {
    Context context;
    List<Tapes> list;

    public MyWorksAdapter(Context context, List<Tapes> list) {
        this.context = context;
        this.list = list;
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
        // Type 1 is a tape whose tape id is null or empty, and type 0 is any other tape; getView
        // branches on this value to pick the layout and holder.
        return ((list.get(position).getTapeId() == null || "".equals(list.get(position).getTapeId())) ? 1 : 0);
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values returned by getItemViewType, so the list only recycles a view
        // into a row of the same type; otherwise the holder casts in getView could receive the
        // wrong holder class.
        return 2;
    }

    @Override
    public View getView(int position, View containterView, ViewGroup viewGroup) {
        // Type 1 rows use item_local_my and the Holder with its upload button; everything else
        // uses fragment_works_item and MyHolder.
        if (getItemViewType(position) == 1) {
            Holder holder;
            if (containterView == null) {
                holder = new Holder();
                containterView = LayoutInflater.from(context).inflate(R.layout.item_local_my, null);
                holder.bookName = (TextView) containterView.findViewById(R.id.works_name);
                holder.time = (TextView) containterView.findViewById(R.id.time);
                holder.nickname = (TextView) containterView.findViewById(R.id.nickname);
                holder.head_image = (ImageView) containterView.findViewById(R.id.head_image);
                holder.upload = (RelativeLayout) containterView.findViewById(R.id.upload);
                containterView.setTag(holder);
            } else {
                holder = (Holder) containterView.getTag();
            }
            final Tapes item = list.get(position);
            // The tape is stored on the button so the click reads the tape bound at click time,
            // even after the row view has been recycled for another position.
            holder.upload.setTag(item);
            holder.upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored status is compared as text, so an Integer 2 or a String "2" both
                    // match; a default of 0 lets a missing value pass through to the upload.
                    if((SharedPreferencesUtils.getParam(context, Constant.SP.stauts,0)+"").equals("2")){
                        NoBindLoginDialog no=new NoBindLoginDialog(context);
                        // The prompt says the guest account cannot upload and asks whether to
                        // bind, and the return stops the upload activity from being started.
                        no.setTitle_name("当前为游客账号,无法上传，是否绑定");
                        no.show();
                        return;
                    }
                    Tapes t = (Tapes) v.getTag();
                    Intent in = new Intent(context, UpLoadActivity.class);
                    in.putExtra("tapes", t);
                    // The extras "id" and "rId" both carry the tape's id, next to the whole tape,
                    // its chapter id, file path and book id.
                    in.putExtra("id", t.getId());
                    in.putExtra("cid", t.getChapterId());
                    in.putExtra("rId", t.getId());
                    in.putExtra("file", t.getFilePath());
                    in.putExtra("bookId", t.getBookId());
                    context.startActivity(in);
                }
            });
             holder.bookName.setText("《"+item.getBelongBook()+ "》"+item.getChapterName());
            holder.time.setText(dateToString(item.getCommitTime()));
            // Nickname comes from preferences, not from the tape, because every row here belongs
            // to the signed-in user.
            holder.nickname.setText(""+SharedPreferencesUtils.getParam(context, Constant.SP.nickName,"")
                    .toString());
            // Avatar is loaded from the stored head path and cropped to a circle; while it loads,
            // the female placeholder shows when the stored sex is "2" and the male one otherwise.
            Glide.with(context).load(SharedPreferencesUtils.getParam(context,Constant.SP.headPath,"").toString())
                    .transform(new GlideCircleTransform(context))
                    .crossFade()
                    .placeholder("2".equals(SharedPreferencesUtils.getParam(context,Constant.SP.sex,"").toString())?
                            R.drawable.pic_wdzy_tx_nv:R.drawable.pic_wdzy_tx_nan)
                    .into(holder.head_image);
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
            myholder.bookName.setText("《" + item.getBelongBook() + "》"+item.getChapterName());
            myholder.nickname.setText(""+SharedPreferencesUtils.getParam(context, Constant.SP.nickName,"")
                    .toString());
            myholder.share.setText(item.getShareCount());
            myholder.listen.setText(item.getListened());
            myholder.getListen.setText(item.getGifts());
            myholder.comment.setText(item.getCommentCount());
            myholder.time.setText(dateToString(item.getCommitTime()));
            myholder.shuo_ming.setText(item.getCompent());
            // The pin marker is visible only when top equals "1" and is removed from the layout
            // for any other value.
            myholder.zhiding.setVisibility(item.getTop().equals("1") ? View.VISIBLE : View.GONE);
            Glide.with(context).load(SharedPreferencesUtils.getParam(context,Constant.SP.headPath,"").toString())
                    .transform(new GlideCircleTransform(context))
                    .crossFade()
                    .placeholder("2".equals(SharedPreferencesUtils.getParam(context,Constant.SP.sex,"").toString())?
                            R.drawable.pic_wdzy_tx_nv:R.drawable.pic_wdzy_tx_nan)
                    .into(myholder.head_image);
        }

        return containterView;
    }


    // Formats a commit time as days, hours or minutes ago
    private String dateToString(String data) {
        // Parses the "yyyy-MM-dd HH:mm:ss" form, and the result is the largest nonzero unit only.
        // Example: 26 h 5 min ago gives days 1, so "1天前"; 90 min ago gives hours 1, so "1小时前".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Default kept when the elapsed time is under one minute, when the time lies in the future
        // (every unit is then zero or negative), or when parsing throws.
        String lastTime = "0分钟前";
        try {
            Date d1 = df.parse(data);
            Date d2 = new Date(System.currentTimeMillis());

            // 毫秒ms
            long diff = d2.getTime() - d1.getTime();

            // Each unit is taken from what remains after the larger units are removed, so hours
            // fall in 0–23 and minutes in 0–59.
            long days = diff / (24 * 60 * 60 * 1000);
            long hours = (diff - days * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = (diff - days * (24 * 60 * 60 * 1000) - hours * (60 * 60 * 1000)) / (60 * 1000);
            if (days > 0) {
                lastTime = String.format("%s天前", days);
            } else if (hours > 0) {
                lastTime = String.format("%s小时前", hours);
            } else if (min > 0) {
                lastTime = String.format("%s分钟前", min);
            }
        } catch (Exception e) {
        }
        return lastTime;
    }

    /**
     * Caches the views of a fragment_works_item row so a recycled view is not searched again.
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
     * Caches the views of an item_local_my row, including the upload button that getView rebinds
     * on every call.
     */
    class Holder {
        TextView bookName;
        TextView time;
        TextView nickname;
        RelativeLayout upload;
        ImageView head_image;
    }
}
