/*
 * Provides an image button that toggles between a playing and a not-playing picture. setPlay
 * records the state and shows the matching drawable, setPlayImg swaps one of the two pictures and
 * applies its state at once, and setRealy enables or disables clicks; the pause flag is stored for
 * callers only and does not change the picture.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belviria.guoxue.R;

public class PlayButton extends ImageView {
    private boolean isPlay = false;
    private boolean isPuase = false;
    private int playingImg;
    private int notPlayingImg;
    private Context mContext;

    //浮动窗口
    private PopupWindow tip;

    public PlayButton(Context context) {
        super(context);
        // Each constructor starts from the same pair of default mipmaps, so every inflation path
        // shows the same pictures until setPlayImg replaces them.
        playingImg = R.mipmap.icon_sd_jh_zt;
        notPlayingImg = R.mipmap.icon_sd_jh_ks;
        mContext = context;
    }

    public PlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        playingImg = R.mipmap.icon_sd_jh_zt;
        notPlayingImg = R.mipmap.icon_sd_jh_ks;
        mContext = context;
    }

    public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playingImg = R.mipmap.icon_sd_jh_zt;
        notPlayingImg = R.mipmap.icon_sd_jh_ks;
        mContext = context;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
    }

    public void setPlayImg(boolean isPlay, int resId) {
        // Setting an image also sets the state: setPlayImg(false, id) shows id and leaves isPlay
        // false, even if the button was playing.
        if (isPlay) {
            playingImg = resId;
        } else {
            notPlayingImg = resId;
        }
        setPlay(isPlay);
    }

    public void setPlay(boolean b) {
        isPlay = b;
        if (isPlay) {
            setImageDrawable(ContextCompat.getDrawable(mContext, playingImg));
        } else {
            setImageDrawable(ContextCompat.getDrawable(mContext, notPlayingImg));
        }
    }

    public void setRealy(boolean isRealy) {
        if (isRealy) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }

    public boolean isPuase() {
        return isPuase;
    }

    public void setPuase(boolean puase) {
        isPuase = puase;
    }

    public boolean isPlay() {
        return isPlay;
    }
}
