/*
 * Base activity that sets up a full-screen window, a screen wake lock, a Realm instance and an
 * exit-broadcast receiver, and releases them again in onDestroy. onCreate creates the wake lock
 * and registers the receiver. setContentView opens the Realm and adds the activity to the
 * application's activity list. onDestroy unregisters the receiver, unsubscribes and closes the
 * Realm. It also hides the soft keyboard on unhandled touches, formats server timestamps as
 * relative Chinese strings, and runs a blinking tip popup whose init must run before show or
 * dissmis.
 */
package com.belviria.guoxue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import baserobot.StarterActivity;

import com.belviria.guoxue.ui.activity.register.LoginActivity;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Android Activity基类，用于提供一些通用的规范和设置。
 */

public class BaseActivity extends StarterActivity {
    private String chId;
    private String file;
    /**
     * When true, onResume acquires the wake lock and onPause releases it. Set it through setKeep
     * before the activity resumes so the two calls stay paired.
     */
    private boolean isKeep = false;
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;

    public void setKeep(boolean keep) {
        isKeep = keep;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any content is set, and subclasses call
        // setContentView only after this super.onCreate returns.
        if (isHide)
            requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        context = this;
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // While held, the lock keeps the screen on and bright. ON_AFTER_RELEASE lets the screen
        // stay on a little longer after release. The lock is only acquired when isKeep is set.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "My Lock");
        IntentFilter ifer = new IntentFilter("com.example.app.exit");
        registerReceiver(exit, ifer);


    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // The Realm opens here rather than in onCreate, so realm stays null until the subclass
        // sets its layout. onDestroy closes whatever instance is held.
        realm = Realm.getInstance(new RealmConfiguration.Builder(this).name("guoxue.realm").build());
        // Activities enter GXApplication's static list at this point, and finishAllAndExit later
        // walks that list.
        GXApplication.addActivity(this);
    }

    /**
     * The framework calls this two-argument variant only for activities declared with a
     * persistable mode. When isAddActivity is true, it also adds the activity to the list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        Log.e(BaseActivity.this.getClass().getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState, persistentState);
        if (isAddActivity) {
            GXApplication.addActivity(this);
        }
    }

    private boolean isAddActivity = true;//是否把Activity加入栈中。 默认true

    /**
     * Set to this in onCreate for subclasses to use as their context.
     */
    public Context context;
    public boolean isHide = true;//是否隐藏标题栏。默认true

    /**
     * Null until setContentView runs; onDestroy closes it.
     */
    public Realm realm;

