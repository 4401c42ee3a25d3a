/*
 * Shows the model reading screen. A ReadingPresenter created in onViewCreated does the playback
 * work and calls back through the IReadingView methods to drive the play button, seek bar and time
 * texts. The host activity supplies book and chapter ids in onAttach. In return it gets openMenu,
 * dataUpdate and dataInit calls. The RecordListener callbacks onOpen and onDimiss pause and
 * restart the presenter. A chapter change swaps in a new presenter, and onDestroy stops each
 * attached lyric line before closing the presenter.
 */
package com.belviria.guoxue.ui.fragment.chant.reading;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.ui.activity.chant.ChantRecordActivity;
import com.belviria.guoxue.ui.activity.chant.ReadingListener;
import com.belviria.guoxue.ui.activity.chant.RecordListener;
import com.belviria.guoxue.ui.fragment.chant.reading.adapter.ReadingAdapter;
import com.belviria.guoxue.ui.fragment.chant.reading.p.ReadingPresenter;
import com.belviria.guoxue.ui.fragment.chant.reading.view.IReadingView;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.ReadRecyclerView;
import com.belviria.guoxue.ui.view.TimeText;
import com.belviria.guoxue.ui.view.lyric.LyricTextView;
import com.orhanobut.logger.Logger;

public class ReadingFragment extends BaseFragment implements IReadingView ,RecordListener{


    @Bind(R.id.recycler)
    ReadRecyclerView recyclerView;
    @Bind(R.id.chant_play_btn_play)
    PlayButton playButton;
    @Bind(R.id.chant_play_btn_comment)
    ImageView comment;
    @Bind(R.id.chant_play_progress_current)
    SeekBar pb;

    @Bind(R.id.chant_play_text_duration)
    TimeText duration;
    @Bind(R.id.chant_play_text_progress)
    TimeText progress;
    @Bind(R.id.toast)
    TextView toast;
    /**
     * Created in onViewCreated. start, puase, onStop, onDestroy and _getSentent dereference it
     * without a null check.
     */
    private ReadingPresenter presenter;
    /**
     * Parsed in onAttach, defaulting to 1 when the activity gives no chapter id; a non-numeric id
     * makes parseInt throw.
     */
    private int chapterId;
    private ReadingListener readingListener;
    private int bookId;

    /**
     * Delegates to the presenter's notifyAdapter, while onDimiss calls the presenter's start
     * instead.
     */
    public void start(){
        presenter.notifyAdapter();
    }
    public void puase(){
        presenter.puase();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter =  new ReadingPresenter(getActivity(),this);
        presenter.init();
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the host's menu and then asks it to update with a null id.
                if(readingListener!=null){
                    readingListener.openMenu();
                    readingListener.dataUpdate(null);
                }
            }
        });
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_model_reading;
    }

    @Override
    public ReadRecyclerView _getRecyclerView() {
        return recyclerView;
    }

    public ImageView _getComment() {
        return comment;
    }

    @Override
    public void _progress(int progress,int count,boolean formUser) {
        if(formUser){
            this.progress.setLong(progress);
        }else{
            pb.setProgress(progress);
            this.progress.setLong(progress);
        }
    }

    @Override
    public void _start(int count) {
        pb.setMax(count);
        duration.setLong(count);
        playButton.setPlay(true);
        playButton.setPuase(false);
    }

    @Override
    public void _puase() {
        playButton.setPlay(false);
        playButton.setPuase(true);
    }

    @Override
    public void _end() {
        playButton.setPlay(false);
        playButton.setPuase(false);
    }

    @Override
    public void _initOk(ReadingAdapter adapter, ChapterModel chapterModel) {
        progress.setLong(0);
        pb.setProgress(0);
        duration.setLong(chapterModel.getAllSentenceTime("范读"));
        pb.setMax(chapterModel.getAllSentenceTime("范读"));
        ((ChantRecordActivity)getActivity()).dataInit(chapterModel.explain);
    }

    @Override
    public int _getChapterId() {
        return chapterId;
    }

    @Override
    public void _setChapterId(int chapterId) {
        this.chapterId = chapterId;
        // Another chapter starts the model reading over with a new presenter; the old one's player
        // and tickers are released.
        if (presenter != null) {
            presenter.close();
            presenter = new ReadingPresenter(getActivity(), this);
            presenter.init();
        }
    }

    @Override
    public int _getBookId() {
        return bookId;
    }

    @Override
    public int _getSentent() {
        return presenter.getSentence();
    }

    @Override
    public TextView getToast() {
        return toast;
    }

    @Override
    public void next(String id) {
        ((ChantRecordActivity)getActivity()).dataUpdate(id);
    }

    @Override
    public SeekBar _getSeekBar() {
        return pb;
    }

    @Override
    public PlayButton _getPlayButton() {
        return playButton;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws unless the host is a ChantRecordActivity, and the same object is kept as
        // readingListener for the comment button.
        ChantRecordActivity activity = ((ChantRecordActivity)context);
        readingListener = activity;
        bookId = activity.getBookId();
        chapterId = Integer.parseInt(activity.getChapterId()==null?"1":activity.getChapterId());
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        // Pauses the reading each time the fragment stops; the player is released in onDestroy.
        presenter.puase();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Only children currently attached to the list are reached. A child without the lyric
        // view, or a missing list, is logged and skipped, and the presenter is still closed
        // afterwards.
        if(recyclerView != null){
            for(int i = 0; i < recyclerView.getChildCount(); i++){
                View v = recyclerView.getChildAt(i);
                if(v!=null){
                    LyricTextView content = (LyricTextView) v.findViewById(R.id.item_self_read_value);
                    if(content!=null){
                        content.stop();
                    }else{
                        Logger.d("lyc error");
                    }
                }else{
                    Logger.d("view error");
                }
            }

        }else{
            Logger.d("cuowu ");
        }
        presenter.close();
        super.onDestroy();
    }

    @Override
    public void onOpen() {
        presenter.puase();
    }

    @Override
    public void onDimiss() {
        presenter.start();
    }
}
