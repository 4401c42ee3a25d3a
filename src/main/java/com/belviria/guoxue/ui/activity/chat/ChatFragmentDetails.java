/*
 * Shows a one-to-one chat with the peer whose id comes in the fragment arguments, using the
 * Hyphenate EMClient chat SDK. onViewCreated loads the local conversation into list, which
 * ChatAdapter renders. It also registers msgListener so that new messages from that peer are
 * appended on the UI thread, and it fetches the peer's nickname from the server. Sending builds a
 * text message from the edit box, passes it to the chat manager and appends it to the same list.
 * Pulling down pages in older messages from the local store, 5 at a time. A global-layout listener
 * measures the keyboard gap and, through handler, applies it as a top margin on chat_relative1,
 * while the emoji grid and the keyboard are toggled so one replaces the other.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ChatAdapter;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.BasicInfo;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.utils.Expression;
import com.belviria.guoxue.utils.RegularExpressionUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.T;

public class ChatFragmentDetails extends BaseFragment implements IXListViewListener {
    /**
     * popView and pop are rebuilt on each popWin call; the popup's click handlers dismiss through
     * pop.
     */
    View popView;
    PopupWindow pop;
    @Bind(R.id.biao_qing_recycler) RecyclerView recyclerView;
    @Bind(R.id.on_off) TextView biaoQing;
    @Bind(R.id.chat_edit) EditText msgEdit;
    @Bind(R.id.send) TextView send;
    @Bind(R.id.chat_act_recycler) PullToRefreshSwipeMenuListView listView;
    @Bind(R.id.buttom_linear) LinearLayout buttom_linear;
    @Bind(R.id.chat_other) TextView chat_other;
    @Bind(R.id.parentLayout) RelativeLayout relative;
    @Bind(R.id.chat_relative1) RelativeLayout chat_relative1;
    /**
     * Layout params of chat_relative1, captured in onViewCreated; handler edits them and sets them
     * back so the new margin takes effect.
     */
    RelativeLayout.LayoutParams params;
    @Bind(R.id.linear) LinearLayout linear;
    EMConversation conversation;
    Bundle bundle;
    BasicInfo basicInfo;
    ChatAdapter adapter;
    /**
     * id is the peer's user name, used as the conversation id, the message recipient and the
     * sender filter; MsgId is the anchor for paging in onRefresh.
     */
    String id,sex,headUrl,MsgId;
    /**
     * Last measured gap between root height and visible frame height. It starts at 525, so a first
     * measurement of exactly 525 is never posted. myClick only hides the keyboard while this is
     * non-zero.
     */
    int heightDif=525;
    String msgId;
    /**
     * Backs the adapter; it is changed only on the UI thread, including messages from msgListener,
     * which go through runOnUiThread.
     */
    List<EMMessage> list;
    Handler hand;
    /**
     * what == 1 carries the measured gap in arg1, which becomes chat_relative1's top margin. The
     * null checks skip a message handled while params or the view is not set.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    if(params!=null&&chat_relative1!=null){
                        params.setMargins(0,msg.arg1,0,0);
                        chat_relative1.setLayoutParams(params);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getFragmentLayout() {
        return R.layout.chat_fragment_details;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hand = new Handler();
        bundle = getArguments();
        id = bundle.getString("id");
        headUrl = bundle.getString("headUrl");
        sex = bundle.getString("sex");
        RegularExpressionUtil.init(getActivity());
        list = new ArrayList<>();
        adapter = new ChatAdapter(getActivity(),list,headUrl,sex);
        // params must be set before the layout listener below can post its first message.
        params = (RelativeLayout.LayoutParams) chat_relative1.getLayoutParams();
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Asynchronous; the peer's nickname appears only when the response arrives.
        getBasicInfo();
        initBiaoQing(); // 初始化表情
        //环信消息监听
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        //获取当前的会话对象
        conversation = EMClient.getInstance().chatManager().getConversation(id);
        // When there is no conversation object, list stays empty and onRefresh does nothing.
        if (conversation != null) {
            //获取此会话在本地的所有聊天消息
            List<EMMessage> messages = conversation.getAllMessages();
            list.clear();
            if (messages != null) { // 显示消息
                list.addAll(messages);
            }
            // Scrolls to the newest loaded message.
            listView.setSelection(list.size()-1);
        }
        adapter.notifyDataSetChanged();
        //软件盘的监听
        relative.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                relative.getWindowVisibleDisplayFrame(r);
                int screenHeight = relative.getRootView().getHeight();
                // Example: root height 1920 with a visible frame from top 72 to bottom 1200 gives
                // 1920 - 1128 = 792, which is posted as arg1 and applied as the top margin.
                int heightDifference = screenHeight - (r.bottom - r.top);
                // Only a changed gap is applied: applying it lays the screen out again, which
                // calls this listener again.
                if (heightDifference == heightDif) return;
                heightDif = heightDifference;
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = heightDifference;
                // The margin is queued through handler, so it is applied after this layout pass
                // returns rather than inside it.
                handler.sendMessage(message);
            }
        });
        msgEdit.addTextChangedListener(new TextWatcher() {//设置文本的监听
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {//按钮是否选中
                // Concatenating with "" turns the Editable into a String; send is selected exactly
                // while the box has text.
                if ("".equals("" + msgEdit.getText())) {
                    send.setSelected(false);
                } else {
                    send.setSelected(true);
                }
            }
        });
        msgEdit.setOnTouchListener(new View.OnTouchListener() {//点击输入框关闭表情
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN closes the grid; returning false leaves the touch unconsumed,
                // so the EditText still takes focus and opens the keyboard.
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    recyclerView.setVisibility(View.GONE);
                    biaoQing.setSelected(false);
                }
                return false;
            }
        });
    }

    List<Integer> bQList;
    CommonRecyclerAdapter<Integer> biaoQingAdapter;
    /**
     * Builds the 20 resource ids icon_take_panda_1 to icon_take_panda_20 by name (getIdentifier
     * gives 0 for a missing name) and shows them in a 6-column grid.
     */
    private void initBiaoQing() {
        bQList = new ArrayList<>();
        for(int i=1;i<21;i++){
            bQList.add(getResources().getIdentifier("icon_take_panda_"+i,"drawable",getActivity().getPackageName()));
        }
        biaoQingAdapter = new CommonRecyclerAdapter<Integer>(bQList,getActivity(),R.layout.item_baio_qing) {
            @Override
            public void convert(RecyclerViewHolder holder, Integer s, int position) {
                holder.setImageResource(R.id.bao_qing,s);
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        // Text and image come from Expression at the tapped position, not from
                        // bQList, so both arrays need at least 20 entries in the same order as the
                        // grid.
                        String describe = Expression.describe[position];
                        SpannableString ss = new SpannableString(describe);
                        Drawable d = getResources().getDrawable(Expression.drawable[position]);
                        d.setBounds(0,0,d.getIntrinsicWidth(),d.getIntrinsicHeight());
                        ImageSpan span = new ImageSpan(d);
                        // The image span covers the whole describe text, so the box shows the
                        // picture but its plain text, which send transmits, is the describe
                        // string.
                        ss.setSpan(span,0,describe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String s = "" + msgEdit.getText();
                        int index = msgEdit.getSelectionStart();
                        // The emoji is inserted at the cursor start, so a selected range is kept
                        // and the emoji goes in front of it.
                        msgEdit.getText().insert(index,ss);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        recyclerView.setAdapter(biaoQingAdapter);
    }

    @OnClick({R.id.to_act,R.id.my_back,R.id.send,R.id.on_off})
    public void myClick(View v){
        // Dispatches all four bound clicks by view id; biaoQing's selected state records whether
        // the emoji grid is showing.
        switch (v.getId()){
            case R.id.my_back:
                // The keyboard is hidden only when a gap was measured and a view holds focus.
                if(heightDif!=0&&getActivity().getCurrentFocus()!=null){
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                   imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),0);
                }
                getActivity().finish();
                break;
            case R.id.to_act:
                popWin(v);
                break;
            case R.id.send:
                // Only a truly empty box is skipped; text made of spaces is sent as it is.
                if(!"".equals("" + msgEdit.getText())){ //判断EditText是否有内容
                    // 发送表情，发送文字
                    EMMessage message = EMMessage.createTxtSendMessage("" + msgEdit.getText(), id);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    // 将内容显示在聊天框里面
                    list.add(message);
                    adapter.notifyDataSetChanged();
                    // Clearing the box fires afterTextChanged, which deselects send.
                    msgEdit.setText("");
                    if(biaoQing.isSelected()){ //关闭表情
                        recyclerView.setVisibility(View.GONE);
                        biaoQing.setSelected(false);
                    }
                    listView.setSelection(list.size()-1);

                }
                break;
            case R.id.on_off:
                if(biaoQing.isSelected()){ // 要显示键盘
                    recyclerView.setVisibility(View.GONE);
                    biaoQing.setSelected(false);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    // Grid closed and selection cleared first, then the keyboard is requested for
                    // msgEdit.
                    imm.showSoftInput(msgEdit,0);
                }else{ //要显示表情
                    if(heightDif!=0&&getActivity().getCurrentFocus()!=null){
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),0);
                    }
                    // The grid and the selected state are set 100 ms later through hand; a second
                    // tap inside that window still sees biaoQing unselected and takes this branch
                    // again.
                    hand.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setVisibility(View.VISIBLE);
                            biaoQing.setSelected(true);
                        }
                    },100);

                }
                break;
        }
    }

    //环信消息监听
    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (final EMMessage message : messages) {
                String username = message.getFrom();
                if(username.equals(id)){ // 是接收的那个人
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // UI线程
                            list.add(message);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(list.size()-1);
                        }
                    });
                }
            }
            EMClient.getInstance().chatManager().importMessages(messages);
        }
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onViewCreated, so no received message reaches this
        // fragment's list after it is destroyed.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Results arrive on the main thread; onNext sets the title to the nickname and keeps the data
     * in basicInfo, while an error is only printed and the title is left as it was.
     */
    private void getBasicInfo(){
        APIService.createMyService(getActivity())
                .getBasicInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<BasicInfo>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(HttpResult<BasicInfo> result) {
                        chat_other.setText(result.getData().getNickName());
                        basicInfo = result.getData();
                    }
                });
    }

    /**
     * Counts pages loaded so far. While it is 0, the next refresh starts from the oldest message
     * shown.
     */
    int number=0;
    @Override
    public void onRefresh() {
        if(conversation!=null&&!list.isEmpty()){
            // The first page is anchored at the oldest message shown. loadMoreMsgFromDB then
            // returns up to 5 messages older than MsgId.
            if(number==0){ MsgId = list.get(0).getMsgId(); }
            List<EMMessage> messages = conversation.loadMoreMsgFromDB(MsgId, 5);
            int num = list.size();
            // A page counts only when it is non-empty and does not start with the current anchor;
            // its first message then becomes the anchor for the next pull.
            if(messages!=null&&messages.size()!=0&&!MsgId.equals(messages.get(0).getMsgId())){
                MsgId = messages.get(0).getMsgId();
                list.addAll(0,messages);
                adapter.notifyDataSetChanged();
                number++;
            }
            // Keeps the view on the row that was at the top before. Example: 12 rows plus a page
            // of 5 gives 17 - 12 = 5, the old oldest row; when nothing loads, 12 - 12 = 0.
            listView.setSelection(list.size()-num);
        }
        listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Nothing is loaded at the bottom; this only ends the footer's loading state.
        listView.stopLoadMore();
    }

    /**
     * Builds a new bottom popup on each call with three actions: open the peer's profile, block
     * the peer, or cancel. The window is dimmed to 0.6 while it is open, and onDismiss restores it
     * to 1.
     */
    public void popWin(View parentView){
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.friend_pop,null);
        RelativeLayout to_other_act = (RelativeLayout) popView.findViewById(R.id.to_other_act);
        RelativeLayout black = (RelativeLayout) popView.findViewById(R.id.black);
        TextView cancel = (TextView) popView.findViewById(R.id.cancel);
        to_other_act.setOnClickListener(new View.OnClickListener() { //跳到个人中心
            @Override
            public void onClick(View v) {
                OtherActivity.startOtherActivity(getActivity(),id);
                pop.dismiss();
            }
        });
        black.setOnClickListener(new View.OnClickListener() { // 拉黑
            @Override
            public void onClick(View v) {
                laHei(id);
                pop.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() { // 取消
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // Giving the popup a background lets it be dismissed by back or by a touch outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.getContentView().measure(0,0);
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        backgroundAlpha(0.6f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /***
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, from 0.0 (clear) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Sends the block request for id. On STATUS_OK it shows the server message, deletes the local
     * conversation together with its messages, and closes the screen; on any other code it only
     * shows the message.
     */
    public void laHei(final String id){ // 拉黑
        APIService.createMyService(getActivity())
                .laHei(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(getActivity()){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        super.onNext(stringHttpResult);
                        if(stringHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)){
                            T.showShort(getActivity(),stringHttpResult.getMessage());
                            EMClient.getInstance().chatManager().deleteConversation(id,true);
                            getActivity().finish();
                        }else{
                            T.showShort(getActivity(),stringHttpResult.getMessage());
                        }
                    }
                });
    }


}
