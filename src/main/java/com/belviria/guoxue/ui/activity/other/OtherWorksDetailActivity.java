/*
 * Shows another user's recorded reading of a chapter and lets the viewer play it, follow the
 * reader, gift, comment, collect, share, report or block. onCreate takes a CollectShareBean extra,
 * resolves the chapter's sentences from Realm and builds the list header and footer. gettapes then
 * chains two server calls: the first fills the gift list and the second fills tapesInfoModel and
 * the counters. Only after that second call succeeds does oss sign an OSS URL and start
 * MusicService. From then on, service broadcasts drive the play button, seek bar and current lyric
 * line through the shared sentenceIndex. Collect and transfer work only once tapesInfoModel is
 * set; the share paths report success back to the server through zhuanFa("1").
 */
package com.belviria.guoxue.ui.activity.other;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import cn.sharesdk.onekeyshare.OnekeyShare;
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
import com.belviria.guoxue.GXApplication;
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
import com.belviria.guoxue.model.OSSToken;
import com.belviria.guoxue.model.PhotoBean;
import com.belviria.guoxue.model.PlayProgressModel;
import com.belviria.guoxue.model.RecentUser;
import com.belviria.guoxue.model.SentenceModel;
import com.belviria.guoxue.model.TapesInfoModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.ui.activity.chant.ChantRecordActivity;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.activity.my.FansRankActivity;
import com.belviria.guoxue.ui.activity.my.GiveGivesActivity;
import com.belviria.guoxue.ui.activity.my.MyActivity;
import com.belviria.guoxue.ui.activity.my.OtherGiftsActivity;
import com.belviria.guoxue.ui.activity.my.PingLunActivity;
import com.belviria.guoxue.ui.activity.my.Player;
import com.belviria.guoxue.ui.view.MyTool;
import com.belviria.guoxue.ui.view.NoBindLoginDialog;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.ShareDialog;
import com.belviria.guoxue.ui.view.TimeText;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.belviria.guoxue.utils.Test;
import com.belviria.guoxue.utils.share.ShareByMyself;
import com.belviria.guoxue.utils.share.SharePopWin;
import com.belviria.guoxue.utils.share.ShareUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

/**
 * Needs the "CollectShareBean" extra: onCreate and most handlers read tapes without a null check.
 */
public class OtherWorksDetailActivity extends BaseActivity {
    ListView listView;
    RelativeLayout relativeLayout;
    RelativeLayout relative1;
    View head;
    View foot;
    /**
     * The tape being shown. Every request and share text reads its ids, and onCreate may replace
     * its chapter id and name from the saved play progress.
     */
    CollectShareBean tapes;
    /**
     * Gift givers from the details call, trimmed to the first five; the header adapter wraps this
     * same list instance.
     */
    List<GiftsBean> list;
    /**
     * Recent listeners from the tape-info call, trimmed to twelve; footAdapter wraps this same
     * instance, so it is refilled in place, never reassigned.
     */
    List<RecentUser> footList;
    /**
     * The current user's friend list. getFansList refills it before mass-sending a share message
     * to each entry.
     */
    List<FriendListBean> fansList;
    RecyclerView footRecyclerView;
    PopupWindow pop;
    PopupWindow pop1;
    PopupWindow pop2;
    ImageView dao_chu;
    RelativeLayout fans_rank;
    RelativeLayout guiBingXi;
    RelativeLayout my_n_read;
    View popView; // 分享的
    View popView1; // 更多的传递的布局
    View popView2; // 举报的布局
    ImageView my_back;
    TimeText start_time;
    TimeText end_time;
    ImageView guan_zhu;
    /**
     * Built in onCreate from tapes' share base; the transfer button rebuilds it from
     * tapesInfoModel when tapes carried no base.
     */
    String shareUrl;
    /**
     * User id of the tape's owner. It is used for the photo banner, the details request, blocking
     * and reporting.
     */
    String id;
    Intent intent;
    boolean isLocal;
    ShareByMyself shareByMyself;
    ShareDialog shareDialog;
    TextView gift;
    ImageView head_image;
    TextView transfer_text;
    TextView collect_text;
    TextView ping_lun_text;
    TextView gives_text;
    TextView nickname;
    TextView time;
    TextView shuo_ming;
    TextView listen;
    RelativeLayout tingZong;
    TextView fans_num;
    TextView ping_lun;
    PlayButton mStart_image;
    SeekBar mProgress;
    TextView description;
    TextView bookName;
    TextView lrc;
    ImageView more;
    SeekBar progress;
    CommonRecyclerAdapter<RecentUser> footAdapter;
    GiveListRankAdapter adapter;
    TextView zhuan_fa;
    SharePopWin sharePopWin;
    String shareTitle;
    private String mFileName;
    private BookModel mBook;
    private ChapterModel model;
    private String mChapterId;

    private List<SentenceModel> sentenceList;

    private SuperActivityToast toast;
    private String recordPath;
    private int sentenceId;
    /**
     * Multiplier applied to playback progress before it is matched against sentence times; the
     * server value replaces it, and then each progress broadcast does.
     */
    private int  speed=1;
    /**
     * Scroll distance, in pixels, over which the top bar fades from transparent to opaque.
     */
    private final int DISTANCE = 500;
    private Subscription loadData;
    private Player player;
    private Banner banner;
    Subscription getPhoto;
    Subscription getFansList;
    /**
     * The single saved play-progress row (id 1) read from Realm. It decides which chapter to show
     * and where playback resumes.
     */
    PlayProgressModel models=null;

    /**
     * Null until the tape-info request succeeds; collect and transfer check it before using its
     * names and share URL.
     */
    TapesInfoModel tapesInfoModel;
    boolean isPlayguo = false;


    /**
     * Puts the tape under the exact key that onCreate reads back with getSerializableExtra.
     */
    public static void startOtherWorkDetailActivity(Context mContext, CollectShareBean tapes) {
        Intent mIntent = new Intent(mContext, OtherWorksDetailActivity.class);
        mIntent.putExtra("CollectShareBean", tapes);
        mContext.startActivity(mIntent);
    }
     String url= null;

