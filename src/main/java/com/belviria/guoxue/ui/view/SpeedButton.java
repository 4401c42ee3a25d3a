/*
 * Keeps the current speed in a field that starts at 1, and handles its own taps. Each accepted tap
 * moves the speed on, picks the matching icon and calls the listener, if one is set, with the new
 * value. setIsShow switches whether taps are accepted and shows the button at half opacity while
 * they are not.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belviria.guoxue.R;

/**
 * The playback speed button: each tap steps the speed 1 -> 2 -> 4 -> 1, shows its icon and tells
 * the listener. While setIsShow(false) holds, taps change nothing. Its word is its contentDescription.
 */
public class SpeedButton extends WordImageView implements View.OnClickListener {
    private int speed = 1;
    private boolean isShow = true;
    private OnSpeedListener onSpeedListener;

    public interface OnSpeedListener {
        void onChange(int speed);
    }

    public SpeedButton(Context context) {
        this(context, null);
    }

    public SpeedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.icon_sd_sd_pt);
        setOnClickListener(this);
    }

    public int getSpeed() {
        return speed;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        setAlpha(isShow ? 1f : 0.5f);
    }

    public void setOnSpeed(OnSpeedListener listener) {
        onSpeedListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tap while disabled returns before anything happens, so neither the speed, the icon nor
        // the listener changes.
        if (!isShow) return;
        // Doubling takes 1 to 2 and 2 to 4, and 4 wraps to 1, so speed stays one of 1, 2 or 4.
        speed = speed == 4 ? 1 : speed * 2;
        setImageResource(speed == 1 ? R.mipmap.icon_sd_sd_pt : speed == 2 ? R.mipmap.icon_sd_sd_02 : R.mipmap.icon_sd_sd_04);
        if (onSpeedListener != null) onSpeedListener.onChange(speed);
    }
}
