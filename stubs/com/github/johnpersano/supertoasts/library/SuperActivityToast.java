package com.github.johnpersano.supertoasts.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for SuperToasts 2.0's SuperActivityToast (no registry serves it): a toast drawn over an
 * activity's content, with a spinner (type 3, progress circle) or a bar (type 4, progress bar)
 * beside its text. It goes away after its duration, or on a tap when touchToDismiss is set.
 */
public class SuperActivityToast {
    public static final int TYPE_PROGRESS_CIRCLE = 3;
    public static final int TYPE_PROGRESS_BAR = 4;

    private final Activity activity;
    private final LinearLayout view;
    private final TextView text;
    private final ProgressBar progress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private int duration = 2000;
    private int gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;

    public SuperActivityToast(Context context, int type) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("SuperActivityToast needs an Activity context");
        }
        activity = (Activity) context;
        view = new LinearLayout(context);
        view.setBackgroundColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        progress = type == TYPE_PROGRESS_BAR
                ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
                : new ProgressBar(context);
        progress.setIndeterminate(true);
        view.addView(progress, new LinearLayout.LayoutParams(
                type == TYPE_PROGRESS_BAR ? 6 * pad : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        view.addView(text);
    }

    public void setText(String s) {
        text.setText(s);
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setIndeterminate(boolean indeterminate) {
        progress.setIndeterminate(indeterminate);
    }

    public void setProgressIndeterminate(boolean indeterminate) {
        progress.setIndeterminate(indeterminate);
    }

    public void setProgressMax(int max) {
        progress.setMax(max);
    }

    public void setProgress(int value) {
        progress.setProgress(value);
    }

    public void setTouchToDismiss(boolean touchToDismiss) {
        view.setOnClickListener(touchToDismiss ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : null);
    }

    public boolean isShowing() {
        return view.getParent() != null;
    }

    public void show() {
        handler.removeCallbacks(hide);
        if (!isShowing()) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // The view goes straight into the activity's content with no animation and without
            // waiting for other toasts. SuperToasts itself animates its toasts in and out and
            // queues an activity's toasts so they show one at a time.
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
        handler.postDelayed(hide, duration);
    }

    public void dismiss() {
        handler.removeCallbacks(hide);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
