/*
 * Contract for turning raw LRC lyric text into a list of LrcRow entries.
 */
package com.belviria.guoxue.ui.view.lyric;

import java.util.List;

public interface ILrcBuilder {

    /**
     * 把原始的LRC字符文本转化为LrcRow的List集合
     * @param rawLrc 原始的LRC文本
     */
    List<LrcRow> getLrcRows(String rawLrc);
}
