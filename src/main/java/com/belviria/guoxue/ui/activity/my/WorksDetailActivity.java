/*
 * Shows one recorded reading, a CollectShareBean passed in the intent, and plays it through
 * MusicService. onCreate registers a receiver for the player's broadcasts, builds the list header
 * and footer and loads the chapter's timed sentences from Realm. It then chains two requests: the
 * gift ranking, then the tape details. The details reply fills the header and the recent-listener
 * grid and ends by signing an OSS URL that starts playback. The seek bar and play button reach the
 * player only by broadcasts, while PROGRESS broadcasts drive the seek bar and the lyric line.
 * Sharing runs through share pop-ups, ShareSDK platforms or chat messages to every fan, and
 * successful shares by those routes are recorded with zhuanFa("1").
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.GiveListRankAdapter;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.DetailsBean;
import com.belviria.guoxue.model.FriendListBean;
import com.belviria.guoxue.model.GiftsBean;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.PhotoBean;
import com.belviria.guoxue.model.RecentUser;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.model.TapesInfoModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.ui.view.NoBindLoginDialog;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.ShareDialog;
import com.belviria.guoxue.ui.view.TimeText;
import com.belviria.guoxue.utils.ConfigManager;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.share.ShareByMyself;
import com.belviria.guoxue.utils.share.SharePopWin;
import com.belviria.guoxue.utils.share.ShareUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

/**
 * 作品详情
 */
public class WorksDetailActivity  extends BaseActivity{

    PopupWindow pop;
    View popView;
    TextView lrc;
    private String recordPath;
    private String mFileName;
    private String mChapterId;
    /**
     * Timed lyric sentences of this chapter, filled by update from Realm. It stays null when no
     * chapter matched, and lyric lookup then does nothing.
     */
    private List<SentenceModel> sentenceList;
    /**
     * Index in sentenceList of the sentence being tracked. It only moves forward and returns to 0
     * on an SSPEND broadcast or after the last sentence.
     */
    private int sentenceIndex;
    private int sentenceId;
    private BookModel mBook;
    /**
     * The tape being shown, read from the "CollectShareBean" extra. Every request, share text and
     * playback call takes its ids and names from it, so it must be set before any of them run.
     */
    CollectShareBean tapes;
    private ChapterModel model;
    boolean isLocal;
    /**
     * The tape owner's user id. It is the receiver for gifts and the last argument of zhuanFa.
     */
    String id;
    Intent intent;
    /**
     * Gift ranking rows shown between header and footer. getWork keeps at most the first five.
     */
    List<GiftsBean> list;
    GiveListRankAdapter adapter;
    ListView listView;
    RecyclerView footRecyclerView;
    CommonRecyclerAdapter<RecentUser> footAdapter;
    /**
     * Recent listeners shown in the footer grid, capped at twelve, which is two rows of the
     * six-column grid.
     */
    List<RecentUser> footList;
    ImageView guan_zhu;
    TextView shuo_ming;
    TextView nickname;
    TextView fans_num;
    TextView listen;
    TextView ping_lun;
    TimeText startTime;
    TimeText endTime;
    ImageView head_image;
    TextView time;
    TextView gift;
    TextView zhuan_fa;
    ImageView my_back;
    ImageView dao_chu;
    Banner banner;
    View head;
    View foot;
    TextView bookName;
    TextView description;
    SeekBar mProgress;
    PlayButton mStart_image;
    RelativeLayout relativeLayout;
    TextView transfer_text;
    TextView gives_text;
    TextView ping_lun_text;
    /**
     * Compose dialog opened by showAll(int). Its typed text is also put in front of the titles of
     * the QQ, Weibo and WeChat shares.
     */
    ShareDialog shareDialog;
    RelativeLayout fans_rank;
    /**
     * Scroll distance in pixels over which relativeLayout goes from transparent (0) to opaque (1).
     */
    private final int DISTANCE = 500;
    ImageView btn_tdzy_sxbf;
    RelativeLayout tingZong;
    RelativeLayout guiBingXi;
    ImageView more;

