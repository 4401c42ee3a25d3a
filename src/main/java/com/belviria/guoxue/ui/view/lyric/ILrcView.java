/*
 * Contract for a lyric view: it takes parsed LrcRow lines, can be moved to a time, and tells a
 * LrcViewListener the time point and row it landed on.
 */
package com.belviria.guoxue.ui.view.lyric;

import java.util.List;

public interface ILrcView {
    void seekLrcToTime(long time);

    void setLrc(List<LrcRow> lrcRows);

    void setListener(LrcViewListener listener);

    interface LrcViewListener {
        /**
         * 歌词定位到新位置时回调
         * @param timePoint 当前目标位置的时间点
         * @param lrcRow 当前目标位置的歌词内容
         */
        void onLrcSeeked( int timePoint,  LrcRow lrcRow);
    }
}