    /**
     * On the exit broadcast, every BaseActivity finishes except LoginActivity, which stays as the
     * landing screen. It is registered from onCreate to onDestroy, so stopped activities hear it
     * too.
     */
    private BroadcastReceiver exit = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.example.app.exit")) {
                if (!(BaseActivity.this instanceof LoginActivity)) {
                    Logger.d("开始关闭");
                    finish();
                } else {
                    Logger.d("登陆界面，不用关闭．");
                }

            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to views inflated by
        // this activity. It has to happen here, before any inflation.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(BaseActivity.this.getClass().getSimpleName(), "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(BaseActivity.this.getClass().getSimpleName(), "onRestart");
    }

    @Override
    protected void onResume() {
        Log.e("TAG", "onResume");
        // This acquire pairs with the release in onPause, so the screen is held on only while this
        // activity is in the foreground.
        if(isKeep&&wakeLock!=null)
        wakeLock.acquire();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(BaseActivity.this.getClass().getSimpleName(), "onDestroy");
        // This matches the registerReceiver in onCreate. Leaving it registered would leak the
        // receiver together with the destroyed activity.
        unregisterReceiver(exit);
        // mSubscription holds subclasses' work. The blink subscription is stopped as well, which
        // also resets the tip's alpha through doOnUnsubscribe.
        if (mSubscription != null) mSubscription.unsubscribe();
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    protected void onPause() {
        Log.e(BaseActivity.this.getClass().getSimpleName(), "onPause");
        if(isKeep&&wakeLock!=null)
        wakeLock.release();
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.e(BaseActivity.this.getClass().getSimpleName(), "onStop");
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handle all the touch Event Return for hide the Keyboard
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A focused view means the keyboard may be up. The touch is used to hide it, and the
        // result of hideSoftInputFromWindow is returned instead of passing the event to super.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Subclasses may keep a subscription here so that onDestroy unsubscribes it.
     */
    protected Subscription mSubscription;

    /**
     * Parses a yyyy-MM-dd HH:mm:ss time in the device's default zone and reports the largest whole
     * unit elapsed. For example, 26 h 5 min gives days 1 and "1天前", and 3 h 20 min gives "3小时前".
     * Parse failures, gaps under a minute and future times (negative diff) all fall back to
     * "0分钟前".
     */
    public String dateToString(String data) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "0分钟前";
        try {
            Date date = df.parse(data);
            Date now = new Date(System.currentTimeMillis());
            long diff = now.getTime() - date.getTime();//这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);//天
            // Each smaller unit is taken from what remains after the larger ones, so a 90-minute
            // gap gives hours 1 and minutes 30, and only the hours are shown.
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);//小时
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);//分钟
            result = days > 0 ? String.format("%s天前", days) : (hours > 0 ? String.format("%s小时前", hours) : (minutes > 0 ? String.format("%s分钟前", minutes) : "0分钟前"));
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Returns epoch milliseconds for a yyyy-MM-dd HH:mm:ss string, or 0 when parsing throws, so
     * that result cannot be told apart from the epoch itself.
     */
    public long dateToTime(String data) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            Date date = df.parse(data);
            time = date.getTime();
        } catch (Exception ex) {

        }
        return time;
    }

    /**
     * tip, location, popupWidth and popupHeight are all set by init, which must run before show or
     * dissmis uses them.
     */
    private PopupWindow tip;
    int[] location;
    int popupWidth, popupHeight;


    /**
     * Centers the tip horizontally over v and puts its bottom at v's top, then starts the blink.
     * For v at screen (100, 500) with width 200 and a measured popup of 120 by 40, x = 100 + 100 -
     * 60 = 140 and y = 500 - 40 = 460.
     */
    public void show(View v, boolean animated) {
        v.getLocationOnScreen(location);
        tip.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight);
        donghua();

    }

    /**
     * Holds the blink subscription. The flag is flips on every tick so fades alternate down and
     * up.
     */
    Subscription subscription = null;
    boolean is = false;

    // 提示框透明度闪烁动画
    private void donghua() {
        // Stopping any earlier blink first keeps two intervals from animating the same view when
        // show is called twice.
        if (subscription != null)
            subscription.unsubscribe();
        // interval emits off the main thread by default, so observeOn moves each tick to the main
        // thread, where view animations must start. The first tick comes after 500 ms.
        subscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Resets the content view to full opacity whenever the blink stops,
                        // whether through dissmis, a new show or onDestroy.
                        tip.getContentView().setAlpha(1f);
                    }
                }).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        Animation animation;
                        if (is) {
                            animation = new AlphaAnimation(0.5f, 1.0f);
                        } else {
                            animation = new AlphaAnimation(1.0f, 0.5f);
                        }
                        is = !is;
                        // Each fade lasts as long as the tick interval, so fades run back to back:
                        // 1.0 to 0.5, then 0.5 to 1.0, one full pulse per second.
                        animation.setDuration(500);
                        tip.getContentView().startAnimation(animation);

                    }
                });

    }

    /**
     * Stops the blink before dismissing so the interval does not keep animating a hidden view.
     */
    public void dissmis(boolean animated) {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        tip.dismiss();
    }

    public void init(View vs) {
        View v = LayoutInflater.from(vs.getContext()).inflate(R.layout.popwindow_layout, null);
        // Measuring without constraints gives the layout's natural size, which show uses to center
        // and lift the popup before it has ever been laid out.
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = v.getMeasuredWidth();
        popupHeight = v.getMeasuredHeight();
        tip = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        tip.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        location = new int[2];
        // These calls override the focusable flag passed to the constructor. The tip takes no
        // focus and receives no touches while it is shown.
        tip.setFocusable(false);
        tip.setTouchable(false);
        tip.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        tip.setBackgroundDrawable(new BitmapDrawable());
    }

}
