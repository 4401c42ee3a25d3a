package com.belviria.guoxue;

import static org.junit.Assert.assertEquals;

import com.belviria.guoxue.utils.DateUtils;

import org.junit.Test;

/** Masterwork area: the rules its screens rest on. */
public class MasterAreaTest {

    /** Lyric times "HH:mm:ss.SS" become milliseconds, keeping a fraction's leading zero. */
    @Test
    public void lyricTimeToMilliseconds() {
        assertEquals(65500, DateUtils.stringToLong("00:01:05.5"));
        assertEquals(65050, DateUtils.stringToLong("00:01:05.05"));
        assertEquals(3723250, DateUtils.stringToLong("01:02:03.25"));
        assertEquals(0, DateUtils.stringToLong(""));
    }
}
