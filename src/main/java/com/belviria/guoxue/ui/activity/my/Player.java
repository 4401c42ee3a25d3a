package com.belviria.guoxue.ui.activity.my;

import android.media.MediaPlayer;

/**
 * Holds the MediaPlayer that a seek bar drives.
 */
public class Player {
    public MediaPlayer mediaPlayer;
}