    @Override
    protected void onDestroy() {
        // The receiver updates this activity's views, so it is removed before the activity is torn
        // down; it was registered unconditionally in onCreate, which keeps the two calls paired.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_works_detail);

        // These action strings must match exactly those that MusicService broadcasts, or the play
        // button and seek bar never change.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hconline.android.guoxue.service.START");
        intentFilter.addAction("com.hconline.android.guoxue.service.STOP");
        intentFilter.addAction("com.hconline.android.guoxue.service.SSPEND");
        intentFilter.addAction("com.hconline.android.guoxue.service.PROGRESS");
        intentFilter.addAction("com.hconline.android.guoxue.service.BUFFERING");
        registerReceiver(mBroadcastReceiver, intentFilter);

        intent = getIntent();
        tapes = (CollectShareBean) intent.getSerializableExtra("CollectShareBean");

        toast = new SuperActivityToast(this, 3);
        toast.setText("数据加载中...");
        toast.setDuration(3500);
        toast.setTextColor(Color.WHITE);
        toast.setTouchToDismiss(true);
        toast.setGravity(Gravity.CENTER);

        // Reads the single saved-progress row before update(), because the block below may change
        // which chapter update() looks up.
        models = realm.where(PlayProgressModel.class).equalTo("id",1).findFirst();
        // When the player's saved state is for this same tape and book and its music type is not
        // "0", the chapter that was actually playing replaces the one in the extra. It is applied
        // only if that chapter exists locally, so the lyric lookup and the share title name the
        // chapter being heard.
        if(models != null && models.getTapeId() != null && tapes != null && models != null && models.getMusicType() != null && !models.getMusicType().equals("0") && models.getTapeId().equals(tapes.getTapeId()) && models.getBookId() == tapes.getBookId() )
        {
            ChapterDB b  = realm.where(ChapterDB.class).equalTo("bookId",models.getBookId()).equalTo("chapterId",models.getChapterId()).findFirst();
            if (b != null) {
                tapes.setChapterId(""+models.getChapterId());
                tapes.setChapterName(b.getChapterName());
            }
        }
        // update() loads the sentence list the receiver needs. It may call finish() when neither
        // the chapter nor the book is stored locally; the rest of onCreate still runs in that
        // case.
        update();
        // Set before initControl, because initControl reaches getPhoto through initViewPager, and
        // getPhoto requests photos for this id.
        id = tapes.getUserId();
        tapes.getTapesName();
        // The three lists exist before the adapters are built in initView, which wrap these
        // instances; later fetches clear and refill them in place.
        list = new ArrayList<>();
        footList = new ArrayList<>();
        fansList = new ArrayList<>();
        // initControl inflates the header and footer and finds their views; initView then fills
        // them and attaches them to the list, so the order matters.
        initControl();
        initView();
        // For example, tape "12" by user "34" gives the share base followed by
        // "/View/share/audio.do?tapesId=12&uid=34". If tapes has no base, the string starts with
        // "null", and the transfer button rebuilds it.
        shareUrl = tapes.getShareUrl() + "/View/share/audio.do?tapesId=" + tapes.getTapeId() + "&uid=" + tapes.getUserId();
        shareDialog = new ShareDialog(this);
        // Uses the chapter name after the saved-progress swap above, so the title names the
        // chapter that was playing.
        shareTitle = "来听听" + tapes.getUserName() + "在《" + getString(R.string.app_name) + "》中读的《" + tapes.getBelongBook() + "》" + tapes.getChapterName() + "吧！";
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Turns the header's scroll offset into the top bar's alpha over DISTANCE pixels.
                int scrollTop = 0;//滑动的高度
                if (firstVisibleItem == 0) {//firstVisibleItem=0的时候，view是ListView的第一个元素（item）
                    View firstItem = listView.getChildAt(0);
                    if (firstItem != null) {
                        // getTop() is zero or negative once the header scrolls up. For example, a
                        // top of -250 gives scrollTop 250, so alpha 250/500 = 0.5.
                        scrollTop = 0 - firstItem.getTop();
                    }
                } else {
                    // Once the header has left the screen, the bar is fully opaque: 500/500 = 1.
                    scrollTop = DISTANCE;//不为0，则说明已经到达最高位置
                }
                float alpha = ((float) scrollTop * 1) / DISTANCE;
                // Values outside 0 to 1 are skipped rather than clamped, so the bar keeps its last
                // alpha; that happens when the header's top is positive.
                if (alpha >= 0 && alpha <= 1) {
                    relativeLayout.setAlpha(alpha);
                }
                Log.v("tag_2", "percent = " + alpha);
            }
        });
        // Starts the chained details and tape-info load; playback begins only at the end of that
        // chain.
        gettapes();
        getWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Signs a one-hour URL for the tape's audio object and starts playback from it. The STS
     * credentials are read from static fields of GetAccessKey.HttpGetJsonURL, and this method does
     * not fetch them itself.
     */
    private void oss( final String fileName){
        Log.d("krcm110","obj...."+fileName);

        String url = "";
        OSSCredentialProvider credentialProvider;

        // The endpoint comes from APIs.AliOSS, and the bucket name is passed on each presign call.
        credentialProvider = new OSSStsTokenCredentialProvider(GetAccessKey.HttpGetJsonURL.AccessKeyId, GetAccessKey.HttpGetJsonURL.AccessKeySecret ,
                GetAccessKey.HttpGetJsonURL.SecurityToken);
        OSS oss = new OSSClient(this, APIs.AliOSS.endpoint, credentialProvider);

        try
        {
            // The expiry argument is 3,600 seconds. On ClientException, url stays "" and no
            // playback is started.
            url = oss.presignConstrainedObjectURL("bykj-gx-oss-bucket1", fileName, 3600L);
        } catch (ClientException e) {
            e.printStackTrace();
        }

            // Playback starts only when signing produced a URL.
            if(url != null && !url.isEmpty()) {

                // Start offset for MusicService; it stays 0 unless the saved progress is for this
                // very tape and chapter.
                int p=0;
                // Unlike onCreate, this also requires the chapter ids to match; Integer.parseInt
                // throws if the tape's chapter id is not numeric.
                if(models != null && models.getMusicType() != null && !models.getMusicType().equals("0") && models.getTapeId().equals(tapes.getTapeId()) && models.getChapterId() == Integer.parseInt(tapes.getChapterId()))
                {
                    p = models.getProgress();
                }
                // The service's START and PROGRESS broadcasts, handled by mBroadcastReceiver, then
                // update this screen.
                MusicService.startService(OtherWorksDetailActivity.this, url, ""+tapes.getBookId(), "" + tapes.getChapterId(), "", "", "", "1",  tapes,p);

            }
        Test.log("播放","URL = " + url);


    }


    /**
     * Builds the tape-info request for the owner, the tape and the logged-in user id, which is an
     * empty string when no uid is stored. The request runs on the io scheduler and is delivered on
     * the main thread.
     */
    private Observable<HttpResult<TapesInfoModel>> loadDataHaiChecker() {
        Logger.d("loadDataHaiChecker");
        return APIService.createMyService(this)
                .getTapesDetails(tapes.getUserId()
                        , tapes.getTapeId()
                        , SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    private void initLyric() {
        if (isLocal) {
            InputStream is;
            try {
                is = getAssets().open("config/config.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer);
                Gson gson = new Gson();
                mBook = gson.fromJson(json, BookModel.class);


            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mBook = GXApplication.getBookModel(Integer.parseInt(id));
        }
    }


    public static void startOtherWorksDetailActivity(Activity context
            , String recordPath
            , String mFileName
            , String mChapterId) {
        Intent intent = new Intent(context, OtherWorksDetailActivity.class);
        intent.putExtra("recordPath", recordPath);
        intent.putExtra("fileName", mFileName);
        intent.putExtra("mChapterId", mChapterId);
        context.startActivity(intent);
    }

    /**
     * Index of the sentence currently matched against playback. update() and a pause reset it, and
     * calculationLyc moves it forward one step at a time.
     */
    int sentenceIndex = 0;
    /**
     * Applies playback service state to this screen. START sizes the seek bar, STOP and SSPEND
     * switch the button state, PROGRESS moves the bar and the lyric, and BUFFERING fills the
     * secondary bar.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("url");
            intent.getStringExtra("id");
            String chapterIdTmp = intent.getStringExtra("chapterId");
            int progressTmp = intent.getIntExtra("progress", 0);
            int speedTmp = intent.getIntExtra("speed", 1);
            int d = intent.getIntExtra("Duration", 0);
            String music_type = intent.getStringExtra("music_type");
            Logger.d("Duration = %s progressTmp = %s", d, progressTmp);
            // Duration sizes both the seek bar and the end-time label, so later progress values
            // map one-to-one onto the bar.
            if (action.equals("com.hconline.android.guoxue.service.START")) {
                mProgress.setMax(d);
                end_time.setLong(d);
                mStart_image.setPlay(true);
                mStart_image.setPuase(false);

            } else if (action.equals("com.hconline.android.guoxue.service.STOP")) {
                mStart_image.setPlay(false);
                mStart_image.setPuase(false);
            } else if (action.equals("com.hconline.android.guoxue.service.SSPEND")) {
                mStart_image.setPlay(false);
                mStart_image.setPuase(true);
                sentenceIndex = 0;
            } else if (action.equals("com.hconline.android.guoxue.service.PROGRESS")) {

                // Progress with music type "0" is ignored. Other progress updates this screen only
                // when it is for the chapter shown here, so playback of a different chapter leaves
                // it untouched.
                if (music_type.equals("0")) {

                } else if (chapterIdTmp.equals(tapes.getChapterId() + "")) {
                    // The speed from the broadcast overrides the server value for lyric timing.
                    speed=speedTmp;
                    // Covers playback that began before this receiver was registered: with no
                    // START seen, the first matching progress sets the button and sizes the bar.
                    if (!mStart_image.isPlay()) {
                        mStart_image.setPlay(true);
                        mStart_image.setPuase(false);
                        mProgress.setMax(d);
                        end_time.setLong(d);
                    }

                    mProgress.setProgress(progressTmp);
                    start_time.setLong(progressTmp);

                    // Converts player progress to sentence time by scaling it and adding the first
                    // sentence's start time. For example, speed 1, progress 4000 and a first
                    // sentence beginning at 1500 give 5500.
                    calculationLyc((int) (speed*progressTmp + getIndex()));
                }
            } else if (action.equals("com.hconline.android.guoxue.service.BUFFERING")) {
                int buff = intent.getIntExtra("percent", 0);
                // Multiplying before dividing keeps precision in integer math. For example, a max
                // of 60000 and 25 percent give a secondary progress of 15000.
                mProgress.setSecondaryProgress(mProgress.getMax() * buff / 100);
            }
        }
    };


    /**
     * Finds the activity's own views, inflates the list header and footer, and wires their click
     * handlers. Views inside the header and footer must be looked up on those inflated views,
     * because they are not part of the activity's hierarchy until initView adds them to the list.
     */
    private void initControl() {
        listView = (ListView) findViewById(R.id.listview);
        relativeLayout = (RelativeLayout) findViewById(R.id.image);
        relative1 = (RelativeLayout)findViewById(R.id.relative1);
        collect_text=(TextView)findViewById(R.id.collect_text);
        transfer_text=(TextView)findViewById(R.id.transfer_text);
        ping_lun_text=(TextView)findViewById(R.id.ping_lun_text);
        gives_text=(TextView)findViewById(R.id.gives_text);

        // Inflated without a parent; the ListView gives it layout params when addFooterView
        // attaches it.
        foot = LayoutInflater.from(this).inflate(R.layout.other_foot_works_detail, null);
        dao_chu = (ImageView) foot.findViewById(R.id.dao_chu);
        footRecyclerView = (RecyclerView) foot.findViewById(R.id.foot_recycler);
        tingZong = (RelativeLayout) foot.findViewById(R.id.ting_zong);
        more = (ImageView) foot.findViewById(R.id.more);
        fans_rank = (RelativeLayout) foot.findViewById(R.id.fans_rank);
        // The fans ranking screen gets both the tape id and the owner id.
        fans_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OtherWorksDetailActivity.this, FansRankActivity.class);
                intent.putExtra("tapes",tapes.getTapeId());
                intent.putExtra("uid",id);
                startActivity(intent);

            }
        });

        dao_chu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              T.showShort(context,"暂不支持导出功能");
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWinMore(view);
            }
        });
        // The header holds the player controls, lyric line, banner and owner details, and it
        // scrolls with the list.
        head = LayoutInflater.from(this).inflate(R.layout.other_head_works_detail, null);
        guan_zhu = (ImageView) head.findViewById(R.id.guan_zhu);
        shuo_ming = (TextView) head.findViewById(R.id.shuo_ming);
        nickname = (TextView) head.findViewById(R.id.nickname);
        my_back = (ImageView) findViewById(R.id.my_back);
        my_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        fans_num = (TextView) head.findViewById(R.id.fans_num);
        lrc = (TextView) head.findViewById(R.id.lrc);
        progress = (SeekBar) head.findViewById(R.id.progress);
        time = (TextView) head.findViewById(R.id.time);
        head_image = (ImageView) head.findViewById(R.id.head_image);
        listen = (TextView) head.findViewById(R.id.listen);
        start_time = (TimeText) head.findViewById(R.id.start_time);
        end_time = (TimeText) head.findViewById(R.id.end_time);
        // INVISIBLE keeps this button's space in the header layout while hiding it.
        head.findViewById(R.id.btn_tdzy_sxbf).setVisibility(View.INVISIBLE);


        ping_lun = (TextView) head.findViewById(R.id.ping_lun);
        gift = (TextView) head.findViewById(R.id.gift);
        my_n_read = (RelativeLayout) findViewById(R.id.my_n_read);

        // Opens the recording screen for the same chapter and book, so the viewer can read the
        // chapter themselves.
        my_n_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChantRecordActivity.startChantRecordActivity(OtherWorksDetailActivity.this,tapes.getChapterId(),tapes.getBookId());
            }
        });
        zhuan_fa = (TextView) head.findViewById(R.id.zhuan_fa);

        banner = (Banner) head.findViewById(R.id.view_pager);
        banner.setFocusable(false);
        banner.setClickable(false);
        // This starts the photo request, which needs id to be set and the banner to be found
        // first.
        initViewPager();
        lrc = (TextView) head.findViewById(R.id.lrc);
        // Same SeekBar as progress above; the receiver drives it through this field.
        mProgress = (SeekBar) head.findViewById(R.id.progress);
        // The title and description views belong to the activity layout, not the header, so they
        // are looked up on the activity.
        bookName = (TextView) findViewById(R.id.title_name);
        description = (TextView) findViewById(R.id.description);
        mStart_image = (PlayButton) head.findViewById(R.id.start_image);
        // A tap while playing asks the service to pause, and a tap while paused asks it to
        // continue. If the button is neither playing nor paused, for example before any START
        // arrives, the tap does nothing.
        mStart_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStart_image.isPlay()) {
                    sendSuspendMessage();
                } else if (!mStart_image.isPlay() && mStart_image.isPuase()) {
                    sendStartMessage(0);
                }
            }
        });

        head_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the logged-in uid with the tape owner: the viewer's own tape opens
                // their profile, and anyone else's opens that user's page.
                if (SharedPreferencesUtils.getParam(OtherWorksDetailActivity.this, Constant.SP.uid, "").toString().equals(tapes.getUserId())) {
                    MyActivity.startMyActivity(OtherWorksDetailActivity.this);
                }else {
                    OtherActivity.startOtherActivity(OtherWorksDetailActivity.this,tapes.getUserId());
                }
            }
        });

        lrc = (TextView) head.findViewById(R.id.lrc);

        // 贵宾席
        guiBingXi=(RelativeLayout)head.findViewById(R.id.gui_bing_xi);
    }

    /**
     * photoList must exist before getPhoto's response fills it; showAll also reads it as a
     * fallback share image.
     */
    private void initViewPager() {
        photoList = new ArrayList<>();
        getPhoto();
    }

    private void initView() {
        // Selected means the viewer does not yet follow the owner, as set from getIsFollow. Follow
        // is sent only in that state, and guanZhu clears the selection on success, so further taps
        // do nothing.
        guan_zhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guan_zhu.isSelected())
                {
                    guanZhu(tapes.getUserId());
                }
            }
        });
        // Initial values come from the extra; the tape-info response overwrites most of them.
        shuo_ming.setText(tapes.getCompent());
        nickname.setText(tapes.getUserName());
        fans_num.setText(tapes.getFollower());
        listen.setText(tapes.getListened());
        ping_lun.setText(tapes.getCommentCount());
        gift.setText(tapes.getGifts());
        zhuan_fa.setText(tapes.getShareCount());
        bookName.setText("《" + tapes.getBelongBook() + "》");
        description.setText(tapes.getChapterName());
        // The adapter wraps list itself, so refilling list and calling notifyDataSetChanged is
        // enough to refresh it.
        adapter = new GiveListRankAdapter(list,this);
        initfoot();

        // Header and footer are added before setAdapter, which older platform versions require.
        // Passing false makes them unselectable, so item clicks come only from gift rows.
        listView.addHeaderView(head, null, false);
        listView.addFooterView(foot, null, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(OtherWorksDetailActivity.this,OtherGiftsActivity.class);
                // Positions count the header, so i-1 indexes list: the first gift row is position
                // 1 and list index 0.
                intent.putExtra("gift", list.get(i-1));
                intent.putExtra("tapes",tapes.getTapeId());
                startActivity(intent);
            }
        });


    }

    private void initfoot() {
        // Footer grid of recent listeners; each avatar is drawn as a circle and opens that
        // listener's page.
        footAdapter = new CommonRecyclerAdapter<RecentUser>(footList, this, R.layout.item_foot_recycler) {
            @Override
            public void convert(RecyclerViewHolder holder, RecentUser s, int position) {
                Glide.with(OtherWorksDetailActivity.this).load(s.getImgUrl())
                        .transform(new GlideCircleTransform(OtherWorksDetailActivity.this))
                        .crossFade()
                        .into(holder.getImageView(R.id.img));
                holder.setOnClickListener(R.id.head_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherActivity.startOtherActivity(OtherWorksDetailActivity.this, s.getId() + "");
                    }
                });
            }
        };
        // Six columns, so the twelve-listener cap fills at most two rows.
        footRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        footRecyclerView.setAdapter(footAdapter);
    }

    private void getWork() {
    }

    /**
     * Two requests run in sequence. getDetails fills the gift list, and flatMap then starts
     * loadDataHaiChecker. flatMap runs after observeOn(mainThread), so it may touch list and the
     * adapter directly. A null data body skips the gift update, but the tape-info request still
     * runs.
     */
    private void gettapes() {
        APIService.createMyService(this)
                .getDetails(id, tapes.getTapeId(), "", "0", "5", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<DetailsBean>, Observable<HttpResult<TapesInfoModel>>>() {
                    @Override
                    public Observable<HttpResult<TapesInfoModel>> call(HttpResult<DetailsBean> detailsBeanHttpResult) {
                        if (isFinishing()) {
                            // If the activity is finishing, an empty stream ends the chain, so the
                            // subscriber below receives no tape info.
                            return Observable.empty();
                        } else {
                            if (detailsBeanHttpResult.getData() != null) {
                                list.clear();
                                list.addAll(detailsBeanHttpResult.getData().getGiveAwayList());
                                // Keeps only the first five givers by removing from the end; the
                                // i-- keeps the loop going while it shrinks. For example, 8 givers
                                // lose entries 8, 7 and 6.
                                if (list.size() > 5) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.size() > 5) {
                                            list.remove(list.size() - 1);
                                            i--;
                                        }
                                    }
                                }
                                // The gift section is only ever shown here, never hidden again.
                                if (list.size() != 0) {
                                    guiBingXi.setVisibility(View.VISIBLE);
                                }
                                for (int i=0;i<list.size();i++) {
                                    Log.d("ssss",list.get(i).toString());
                                }
                                adapter.notifyDataSetChanged();

                            }
                            return loadDataHaiChecker();
                        }
                    }
                })
                .subscribe(new Action1<HttpResult<TapesInfoModel>>() {
                    @Override
                    public void call(HttpResult<TapesInfoModel> objectHttpResult) {
                        // Skips all view updates if the user left while the requests were in
                        // flight.
                        if (!isFinishing()) {
                            if (objectHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                // From here on, collect and transfer can use the server's tape and
                                // chapter names.
                                tapesInfoModel =objectHttpResult.getData();
                                gives_text.setText("("+objectHttpResult.getData().getGiveTotalCount()+")");
                                transfer_text.setText("("+ objectHttpResult.getData().getShareCount()+")");
                                ping_lun_text.setText("("+ objectHttpResult.getData().getCommentCount()+")");

                                // A non-numeric speed throws here, and then the fields below and
                                // the playback start are all skipped.
                                speed=Integer.parseInt(objectHttpResult.getData().getSpeed());
                                tapes.setSpeed(speed);
                                shuo_ming.setText(objectHttpResult.getData().getCompent());
                                listen.setText("" + objectHttpResult.getData().getListened());
                                gift.setText("" + objectHttpResult.getData().getGifts());
                                ping_lun.setText("" + objectHttpResult.getData().getCommentCount());
                                zhuan_fa.setText("" + objectHttpResult.getData().getShareCount());
                                fans_num.setText(objectHttpResult.getData().getFens() + ":粉丝");
                                nickname.setText(objectHttpResult.getData().getNickName());
                                // isFollow "2" unselects the follow button (already following);
                                // any other value leaves it selectable for following.
                                guan_zhu.setSelected(!objectHttpResult.getData().getIsFollow().equals("2"));
                                time.setText(dateToString(objectHttpResult.getData().getCommitTime()));

                                Glide.with(getApplicationContext()).load(objectHttpResult.getData().getHeadUrl())
                                        .transform(new GlideCircleTransform(getApplicationContext()))
                                        .crossFade()
                                        .into(head_image);
                                footList.clear();
                                footList.addAll(objectHttpResult.getData().getRecentUser());
                                // Removes from the end in server order. For example, 15 listeners
                                // lose the last three.
                                if (footList.size() > 12) {
                                    for (int i = 0; i < footList.size(); i++) {
                                        if (footList.size() > 12) {
                                            footList.remove(footList.size() - 1);
                                            i--;
                                        }
                                    }
                                }
                                // The listener row shows only when the server lists recent
                                // listeners; at most twelve are kept.
                                if (footList.size() != 0) {
                                    tingZong.setVisibility(View.VISIBLE);
                                }
                                footAdapter.notifyDataSetChanged();
                                // Playback starts only here, after tape info succeeds, with the
                                // tape name used as the OSS object key.
                                oss(objectHttpResult.getData().getTapesName());
                            } else {
                                T.showLong(OtherWorksDetailActivity.this, objectHttpResult.getMessage());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure in either request is only printed; the screen keeps the values
                        // from the extra and does not play.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends a collect or transfer record built only from the extra's fields and the owner id, so
     * it does not need tapesInfoModel. Errors are dropped, and any response message is passed to
     * T.showShort.
     */
    public void zhuanFa1(final String type){
        APIService.createMyService(this)
                .collectAndTransferCommit(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString()
                        , type
                        , tapes.getTapesName()
                        , tapes.getTapeId()
                        , tapes.getChapterId()
                        , tapes.getChapterName()
                        , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        T.showShort(OtherWorksDetailActivity.this, httpResult.getMessage());
                    }
                });
    }
    /**
     * Records a collect ("2" from the collect button) or a transfer ("1" after a successful
     * share). The tape and chapter names come from tapesInfoModel, so nothing is sent before the
     * tape-info request has succeeded.
     */
    public void zhuanFa(final String type){
        if(tapesInfoModel==null){
            T.showLong(context,"详情列表错误，无法转发");
        }else {
            APIService.createMyService(this)
                    .collectAndTransferCommit(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString()
                            , type
                            , tapesInfoModel.getTapeName()
                            , tapes.getTapeId()
                            , tapesInfoModel.getChapterId()
                            , tapesInfoModel.getChapterName()
                            , tapes.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult>(context) {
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
                        public void onNext(HttpResult o) {
                            super.onNext(o);
                            T.showShort(OtherWorksDetailActivity.this, o.getMessage());
                        }
                    });
        }


    }

    /**
     * One handler for the four buttons bound by the ViewBinder. Each one except transfer's
     * missing-URL case first checks the stored account status; status "2" opens the bind prompt
     * instead of the action.
     */
    @OnClick({R.id.transfer, R.id.collect, R.id.gives,R.id.ping_lun})
     public void myClick(View v) {
        switch (v.getId()) {
            case R.id.gives:
                // Appending "" turns the stored value into a string, so the check works whether
                // the status was saved as a number or as text.
                if((SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 0)+"").equals("2")) {
                    NoBindLoginDialog noBindLoginDialog=new NoBindLoginDialog(context);
                    noBindLoginDialog.setTitle_name("当前为游客账号,无法送礼物，是否绑定");
                    noBindLoginDialog.show();
                }else {
                    Intent intent = new Intent(this, GiveGivesActivity.class);
                    intent.putExtra("tapes", tapes);
                    intent.putExtra("giveUid", id);
                    startActivity(intent);
                }
                break;

            case R.id.collect:
                if((SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 0)+"").equals("2")) {
                    NoBindLoginDialog noBindLoginDialog=new NoBindLoginDialog(context);
                    noBindLoginDialog.setTitle_name("当前为游客账号,无法收藏，是否绑定");
                    noBindLoginDialog.show();
                }else {
                    zhuanFa("2");
                }
                break;

            case R.id.transfer:
                // The transfer button needs a share URL. When the extra had no base, the URL is
                // rebuilt from tapesInfoModel, and the share is refused if that is not loaded
                // either. This check comes before the guest check.
                if (tapes.getShareUrl() == null) {
                    if (tapesInfoModel == null) {
                        T.showLong(context, "详情列表错误，无法转发");
                        break;
                    }
                    shareUrl = tapesInfoModel.getShareUrl() + "/View/share/audio.do?tapesId=" + tapes.getTapeId() + "&uid=" + tapes.getUserId();
                    Log.d("ssss", shareUrl);
                }
                if((SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 0)+"").equals("2")) {
                    NoBindLoginDialog noBindLoginDialog=new NoBindLoginDialog(context);
                    noBindLoginDialog.setTitle_name("当前为游客账号,无法转发，是否绑定");
                    noBindLoginDialog.show();
                }else {
                    // Both share helpers are rebuilt on each tap, so they carry the current title
                    // and URL.
                    shareByMyself =
                            new ShareByMyself(context, tapes.getHeadUrl(), shareTitle, null, null, shareUrl);
                    sharePopWin = new SharePopWin(context, tapes.getHeadUrl(), shareTitle,null, shareUrl);
                    sharePopWin.popWin(v, false, new SharePopWin.setOnCallBack() {
                        @Override
                        public void onCallBack(int which) {
                            // Choices 1 and 2 share inside the app: the share text goes to
                            // getFansList and is sent to every friend. Choices 3 to 7 go to
                            // external platforms through ShareByMyself, which records a transfer
                            // on success.
                            switch (which) {
                                case 1:
                                case 2:
                                    sharePopWin.showAll(which, new SharePopWin.setOnShareContent() {
                                        @Override
                                        public void onCallBack(String shareText, String text2, String text3) {
                                            getFansList(shareText, text2, text3);
                                        }
                                    });
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    shareByMyself.shareWay(which, new ShareByMyself.onShareSuccess() {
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
            case R.id.ping_lun:
                if((SharedPreferencesUtils.getParam(context, Constant.SP.stauts, 0)+"").equals("2")) {
                    NoBindLoginDialog noBindLoginDialog=new NoBindLoginDialog(context);
                    noBindLoginDialog.setTitle_name("当前为游客账号,无法评论，是否绑定");
                    noBindLoginDialog.show();
                }else {
                    Intent intent=new Intent(this, PingLunActivity.class);
                    intent.putExtra("tapesId",tapes.getTapeId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * An alternative share sheet. The first two icons open shareDialog through showAll(way) for
     * in-app sending, and the others share directly through showAll(way, 0).
     */
    public void popWin(View parentView) {
        popView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        ImageView qun_fa = (ImageView) popView.findViewById(R.id.qun_fa); // 群发
        ImageView si_xing = (ImageView) popView.findViewById(R.id.si_xing); // 私信
        ImageView peng_you_circle = (ImageView) popView.findViewById(R.id.peng_you_circle); // 朋友圈
        ImageView qq_zeno = (ImageView) popView.findViewById(R.id.qq_zeno); // qq空间
        ImageView xin_lang = (ImageView) popView.findViewById(R.id.xin_lang); // 新浪微博
        ImageView wx = (ImageView) popView.findViewById(R.id.wx); // 微信
        ImageView qq = (ImageView) popView.findViewById(R.id.qq); // qq
        ImageView cancel = (ImageView) popView.findViewById(R.id.cancel); // 取消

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
                showAll(3,0);
            }
        });

        qq_zeno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(4,0);
            }
        });


        xin_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(5,0);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(6,0);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAll(7,0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });

        // Shown at the bottom of the screen. The window is dimmed to 0.6 while it is open, and the
        // dismiss listener restores full opacity.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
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
     private void ossUrl(String fileName){
         Log.e("krcm110", "utl...getToken.do005");
         APIService.createOSSService(this)
                 .getAliOSSToken()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Action1<HttpResult<OSSToken>>() {
                        @Override
                        public void call(HttpResult<OSSToken> ossTokenHttpResult) {
                        OSSCredentialProvider credentialProvider;

                        credentialProvider = new OSSStsTokenCredentialProvider(GetAccessKey.HttpGetJsonURL.AccessKeyId, GetAccessKey.HttpGetJsonURL.AccessKeySecret ,
                                GetAccessKey.HttpGetJsonURL.SecurityToken);
                        OSS oss = new OSSClient(OtherWorksDetailActivity.this, APIs.AliOSS.endpoint, credentialProvider);

                        try
                        {
                            url = oss.presignConstrainedObjectURL("bykj-gx-oss-bucket1", fileName, 3600L);
                        } catch (ClientException e) {
                            e.printStackTrace();
                        }

                        Test.log("播放","URL = " + url);
                    }


             });
     }


    /**
     * "More" sheet from the footer with block and report actions.
     */
    public void popWinMore(View parentView) {
        popView1 = LayoutInflater.from(this).inflate(R.layout.other_popwin, null);
        RelativeLayout la_hei = (RelativeLayout) popView1.findViewById(R.id.la_hei);
        RelativeLayout ju_bao = (RelativeLayout) popView1.findViewById(R.id.ju_bao);
        TextView cancel = (TextView) popView1.findViewById(R.id.cancel);
        la_hei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the listener that restores the window alpha; popWinJuBao
                // then dims it again for its own sheet.
                pop1.dismiss();
                laHei();
            }
        });
        ju_bao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop1.dismiss();
                popWinJuBao(view);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop1.dismiss();
            }
        });

        pop1 = new PopupWindow(popView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets outside touches dismiss the popup on older platform versions.
        pop1.setBackgroundDrawable(new BitmapDrawable());
        pop1.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        pop1.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        pop1.setFocusable(true);
        pop1.setOutsideTouchable(true);
        pop1.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        backgroundAlpha(0.6f);

        pop1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Report sheet. The first three rows send a fixed reason; the fourth asks for free text. Every
     * report names the owner id and type "1".
     */
    public void popWinJuBao(View parentView) {
        popView2 = LayoutInflater.from(this).inflate(R.layout.other_jubao, null);
        RelativeLayout rl1 = (RelativeLayout) popView2.findViewById(R.id.rl1);
        RelativeLayout rl2 = (RelativeLayout) popView2.findViewById(R.id.rl2);
        RelativeLayout rl3 = (RelativeLayout) popView2.findViewById(R.id.rl3);
        RelativeLayout rl4 = (RelativeLayout) popView2.findViewById(R.id.rl4);
        TextView cancel = (TextView) popView2.findViewById(R.id.cancel);


        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                juBao("", "政治或色情内容", id, "1");
                pop2.dismiss();
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                juBao("", "带有人身攻击,辱骂评论", id, "1");
                pop2.dismiss();
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                juBao("", "发表垃圾评论继续骚扰", id, "1");
                pop2.dismiss();
            }
        });

        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit dialog calls back with the typed reason. The popup below is dismissed
                // right away, while the dialog stays open.
                MyTool.showDialogEdit(OtherWorksDetailActivity.this, "其他原因", new MyTool.MyFang() {
                    @Override
                    public void myFangFa(String s) {
                        juBao("", s, id, "1");
                    }
                });
                pop2.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop2.dismiss();
            }
        });

        pop2 = new PopupWindow(popView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop2.setBackgroundDrawable(new BitmapDrawable());
        pop2.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        pop2.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        pop2.setFocusable(true);
        pop2.setOutsideTouchable(true);
        pop2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        backgroundAlpha(0.6f);

        pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Dims or restores the whole activity window behind a popup by changing its alpha: 0.6 while a
     * sheet is open, 1 when it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The report always names the current tape from tapes. Any response, whatever its code, shows
     * the server message and closes this screen.
     */
    public void juBao(String tapesId, String content, String reportUId, String typeid) {
        APIService.createMyService(this)
                .juBao(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString()
                        , tapes.getTapeId()
                        , content
                        , reportUId
                        , typeid)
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

                        T.showShort(OtherWorksDetailActivity.this, o.getMessage());
                        OtherWorksDetailActivity.this.finish();
                    }
                });
    }

    List<String> photoList;

    public void getPhoto() {
        if (getPhoto != null && !getPhoto.isUnsubscribed()) {
        } else {
            // The banner's loader fetches each photo URL with Glide, caching the source image on
            // disk and center-cropping it into the page.
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(OtherWorksDetailActivity.this).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imageView);
                }
            });
            APIService.createMyService(this)
                    .getPhotoList(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<List<PhotoBean>>>(context) {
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
                        public void onNext(HttpResult<List<PhotoBean>> listHttpResult) {
                            super.onNext(listHttpResult);
                            // Rebuilds photoList from the response's URLs in order, then restarts
                            // the banner with them; a null data body leaves the banner unchanged.
                            if (listHttpResult.getData() != null) {
                                photoList.clear();
                                for (int i = 0; i < listHttpResult.getData().size(); i++) {
                                    photoList.add(listHttpResult.getData().get(i).getUrl());
                                }
                                banner.setImages(photoList);
                                banner.start();
                            }
                        }
                    });
        }

    }

    /**
     * Blocks the tape's owner. On success, the chat conversation with that user is deleted,
     * messages included, and the screen closes; any other code leaves the screen open.
     */
    public void laHei() {
        APIService.createMyService(this)
                .laHei(id)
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
                    public void onNext(HttpResult<String> stringHttpResult) {
                        super.onNext(stringHttpResult);
                        if (stringHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            // Passing true to deleteConversation also removes the stored messages,
                            // not only the conversation entry.
                            EMClient.getInstance().chatManager().deleteConversation(id, true);

                            T.showShort(OtherWorksDetailActivity.this, stringHttpResult.getMessage());
                            OtherWorksDetailActivity.this.finish();
                        } else {
                            T.showShort(OtherWorksDetailActivity.this, stringHttpResult.getMessage());
                        }
                    }
                });
    }

    // 关注
    public void guanZhu(String id){

        // Sends a follow request for the owner; only an OK status clears the selected state, so
        // the follow button stops acting.
        APIService.createChat(this)
                .follow(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult>(context) {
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
                    public void onNext(HttpResult o) {
                        super.onNext(o);
                        if(o.getCode().equals(APIs.StatusCode.STATUS_OK)){
                            T.showShort(OtherWorksDetailActivity.this,o.getMessage());
                            guan_zhu.setSelected(false);
                         }
                    }
                });

    }


    /**
     * Opens ShareSDK's one-key share panel with one extra custom logo entry whose click listener
     * is empty.
     */
    public void share() {
        OnekeyShare oks = new OnekeyShare();
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.bank_sel);
        String label = "ShareSDK";
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        oks.setCustomerLogo(enableLogo, label, listener);
        oks.show(context);
    }

    /**
     * QZone share. The title joins the text typed in shareDialog with shareTitle, and both the
     * title and the site link point at shareUrl.
     */
    private void shareQzone() {
        ShareSDK.initSDK(this);
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);  //标题
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setImageUrl(tapes.getHeadUrl());
        sp.setSite("《开心欢乐颂》");
        sp.setSiteUrl(shareUrl);

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(platformActionListener);
        qzone.share(sp);
    }

    private void shareQQ() {
        ShareSDK.initSDK(this);
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);  //标题
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setImageUrl(tapes.getHeadUrl());
        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.setPlatformActionListener(platformActionListener);
        qzone.share(sp);
    }

    /**
     * Shared by every direct platform share. A completed share records a transfer on the server,
     * an error is silent, and a cancel only shows a message.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            T.showShort(OtherWorksDetailActivity.this, "分享成功");
            zhuanFa("1");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {
            T.showShort(OtherWorksDetailActivity.this, "分享取消");

        }
    };

    /**
     * The Weibo share appends the link to the text, because these params set no separate URL.
     */
    private void xinLang() {
        ShareSDK.initSDK(this);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(shareDialog.getText() + "\n" + shareTitle+shareUrl);
        sp.setImagePath(tapes.getHeadUrl());
        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        wb.setPlatformActionListener(platformActionListener);
        wb.share(sp);
    }

    /**
     * WeChat shares are sent as web pages, so the link opens from the card.
     */
    private void wx() {
        ShareSDK.initSDK(this);
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);
        sp.setImageUrl(tapes.getHeadUrl());
        sp.setUrl(shareUrl);
        Platform pyq = ShareSDK.getPlatform(Wechat.NAME);
        pyq.setPlatformActionListener(platformActionListener);
        pyq.share(sp);
    }

    private void wx_pyq() {
        ShareSDK.initSDK(this);
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);
        sp.setImageUrl(tapes.getHeadUrl());
        sp.setUrl(shareUrl);
        Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
        pyq.setPlatformActionListener(platformActionListener);
        pyq.share(sp);
    }

    /**
     * Opens shareDialog and sends on its send button for the chosen way. The preview image is the
     * owner's head URL, or the first banner photo when that is missing, or none when the banner is
     * empty too.
     */
    public void showAll(final int way) {
        shareDialog.show();
        if (tapes.getHeadUrl() == null) {
            if(photoList.size()!=0){
                shareDialog.setImageView(photoList.get(0));
            }

        } else {
            shareDialog.setImageView(tapes.getHeadUrl());
        }


        shareDialog.setShuoMingText("来听听" + tapes.getUserName() + "在《开心欢乐颂》中读的《" + tapes.getBelongBook() + "》" + tapes.getChapterName() + "吧！");
        shareDialog.setSendOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (way) {

                    case 1:
                        // Way 1 sends the share to every friend through getFansList.
                        getFansList(shareTitle, shareUrl, shareDialog.getText()+"");
                        break;
                    case 2:
                        // Way 2 opens the friend picker with the same title, link and typed text.
                        FriendListActivity.startFriendListActivity(context, shareTitle, null, shareUrl,shareDialog.getText()+"");
                        break;
                    case 3:
                        // Client checks run only for WeChat and QQ Zone; Weibo and QQ are sent
                        // without one.
                        if (ShareSDK.getPlatform(OtherWorksDetailActivity.this, Wechat.NAME).isClientValid())
                        {
                            wx_pyq();
                        }
                        else {
                            T.showShort(OtherWorksDetailActivity.this, "手机未安装微信");
                        }
                        break;
                    case 4:
                        if (ShareSDK.getPlatform(OtherWorksDetailActivity.this, QQ.NAME).isClientValid())
                        {
                            shareQzone();
                        }
                        else {
                            T.showShort(OtherWorksDetailActivity.this, "手机未安装QQ");
                        }
                        break;
                    case 5:
                        xinLang();
                        break;
                    case 6:
                        if (ShareSDK.getPlatform(OtherWorksDetailActivity.this, Wechat.NAME).isClientValid())
                        {
                            wx();
                        }
                        else {
                            T.showShort(OtherWorksDetailActivity.this, "手机未安装微信");
                        }
                        break;
                    case 7:
                            shareQQ();
                        break;
                }

                // The dialog closes after every send, whatever the way.
                shareDialog.dismiss();
            }
        });

    }
    /**
     * Direct share for ways 3 to 7, without shareDialog; ways 1 and 2 do nothing here. Because
     * shareDialog is not shown, getText() in the share builders returns whatever it last held.
     */
    public void showAll(final int way,int i) {
        switch (way) {

                    case 3:
                        if (ShareSDK.getPlatform(OtherWorksDetailActivity.this, Wechat.NAME).isClientValid())
                        {
                            wx_pyq();
                        }
                        else {
                            T.showShort(OtherWorksDetailActivity.this, "手机未安装微信");
                        }
                        break;
                    case 4:
                        if (ShareSDK.getPlatform(OtherWorksDetailActivity.this, QQ.NAME).isClientValid())
                        {
                            shareQzone();
                        }
                        else {
                            T.showShort(OtherWorksDetailActivity.this, "手机未安装QQ");
                        }
                        break;
                    case 5:
                        xinLang();
                        break;
                    case 6:
                        if (ShareSDK.getPlatform(OtherWorksDetailActivity.this, Wechat.NAME).isClientValid())
                        {
                            wx();
                        }
                        else {
                            T.showShort(OtherWorksDetailActivity.this, "手机未安装微信");
                        }
                        break;
                    case 7:
                            shareQQ();
                        break;
                }

    }

    public void sixin(Context context){
    }

    /**
     * Mass-sends a share to the current user's friend list. The stored subscription skips a new
     * request while one is still running, so repeated taps do not send twice.
     */
    public void getFansList(final String shareText, final String text2, final String text3){
        if (getFansList != null && !getFansList.isUnsubscribed()) {

        } else {

            getFansList = APIService.createChat(this)
                    .getFriendList("1")
                    .subscribeOn(Schedulers.io())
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
                            if(listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)){
                                fansList.clear();
                                fansList.addAll(listHttpResult.getData());
                                // An empty friend list records no transfer. Otherwise, every
                                // friend gets the messages and one transfer is recorded for the
                                // whole batch.
                                if(fansList.size()==0){
                                    T.showShort(OtherWorksDetailActivity.this,"你目前还没有粉丝");
                                }else {
                                    for (int i=0;i<fansList.size();i++){
                                        chatSendShare(shareText,text2,text3, fansList.get(i).getUid());
                                    }
                                    T.showShort(OtherWorksDetailActivity.this,"分享成功");
                                    zhuanFa("1");
                                }

                              }else {
                                T.showShort(OtherWorksDetailActivity.this,listHttpResult.getMessage());
                            }
                        }
                    });
        }
    }
    /**
     * Sends up to three text messages to one user, in order. share is always sent, text2 only when
     * it is not null, and text3 only when it is not empty.
     */
    public void chatSendShare(String share, String text2, String text3,String userId){
        EMMessage message = EMMessage.createTxtSendMessage(share, userId);
        EMClient.getInstance().chatManager().sendMessage(message);
        if(text2!=null){
            EMMessage message2 = EMMessage.createTxtSendMessage(text2,userId);
            EMClient.getInstance().chatManager().sendMessage(message2);

        }
        if(!TextUtils.isEmpty(text3)){
            EMMessage message3 = EMMessage.createTxtSendMessage(text3,userId);
            EMClient.getInstance().chatManager().sendMessage(message3);

        }

    }
    /**
     * Loads the sentence list for the tape's chapter from Realm, matching the book id and the
     * numeric chapter id. If that fails and a book with the same name exists, it falls back to the
     * first chapter with the same name in any book. With no such book, it calls finish(). An empty
     * list is used when nothing matches, so the lyric line never changes.
     */
    private void update(){
        Logger.d("tapes\r\n" + tapes.toString());
        // Integer.parseInt throws if the chapter id is not numeric.
        ChapterDB db  = realm.where(ChapterDB.class).equalTo("bookId", tapes.getBookId()).equalTo("chapterId",Integer.parseInt(tapes.getChapterId())).findFirst();
        if(db == null)
        {
            BookDB bookDB  = realm.where(BookDB.class).equalTo("bookName",tapes.getBelongBook()).findFirst();
            if(bookDB != null)
            {
                db = realm.where(ChapterDB.class).equalTo("chapterName", tapes.getChapterName()).findFirst();
            }
            else
            {
                T.showLong(OtherWorksDetailActivity.this,"找不到文章，请去下载文章");
                finish();
            }
        }
        if (db != null) sentenceList = ModelUtils.dbToListSentenceModel(db.getSentence());
        else sentenceList = new ArrayList<>();
        sentenceIndex = 0;
    }

    /**
     * Moves the lyric at most one step per progress tick. For example, with sentences 0–2000 and
     * 2000–5000 at index 0, time 2500 only advances to index 1, and the next tick at 2600 shows
     * sentence 1. After the last sentence the index wraps to 0, and the scan walks forward again.
     */
    private void calculationLyc(int currentProgress)
    {
        // Covers an empty list too: size 0 resets the index on every tick, and no text is set.
        if (sentenceIndex >= sentenceList.size()) {

            sentenceIndex = 0;

        } else if (currentProgress >= DateUtils.stringToLong(sentenceList.get(sentenceIndex).endTime) ){
            sentenceIndex++;
        }
        else if(currentProgress >= DateUtils.stringToLong(sentenceList.get(sentenceIndex).beginTime) && DateUtils.stringToLong(sentenceList.get(sentenceIndex).endTime) >= currentProgress)
        {
            lrc.setText(sentenceList.get(sentenceIndex).word);
        }
    }

    /**
     * Asks the service to pause; the button changes only when the service answers with SSPEND.
     */
    private void sendSuspendMessage() {
        Intent intent = new Intent("com.hconline.android.guoxue.service.OuthSSPEND");
        sendBroadcast(intent);
    }

    /**
     * Asks the service to continue with the given progress; the play button passes 0.
     */
    private void sendStartMessage(int progress) {
        Intent intent = new Intent("com.hconline.android.guoxue.service.OuthContinue");
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    private long getLast() {
        return sentenceList.size() <= 0 ? 0 : DateUtils.stringToLong(sentenceList.get(sentenceList.size() - 1).endTime);
    }

    private long getMax() {
        return sentenceList.size() <= 0 ? 0 : DateUtils.stringToLong(sentenceList.get(sentenceList.size() - 1).endTime) - getIndex();
    }

    /**
     * Start time of the first sentence, or 0 with no sentences; the receiver adds it to scaled
     * progress to line playback up with sentence times.
     */
    private long getIndex() {
        return sentenceList.size() <= 0 ? 0 : DateUtils.stringToLong(sentenceList.get(0).beginTime);
    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            player.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result carrying a user id in "result". For request code 100, the share
        // dialog opens and sends through ShareUtils to that user. zhuanFa("1") runs as soon as the
        // dialog opens, not when the message is sent.
        if(data!=null){
            final String id = data.getStringExtra("result");
            switch (requestCode) {
                case 100:
                    sharePopWin.showDialog(new SharePopWin.setOnShareContent() {
                        @Override
                        public void onCallBack(String shareText, String text2, String text3) {
                            ShareUtils.sendmessage(id,shareText,text2,null,text3);
                        }

                    });
                    zhuanFa("1");
                    break;


            }
        }

    }

}
