/*
 * Shows a paged list of comments for the tape id passed in the intent, posts new comments, and
 * offers an emoji grid that inserts image spans into the input. pingLunList fetches pages of 10
 * using the offset num and a server token time. onRefresh and a successful post reset both to 0
 * and "0", while onLoadMore advances num by 10; a response replaces the list only when it was
 * requested with "0". A global layout listener measures how much of the root view the window does
 * not show and posts it through handler, which applies it as the top margin of chat_relative1. The
 * same measurement, kept in heightDif, decides whether opening the emoji grid hides the keyboard,
 * and biaoQing's selected state records whether the grid is open.
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.PingLunBean;
import com.belviria.guoxue.model.PingLunFirstBean;
import com.belviria.guoxue.ui.fragment.my.CommonAdapter;
import com.belviria.guoxue.ui.fragment.my.ViewHolder;
import com.belviria.guoxue.utils.Expression;
import com.belviria.guoxue.utils.RegularExpressionUtil;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

/**
 * Implements IXListViewListener so the list's pull-down and pull-up gestures arrive in onRefresh
 * and onLoadMore.
 */
public class PingLunActivity extends BaseActivity implements IXListViewListener {

    //评论控件
    @Bind(R.id.chat_edit)
    EditText msgEdit;
    @Bind(R.id.send)
    TextView send;
    //评论数据
    CommonAdapter<PingLunBean> adapter;  //评论Adapter
    @Bind(R.id.chat_act_recycler)
    PullToRefreshSwipeMenuListView listView;
    /**
     * Shared with adapter and only changed in place (clear, addAll), so notifyDataSetChanged is
     * enough to show updates.
     */
    List<PingLunBean> list; //评论数据   和 时间排序对应
    String tapesId;
    Intent intent;
    /**
     * Token returned with each page and sent back with the next request; "0" asks for the first
     * page.
     */
    String time; //评论时间
    /**
     * Offset of the next request, moving in steps of 10; for example, two load-mores take it from
     * 0 to 20.
     */
    int num;

    //表情
    @Bind(R.id.biao_qing_recycler)
    RecyclerView recyclerView;
    /**
     * Resource ids of the 20 drawables shown in the emoji grid.
     */
    List<Integer> bQList;
    CommonRecyclerAdapter<Integer> biaoQingAdapter;
    @Bind(R.id.on_off)
    TextView biaoQing;

    //隐藏表情
    @Bind(R.id.parentLayout)
    LinearLayout relative; //最外层布局
    @Bind(R.id.chat_relative1)
    RelativeLayout chat_relative1;
    /**
     * The same LayoutParams object chat_relative1 uses, mutated in place by handler.
     */
    LinearLayout.LayoutParams params;
    /**
     * Last measured hidden height; it starts nonzero so that opening the grid before any layout
     * pass still tries to hide the keyboard.
     */
    int heightDif = 525;
    /**
     * 处理并更新UI
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Messages can still arrive after unbind has nulled the views. params is the
                    // bound view's own LayoutParams object; setting it again is what triggers the
                    // relayout, so it is set only when the margin changes.
                    if (params != null && chat_relative1 != null && params.topMargin != msg.arg1) {
                        params.setMargins(0, msg.arg1, 0, 0);
                        chat_relative1.setLayoutParams(params);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_lun);
        // Runs before the first fetch, whose rows are rendered through
        // RegularExpressionUtil.change.
        RegularExpressionUtil.init(this);
        time = "0";
        num = 0;
        intent = getIntent();
        // Sent unchanged with both the list request and the post request.
        tapesId = intent.getStringExtra("tapesId");
        initBiaoQing();

        //评论
        list = new ArrayList<>();
        // Each row shows the comment text after RegularExpressionUtil.change, the date through the
        // inherited dateToString, the user's name, and the avatar loaded from its URL.
        adapter = new CommonAdapter<PingLunBean>(this, list, R.layout.ping_lun_list_new) {
            @Override
            public void convert(ViewHolder holder, PingLunBean item, int position) {
                holder.setText(R.id.chat_message, RegularExpressionUtil.change(item.getComment()));
                holder.setText(R.id.time, PingLunActivity.this.dateToString(item.getCommentDate()));
                holder.setText(R.id.nickname, item.getCommentUser());
                holder.setGlide(R.id.head_image, item.getCommentUserUrl());
            }
        };


        //隐藏表情
        params = (LinearLayout.LayoutParams) chat_relative1.getLayoutParams();
        //评论
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Runs on every layout pass, including the one caused by the margin change. Example: root
        // height 1920 and visible frame 0..1395 gives 1920 - 1395 = 525.
        relative.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                relative.getWindowVisibleDisplayFrame(r);
                //获得屏幕高度
                int screenHeight = relative.getRootView().getHeight();
                //获得键盘高度
                int heightDifference = screenHeight - (r.bottom - r.top);
                heightDif = heightDifference;
                //回调接口参数
                Message message = Message.obtain();
                message.what = 1;
                message.arg1 = heightDifference;
                handler.sendMessage(message);
            }
        });


        // Touching the input closes the emoji grid and clears its toggle; returning false lets the
        // EditText still handle the touch, so the cursor moves and the keyboard can open.
        msgEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    recyclerView.setVisibility(View.GONE);
                    biaoQing.setSelected(false);
                }
                return false;
            }
        });

        // First page: offset 0 with token "0".
        pingLunList(num, time);

    }


    /**
     * 评论
     */
    public void pingLun(final String s) {
        // Posts the text with the stored uid (default "") and tapesId. On any onNext, paging is
        // reset and the first page is fetched again without checking the result code, so a new
        // comment shows up; the other callbacks only defer to BaseSubscriber.
        APIService.createMyService(this)
                .pingLun(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), tapesId, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<String>>(context) {
                    @Override
                    public void onNetError() {
                        super.onNetError();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(HttpResult<String> o) {
                        super.onNext(o);
                        time = "0";
                        num = 0;
                        pingLunList(num, time);
                    }
                });
    }


