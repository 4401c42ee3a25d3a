/*
 * Contract for a reading screen: callers get and set its chapter id, read its book id,
 * `_getSentent` value, list, play button, seek bar and toast text view, and signal it on init with
 * an adapter and chapter, start at a sentence, pause, end, progress and next chapter.
 */
package com.belviria.guoxue.ui.fragment.chant.reading.view;

import android.widget.SeekBar;
import android.widget.TextView;

import com.belviria.guoxue.model.ChapterModel;
import com.belviria.guoxue.ui.fragment.chant.reading.adapter.ReadingAdapter;
import com.belviria.guoxue.ui.view.PlayButton;
import com.belviria.guoxue.ui.view.ReadRecyclerView;

public interface IReadingView {
    int _getChapterId();

    void _setChapterId(int chapterId);

    int _getBookId();

    ReadRecyclerView _getRecyclerView();

    PlayButton _getPlayButton();

    SeekBar _getSeekBar();

    void _initOk(ReadingAdapter readingAdapter, ChapterModel chapterModel);

    int _getSentent();

    void _start(int sentence);

    void _puase();

    void _end();

    void _progress(int progress, int curTime, boolean canPlay);

    void next(String chapterName);

    TextView getToast();
}
