/*
 * Lists chat conversations in a RecyclerView, one row per Hyphenate EMConversation, showing the
 * last message's time and text. Binding a row resets two position-keyed maps and requests the
 * partner's nickname, avatar URL and sex from the API. When the response arrives, it fills the
 * maps and draws the nickname and avatar. Tapping the row opens ChatActivity with the cached
 * values, and tapping the avatar opens OtherActivity. Both taps do nothing until a non-null avatar
 * URL has been stored for that position.
 */
package com.belviria.guoxue.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.NickNameBean;
import com.belviria.guoxue.ui.activity.chat.ChatActivity;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.belviria.guoxue.utils.RegularExpressionUtil;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<EMConversation> list;
    /**
     * hashMap maps a row position to the partner's avatar URL and sexMap to the sex as a string; a
     * null avatar entry disables that row's clicks.
     */
    HashMap<Integer,String> hashMap,sexMap;
    SimpleDateFormat formatter;

    public ChatListAdapter(Context context, List<EMConversation> list) {
        this.context = context;
        this.list = list;
        hashMap=new HashMap<>();
        sexMap=new HashMap<>();
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Prepares RegularExpressionUtil before any row calls its change method during binding.
        RegularExpressionUtil.init(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        MyHolder myHolder= (MyHolder) holder;
        // Reset on every bind so a row does not open a chat with data from an earlier bind until a
        // fresh response arrives.
        hashMap.put(position,null);
        sexMap.put(position,null);
        EMMessage emMessage=list.get(position).getLastMessage();
        myHolder.time.setText(""+formatter.format(Long.valueOf(emMessage.getMsgTime())));

        // Only text messages show a preview; any other type leaves the message line empty.
        if(list.get(position).getLastMessage().getType()==EMMessage.Type.TXT){
            EMTextMessageBody body= (EMTextMessageBody) list.get(position).getLastMessage().getBody();
            myHolder.message.setText(RegularExpressionUtil.change(body.getMessage()));
        }else{
            myHolder.message.setText("");
        }

        // Both listeners capture this bind's position and look up the maps at click time, not bind
        // time.
        myHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hashMap.get(position)!=null) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("id", list.get(position).getUserName());
                    intent.putExtra("headUrl",hashMap.get(position));
                    intent.putExtra("sex",sexMap.get(position));
                    context.startActivity(intent);
                }
            }
        });

        myHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hashMap.get(position)!=null){
                    OtherActivity.startOtherActivity(context,list.get(position).getUserName());
                }
            }
        });

        // The last message's user name is used as the partner id for the lookup.
        getNickName(position,list.get(position).getLastMessage().getUserName(),myHolder.nickname,myHolder.head);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{
        TextView nickname,message,time;
        RelativeLayout rl;
        ImageView head;

        public MyHolder(View itemView) {
            super(itemView);
            nickname= (TextView) itemView.findViewById(R.id.nickname);
            message= (TextView) itemView.findViewById(R.id.chat_message);
            rl= (RelativeLayout) itemView.findViewById(R.id.item_chat);
            head= (ImageView) itemView.findViewById(R.id.head_image);
            time=(TextView) itemView.findViewById(R.id.time);
        }
    }

    // Loads nickname, avatar and sex of the conversation partner for the given row
    public void getNickName(final int position,String uid, final TextView tv, final ImageView imageView){
        // Tags the nickname view with the position so the response can tell whether the row has
        // been rebound meanwhile.
        tv.setTag(position);
        APIService.createMyService(context).getNickName(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<NickNameBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so the maps stay null and the row's clicks stay inert.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult<List<NickNameBean>> listHttpResult) {
                        // Example: a view bound to row 3 is rebound to row 10 before row 3's reply
                        // arrives; the tag is 10, not 3, so the reply is dropped, map writes
                        // included.
                        if(!Integer.valueOf(position).equals(tv.getTag())){
                            return;
                        }
                        // Only the first entry of the returned list is used.
                        tv.setText(listHttpResult.getData().get(0).getNickName());
                        hashMap.put(position, listHttpResult.getData().get(0).getHeadUrl());
                        sexMap.put(position,listHttpResult.getData().get(0).getSex()+"");
                        Glide.with(context)
                                .load(listHttpResult.getData().get(0).getHeadUrl())
                                .transform(new GlideCircleTransform(context))
                                .placeholder(listHttpResult.getData().get(0).getSex() == 1 ? R.drawable.icon_chuangguan_tx_top_02 : R.drawable.icon_chuangguan_tx_top_01)
                                .into(imageView);
                    }
                });
    }
}