    /**
     * 所有表情初始化
     */
    private void initBiaoQing() {
        // i runs from 1 to 20, so the names are icon_take_panda_1 through icon_take_panda_20;
        // getIdentifier gives 0 for a name with no drawable.
        bQList = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            int resId = getResources().getIdentifier("icon_take_panda_" + i, "drawable", this.getPackageName());
            bQList.add(resId);
        }

        //设置适配器
        biaoQingAdapter = new CommonRecyclerAdapter<Integer>(bQList, this, R.layout.item_baio_qing) {
            @Override
            public void convert(RecyclerViewHolder holder, Integer s, int position) {
                // The cell shows the id from bQList, but a click reads Expression's arrays at the
                // clicked position.
                holder.setImageResource(R.id.bao_qing, s);
                holder.setOnItemClickListener(new RecyclerViewHolder.OnItemCliceListener() {
                    @Override
                    public void itemClick(View itemView, int position) {
                        //直接在编辑框中加入表情
                        String describe = Expression.describe[position];
                        //这里是保存发送过去的信息
                        SpannableString ss = new SpannableString(describe);
                        Drawable d = PingLunActivity.this.getResources().getDrawable(Expression.drawable[position]);
                        // The image is drawn at half its intrinsic size; for example, a 96x96
                        // drawable shows as 48x48.
                        d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
                        ImageSpan span = new ImageSpan(d);
                        // The span covers the whole describe text, so the editor shows the image
                        // while the text later sent is describe.
                        ss.setSpan(span, 0, describe.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        msgEdit.append(ss);
                    }
                });
            }
        };
        // Six columns, so the 20 emoji fill rows of 6, 6, 6 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));//设置显示形式 网格
        recyclerView.setAdapter(biaoQingAdapter);
    }


    @OnClick({R.id.my_back, R.id.send, R.id.on_off})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.my_back:
                finish();
                break;
            case R.id.send: //发送信息
                // Prefixing "" turns the Editable into a String; empty input sends nothing, and
                // the field is cleared before the request returns.
                if (!"".equals("" + msgEdit.getText())) {
                    String s = "" + msgEdit.getText();
                    msgEdit.setText("");
                    pingLun(s);
                }
                break;
            case R.id.on_off:
                // Selected means the grid is open. Closing it toggles the soft input with hide
                // flag HIDE_NOT_ALWAYS, which brings the keyboard back if it was hidden.
                if (biaoQing.isSelected()) { //点击收起表情
                    recyclerView.setVisibility(View.GONE);
                    biaoQing.setSelected(false);
                    InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
                    manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else { //点击打开表情
                    recyclerView.setVisibility(View.VISIBLE);
                    biaoQing.setSelected(true);
                    //隐藏键盘
                    if (heightDif != 0 && getCurrentFocus() != null) {
                        // The keyboard is hidden only when the last measured height difference is
                        // nonzero and a view holds focus.
                        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
                break;
        }


    }


    /**
     * Requests 10 comments starting at offset start with token date. Both callbacks stop the
     * refresh and load-more indicators, so neither spinner stays up after a failure.
     */
    public void pingLunList(int start, final String date) {
        APIService.createMyService(this)
                .pingLunList(tapesId, start + "", "10", date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<PingLunFirstBean>>(context) {
                    @Override
                    public void onNetError() {
                        super.onNetError();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listView.stopLoadMore();
                        listView.stopRefresh();
                    }

                    @Override
                    public void onNext(HttpResult<PingLunFirstBean> pingLunFirstBeanHttpResult) {
                        super.onNext(pingLunFirstBeanHttpResult);
                        listView.stopLoadMore();
                        listView.stopRefresh();
                        // On OK the new token is stored, the comments are appended (or replace the
                        // list for a "0" request), and a toast appears if the list is still empty.
                        if (pingLunFirstBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            // This check uses the token this request was sent with. Only a
                            // first-page response replaces the list.
                            if ("0".equals(date)) {
                                list.clear();
                            }
                            time = pingLunFirstBeanHttpResult.getData().getTime();
                            list.addAll(pingLunFirstBeanHttpResult.getData().getComments());
                            adapter.notifyDataSetChanged();
                            if (list.size() == 0) {
                                T.showShort(PingLunActivity.this.context, "暂无评论");
                            }
                        }
                        // 400 means a load-more found nothing, so num is stepped back; for
                        // example, 20 becomes 30 in onLoadMore, then drops back to 20, and the
                        // next pull retries offset 30.
                        if (pingLunFirstBeanHttpResult.getCode().equals(APIs.StatusCode.STATUS_ERRPR400)) {//上拉得到数据为空
                            num = num - 10;
                            T.showShort(PingLunActivity.this, pingLunFirstBeanHttpResult.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reset both the offset and the token so the response clears the list.
        num = 0;
        time = "0";
        pingLunList(num, time);
    }

    @Override
    public void onLoadMore() {
        // num moves forward before the request, which is then sent with the token from the last
        // response.
        num = num + 10;
        pingLunList(num, time);
    }


}
