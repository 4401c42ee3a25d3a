/*
 * Runs a timed recitation screen in which a list of chapter sentences moves upward as a clock
 * advances, while a Record is started, paused, resumed or stopped from the play and save buttons.
 * onAttach takes the book and chapter id from the host activity. onViewCreated then builds the
 * Record and adapter in initView. startTrace drives a 50 ms RxJava ticker that advances the shared
 * mStartPoint/mLastPoint clock and pushes it into the adapter, the progress text and the progress
 * bar. pusae, the save button and onDestroy cancel that ticker. The speed (1, 2 or 4) lives in the
 * adapter and divides the start offset when a session first starts.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ModelReadAdapter;
import com.belviria.guoxue.audiorecord.Record;
import com.belviria.guoxue.model.BookModel;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.model.ModelUtils;
import com.belviria.guoxue.ui.activity.chant.ChantRecordActivity;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import utils.ViewUtils;

public class RecordFragment extends BaseFragment {

    @Bind (R.id.self_read_image_speed)
    ImageView mImageSpeed;
    @Bind (R.id.recycler)
    RecyclerView mRecycler;
    @Bind (R.id.chant_play_text_progress)
    TextView     mTextProgress;
    @Bind (R.id.chant_play_progress_current)
    ProgressBar  mProgressBar;
    @Bind (R.id.chant_play_text_duration)
    TextView     mTextDuration;
    @Bind (R.id.chant_play_btn_play)
    PlayButton   playButton;

    /**
     * Null until initView runs, which is why pusae returns early while it is unset.
     */
    private Record   record;
    private boolean  isPlay;
    private String   mChapterId;
    /**
     * Shared formatter; format() re-applies the "00" pattern on each call so minutes and seconds
     * print with at least two digits.
     */
    DecimalFormat format        = new DecimalFormat();
    /**
     * Index into mBook's chapter list, set from mChapterId in initView and advanced by the
     * draw-end listener.
     */
    private int currentChapter = 0 ;
    /**
     * Clock value in milliseconds at which the current ticker run begins; it starts as the
     * adapter's start time and is overwritten on each start or resume.
     */
    private int mStartPoint = 0;
    /**
     * Last time shown by the ticker; a resume starts from it so the clock does not jump back to
     * the session start.
     */
    private int mLastPoint = 0;
    private ModelReadAdapter mAdapter;
    private BookModel mBook;
    /**
     * Handle to the running interval ticker, used to stop it on pause, save and destroy.
     */
    private Subscription mSubPosition;
    private boolean isLocal;


    @Override
    protected int getFragmentLayout () {
        return R.layout.fragment_record;
    }

    @Override
    public void onAttach (Activity activity) {
        // The host must be a ChantRecordActivity or this cast throws; the book and chapter id are
        // read here so initView can find the matching chapter.
        mBook = ModelUtils.dbToBookModel(((ChantRecordActivity) activity).getBookModel());
        mChapterId = ((ChantRecordActivity) activity).getChapterId();
        super.onAttach(activity);
    }

    /**
     * After the Record exists, pauses the recording, stops the adapter's display and cancels the
     * ticker, which freezes mLastPoint at the last tick. The adapter's puase is called only when
     * isPuase reports false.
     */
    public void pusae(){
        if(record == null) return;
        record.puase();
        mAdapter.stopShow();
        if(mSubPosition!=null)
            mSubPosition.unsubscribe();
        if(!mAdapter.isPuase())
            mAdapter.puase();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the not-playing image on the play button before the rest of the view is set up.
        playButton.setPlayImg(false,R.drawable.bnt_sd_fd_jxz);
        initView();
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onNext from touching views and the adapter after the fragment is
        // destroyed.
        if(mSubPosition!=null){
            mSubPosition.unsubscribe();
        }
        super.onDestroy();
    }

    private void initView () {
        record = new Record(getContext(), "");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecycler.getLayoutParams();
        // Centres the list vertically and then lifts it 150 px. For example, on a 1920 px tall
        // screen where 225 dp is 675 px, the margin is (1920 - 675) / 2 - 150 = 472 px.
        params.topMargin = (getActivity().getResources().getDisplayMetrics().heightPixels -
                ViewUtils.dp2px(getActivity(), 225)) / 2 - 150;
        mRecycler.setLayoutParams(params);
        // Must run before the chapter search, because the local branch replaces mBook.
        initLyric();
        // If no chapter id matches, currentChapter stays 0 and the first chapter is shown.
        // mChapterId may be null here because equals is called on each chapter's id.
        for (int i = 0; i < mBook.getChapters().size(); i++) {
            if (mBook.getChapters().get(i).chapterId.equals(mChapterId)) {
                currentChapter = i;
                break;
            }
        }
        mAdapter = new ModelReadAdapter(getActivity(),
                mBook.getChapters().get(currentChapter), mRecycler);
        // The adapter's start time becomes the first clock value and is shown at once, before any
        // tick.
        mStartPoint = mAdapter.getStartTime();
        invalidate (mStartPoint);
        mRecycler
                .setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mAdapter);
        // Returning true consumes every touch, so the user cannot scroll the list; only the
        // draw-end listener moves it.
        mRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        mAdapter.setDrawEndListener(new LyricTextView.OnDrawEndListener() {
            @Override
            public void onEnd(int pos) {
                // Past the last sentence, moves to the next chapter, if any, and resets the margin using a
                // 120 px lift. Otherwise it raises the list by one item height so the next line
                // takes the previous line's place.
                if(pos >= mAdapter.getCurrentChapter().sentence.size()){
                    if(currentChapter >= mBook.getChapters().size() - 1) return;
                    currentChapter++;
                    mAdapter.setChapter(mBook.getChapters().get(currentChapter));
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecycler.getLayoutParams();
                    params.topMargin = (getActivity().getResources().getDisplayMetrics().heightPixels -ViewUtils.dp2px(getActivity(), 225)) / 2 - 120;
                    mRecycler.setLayoutParams(params);
                }else{
                    FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mRecycler.getLayoutParams();
                    param.topMargin -= mAdapter.getItemHeight();
                    mRecycler.setLayoutParams(param);
                }
            }
        });
    }

    /**
     * With isLocal set, mBook is replaced by one parsed with Gson from the config/config.json
     * asset, read into a buffer sized by available(); on an IOException the trace is printed and
     * mBook keeps its previous value. Otherwise the duration text shows the last chapter's end
     * time. In both cases the bar's maximum is the last chapter's end time, so the bar spans the
     * whole book rather than one chapter. An empty chapter list makes get(size - 1) throw.
     */
    private void initLyric () {
        if (isLocal) {
            InputStream inputStream;
            try {
                inputStream = getActivity().getAssets().open("config/config.json");
                int length = inputStream.available();
                byte[] buffer = new byte[length];
                inputStream.read(buffer);
                inputStream.close();
                String result = new String(buffer);
                Gson gson = new Gson();
                mBook = gson.fromJson(result, BookModel.class);
            } catch (
                    IOException e) {
                e.printStackTrace();
            }
        } else {
            mTextDuration.setText(format(mBook.getChapters().get(mBook.getChapters().size() - 1)
                    .getChapterEndTime()));
        }
        mProgressBar.setMax(mBook.getChapters().get(mBook.getChapters().size() - 1).getChapterEndTime());
    }

    @OnClick ({
            R.id.chant_play_btn_play,
            R.id.chant_record_btn_save,
            R.id.self_read_image_speed,
    })
    void onClick (View v) {
        switch (v.getId()) {
            case R.id.chant_play_btn_play:
                // During recording, a tap shows the paused state and calls pusae. Otherwise it
                // resumes when the Record reports a pause, or starts a new session, and then shows
                // the playing state.
                if (record.isRecording()){
                    playButton.setPlay(false);
                    playButton.setPuase(true);
                    pusae();
                }else{
                    if(record.isPuase()){
                        startTrace(false);
                    }else{
                        startTrace(true);
                    }
                    playButton.setPlay(true);
                    playButton.setPuase(false);
                }
                break;
            case R.id.self_read_image_speed:
                // Cycles the adapter's speed from 1 to 2 to 4 and back to 1. Any other value is
                // left as it is, and the icon is refreshed either way.
                switch (mAdapter.getSpeed()){
                    case 1:
                        mAdapter.setSpeed(2);
                        break;
                    case 2:
                        mAdapter.setSpeed(4);
                        break;
                    case 4:
                        mAdapter.setSpeed(1);
                        break;
                }
                invalidate ();
                break;
            case R.id.chant_record_btn_save:
                // Stops the Record with false and cancels the ticker so the clock no longer
                // advances.
                record.stop(false);
                if(mSubPosition!=null)
                    mSubPosition.unsubscribe();
                break;
        }
    }

    private void startTrace(boolean isOne){
        // Scales the start offset by speed on the first start, e.g. 6000 at speed 2 becomes 3000.
        // A resume continues from the last shown time.
        if(isOne){
            mStartPoint/=mAdapter.getSpeed();
            mLastPoint = mStartPoint;
            record.start();
        }else{
            mStartPoint = mLastPoint;
            record.continueRecord();
            if(mAdapter.isPuase()){
                mAdapter.puase();
            }
        }
            // Tick n is emitted about n*50 ms after subscribing, starting from 0, and shows
            // mStartPoint plus n*50. After a resume from 3000 ms, tick 10 shows 3500. Results are
            // observed on the main thread so onNext can update views.
            mSubPosition = Observable.interval(50, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(Long aLong) {
                    int current = mStartPoint + aLong.intValue() * 50;
                    mLastPoint = current;
                    // Text display starts only after the clock passes 1000 ms, while the time and
                    // bar update from the first tick.
                    if(current > 1000){
                        mAdapter.showText(current);
                    }
                    invalidate (current);
                }
            });
    }

    /**
     * The null check skips updates once the views are unbound; the bar is set together with the
     * text.
     */
    private void invalidate(int progress){
        if (mTextProgress != null) {
            mTextProgress.setText(format(progress));
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Converts milliseconds to mm:ss, dropping the remainder below a second. For example, 125400
     * gives 125 s, then 2 min and 5 s, printed "02:05". Minutes are not capped, so 6000000 ms
     * prints "100:00".
     */
    private String format(int progress){
        int sec = progress / 1000;
        int min = 0;
        if (sec >= 60) {
            min = sec / 60;
            sec = sec % 60;

        }
        format.applyPattern ("00");
        String result = format.format(min) + ":" + format.format(sec);
        return result;
    }

    /**
     * Picks the icon for speed 1, 2 or 4; any other speed leaves the current image.
     */
    private void invalidate () {
        int speed = mAdapter.getSpeed();
            switch (speed) {
                case 1:
                    mImageSpeed.setImageResource (R.mipmap.icon_sd_sd_pt);
                    break;
                case 2:
                    mImageSpeed.setImageResource (R.mipmap.icon_sd_sd_02);
                    break;
                case 4:
                    mImageSpeed.setImageResource (R.mipmap.icon_sd_sd_04);
                    break;
            }
    }
}
