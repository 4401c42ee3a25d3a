package com.belviria.guoxue.utils.mp3;

/**
 * MP3 operations of the follow-read screen. The screen declares a field of this type and never
 * uses it; the cutting and joining live in Mp3Split and Mp3Merge.
 */
public class CaoZuoMp3Utils {
}
