package com.belviria.guoxue.ui.view.lyric;

/**
 * One line of an LRC lyric: when it starts (ms) and its text.
 */
public class LrcRow {
    public long time;
    public String content;
}