    /**
     * shareTitle and shareUrl are built once in onCreate from tapes and reused by every share
     * path.
     */
    String shareTitle;
    String shareUrl;
    /**
     * Scratch list for getFansList, cleared and refilled on each reply.
     */
    List<FriendListBean> fansList;
    ShareByMyself shareByMyself;
    /**
     * Kept as a field because onActivityResult calls showDialog on the same pop-up after a
     * recipient is picked.
     */
    SharePopWin sharePopWin;
    List<String> photoList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_detail);
        {
            // 注册自定义动作（receiver的action）
            IntentFilter mFilter = new IntentFilter();
            // The player's outgoing actions, one branch each in mBroadcastReceiver. Receiver
            // callbacks run on the main thread, so none can fire before the view lookups later in
            // onCreate are done.
            mFilter.addAction("com.hconline.android.guoxue.service.START");
            mFilter.addAction("com.hconline.android.guoxue.service.STOP");
            mFilter.addAction("com.hconline.android.guoxue.service.SSPEND");
            mFilter.addAction("com.hconline.android.guoxue.service.PROGRESS");
            mFilter.addAction("com.hconline.android.guoxue.service.BUFFERING");
            // 注册广播
            registerReceiver(mBroadcastReceiver, mFilter);
        }
        intent = getIntent();
        // Required extra: without it tapes is null and the next line throws.
        tapes = (CollectShareBean) intent.getSerializableExtra("CollectShareBean");
        id = tapes.getUserId();
        // The three lists must exist before initControl and initView, because adapters are built
        // on them.
        list = new ArrayList<>();
        footList = new ArrayList<>();
        fansList = new ArrayList<>();
        // initControl must come first: initView writes to the header views and attaches the header
        // and footer that initControl inflates.
        initControl();
        initView();

        // update may call finish(), which only schedules closing, so getWork and the rest of
        // onCreate still run. The isFinishing() check in getWork covers that case.
        update();
        getWork();
        // Share link: the tape's server base, the share page path, then tapesId, uid (the owner),
        // bookId, speed and chapter query values, all taken from tapes.
        shareUrl = tapes.getShareUrl() + "/View/share/audio.do?tapesId=" + tapes.getTapeId() + "&uid=" + tapes.getUserId() + "&bookId=" + tapes.getBookId() + "&speed=" + tapes.getSpeed() + "&chapter=" + tapes.getChapterId();
        shareDialog = new ShareDialog(this);
        shareTitle = "来听听" + tapes.getUserName() + "在《" + getString(R.string.app_name) + "》中读的《" + tapes.getBelongBook() + "》" + tapes.getChapterName() + "吧！";

        // Fades relativeLayout in as the header scrolls off.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollY = 0;
                // Only the header at position 0 gives a measurable offset; once any later row is
                // first, the view counts as fully scrolled.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = listView.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        scrollY = 0 - firstVisibleItemView.getTop();
                    }
                } else {
                    scrollY = DISTANCE;
                }

                // Example: a header top of -250 gives scrollY 250 and percent 0.5. Any row past
                // the header gives 500/500 = 1. A header top below -500 yields more than 1, which
                // is skipped, so the alpha keeps its last value.
                float percent = scrollY * 1.0f / DISTANCE;
                if (percent >= 0 && percent <= 1) {
                    relativeLayout.setAlpha(percent);
                }
                Log.v("tag_2", "percent = " + percent);
            }
        });
    }


    private void initLyric() {
        if (isLocal) {
            try {
                InputStream input = getAssets().open("config/config.json");
                int size = input.available();
                byte[] buffer = new byte[size];
                input.read(buffer);
                input.close();
                String r = new String(buffer);
                Gson gson = new Gson();
                mBook = gson.fromJson(r, BookModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mBook = (BookModel) new ConfigManager<>().get(SharedPreferencesUtils.getParam(this, Constant.SP.fileName, "").toString(), BookModel.class);
        }
    }

    public static void startWorksDetailActivity(Activity activity, String recordPath, String fileName, String chapterId) {
        Intent intent = new Intent(activity, WorksDetailActivity.class);
        intent.putExtra("recordPath", recordPath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("mChapterId", chapterId);
        activity.startActivity(intent);
    }

    /**
     * Looks up views in the activity layout and in the separately inflated header and footer. The
     * header and footer views reach the screen only when initView adds them to listView.
     */
    private void initControl() {
        listView = (ListView) findViewById(R.id.listview);
        relativeLayout = (RelativeLayout) findViewById(R.id.image);
        transfer_text = ((TextView) findViewById(R.id.transfer_text));
        ping_lun_text = ((TextView) findViewById(R.id.ping_lun_text));
        gives_text = ((TextView) findViewById(R.id.gives_text));

        // Inflated with no parent so it can be handed to addFooterView. Its child ids are searched
        // on foot, not on the activity.
        foot = LayoutInflater.from(this).inflate(R.layout.foot_works_detail, null);
        footRecyclerView = (RecyclerView) foot.findViewById(R.id.foot_recycler);
        dao_chu = (ImageView) foot.findViewById(R.id.dao_chu);
        tingZong = (RelativeLayout) foot.findViewById(R.id.ting_zong);
        more = (ImageView) foot.findViewById(R.id.more);
        fans_rank = (RelativeLayout) foot.findViewById(R.id.fans_rank);
        fans_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WorksDetailActivity.this, FansRankActivity.class);
                // Passes the viewer's uid from shared preferences, not the tape owner's id, along
                // with the tape id.
                intent.putExtra("uid", SharedPreferencesUtils.getParam(WorksDetailActivity.this, Constant.SP.uid, "").toString());
                intent.putExtra("tapes", tapes.getTapeId());
                startActivity(intent);
            }
        });
        dao_chu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a toast saying export is not supported; nothing is exported.
                T.showShort(context, "暂不支持导出功能");
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the zhiDing request for this tape; the reply's message is shown as a
                // toast.
                zhiDing();
            }
        });

        head = LayoutInflater.from(this).inflate(R.layout.head_works_detail, null);
        guan_zhu = (ImageView) head.findViewById(R.id.guan_zhu);
        shuo_ming = (TextView) head.findViewById(R.id.shuo_ming);
        nickname = (TextView) head.findViewById(R.id.nickname);
        fans_num = (TextView) head.findViewById(R.id.fans_num);
        listen = (TextView) head.findViewById(R.id.listen);
        ping_lun = (TextView) head.findViewById(R.id.ping_lun);
        time = (TextView) head.findViewById(R.id.time);
        startTime = (TimeText) head.findViewById(R.id.start_time);
        endTime = (TimeText) head.findViewById(R.id.end_time);
        head_image = (ImageView) head.findViewById(R.id.head_image);
        gift = (TextView) head.findViewById(R.id.gift);
        zhuan_fa = (TextView) head.findViewById(R.id.zhuan_fa);

        btn_tdzy_sxbf = (ImageView) head.findViewById(R.id.btn_tdzy_sxbf);
        btn_tdzy_sxbf.setVisibility(View.INVISIBLE);

        banner = (Banner) head.findViewById(R.id.view_pager);
        banner.setFocusable(false);
        banner.setClickable(false);
        my_back = (ImageView) findViewById(R.id.my_back);
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must follow the banner lookup above, because getPhoto sets the banner's image loader at
        // once.
        initViewPager();


        lrc = (TextView) head.findViewById(R.id.lrc);
        mProgress = (SeekBar) head.findViewById(R.id.progress);
        // Dragging pauses the player by broadcast, and releasing resumes from the chosen position.
        // onProgressChanged keeps startTime in step with both user drags and the setProgress calls
        // made by the PROGRESS branch.
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                startTime.setLong(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                sendSuspendMessage();

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                sendStartMessage(seekBar.getProgress());

            }
        });

        bookName = (TextView) findViewById(R.id.title_name);
        description = (TextView) findViewById(R.id.description);

        mStart_image = (PlayButton) head.findViewById(R.id.start_image);
        mStart_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playing: pause. Paused: resume, sending progress 0. Stopped (neither playing nor
                // paused): the tap does nothing, so playback can only start from oss.
                if (mStart_image.isPlay()) {
                    sendSuspendMessage();
                } else {
                    if (!mStart_image.isPlay() && mStart_image.isPuase()) {
                        sendStartMessage(0);
                    }
                }
            }
        });
        lrc = (TextView) head.findViewById(R.id.lrc);

        // getWork makes this section visible once at least one gift row arrives.
        guiBingXi = (RelativeLayout) head.findViewById(R.id.gui_bing_xi);
    }

    private void initViewPager() {
        // photoList must exist before getPhoto's reply can fill it.
        photoList = new ArrayList<>();
        getPhoto();

    }

    private void initView() {
        // Fills the header from the intent's tape data straight away. getWork later overwrites
        // most of these fields with server values.
        shuo_ming.setText(tapes.getCompent());
        nickname.setText(tapes.getUserName());
        fans_num.setText(tapes.getFollower() + "位粉丝");
        listen.setText(tapes.getListened());
        ping_lun.setText(tapes.getCommentCount());
        gift.setText(tapes.getGifts());
        zhuan_fa.setText(tapes.getShareCount());
        bookName.setText("《" + tapes.getBelongBook() + "》");
        description.setText(tapes.getChapterName());
        adapter = new GiveListRankAdapter(list, this);
        initfoot();
        // Added before setAdapter, which older Android releases require, and marked non-selectable
        // so header and footer never reach the item listener.
        listView.addHeaderView(head, null, false);
        listView.addFooterView(foot, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(WorksDetailActivity.this, OtherGiftsActivity.class);
                // Position 0 is the header, so the clicked gift is row i - 1. For example, tapping
                // the first gift gives i = 1 and list.get(0).
                intent.putExtra("gift", list.get(i - 1));
                intent.putExtra("tapes", tapes.getTapeId());
                startActivity(intent);
            }
        });
    }

    private void initfoot() {
        // Each cell loads a circular avatar with Glide, and tapping it opens that user's
        // OtherActivity page by id.
        footAdapter = new CommonRecyclerAdapter<RecentUser>(footList, this, R.layout.item_foot_recycler) {
            @Override
            public void convert(RecyclerViewHolder holder, RecentUser s, int position) {
                Glide.with(WorksDetailActivity.this)
                        .load(s.getImgUrl())
                        .transform(new GlideCircleTransform(WorksDetailActivity.this))
                        .crossFade()
                        .into(holder.getImageView(R.id.img));
                holder.setOnClickListener(R.id.head_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherActivity.startOtherActivity(WorksDetailActivity.this, "" + s.getId());
                    }
                });
            }
        };
        // Six columns, so the twelve-user cap from getWork fills at most two rows.
        footRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        footRecyclerView.setAdapter(footAdapter);

    }


    private Observable<HttpResult<TapesInfoModel>> loadDataHaiChecker() {
        // Builds, but does not subscribe to, the tape-details request for owner id, tape id and
        // viewer uid. getWork chains it after the gift list, and results arrive on the main
        // thread.
        Logger.d("loadDataHaiChecker");
        return APIService.createMyService(this).getTapesDetails(
                tapes.getUserId(),
                tapes.getTapeId(),
                SharedPreferencesUtils.getParam(WorksDetailActivity.this, Constant.SP.uid, "").toString())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    private void getWork() {
        // Runs two requests in order: getDetails for the gift ranking, then, through flatMap, the
        // tape details. Only the second result reaches subscribe. An error in either goes to the
        // error action, which only prints the stack trace.
        APIService.createMyService(this).getDetails(SharedPreferencesUtils.getParam(
                WorksDetailActivity.this, Constant.SP.uid, "").toString(),
                tapes.getTapeId(), "", "" + 0, "" + 5, "" + 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<DetailsBean>, Observable<HttpResult<TapesInfoModel>>>() {
                    @Override
                    public Observable<HttpResult<TapesInfoModel>> call(HttpResult<DetailsBean> result) {
                        // observeOn comes before flatMap, so this body runs on the main thread and
                        // may touch list, guiBingXi and adapter directly.
                        if (result.getData() != null) {
                            list.clear();
                            list.addAll(result.getData().getGiveAwayList());
                            // Removes entries from the end until five remain; i-- keeps the loop
                            // from advancing while removing. Example: with 8 gifts, three removals
                            // leave items 0–4, then i climbs to 5 and the loop ends.
                            if (list.size() > 5) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.size() > 5) {
                                        list.remove(list.size() - 1);
                                        i--;
                                    }
                                }
                            }
                            // Shown once there is at least one gift; nothing here hides it again.
                            if (list.size() != 0) {
                                guiBingXi.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < list.size(); i++) {
                                Log.d("ssss", list.get(i).toString());
                            }

                            adapter.notifyDataSetChanged();
                        }
                        // Always moves on to the details request, even when getData() was null.
                        return loadDataHaiChecker();
                    }
                })
                .subscribe(new Action1<HttpResult<TapesInfoModel>>() {
                    @Override
                    public void call(HttpResult<TapesInfoModel> objectHttpResult) {
                        // Skips all UI work if the activity is closing, for example after update()
                        // called finish().
                        if (!isFinishing()) {
                            if (objectHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                // The bracketed counts go to the bottom action labels; the plain
                                // counts below refresh the header.
                                gives_text.setText("(" + objectHttpResult.getData().getGiveTotalCount() + ")");
                                transfer_text.setText("(" + objectHttpResult.getData().getShareCount() + ")");
                                ping_lun_text.setText("(" + objectHttpResult.getData().getCommentCount() + ")");
                                shuo_ming.setText(objectHttpResult.getData().getCompent());
                                listen.setText(objectHttpResult.getData().getListened() + "");
                                gift.setText(objectHttpResult.getData().getGifts() + "");
                                ping_lun.setText(objectHttpResult.getData().getCommentCount() + "");
                                zhuan_fa.setText(objectHttpResult.getData().getShareCount() + "");
                                fans_num.setText(objectHttpResult.getData().getFens() + ":粉丝");
                                nickname.setText(objectHttpResult.getData().getNickName());
                                time.setText(dateToString(objectHttpResult.getData().getCommitTime()));
                                Glide.with(WorksDetailActivity.this)
                                        .load(objectHttpResult.getData().getHeadUrl())
                                        .transform(new GlideCircleTransform(WorksDetailActivity.this))
                                        .crossFade()
                                        .into(head_image);
                                footList.clear();
                                footList.addAll(objectHttpResult.getData().getRecentUser());
                                // Same end-trimming as the gift list. For example, 15 users leave
                                // the first 12.
                                if (footList.size() > 12) {
                                    for (int i = 0; i < footList.size(); i++) {
                                        if (footList.size() > 12) {
                                            footList.remove(footList.size() - 1);
                                            i--;
                                        }
                                    }
                                }
                                // The listener section becomes visible only when the server
                                // lists recent listeners; at most twelve are kept.
                                if (footList.size() != 0) {
                                    tingZong.setVisibility(View.VISIBLE);
                                }
                                footAdapter.notifyDataSetChanged();
                                // Playback starts only here, after a successful details reply,
                                // using the tape's stored object name. A non-OK code shows the
                                // server message and nothing plays.
                                oss(objectHttpResult.getData().getTapesName());
                            } else {
                                T.showLong(WorksDetailActivity.this, objectHttpResult.getMessage());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void zhuanFa(String type) {

        APIService.createMyService(this)
                .collectAndTransferCommit(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), "" + type, tapes.getTapesName(),
                        tapes.getTapeId(), tapes.getChapterId(), tapes.getChapterName(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(HttpResult httpResult) {


                    }
                });


    }

    @OnClick({R.id.gives, R.id.ping_lun, R.id.collect, R.id.transfer})
    public void myClick(View v) {
        // Every branch except ping_lun first checks the stored status. A value of "2" marks a
        // visitor account, as the dialog text says, and gets a NoBindLoginDialog instead of the
        // action.
        switch (v.getId()) {
            case R.id.gives:
                if ((SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 0) + "").equals("2")) {
                    NoBindLoginDialog activity = new NoBindLoginDialog(context);
                    activity.setTitle_name("当前为游客账号,无法送礼物，是否绑定");
                    activity.show();
                } else {
                    // Passes the whole tape and the owner id as the gift receiver.
                    Intent intent = new Intent(this, GiveGivesActivity.class);
                    intent.putExtra("tapes", tapes);
                    intent.putExtra("giveUid", id);
                    startActivity(intent);
                }
                break;
            case R.id.ping_lun:
                // Comments need no account check; only the tape id is passed on.
                Intent intent = new Intent(this, PingLunActivity.class);
                intent.putExtra("tapesId", tapes.getTapeId());
                startActivity(intent);
                break;

            case R.id.collect:
                if ((SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 0) + "").equals("2")) {
                    NoBindLoginDialog activity = new NoBindLoginDialog(context);
                    activity.setTitle_name("当前为游客账号,无法收藏，是否绑定");
                    activity.show();
                } else {
                    // Collect is recorded at once with type "2"; no feedback is shown.
                    zhuanFa("2");
                }
                break;
            case R.id.transfer:
                if ((SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 0) + "").equals("2")) {
                    NoBindLoginDialog activity = new NoBindLoginDialog(context);
                    activity.setTitle_name("当前为游客账号,无法转发，是否绑定");
                    activity.show();
                } else {
                    // Both helpers are rebuilt on every tap with the current shareTitle, shareUrl
                    // and the tape's head image.
                    shareByMyself = new ShareByMyself(context, tapes.getHeadUrl(), shareTitle, null, null, shareUrl);
                    sharePopWin = new SharePopWin(context, tapes.getHeadUrl(), shareTitle, null, shareUrl);
                    sharePopWin.popWin(v, false, new SharePopWin.setOnCallBack() {
                        @Override
                        public void onCallBack(int ID) {
                            // IDs 1 and 2 go through the pop-up's own compose dialog and then
                            // message all fans via getFansList. IDs 3 to 7 go to ShareByMyself,
                            // whose success callback shows a toast and records the forward.
                            switch (ID) {
                                case 1:
                                case 2:
                                    sharePopWin.showAll(ID, new SharePopWin.setOnShareContent() {
                                        @Override
                                        public void onCallBack(String shareTitle, String myShareUrl, String shuoMingText) {
                                            getFansList(shareTitle, myShareUrl, shuoMingText);
                                        }
                                    });
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    shareByMyself.shareWay(ID, new ShareByMyself.onShareSuccess() {
                                        @Override
                                        public void shareSuccess() {
                                            T.showShort(context, "分享成功！");
                                            zhuanFa("1");
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
                break;
        }

    }


    private PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            T.showLong(WorksDetailActivity.this, "分享成功");
            Logger.d("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            T.showLong(WorksDetailActivity.this, "分享失败");
            Logger.d("分享失败");

        }

        @Override
        public void onCancel(Platform platform, int i) {
            T.showLong(WorksDetailActivity.this, "分享取消");
            Logger.d("分享取消");
        }
    };

    /**
     * Attached to every ShareSDK share in this class. Only completion records a forward; errors
     * are silent and a cancel just shows a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            T.showShort(WorksDetailActivity.this, "分享成功");
            zhuanFa("1");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
            T.showShort(WorksDetailActivity.this, "分享取消");
        }
    };

    public void popWin(View view) {
        // Bottom sheet of share targets over a window dimmed to alpha 0.6, restored to 1 on
        // dismiss. The first two targets open the compose dialog via showAll(int); the other five
        // share at once via showAll(int, int).
        popView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        ImageView qun_fa = (ImageView) popView.findViewById(R.id.qun_fa);
        ImageView si_xing = (ImageView) popView.findViewById(R.id.si_xing);
        ImageView peng_you_circle = (ImageView) popView.findViewById(R.id.peng_you_circle);
        ImageView qq_zeno = (ImageView) popView.findViewById(R.id.qq_zeno);
        ImageView xin_lang = (ImageView) popView.findViewById(R.id.xin_lang);
        ImageView wx = (ImageView) popView.findViewById(R.id.wx);
        ImageView qq = (ImageView) popView.findViewById(R.id.qq);
        ImageView cancel = (ImageView) popView.findViewById(R.id.cancel);
        qun_fa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(1);
            }
        });
        si_xing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(2);
            }
        });
        peng_you_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(3, 0);
            }
        });
        qq_zeno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(4, 0);
            }
        });
        xin_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(5, 0);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(6, 0);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(7, 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with unspecified specs (0, 0) gives the content its natural size before
        // showAtLocation.
        pop.getContentView().measure(0, 0);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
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

    String url = null;
    boolean isPlayguo = false;

    private void oss(String obj) {
        // Builds an OSS client from the STS credentials held in GetAccessKey.HttpGetJsonURL and
        // signs a URL for object obj that stays valid 60 * 60 = 3600 seconds. A ClientException
        // leaves url unchanged, and MusicService is started only when url is non-empty.
        OSSCredentialProvider c = new OSSStsTokenCredentialProvider(GetAccessKey.HttpGetJsonURL.AccessKeyId, GetAccessKey.HttpGetJsonURL.AccessKeySecret, GetAccessKey.HttpGetJsonURL.SecurityToken);
        OSS oss = new OSSClient(WorksDetailActivity.this, APIs.AliOSS.endpoint, c);

        try {
            // 授权访问时间设为一个小时
            url = oss.presignConstrainedObjectURL("bykj-gx-oss-bucket1", obj, 60 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        if (url != null && !url.isEmpty()) {
            MusicService.startService(this, url, "" + tapes.getBookId(), tapes.getChapterId(), "", "", "", "1", tapes, 0);
        }
        Test.log("播放", "URL = " + url);
    }

    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha dims the whole activity window. popWin sets 0.6 while the sheet is open and 1
        // when it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    public void getPhoto() {

        // Uses Glide as the banner's loader, centre-cropped and caching the source image. The
        // photo list requested below belongs to the viewer's uid, and network errors are dropped
        // silently.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(WorksDetailActivity.this)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .into(imageView);
            }
        });


        APIService.createMyService(this).getPhotoList(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<PhotoBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<List<PhotoBean>> listHttpResult) {
                if (listHttpResult.getData() != null) {
                    // The list is cleared first, so a repeated reply replaces the images instead
                    // of adding to them.
                    photoList.clear();
                    for (int i = 0; i < listHttpResult.getData().size(); i++) {
                        photoList.add(listHttpResult.getData().get(i).getUrl());
                    }
                    banner.setImages(photoList);
                    banner.start();
                } else {
                    if (photoList.size() == 0) {
                        View photo = getLayoutInflater().inflate(R.layout.view_pager, null);
                        ImageView imageView = (ImageView) photo.findViewById(R.id.image);
                        imageView.setImageResource("2".equals(SharedPreferencesUtils.getParam(context, Constant.SP.sex, "").toString()) ? R.drawable.pic_wdzy_tx_nv : R.drawable.pic_wdzy_tx_nan);

                    }
                }

            }

        });


    }

    public void zhiDing() {
        // Sends uid and tape id and toasts the server's message whatever the result code. A
        // network error is ignored.
        APIService.createMyService(this).zhiDing(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(), tapes.getTapeId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        T.showShort(WorksDetailActivity.this, stringHttpResult.getMessage());
                    }
                });
    }


    private void shareQzone() {
        // ShareSDK.initSDK runs before each share. The title links to shareUrl and the owner's
        // head image is the picture.
        ShareSDK.initSDK(this);
        QZone.ShareParams sp = new QZone.ShareParams();

        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setImageUrl(tapes.getHeadUrl());
        sp.setSite("《开心欢乐颂》");
        sp.setSiteUrl(shareUrl);
        Platform QQZone = ShareSDK.getPlatform(QZone.NAME);
        QQZone.setPlatformActionListener(platformActionListener);
        QQZone.share(sp);

    }

    private void shareQQ() {
        ShareSDK.initSDK(this);
        QQ.ShareParams sp = new QQ.ShareParams();
        // The dialog's typed text and a newline come before shareTitle in the QQ title.
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setImageUrl(tapes.getHeadUrl());
        Platform QW = ShareSDK.getPlatform(QQ.NAME);
        QW.setPlatformActionListener(platformActionListener);
        QW.share(sp);
    }

    private void xinLang() {
        ShareSDK.initSDK(this);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // Weibo gets a single text body: typed text, a newline, the title and the link joined
        // directly. The head image URL is passed to setImagePath.
        sp.setText(shareDialog.getText() + "\n" + shareTitle + shareUrl);
        sp.setImagePath(tapes.getHeadUrl());
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        //设置分享事件回调
        wb.setPlatformActionListener(platformActionListener);
        // 执行图文分享
        wb.share(sp);
    }

    private void wx() {
        // Shares to a WeChat chat as a web page with the combined title, the head image and
        // shareUrl.
        ShareSDK.initSDK(this);
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);  //非常重要：一定要设置分享属性

        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);  //分享标题
        sp.setImageUrl(tapes.getHeadUrl());//网络图片rul
        sp.setUrl(shareUrl);  //网友点进链接后，可以看到分享的详情
        Platform pyq = ShareSDK.getPlatform(Wechat.NAME);
        //设置分享事件回调
        pyq.setPlatformActionListener(platformActionListener);
        //执行分享
        pyq.share(sp);
    }

    private void wx_pyq() {
        ShareSDK.initSDK(this);
        // Same as wx, but to WechatMoments.
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);  //非常重要：一定要设置分享属性
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);  //分享标题
        sp.setImageUrl(tapes.getHeadUrl());//网络图片rul
        sp.setUrl(shareUrl);  //网友点进链接后，可以看到分享的详情
        Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
        //设置分享事件回调
        pyq.setPlatformActionListener(platformActionListener);
        //执行分享
        pyq.share(sp);
    }

    public void showAll(int one) {

        // Opens shareDialog with the head image and a description line. The chosen target runs
        // only when send is pressed, and the dialog is then dismissed. 1 messages every fan, 2
        // opens FriendListActivity, and 3–7 go to the matching platform.
        shareDialog.show();
        shareDialog.setImageView(tapes.getHeadUrl());
        shareDialog.setShuoMingText("来听听" + tapes.getUserName() + "在《开心欢乐颂》中读的《" + tapes.getBelongBook() + "》" + tapes.getChapterName() + "吧！");
        shareDialog.setSendOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (one) {

                    case 1:
                        // The typed text is passed as the third message, which chatSendShare sends
                        // only when it is non-empty.
                        getFansList(shareTitle, shareUrl, shareDialog.getText() + "");
                        break;
                    case 2:
                        FriendListActivity.startFriendListActivity(context, shareTitle, null, shareUrl, shareDialog.getText() + "");
                        break;
                    case 3:
                        // Moments (3) and WeChat (6) need the WeChat client, and QZone (4) checks
                        // for the QQ client. Weibo (5) and QQ (7) are shared with no client check.
                        if (ShareSDK.getPlatform(WorksDetailActivity.this, Wechat.NAME).isClientValid()) {
                            wx_pyq();
                        } else {
                            T.showShort(WorksDetailActivity.this, "手机未安装微信");
                        }

                        break;
                    case 4:
                        if (ShareSDK.getPlatform(WorksDetailActivity.this, QQ.NAME).isClientValid()) {
                            shareQzone();
                        } else {
                            T.showShort(WorksDetailActivity.this, "手机未安装QQ");
                        }

                        break;
                    case 5:
                        xinLang();
                        break;
                    case 6:
                        if (ShareSDK.getPlatform(WorksDetailActivity.this, Wechat.NAME).isClientValid()) {
                            wx();
                        } else {
                            T.showShort(WorksDetailActivity.this, "手机未安装微信");
                        }

                        break;
                    case 7:
                        shareQQ();
                        break;
                }
                shareDialog.dismiss();
            }
        });


    }

    public void showAll(int way, int i) {
        // Same target switch as the dialog version, but it runs at once without opening
        // shareDialog.
        switch (way) {
            case 3:
                if (ShareSDK.getPlatform(WorksDetailActivity.this, Wechat.NAME).isClientValid()) {
                    wx_pyq();
                } else {
                    T.showShort(WorksDetailActivity.this, "手机未安装微信");
                }

                break;
            case 4:
                if (ShareSDK.getPlatform(WorksDetailActivity.this, QQ.NAME).isClientValid()) {
                    shareQzone();
                } else {
                    T.showShort(WorksDetailActivity.this, "手机未安装QQ");
                }

                break;
            case 5:
                xinLang();
                break;
            case 6:
                if (ShareSDK.getPlatform(WorksDetailActivity.this, Wechat.NAME).isClientValid()) {
                    wx();
                } else {
                    T.showShort(WorksDetailActivity.this, "手机未安装微信");
                }

                break;
            case 7:
                shareQQ();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with non-null data is handled. The "result" extra is the chat
        // recipient, the pop-up's compose dialog collects title, link and text, and sending them
        // records a forward.
        if (data != null) {
            // Final because the anonymous callback captures it; it shadows the owner id field
            // within this method.
            final String id = data.getStringExtra("result");
            switch (requestCode) {
                case 100:
                    sharePopWin.showDialog(new SharePopWin.setOnShareContent() {
                        @Override
                        public void onCallBack(String shareTitle, String myShareUrl, String shuoMingText) {
                            ShareUtils.sendmessage(id, shareTitle, myShareUrl, null, shuoMingText);
                            zhuanFa("1");
                        }
                    });


                    break;
            }
        }
    }


    public void getFansList(final String shareText, final String text2, final String text3) {


        // Loads the friend list with argument "1", sends the share as chat messages to every
        // returned user and records one forward for the whole batch. An empty list only shows a
        // toast and records nothing. A non-OK code shows the server message.
        APIService.createChat(this).getFriendList("1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<FriendListBean>>>(context) {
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
                    public void onNext(HttpResult<List<FriendListBean>> listHttpResult) {
                        super.onNext(listHttpResult);
                        if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            fansList.clear();
                            fansList.addAll(listHttpResult.getData());
                            if (fansList.size() == 0) {
                                T.showShort(WorksDetailActivity.this, "你目前还没有粉丝");
                            } else {
                                // One chatSendShare per fan, each sending one to three messages.
                                // For example, 4 fans with all three texts set receive 12
                                // messages.
                                for (int i = 0; i < fansList.size(); i++) {
                                    chatSendShare(shareText, text2, text3, fansList.get(i).getUid());
                                }
                                // Success is shown right after the loop; no per-message result is
                                // checked.
                                T.showShort(WorksDetailActivity.this, "分享成功");
                                zhuanFa("1");
                            }


                        } else {
                            T.showShort(WorksDetailActivity.this, listHttpResult.getMessage());

                        }


                    }
                });


    }

    public void chatSendShare(String share, String text2, String text3, String userId) {
        // share is always sent, text2 only when non-null and text3 only when non-empty. Example:
        // with text2 null and text3 "", each user gets a single message.
        EMMessage message = EMMessage.createTxtSendMessage(share, userId);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (text2 != null) {
            message = EMMessage.createTxtSendMessage(text2, userId);
            EMClient.getInstance().chatManager().sendMessage(message);
        }

        if (!TextUtils.isEmpty(text3)) {
            message = EMMessage.createTxtSendMessage(text3, userId);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    private long getIndex() {
        // Returns the first sentence's begin time as the offset added to playback progress before
        // lyric lookup, or 0 with no sentences. Example: if stringToLong yields 3000 and progress
        // is 1500, position 4500 is looked up.
        if (sentenceList == null || sentenceList.size() <= 0) {
            return 0;
        }
        return DateUtils.stringToLong(sentenceList.get(0).beginTime);
    }


    private void update() {
        // Finds the chapter in Realm by book id and numeric chapter id; Integer.parseInt throws if
        // the tape's chapter id is not a number. On a miss, a book with the same name must exist,
        // and the chapter is then matched by name alone. With no such book, the user is told to
        // download the article and the activity finishes.
        Logger.d("tapes" + "\r\n" + tapes.toString());
        ChapterDB db = realm.where(ChapterDB.class)
                .equalTo("bookId", tapes.getBookId())
                .equalTo("chapterId", Integer.parseInt(tapes.getChapterId()))
                .findFirst();

        if (db == null) {
            BookDB bookDB = realm.where(BookDB.class)
                    .equalTo("bookName", tapes.getBelongBook())
                    .findFirst();
            if (bookDB != null) {
                db = realm.where(ChapterDB.class)
                        .equalTo("chapterName", tapes.getChapterName())
                        .findFirst();
            } else {
                T.showLong(this, "找不到文章，请去下载文章");
                finish();

            }
        }
        if (db != null) {
            // Runs only for a matched chapter; otherwise sentenceList keeps its earlier value,
            // null on first use.
            sentenceList = ModelUtils.dbToListSentenceModel(db.getSentence());
        }
        sentenceIndex = 0;

    }

    private void calculationLyc(int currentProgress) {
        // Advances at most one sentence per call. Past the current end it steps the index without
        // drawing; inside begin to end it shows that sentence. Example with sentences 0–2000 and
        // 2000–5000, index 0 and position 2500: the first call moves to index 1 and the next tick
        // shows sentence 1. A position before the current sentence shows nothing.
        if (sentenceList != null && sentenceIndex < sentenceList.size()) {
            if (currentProgress >= DateUtils.stringToLong(sentenceList.get(sentenceIndex).endTime))
                sentenceIndex++;
            else if (currentProgress >= DateUtils.stringToLong(sentenceList.get(sentenceIndex).beginTime) && DateUtils.stringToLong(sentenceList.get(sentenceIndex).endTime) >= currentProgress) {
                lrc.setText(sentenceList.get(sentenceIndex).word);
            }
        } else {
            // Past the last sentence, or with no sentences, the index returns to 0.
            sentenceIndex = 0;
        }
    }

    private void sendSuspendMessage() {
        // Asks the player to pause. The button state changes only when an SSPEND broadcast comes
        // back to mBroadcastReceiver.
        Intent intent = new Intent("com.hconline.android.guoxue.service.OuthSSPEND");
        sendBroadcast(intent);
    }

    private void sendStartMessage(int progress) {
        // Asks the player to continue. progress is the seek bar value after a drag, or 0 from the
        // play button.
        Intent intent = new Intent("com.hconline.android.guoxue.service.OuthContinue");
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    /**
     * Mirrors the player's state. START and PROGRESS mark the button playing, SSPEND marks it
     * paused and STOP clears both flags. The Duration extra sets the seek bar maximum and the end
     * time.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String url = intent.getStringExtra("url");
            String id = intent.getStringExtra("id");
            String chapterIdTmp = intent.getStringExtra("chapterId");
            int progressTmp = intent.getIntExtra("progress", 0);
            int duration = intent.getIntExtra("Duration", 0);
            String music_type = intent.getStringExtra("music_type");
            Logger.d("Duration = %s progressTmp = %s", duration, progressTmp);
            if (action.equals("com.hconline.android.guoxue.service.START")) {
                mProgress.setMax(duration);
                endTime.setLong(duration);
                mStart_image.setPlay(true);
                mStart_image.setPuase(false);
            } else if (action.equals("com.hconline.android.guoxue.service.STOP")) {
                mStart_image.setPlay(false);
                mStart_image.setPuase(false);
            } else if (action.equals("com.hconline.android.guoxue.service.SSPEND")) {
                mStart_image.setPlay(false);
                mStart_image.setPuase(true);
                // Restarting from the first sentence lets calculationLyc step forward again to
                // wherever playback resumes, for example after a seek.
                sentenceIndex = 0;
            } else if (action.equals("com.hconline.android.guoxue.service.PROGRESS")) {
                // Progress for music_type "0" or for another chapter is ignored. If this screen
                // missed START, the first matching tick switches the button to playing and sets
                // the maximum.
                if (!music_type.equals("0") && chapterIdTmp.equals(tapes.getChapterId() + "")) {
                    if (!mStart_image.isPlay()) {
                        mStart_image.setPlay(true);
                        mStart_image.setPuase(false);
                        mProgress.setMax(duration);
                        endTime.setLong(duration);
                    }
                    mProgress.setProgress(progressTmp);

                    // The lyric position is progress plus the first sentence's begin time from
                    // getIndex.
                    calculationLyc((int) (progressTmp + getIndex()));
                }

            } else if (action.equals("com.hconline.android.guoxue.service.BUFFERING")) {
                int buff = intent.getIntExtra("percent", 0);
                // percent covers 0–100 of the whole track. For example, a maximum of 200000 and 25
                // percent put the secondary mark at 50000.
                mProgress.setSecondaryProgress(mProgress.getMax() * buff / 100);
            }
        }
    };

}
