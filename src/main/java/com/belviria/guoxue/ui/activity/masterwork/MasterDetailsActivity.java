/*
 * Plays one recorded reading of a book and mirrors its state: a header with title, reader, image
 * banner, loop toggle, play button, seek bar and lyric line sits above a list of the playing
 * chapter and the next. onCreate reads the intent, registers masterDetails for the music service's
 * broadcasts and loads chapters from the book's BookDB. It then applies any saved Realm progress
 * for this book, signs an OSS URL and starts MusicService. State flows back through masterDetails
 * into the bar, list and lyric, and user commands leave as broadcasts. Share and collect turn
 * guests away and otherwise report through zhuanFa.
 */
package com.belviria.guoxue.ui.activity.masterwork;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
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
import com.belviria.guoxue.GXApplication;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.ChapterConfigListModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.FriendListBean;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.MasterSentenceModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.model.PlayProgressModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.ui.activity.chat.FriendListActivity;
import com.belviria.guoxue.ui.fragment.my.CommonAdapter;
import com.belviria.guoxue.ui.fragment.my.ViewHolder;
import com.belviria.guoxue.ui.view.BackButton;
import com.belviria.guoxue.ui.view.NoBindLoginDialog;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.ShareDialog;
import com.belviria.guoxue.ui.view.StoryDialog;
import com.belviria.guoxue.ui.view.TimeText;
import com.belviria.guoxue.utils.DateUtils;
import com.belviria.guoxue.utils.mp3.MusicMediaPlayer;
import com.belviria.guoxue.utils.share.ShareByMyself;
import com.belviria.guoxue.utils.share.SharePopWin;
import com.belviria.guoxue.utils.share.ShareUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class MasterDetailsActivity extends BaseActivity implements MusicMediaPlayer.MusicListener {
    /**
     * Draws each entry of data as a row and selects the play icon only on the row whose chapter id
     * equals chapterId; rows redraw on notifyDataSetChanged.
     */
    CommonAdapter<ChapterConfigListModel> adapter;
    Subscription getDetailSub;
    private GoodBookModel goodBookModel;
    @Bind(R.id.master_works)
    ListView listView;
    Banner banner;
    PopupWindow pop;
    View popView;
    // 分享功能
    String shareUrl;
    String shareTitle;
    String shareImageUrl;
    ShareDialog shareDialog;
    ShareByMyself shareByMyself;
    SharePopWin sharePopWin;
    View head;
    private RelativeLayout mHead_rl;
    private RelativeLayout mHead_portrait;
    private BackButton mMy_back;
    private TextView mTitle_name;
    private TextView mDescription;
    private ImageView dtxh;
    private TimeText start_time;
    private TimeText end_time;
    private PlayButton mStart_image;
    private TextView mLrc;
    private SeekBar mProgress;
    private RelativeLayout mObject;
    private TextView mMaster_name;
    private TextView mUserName;
    private TextView mUser_detail;
    private RelativeLayout mGui_bing_xi;
    private TextView mZankai;

    /**
     * Rows of the list, holding only chapter chapterId and chapterId + 1. The adapter keeps this
     * very list, so updateData clears and refills it in place; assigning a new list would leave
     * the adapter on the old one.
     */
    private ArrayList<ChapterConfigListModel> data;
    /**
     * Every chapter of the book, handed to MasterWorkListActivity. It stays null until getDetail
     * creates it, and updateData does nothing while it is null.
     */
    private ArrayList<ChapterConfigListModel> dataTmp;

    /**
     * beginChapterId and endChapterId come from the intent and are only passed on to MusicService
     * in oss.
     */
    private String beginChapterId;
    private String endChapterId;
    private String bookName;
    /**
     * Chapter now playing. It starts at bookDB's begin chapter and is then overwritten by update,
     * by a saved Realm record for this book, by a PROGRESS broadcast naming another chapter, or by
     * onPlayStart.
     */
    private int chapterId;

    /**
     * Advanced by onPlaySuccess in sequential mode and wrapped back to 0 past the last row of
     * data.
     */
    private int currChapterIndex = 0;
    /**
     * Start position handed to MusicService by oss; it stays 0 unless the saved Realm record is
     * for this book.
     */
    private int savedProgress = 0;
    private int currIndex = 0;
    private SuperActivityToast superActivityToast;
    private BookDB bookDB;

    int index = 0;
    /**
     * Saved playback record: the Realm PlayProgressModel whose id is 1.
     */
    PlayProgressModel model;

    private StoryDialog myMessageDialog;
    /**
     * Sentences of the current chapter only. The first sentence's begin time and the last one's
     * end time bound the chapter, and getIndex and getMax derive from them.
     */
    private List<MasterSentenceModel> sentenceList;
    List<FriendListBean> fansList;
    List<String> photoList;
    List<View> viewList;
    /**
     * Mirrors the music service on screen. START and STOP set the play button, SSPEND shows it
     * paused, PROGRESS moves the bar and lyric for this book's chapters, and BUFFERING sets the
     * secondary bar. It is delivered on the main thread, so it can touch views directly.
     */
    private BroadcastReceiver masterDetails = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            intent.getStringExtra("url");
            String bookIdTmp = intent.getStringExtra("id");
            String chapterIdTmp = intent.getStringExtra("chapterId");
            String musicType = intent.getStringExtra("music_type");
            // Missing extras read as 0. A duration of 0 is treated as unknown below and leaves the
            // bar's max untouched.
            int progressTmp = intent.getIntExtra("progress", 0);
            int duration = intent.getIntExtra("Duration", 0);
            Logger.d("Duration = %s progressTmp = %s", duration, progressTmp);

            if (action.equals("com.hconline.android.guoxue.service.START")) {

                if (duration != 0) {
                    mProgress.setMax(duration);
                    end_time.setLong(duration);
                }

                // setPlay and setPuase together give three button states: playing (true, false),
                // stopped (false, false) and paused (false, true).
                mStart_image.setPlay(true);
                mStart_image.setPuase(false);

            } else if (action.equals("com.hconline.android.guoxue.service.STOP")) {
                mStart_image.setPlay(false);
                mStart_image.setPuase(false);

            } else if (action.equals("com.hconline.android.guoxue.service.SSPEND")) {

                mStart_image.setPlay(false);
                mStart_image.setPuase(true);
                // Resets the lyric scan so it starts again from the first sentence when playback
                // resumes.
                sentenceIndex = 0;

            } else if (action.equals("com.hconline.android.guoxue.service.PROGRESS")) {
                Logger.d("bookId %s ; id %s ;chapterIdTmp %s ; chapterId %s", goodBookModel.getWorkId(), bookIdTmp, chapterIdTmp, chapterId);
                // Only type "0", the value oss passes to MusicService, is mirrored; other types
                // leave the screen alone.
                if (musicType.equals("0")) {
                    Logger.d("bookId %s ; id %s ;chapterIdTmp %s ; chapterId %s", goodBookModel.getWorkId(), bookIdTmp, chapterIdTmp, chapterId);
                    // The book id extra is parsed as an int, so it must be numeric. A broadcast
                    // for a different book is only logged.
                    if (Integer.parseInt(bookIdTmp) == goodBookModel.getWorkId()) {
                        Logger.d("jin ru book ");
                        // A new chapter reloads the two-row list and the sentences, restarts the
                        // lyric scan and empties the bar. Max is set to 0 so the next check takes
                        // the new duration.
                        if (!chapterIdTmp.equals(chapterId + "")) {
                            Logger.d("jin ru chapterIdTmp ");
                            chapterId = Integer.parseInt(chapterIdTmp);
                            updateData();
                            sentenceIndex = 0;
                            mProgress.setProgress(0);
                            mProgress.setMax(0);
                        }

                        if (mProgress.getMax() != duration && duration != 0) {
                            mProgress.setMax(duration);
                        }

                        // The first progress seen while the button shows not-playing also flips it
                        // to playing and sets the end time.
                        if (!mStart_image.isPlay()) {
                            mStart_image.setPlay(true);
                            mStart_image.setPuase(false);
                            end_time.setLong(duration);
                        }
                        // Progress is relative to the first sentence, so it is applied only
                        // within the chapter's span. With no sentences getMax() returns 0, so no
                        // progress or lyric is ever shown.
                        if (progressTmp < getMax()) {
                            Logger.d("gaibianjihua");
                            // calculationLyc only walks forward. When the bar is already at or
                            // past the new position, as after a seek back or a restart, the scan
                            // must begin again from the first sentence.
                            if (mProgress.getProgress() >= progressTmp)
                                sentenceIndex = 0;
                            mProgress.setProgress(progressTmp);

                            start_time.setLong(progressTmp);

                            Logger.d("jinrujinru %s     l = %s", progressTmp, mProgress.getMax());
                            // progressTmp counts from the first sentence, so getIndex is added
                            // back to compare it with sentence times. If the first sentence begins
                            // at 12000 and progress is 3000, then 15000 is passed.
                            calculationLyc(progressTmp + (int) getIndex());
                        }
                    } else {
                        Logger.d("fouzheng");
                    }
                }

            } else if (action.equals("com.hconline.android.guoxue.service.BUFFERING")) {
                int buff = intent.getIntExtra("percent", 0);
                // The buffered percent is scaled onto the bar in integer math, multiplying first
                // so small ratios are not cut to 0. For example, max 200000 at 35 percent gives
                // 70000.
                mProgress.setSecondaryProgress(mProgress.getMax() * buff / 100);
            }
        }
    };

    @Override
    protected void onResume() {
        // Reloads the chapter list from bookDB each time the screen returns to the front, so a
        // chapter change made elsewhere is picked up.
        updateData();
        super.onResume();
    }

    /**
     * This does nothing until data, dataTmp, sentenceList and bookDB all exist; dataTmp is first
     * created in getDetail. It fills data with chapters chapterId and chapterId + 1, dataTmp with
     * every chapter, and sentenceList with the current chapter's sentences only, and shows the
     * current chapter's name in the header.
     */
    private void updateData() {
        if (sentenceList != null && data != null && dataTmp != null && bookDB != null) {
            Logger.d("jin ru updateData ");
            sentenceList.clear();
            data.clear();
            dataTmp.clear();
            List<ChapterConfigListModel> chapters = ModelUtils.dbToChapterConfigListModel(bookDB.getChapters());
            for (int i = 0; i < chapters.size(); i++) {
                ChapterConfigListModel chapter = chapters.get(i);
                // Keeps the current chapter and the one after it. For example, chapterId 5 keeps
                // chapters 5 and 6 in DB order, and only chapter 5's sentences go to sentenceList.
                if (chapter.getChapterId() == chapterId || chapter.getChapterId() == chapterId + 1) {
                    if (chapter.getChapterId() == chapterId) {
                        sentenceList.addAll(chapter.getSentence());
                    }
                    data.add(chapter);
                }
                dataTmp.add(chapter);
            }
            Logger.d("sentenceList size = %s", sentenceList.size());
            Logger.d("sentenceList size = %s", sentenceList.size());
            // The header shows the first kept chapter; with no match the header text is left as it
            // was.
            if (data.size() > 0) {
                mDescription.setText(data.get(0).getChapterName());
            }
            // The adapter holds data itself, so this call is needed for the list to redraw after
            // the refill.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Packs the four extras that onCreate reads back. The model must be non-null, since onCreate
     * dereferences it straight away.
     */
    public static void startMasterDetailsActivity(Context context, String beginChapterId, String endChapterId, String bookName, GoodBookModel model) {
        Intent intent = new Intent(context, MasterDetailsActivity.class);
        intent.putExtra("beginChapterId", beginChapterId);
        intent.putExtra("endChapterId", endChapterId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("GoodBookModel", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_details);
        beginChapterId = getIntent().getStringExtra("beginChapterId");
        endChapterId = getIntent().getStringExtra("endChapterId");
        bookName = getIntent().getStringExtra("bookName");
        // goodBookModel is required: the share fields below and most later steps dereference it.
        goodBookModel = getIntent().getParcelableExtra("GoodBookModel");
        myMessageDialog = new StoryDialog(this);
        sentenceList = new ArrayList<>();
        fansList = new ArrayList<>();
        // Share link built from the work id. shareUrl, shareTitle and shareImageUrl are set only
        // here and reused by every share path.
        shareUrl = APIs.BASE_URL + "/View/share/audio.do?tapesId=" + goodBookModel.getWorkId() + "&uid=" + goodBookModel.getWorkId() + "&type=" + 1;
        shareDialog = new ShareDialog(this);
        shareTitle = goodBookModel.getWorkReader() + "的" + "《" + goodBookModel.getBookName() + "》,大家来欣赏下吧！";
        // The photo name is turned into a loadable image URL by GetAccessKey.HttpGetImgURL.main,
        // the same conversion update applies to banner images.
        shareImageUrl = GetAccessKey.HttpGetImgURL.main(goodBookModel.getPhoto1());

        // Receivers registered this way run on the main thread, so onReceive cannot fire before
        // onCreate returns. By then initView has bound the views it uses.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hconline.android.guoxue.service.START");
        intentFilter.addAction("com.hconline.android.guoxue.service.STOP");
        intentFilter.addAction("com.hconline.android.guoxue.service.SSPEND");
        intentFilter.addAction("com.hconline.android.guoxue.service.PROGRESS");
        intentFilter.addAction("com.hconline.android.guoxue.service.BUFFERING");
        registerReceiver(masterDetails, intentFilter);
        // initView must come first: getDetail needs data and adapter, and update writes to the
        // header views that bindViews finds.
        initView();
        bookDB = GXApplication.getBookDb(goodBookModel.getWorkId());
        // Default start chapter, used until a saved record is applied.
        chapterId = bookDB.getBeginChapterId();
        // getDetail fills the list from bookDB, so bookDB has to be set before it.
        getDetail();

        // A single saved playback slot, looked up by id 1.
        model = realm.where(PlayProgressModel.class).equalTo("id", 1).findFirst();
        if (model != null) {
            // Restores only a record whose music type is present and not "1", and whose book
            // matches bookDB's.
            if (model.getMusicType() != null && !model.getMusicType().equals("1")) {
                if (model.getBookId() == bookDB.getBookId()) {
                    savedProgress = model.getProgress();
                    chapterId = model.getChapterId();
                    goodBookModel.setCharpterId(chapterId + "");
                    // Loop mode comes from the running service when there is one, else from the
                    // record. The tag then picks the icon here and is sent to the service by oss.
                    dtxh.setTag(MusicService.getService() != null ? MusicService.getService().getPlayType() : model.getPlayType());
                    if (dtxh.getTag().toString().equals("单体循环")) {
                        dtxh.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_jz_bf_dtxh));
                    } else {
                        dtxh.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.btn_tdzy_sxbf));
                    }
                }

            }
        }
        try {
            // Starts playback after chapterId, savedProgress and the loop tag are settled, since
            // oss sends all three.
            oss(goodBookModel.getFile());
        } catch (Exception e) {
            oss(goodBookModel.getFile());
        }
    }

    /**
     * Signs a URL for the audio file and starts the service with it. The start position is savedProgress,
     * which is the saved progress or 0, and the loop mode comes from dtxh's tag.
     */
    private void oss(String fileName) {
        if (!isFinishing()) {
            // STS credentials are read from static fields of GetAccessKey.HttpGetJsonURL at call
            // time, so they must already be filled in.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(GetAccessKey.HttpGetJsonURL.AccessKeyId, GetAccessKey.HttpGetJsonURL.AccessKeySecret, GetAccessKey.HttpGetJsonURL.SecurityToken);

            OSS oss = new OSSClient(MasterDetailsActivity.this, APIs.AliOSS.endpoint, credentialProvider);
            String s = "";
            try {
                // The expiry argument is in seconds: one hour.
                s = oss.presignConstrainedObjectURL("bykj-gx-oss-bucket1", fileName, 3600);
            } catch (ClientException e) {
                e.printStackTrace();
            }
            // On ClientException s stays empty and the service is not started; the failure is only
            // printed.
            if (s != null && !s.isEmpty()) {
                Logger.d("chapterId = %s", chapterId);
                // Music type "0" marks this playback and is what masterDetails filters PROGRESS
                // broadcasts on; savedProgress is the start position.
                MusicService.startService(MasterDetailsActivity.this, s, bookDB.getBookId() + "", chapterId + "", beginChapterId, endChapterId, dtxh.getTag().toString(), "0", null, savedProgress);
            }
        }

    }

    /**
     * 发送播放方式修改
     */
    private void sendPlayType() {
        // Called once at bind time with the default tag and after each toggle of dtxh.
        Intent intent = new Intent("com.hconline.android.guoxue.service.OuthChange");
        intent.putExtra("play_type", dtxh.getTag().toString());
        sendBroadcast(intent);
    }


    /**
     * 头部视图初始化及绑定
     *
     * @param v
     */
    private void bindViews(View v) {
        mHead_rl = (RelativeLayout) v.findViewById(R.id.head_rl);
        mHead_portrait = (RelativeLayout) v.findViewById(R.id.head_portrait);
        mMy_back = (BackButton) v.findViewById(R.id.my_back);
        mMy_back.setShow(false);
        mTitle_name = (TextView) v.findViewById(R.id.title_name);
        mDescription = (TextView) v.findViewById(R.id.description);
        dtxh = (ImageView) v.findViewById(R.id.btn_tdzy_sxbf);
        start_time = (TimeText) v.findViewById(R.id.start_time);
        end_time = (TimeText) v.findViewById(R.id.end_time);
        // Every fresh header starts in sequential mode and tells the service so; onCreate may
        // later set the tag from a saved record.
        dtxh.setTag("顺序循环");
        sendPlayType();
        dtxh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the two tag values and swaps the icon to match before
                // broadcasting the new mode.
                if (v.getTag().toString().equals("单体循环")) {
                    v.setTag("顺序循环");
                    dtxh.setImageDrawable(ContextCompat.getDrawable(MasterDetailsActivity.this, R.drawable.btn_tdzy_sxbf));
                } else {
                    v.setTag("单体循环");
                    dtxh.setImageDrawable(ContextCompat.getDrawable(MasterDetailsActivity.this, R.drawable.btn_jz_bf_dtxh));
                }
                sendPlayType();
            }
        });
        mStart_image = (PlayButton) v.findViewById(R.id.start_image);
        mStart_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayButton p = (PlayButton) v;
                // When playing, sends a suspend broadcast; otherwise sends a continue broadcast
                // with progress 0. The button itself changes only when the service answers with
                // START, STOP or SSPEND.
                if (p.isPlay()) {
                    sendSuspendMessage();
                } else if (!p.isPlay()) {
                    sendStartMessage(0);
                }
            }
        });
        mLrc = (TextView) v.findViewById(R.id.lrc);
        mProgress = (SeekBar) v.findViewById(R.id.progress);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging pauses playback. Release resumes at the bar's position, which is in the
                // same units the PROGRESS broadcasts set it in.
                sendSuspendMessage();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendStartMessage(seekBar.getProgress());
            }
        });

        mObject = (RelativeLayout) v.findViewById(R.id.object);
        mMaster_name = (TextView) v.findViewById(R.id.master_name);
        mUserName = (TextView) v.findViewById(R.id.userName);
        mUser_detail = (TextView) v.findViewById(R.id.user_detail);
        // The story dialog dims the window to half on show and restores full opacity on dismiss.
        myMessageDialog.setdissmis(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                backgroundAlpha(1f);
            }
        });
        mUser_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the work's introduction under the reader's name.
                myMessageDialog.setContent(goodBookModel.getIntroduced());
                myMessageDialog.setTitle(goodBookModel.getWorkReader());
                myMessageDialog.show(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        backgroundAlpha(0.5f);
                    }
                });
            }
        });
        mGui_bing_xi = (RelativeLayout) v.findViewById(R.id.gui_bing_xi);
        mZankai = (TextView) v.findViewById(R.id.zankai);
        mZankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full chapter list with every chapter from dataTmp and the current
                // chapterId.
                MasterWorkListActivity.startMasterWorkListActivity(MasterDetailsActivity.this, dataTmp, chapterId, goodBookModel.getWorkReader(), goodBookModel.getBookName());
            }
        });

        // Reads from the head field rather than v; they are the same view because initView passes
        // head here.
        banner = (Banner) head.findViewById(R.id.view_pager);
        banner.setFocusable(false);
        banner.setClickable(false);
        // photoList must exist before update fills it, so it is created during view setup.
        initViewPager();

    }

    private void initViewPager() {
        photoList = new ArrayList<>();
        viewList = new ArrayList<>();
    }

    /**
     * Next sentence calculationLyc checks. It is reset to 0 on a chapter change, on suspend and
     * when progress moves back.
     */
    int sentenceIndex = 0;

    /**
     * Takes one step per call: it wraps to 0 after the last sentence, moves past a sentence
     * already ended, or shows the sentence containing the progress. With sentences 0-2000 and
     * 2000-5000 and index 0, progress 3000 only advances the index to 1, and the second line shows
     * on the next broadcast.
     */
    private void calculationLyc(int currentProgress) {
        if (sentenceList.size() == sentenceIndex) {
            sentenceIndex = 0;
        }
        else if (currentProgress >= DateUtils.stringToLong(sentenceList.get(sentenceIndex).getEndTime())) {
            sentenceIndex++;
        } else if (currentProgress >= DateUtils.stringToLong(sentenceList.get(sentenceIndex).getBeginTime()) && DateUtils.stringToLong(sentenceList.get(sentenceIndex).getEndTime()) >= currentProgress) {
            mLrc.setText(sentenceList.get(sentenceIndex).getWord());
        }
    }

    private void initView() {
        superActivityToast = new SuperActivityToast(this, 3);
        data = new ArrayList<>();
        adapter = new CommonAdapter<ChapterConfigListModel>(this, data, R.layout.item_master_works) {
            @Override
            public void convert(ViewHolder holder, ChapterConfigListModel item, int position) {
                holder.setText(R.id.title, item.getChapterName());
                if (item.getChapterId() == chapterId) {
                    holder.setSelect(R.id.play, true);
                } else {
                    holder.setSelect(R.id.play, false);
                }
            }
        };
        // Inflated without a parent and added as a non-selectable header before setAdapter, which
        // older Android releases require for header views.
        head = getLayoutInflater().inflate(R.layout.master_head, null);
        bindViews(head);
        listView.addHeaderView(head, null, false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row opens the full chapter list; the clicked position is not used.
                MasterWorkListActivity.startMasterWorkListActivity(MasterDetailsActivity.this, dataTmp, chapterId, goodBookModel.getWorkReader(), goodBookModel.getBookName());
            }
        });
    }

    /**
     * Creates dataTmp, which unblocks updateData, then fills the list and header. updateData must
     * run before update, because update shows nothing while data is empty.
     */
    private void getDetail() {
        dataTmp = new ArrayList<>();
        sentenceList.clear();
        data.clear();
        updateData();
        update();
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing happens while data is empty. goodBookModel.getCharpterId() must hold an integer. currIndex is
     * never changed in this class, so the first entry of data is always shown.
     */
    private void update() {
        if (data.size() > 0) {
            // Replaces chapterId with goodBookModel's chapter id, formatted to a string first so
            // any stored value type can be parsed.
            chapterId = Integer.parseInt(String.format("%s", goodBookModel.getCharpterId()));
            ChapterConfigListModel c = data.get(currIndex);
            //为数据赋值
            mTitle_name.setText(bookName);
            mLrc.setText(bookName + c.getChapterName());
            mDescription.setText(c.getChapterName());
            mUserName.setText(goodBookModel.getWorkReader());
            mUser_detail.setText(goodBookModel.getIntroduced());
            photoList.clear();
            ArrayList<String> strings = new ArrayList<>();
            // Each banner image name is converted to a URL; getArray must not return null.
            for (String s : goodBookModel.getArray()) {
                Logger.d("佳作图片:", s);
                strings.add(GetAccessKey.HttpGetImgURL.main(s));
            }
            photoList.addAll(strings);
            banner.setImages(photoList);
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Glide caches the source image on disk and center-crops it into the banner's
                    // view.
                    Glide.with(MasterDetailsActivity.this).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(imageView);
                }
            });
            banner.start();
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; after this, the service's broadcasts no longer
        // reach this screen.
        unregisterReceiver(masterDetails);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPlayStart(int bookId, int chapterId) {
        // Moves the highlighted row to the chapter that just started.
        this.chapterId = chapterId;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaySuccess(int bookId, int chapterId) {
        // Sequential mode moves to the next row and wraps, so with 2 rows the index goes 0, 1, 0.
        // Single-loop mode, tag "单体循环", keeps the index.
        if (!dtxh.getTag().toString().equals("单体循环")) {
            currChapterIndex++;
            if (data.size() - 1 < currChapterIndex) {
                currChapterIndex = 0;
            }
        }
    }

    /**
     * Asks the music service to suspend playback.
     */
    private void sendSuspendMessage() {
        Intent intent = new Intent("com.hconline.android.guoxue.service.OuthSSPEND");
        sendBroadcast(intent);
    }

    /**
     * Asks the music service to continue from progress, given in the same units as the PROGRESS
     * broadcasts.
     */
    private void sendStartMessage(int progress) {
        Intent intent = new Intent("com.hconline.android.guoxue.service.OuthContinue");
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    /**
     * End time of the last sentence, or 0 when there are no sentences.
     */
    private long getLast() {
        if (sentenceList != null && sentenceList.size() <= 0) {
            return 0;
        }
        return DateUtils.stringToLong(sentenceList.get(sentenceList.size() - 1).getEndTime());
    }

    /**
     * Length of the chapter's span: the last end time minus the first begin time. If the first
     * sentence begins at 12000 and the last ends at 95000, this gives 83000. It is 0 with no
     * sentences, which turns off progress and lyrics in masterDetails.
     */
    private long getMax() {
        if (sentenceList != null && sentenceList.size() <= 0) {
            return 0;
        }
        return DateUtils.stringToLong(sentenceList.get(sentenceList.size() - 1).getEndTime()) - getIndex();
    }

    /**
     * Begin time of the first sentence, the offset added to relative progress; 0 with no
     * sentences.
     */
    private long getIndex() {
        if (sentenceList != null && sentenceList.size() <= 0) {
            return 0;
        }
        Logger.d("Master = %s", sentenceList.get(0));
        return DateUtils.stringToLong(sentenceList.get(0).getBeginTime());
    }


    /**
     * Both buttons first check the saved account status. A value of "2" marks a guest, who only
     * gets a bind prompt. With no saved value, the default 0 becomes "0" and passes.
     */
    @OnClick({R.id.share, R.id.collect})
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.share:
                if (((SharedPreferencesUtils.getParam(context,Constant.SP.stauts,0)) + "").equals("2")){
                    NoBindLoginDialog noBindLoginDialog = new NoBindLoginDialog(context);
                    noBindLoginDialog.setTitle_name("当前为游客账号,无法转发，是否绑定");
                    noBindLoginDialog.show();
                    return;
                }
                // Both helpers are rebuilt on each click with the share fields; sharePopWin is
                // kept for onActivityResult.
                shareByMyself =new ShareByMyself(context,shareImageUrl,shareTitle,null,null,shareUrl);
                sharePopWin = new SharePopWin(context,shareImageUrl,shareTitle,null,shareUrl);
                sharePopWin.popWin(v, false, new SharePopWin.setOnCallBack() {
                    @Override
                    public void onCallBack(int way) {
                        // Ways 1 and 2 share inside the app, and the popup's three strings become
                        // the chat messages sent to every fan. Ways 3 to 7 go through
                        // ShareByMyself; other values do nothing.
                        switch (way){
                            case 1:
                            case 2:
                                sharePopWin.showAll(way, new SharePopWin.setOnShareContent() {
                                    @Override
                                    public void onCallBack(String id, String shareContent, String message) {
                                        getFansList(id,shareContent,message);

                                    }
                                });
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                shareByMyself.shareWay(way, new ShareByMyself.onShareSuccess() {
                                    @Override
                                    public void shareSuccess() {
                                        T.showShort(context,"分享成功！");
                                        // A finished share is reported with type "1".
                                        zhuanFa("1");
                                    }
                                });
                                 break;
                        }

                    }
                });
                break;
            case R.id.collect:
                if (((SharedPreferencesUtils.getParam(context,Constant.SP.stauts,0)) + "").equals("2")){
                    NoBindLoginDialog noBindLoginDialog = new NoBindLoginDialog(context);
                    noBindLoginDialog.setTitle_name("当前为游客账号,无法收藏，是否绑定");
                    noBindLoginDialog.show();
                    return;
                }
                // Collect goes straight to the server as type "2", with no popup.
                zhuanFa("2");

                break;
        }
    }

    /**
     * Callback for the ShareSDK share methods below; only completion is reported to the server.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            T.showShort(MasterDetailsActivity.this, "分享成功");
            zhuanFa("1");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            T.showShort(MasterDetailsActivity.this, "分享错误");
            Log.d("ssss", "分享错误");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            T.showShort(MasterDetailsActivity.this, "分享取消");
        }
    };
    /**
     * Each of these methods builds ShareSDK params from the dialog's typed text, the title, the
     * link and the image, attaches platformActionListener and shares. The outcome arrives in that
     * listener.
     */
    private void shareQzone() {
        ShareSDK.initSDK(this);
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setImageUrl(shareImageUrl);
        sp.setSite("《开心欢乐颂》");
        sp.setSiteUrl(shareUrl);

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);

    }

    private void shareQQ() {
        ShareSDK.initSDK(this);
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);
        sp.setTitleUrl(shareUrl); // 标题的超链接
        sp.setImageUrl(shareImageUrl);

        Platform qzone = ShareSDK.getPlatform(QQ.NAME);
        qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        qzone.share(sp);
    }

    private void xinLang() {
        ShareSDK.initSDK(this);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // This platform's params carry plain text and an image path, so the link is appended to
        // the text.
        sp.setText(shareDialog.getText() + "\n" + shareTitle + shareUrl);
        sp.setImagePath(shareImageUrl);


        Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
        wb.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        wb.share(sp);
    }

    private void wx() {
        ShareSDK.initSDK(this);
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);
        sp.setImageUrl(shareImageUrl);
        sp.setUrl(shareUrl);

        Platform pyq = ShareSDK.getPlatform(Wechat.NAME);
        pyq.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        pyq.share(sp);
    }

    private void wx_pyq() {
        ShareSDK.initSDK(this);
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareDialog.getText() + "\n" + shareTitle);
        sp.setImageUrl(shareImageUrl);
        sp.setUrl(shareUrl);

        Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
        pyq.setPlatformActionListener(platformActionListener); // 设置分享事件回调
        // 执行图文分享
        pyq.share(sp);
    }

    /**
     * Shows the share dialog. Its send button sends to every fan for way 1 or opens the friend
     * picker for way 2, and closes the dialog for any way.
     */
    public void showAll(final int way) {
        shareDialog.show();
        shareDialog.setImageView(shareImageUrl);
        shareDialog.setShuoMingText(shareTitle);
        shareDialog.setSendOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (way) {
                    case 1:
                        getFansList(shareTitle, shareUrl, shareDialog.getText() + "");
                        break;
                    case 2:
                        FriendListActivity.startFriendListActivity(MasterDetailsActivity.this, shareTitle, null, shareUrl, shareDialog.getText() + "");
                        break;
                }
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Maps ids 3 to 7 to a platform share; way is not read. Ids 3, 4 and 6 first check that the
     * platform's client app is installed and show a toast if not.
     */
    public void showAll(int id, int way) {
        switch (id) {
            case 3:
                if (ShareSDK.getPlatform(this, Wechat.NAME).isClientValid()) {
                    wx_pyq();
                } else {
                    T.showShort(MasterDetailsActivity.this, "手机未安装微信");
                }
                break;
            case 4:
                if (ShareSDK.getPlatform(this, QQ.NAME).isClientValid()) {
                    shareQzone();
                } else {
                    T.showShort(MasterDetailsActivity.this, "手机未安装QQ");
                }
                break;
            case 5:

                xinLang();
                break;
            case 6:
                if (ShareSDK.getPlatform(this, Wechat.NAME).isClientValid()) {
                    wx();
                } else {
                    T.showShort(MasterDetailsActivity.this, "手机未安装微信");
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
        // Only request code 100 with a result is handled. sharePopWin must already exist from a
        // share click; the chosen id gets the message the dialog returns, followed by a type "1"
        // report.
        if (data != null) {
            String id = data.getStringExtra("result");
            switch (requestCode) {
                case 100:
                    sharePopWin.showDialog(new SharePopWin.setOnShareContent() {
                        @Override
                        public void onCallBack(String title, String imageUrl, String myText) {
                            ShareUtils.sendmessage(id,title,imageUrl,null,myText);
                            zhuanFa("1");
                        }
                    });
                    break;
            }
        }
    }
    /**
     * Fetches the friend list of type "1" on the io scheduler and handles it on the main thread.
     * Each entry gets up to three chat messages from chatSendShare. Success is shown and reported
     * once every send has been issued, not when messages are delivered.
     */
    public void getFansList(final String shareText,final String extraText, final String myText){
        APIService.createChat(this)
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
                        // Skipped once the screen is finishing, so no toast or report runs against
                        // a closing activity.
                        if (!isFinishing()) {
                            if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {

                                fansList.clear();
                                fansList.addAll(listHttpResult.getData());
                                // An empty list only shows a toast and sends no report.
                                if (fansList.size() == 0 ) {
                                    T.showShort(MasterDetailsActivity.this,"你目前还没有粉丝");
                                } else {
                                    for (int i = 0; i < fansList.size(); i++) {
                                        chatSendShare(shareText,extraText,myText,fansList.get(i).getUid());
                                    }
                                    T.showShort(MasterDetailsActivity.this, "分享成功");
                                    zhuanFa("1");
                                }
                            } else {
                                T.showShort(MasterDetailsActivity.this, listHttpResult.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * Sends share as a text message, plus extraText when it is non-null and myText when it is
     * non-empty, each as its own message to userId.
     */
    public void chatSendShare(String share,String extraText,String myText,String userId){
        EMMessage message = EMMessage.createTxtSendMessage(share, userId);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (extraText != null){
            EMMessage message2 = EMMessage.createTxtSendMessage(extraText, userId);
            EMClient.getInstance().chatManager().sendMessage(message2);
        }
        if (!TextUtils.isEmpty(myText)){
            EMMessage message3 = EMMessage.createTxtSendMessage(myText, userId);
            EMClient.getInstance().chatManager().sendMessage(message3);
        }
    }
    /**
     * Sets the whole window's alpha. Values 0.5 and 0.6 dim it behind the dialog and popup, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * Builds the bottom share popup. Group send calls showAll(1), private send opens the friend
     * picker, and the other platform buttons map to showAll ids 3 to 7.
     */
    public void popWin(View parentView) {

        popView = LayoutInflater.from(this).inflate(
                R.layout.dialog_share, null);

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
            public void onClick(View v) {
                showAll(1);
            }
        });
        si_xing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FriendListActivity.startFriendListActivity(MasterDetailsActivity.this, shareTitle, null, shareUrl, shareDialog.getText() + "");

            }
        });
        peng_you_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll(3, 0);
            }
        });
        qq_zeno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll(4, 0);
            }
        });
        xin_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll(5, 0);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll(6, 0);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAll(7, 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measures the content with unspecified size before it is shown.
        pop.getContentView().measure(0, 0);
        pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Dims the window while the popup is up; the dismiss listener restores it.
        backgroundAlpha(0.6f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }
    /**
     * Records a share (type "1") or a collect (type "2") on the server. It sends the saved uid and
     * the work's file, ids, chapter range and book name, with the work id passed twice. The
     * server's message is shown whatever the status code, unless the screen is finishing.
     */
    public void zhuanFa(String type) {
        APIService.createMyService(this)
                .collectAndTransferCommit(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString()
                        , type, goodBookModel.getFile() + "", goodBookModel.getWorkId() + "", goodBookModel.getBeginChapterId() + "", goodBookModel.getBookName(), goodBookModel.getWorkId() + "", goodBookModel.getEndChapterId() + "")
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
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (!isFinishing()) {
                            if (httpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                T.showShort(MasterDetailsActivity.this, httpResult.getMessage());
                            } else {
                                T.showShort(MasterDetailsActivity.this, httpResult.getMessage());
                            }
                        }
                    }
                });

    }
}
