/*
 * A play button that animates while audio plays and, when tapped, opens a screen for the last
 * played item. The playing state is shared through the isPlaying key in the share_date
 * preferences: a change listener starts or stops a frame loop on the background, and init resets
 * the flag unless the music service is really playing. A tap reads the PlayProgressModel with id 1
 * from the local Realm. It then either fetches book data from the server and opens
 * MasterDetailsActivity, or builds a CollectShareBean from stored rows and opens
 * OtherWorksDetailActivity. close releases the Realm and the listener.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.db.ChapterDB;
import com.belviria.guoxue.model.CollectShareBean;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.model.PlayProgressModel;
import com.belviria.guoxue.service.MusicService;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.ui.activity.other.OtherWorksDetailActivity;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class ImgPlayButton extends ImageView implements View.OnClickListener {
    private Context mContext;
    private Realm realm;
    private SuperActivityToast toast;
    private Subscription imgResSub;
    /**
     * These are the animation frames. start draws them one per tick, in the order listed.
     */
    private int[] imgRes = new int[]{R.drawable.play_btn_0018, R.drawable.play_btn_0016, R.drawable.play_btn_0003, R.drawable.play_btn_0019, R.drawable.play_btn_0010, R.drawable.play_btn_0007, R.drawable.play_btn_0005, R.drawable.play_btn_0014, R.drawable.play_btn_0002,
            R.drawable.play_btn_0006, R.drawable.play_btn_0012, R.drawable.play_btn_0021, R.drawable.play_btn_0015, R.drawable.play_btn_0001, R.drawable.play_btn_0004, R.drawable.play_btn_0013, R.drawable.play_btn_0009, R.drawable.play_btn_0011, R.drawable.play_btn_0020,
            R.drawable.play_btn_0008, R.drawable.play_btn_0017, R.drawable.play_btn_0000};
    /**
     * Index of the next frame in imgRes. It keeps its value across stop and start, so a restarted
     * animation resumes where it left off.
     */
    private int index = 0;
    private boolean isPlay;
    private SharedPreferences sp;
    /**
     * The listener reacts only to the isPlaying key. Any code that writes that key to the
     * share_date preferences therefore starts or stops this button's animation.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equals(Constant.SP.isPlaying)) {
                boolean isPaly = sharedPreferences.getBoolean(key, false);
                Logger.i("状态:%s", isPaly);
                if (isPaly) {
                    start();
                } else {
                    stop();
                }
            }
        }
    };


    public ImgPlayButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ImgPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ImgPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ImgPlayButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    private void init() {
        sp = mContext.getSharedPreferences("share_date", Context.MODE_PRIVATE);
        setBackgroundResource(R.drawable.icon_sd_bf_top_012);
        // Opens the guoxue.realm store. onClick queries it and close releases it.
        realm = Realm.getInstance(new RealmConfiguration.Builder(mContext).name("guoxue.realm").build());
        // The loading toast is built once here and reused. onClick shows it while the book request
        // is running.
        toast = new SuperActivityToast(mContext, 3);
        toast.setText("数据加载中...");
        toast.setDuration(3500);
        toast.setGravity(Gravity.CENTER);
        toast.setTextColor(Color.WHITE);
        toast.setTouchToDismiss(true);
        setOnClickListener(this);
        sp.registerOnSharedPreferenceChangeListener(listener);
        // The stored flag counts only when the music service exists and reports that it is
        // playing. If not, the flag is written back as false; if so, the animation starts at once.
        if (!(sp.getBoolean(Constant.SP.isPlaying, false) && MusicService.getService() != null && MusicService.getService().isPlaying())) {
            sp.edit().putBoolean(Constant.SP.isPlaying, false).commit();
        } else {
            start();
        }
    }

    public void close() {
        realm.close();
        sp.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void start() {
        // A loop that is still running is left alone, so repeated start calls, for example from
        // init and then from the listener, never stack two timers.
        if (imgResSub == null || imgResSub.isUnsubscribed())
            imgResSub = Observable.interval(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Unsubscribing, which happens in stop, puts back the still image that
                            // init set.
                            setBackgroundResource(R.drawable.icon_sd_bf_top_012);
                        }
                    })
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // The wrap check runs before drawing, so index takes the values 0, 1,
                            // … 20 and then returns to 0. At one tick every 200 ms, a full cycle
                            // takes 4.2 seconds.
                            if (index == 21) {
                                index = 0;
                            }
                            setBackgroundResource(imgRes[index]);
                            index++;
                        }
                    });
    }

    /**
     * Does nothing when no loop was ever started or when the loop is already stopped.
     */
    public void stop() {
        if (imgResSub != null)
            if (!imgResSub.isUnsubscribed()) {
                imgResSub.unsubscribe();
            }

    }

    /**
     * Holds the model read on the last tap. It is a field because the anonymous request callback
     * in onClick reads its chapter ids.
     */
    PlayProgressModel model = null;

    @Override
    public void onClick(View v) {
        // The query throws when the Realm has been closed, as the chapter branch below does before
        // it opens its screen. The catch then reopens the store and runs the query again.
        try {
            model = realm.where(PlayProgressModel.class).equalTo("id", 1).findFirst();
        } catch (Exception e) {
            realm = Realm.getInstance(new RealmConfiguration.Builder(mContext).name("guoxue.realm").build());
            model = realm.where(PlayProgressModel.class).equalTo("id", 1).findFirst();
        }
        if (model != null) {
            Logger.d("model = "+model.getMusicType());
            // A music type of "0" takes the server path, keyed by the model's book id. Any other
            // value takes the local path, keyed by its chapter id.
            if (model.getMusicType().equals("0")) {
                // The request runs on an IO thread and delivers results on the main thread. The
                // toast appears on subscribe and is dismissed on error or on unsubscribe.
                APIService.createMasterService(mContext).getGoodBook(SharedPreferencesUtils.getParam(getContext(), Constant.SP.uid, "").toString(), model.getBookId() + "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                toast.show();
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                toast.setText("加载错误");
                                toast.dismiss();
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                toast.dismiss();
                            }
                        })
                        .subscribe(new Action1<HttpResult<GoodBookModel>>() {
                            @Override
                            public void call(HttpResult<GoodBookModel> goodBookModelHttpResult) {
                                // Only an OK status opens the detail screen, which receives the
                                // saved begin and end chapter ids together with the returned book
                                // data. Any other status shows the server's message.
                                if (goodBookModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                    MasterDetailsActivity.startMasterDetailsActivity(mContext, model.getBeginChapterId() + "", model.getEndChapterId() + "", goodBookModelHttpResult.getData().getBookName(), goodBookModelHttpResult.getData());
                                } else {
                                    T.showLong(mContext, goodBookModelHttpResult.getMessage());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Here the error is only logged, because the doOnError step above
                                // has already dismissed the toast.
                                Logger.e(throwable, "getGoodBook");
                            }
                        });
            } else {
                // If the saved chapter is no longer in the local store, the tap ends with the same
                // message as when no progress record exists.
                ChapterDB db = realm.where(ChapterDB.class).equalTo("chapterId", model.getChapterId()).findFirst();
                if (db == null) {
                    T.showLong(getContext(), "没有正在播放的音频");
                    return;
                }
                BookDB bdb = realm.where(BookDB.class).equalTo("bookId", db.getBookId()).findFirst();
                CollectShareBean bean = new CollectShareBean();
                bean.setChapterId(db.getChapterId() + "");
                bean.setBelongBook(bdb.getBookName());
                bean.setTapeId(model.getTapeId());
                bean.setUserName(model.getNickName());
                bean.setBookId(db.getBookId());
                bean.setChapterName(db.getChapterName());
                bean.setUserId(model.getUid() + "");
                // The Realm is closed before the new screen opens, so the next tap goes through
                // the reopen path in the catch above.
                realm.close();
                OtherWorksDetailActivity.startOtherWorkDetailActivity(mContext, bean);
            }
        } else {
            T.showLong(getContext(), "没有正在播放的音频");
        }
    }
}
