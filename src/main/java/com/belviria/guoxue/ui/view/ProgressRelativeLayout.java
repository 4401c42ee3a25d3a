/*
 * Shows a level number and an "exp/next" counter over a progress graphic drawn by XView, kept in
 * step with the share_date preferences. init builds the three children in code and registers a
 * preference listener at once; writes to the exp, nextExp or level keys then call setProgress,
 * setMax or setLev. setOnChange switches that listening on or off.
 */
package com.belviria.guoxue.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.model.Constant;
import com.orhanobut.logger.Logger;

/**
 * 带数字的进度条
 */
public class ProgressRelativeLayout extends RelativeLayout {
    private Context mContext;
    private XView xView;
    private TextView progress;
    private TextView lev;
    SharedPreferences sharedPreferences = null;
    private boolean isOnChange = true;

    public ProgressRelativeLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProgressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    /**
     * Example: progress 45 with a maximum of 100 shows "45/100"; setMax formats the same way from
     * the stored progress, so the two calls may come in either order.
     */
    public void setProgress(int pro) {
        xView.setProgress(pro);
        progress.setText(String.format("%s/%s", pro, xView.getMax()));
    }

    public void setMax(int max) {
        xView.setMax(max);
        progress.setText(String.format("%s/%s", xView.getProgress(), max));
        Logger.d("头像设置：%s", String.format("%s/%s", xView.getProgress(), max));
    }

    public void setLev(String lev) {
        this.lev.setText(lev);
    }


    private void init() {
        progress = new TextView(mContext);
        progress.setGravity(Gravity.CENTER);
        progress.setTextColor(Color.WHITE);
        progress.setText("0/0");
        progress.setTextSize(10);
        lev = new TextView(mContext);
        lev.setGravity(Gravity.CENTER);
        lev.setTextColor(Color.BLACK);
        lev.setText("0");
        LayoutParams lp = new LayoutParams((int) mContext.getResources().getDimension(R.dimen.x15), LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = (int) mContext.getResources().getDimension(R.dimen.x4);
        lev.setLayoutParams(lp);
        xView = new XView(mContext);
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        xView.setLayoutParams(lp2);
        // The counter is as wide as xView reports for its image and centered in that width, so it
        // sits over the graphic; adding xView first keeps both labels drawn above it.
        LayoutParams lps = new LayoutParams(xView.getWidthImg(), LayoutParams.WRAP_CONTENT);
        lps.addRule(CENTER_VERTICAL);
        progress.setLayoutParams(lps);
        addView(xView);
        addView(lev);
        addView(progress);

        // Only writes to this preferences file reach the listener, so values saved elsewhere never
        // update the view.
        sharedPreferences = (SharedPreferences) mContext.getSharedPreferences("share_date", Context.MODE_PRIVATE);

        setOnChange(true);
    }

    public void setOnChange(boolean onChange) {
        isOnChange = onChange;
        if (isOnChange) {
            register();
        } else {
            unregister();
        }
    }

    public void register() {
        // Unregistering first keeps repeated calls, such as setOnChange(true) after init, from
        // leaving more than one registration.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    public void unregister() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);
    }

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; a listener with
     * no other reference could be collected and stop firing.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
            if (s.equals(Constant.SP.exp)) {
                // Values are read as strings defaulting to "0": a missing key gives 0, a
                // non-numeric string makes parseInt throw, and a value stored as another type
                // makes getString throw.
                setProgress(Integer.parseInt(sharedPreferences.getString(s, "0")));
            } else if (s.equals(Constant.SP.nextExp)) {
                setMax(Integer.parseInt(sharedPreferences.getString(s, "0")));
            } else if (s.equals(Constant.SP.level)) {
                setLev(sharedPreferences.getString(s, "0"));
            }
        }
    };
}
