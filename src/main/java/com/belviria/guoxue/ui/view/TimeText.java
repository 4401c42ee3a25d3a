package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that shows a time in milliseconds as minutes and seconds, e.g. 83000 as "01:23".
 */
public class TimeText extends TextView {

    public TimeText(Context context) {
        super(context);
    }

    public TimeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLong(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
