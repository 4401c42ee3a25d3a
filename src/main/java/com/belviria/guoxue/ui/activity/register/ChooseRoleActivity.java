/*
 * Registration step where the user picks a boy or girl figure and enters a nickname before
 * entering the app. startChooseRoleActivity opens the screen with extras and, in the same call,
 * reads the saved password, login type and matching third-party token into static fields;
 * modifyName later sends these with the nickname, gender and user id, and on an OK reply stores
 * the returned ids and token and opens MainActivity. Touches on click_bg or taps on the figures
 * choose a role through showBoy/showGirl, which animate the four figure views into swapped
 * positions; while the soft keyboard is up, those touches only hide it. A Timer posts message 801
 * every 50 ms to a main-thread Handler, which cycles both figures through 21 drawable frames.
 */
package com.belviria.guoxue.ui.activity.register;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.MainActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LoginModel;
import com.belviria.guoxue.utils.ReadImage;
import com.belviria.guoxue.utils.Test;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;

public class ChooseRoleActivity extends BaseActivity {

    /**
     * Which figure is in front; starts true, is set from the "boy" extra, flipped by
     * showBoy/showGirl and chooses the gender sent in modifyName.
     */
    private boolean isBoy = true;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.register_role_image_bg_boy)
    ImageView mImageBgBoy;
    @Bind(R.id.register_role_image_bg_girl)
    ImageView mImageBgGril;
    @Bind(R.id.register_role_text_boy)
    ImageView mTextBoy;
    @Bind(R.id.register_role_text_girl)
    ImageView mTextGirl;

    @Bind(R.id.register_role_nick)
    EditText mEditNick;
    @Bind(R.id.register_role_image_clean)
    ImageView mImageClean;
    /**
     * Filled from the "userId" extra and sent unchanged as the user id in modifyName.
     */
    private String mUserId = "";

    @Bind(R.id.nan)
    ImageView nan;
    @Bind(R.id.nv)
    ImageView nv;
    @Bind(R.id.click_bg)
    ImageView click_bg;

    @Bind(R.id.relative)
    RelativeLayout relative;
    /**
     * Static, so the values written by startChooseRoleActivity before the new screen exists are
     * still there when that screen submits; onDestroy sets all three to null.
     */
    private static String type = "0";
    private static String passWorld = "";
    private static String code = "";//验证码或者第三方登录

    /**
     * Starts this screen with the role, user id and nickname as extras, loads the stored login
     * values into the static fields, then finishes the calling activity.
     */
    public static void startChooseRoleActivity(final Activity activity, boolean boy, String userId, String nick) {
        Test.log("登录","开始跳转");
        Intent intent = new Intent(activity, ChooseRoleActivity.class);
        intent.putExtra("boy", boy);
        intent.putExtra("userId", userId);
        intent.putExtra("nick", nick);
        activity.startActivity(intent);
        //存储信息
        Context context = activity.getBaseContext();
        // Both reads default to "" when nothing was saved under the key.
        passWorld = (String) SharedPreferencesUtils.getParam(context, Constant.SP.passWord, "");
        type = (String) SharedPreferencesUtils.getParam(context, Constant.SP.loginType, "");

        // Only QQ, WeChat and Sina login types load a stored third-party token. For any other
        // type, code is cleared.
        if (Constant.LoginType.TYPE_QQ_STRING.equals(type)) {
            code = (String) SharedPreferencesUtils.getParam(activity, Constant.SP.thirdQqToken, "");
        } else if (Constant.LoginType.TYPE_WECHAT_STRING.equals(type)) {
            code = (String) SharedPreferencesUtils.getParam(activity, Constant.SP.thirdWxToken, "");
        } else if (Constant.LoginType.TYPE_SINA_STRING.equals(type)) {
            code = (String) SharedPreferencesUtils.getParam(activity, Constant.SP.thirdSinaToken, "");
        } else {
            code = "";
        }

        // The caller is finished, so leaving this screen goes through the back button, which
        // reopens the login screen explicitly.
        activity.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_role);
        initView();
        // Takes half of click_bg's laid-out width and height once its size is known; before the
        // first layout those edges are still 0.
        ViewTreeObserver vto = click_bg.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the centre is computed only on the first
                // layout pass.
                click_bg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //			获取中心点
                x = (click_bg.getRight() - click_bg.getLeft()) / 2;
                y = (click_bg.getBottom() - click_bg.getTop()) / 2;
                Log.d("ssss", "中心点 x坐标=" + x + " y坐标=" + y);

            }
        });
        click_bg.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean boo = false;
                int X = (int) motionEvent.getX();
                int Y = (int) motionEvent.getY();
                // heightDif is non-zero while the keyboard covers part of the window, so a touch
                // then only hides the keyboard and does not switch roles.
                if (heightDif != 0) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The result is true only if the keyboard was actually hidden, and that
                    // becomes the listener's return value.
                    boo = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } else {
                    // Touch coordinates are relative to click_bg; a point above the line Y = 4X −
                    // 16 picks the girl. For example, at (10, 20) the line gives 4·10 − 16 = 24 >
                    // 20, so girl; at (10, 30) it gives 24 < 30, so boy.
                    int parent = 4 * X - 0 - 16;          //  以直线 Y = 4X - 16 划分女生与男生的点击区域
                    if (parent > Y) {
                        showGirl();
                    } else {
                        showBoy();
                    }
                }
                return boo;
            }
        });
//验证键盘弹起 START
        relative.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //r will be populated with the coordinates of your view that area still visible.
                Rect r = new Rect();
                relative.getWindowVisibleDisplayFrame(r);
                int screenHeight = relative.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                heightDif = heightDifference;

            }
        });
//验证键盘弹起 END
        init();
    }


    /**
     * Written by the layout listener in onCreate and read by the touch listener and onClick to
     * decide whether the keyboard is open.
     */
    int heightDif;
    int x, y;

    private int stnumber;

    /**
     * Applies the extras when present, wires the clear-icon toggle, and if the screen starts as
     * girl, plays the girl layout once without flipping isBoy.
     */
    private void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            isBoy = getIntent().getExtras().getBoolean("boy");
            mUserId = getIntent().getExtras().getString("userId");
            String nick = getIntent().getExtras().getString("nick");
            // A missing or empty nick leaves the field empty.
            mEditNick.setText(TextUtils.isEmpty(nick) ? "" : nick);
        }

        mEditNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text; INVISIBLE keeps its space so the
                // row does not shift.
                if (editable.length() > 0) {
                    mImageClean.setVisibility(View.VISIBLE);
                } else {
                    mImageClean.setVisibility(View.INVISIBLE);
                }
            }
        });

        if (!isBoy) {
            showGirl(true);
        }
    }

    /**
     * Single handler for the five bound taps, told apart by view id.
     */
    @OnClick({R.id.register_role_btn_ok, R.id.back, R.id.register_role_text_boy, R.id.register_role_text_girl,
            R.id.register_role_image_clean})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_role_image_clean:
                mEditNick.setText("");
                break;
            case R.id.register_role_btn_ok:
                modifyName();
                break;
            case R.id.register_role_text_girl:
                // Same keyboard rule as the touch area: while the keyboard is up, a tap on a
                // figure only dismisses it.
                if (heightDif != 0) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    boolean boo = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } else {
                    showGirl();
                }
                break;
            case R.id.register_role_text_boy:
                if (heightDif != 0) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    boolean boo = mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } else {
                    showBoy();
                }
                break;
            // Back reopens the login screen and closes this one, since the caller was finished
            // when this screen was started.
            case R.id.back:
                LoginActivity.startLoginActivity(context);
                finish();

                break;
        }
    }


    /**
     * Runs only when the girl is in front. Each of the four figure views animates from its current
     * translation to 0, and its scale from the value showGirl left back to 1, all together over
     * 800 ms.
     */
    private void showBoy() {
        if (!isBoy) {
            float rateX = getResources().getDisplayMetrics().widthPixels / 1080f;
            float rateY = getResources().getDisplayMetrics().heightPixels / 1920f;


            int timeDelay = 800;
            AnimatorSet animatorSet = new AnimatorSet();
            // With a single value, ObjectAnimator animates from the current property to that
            // value, here undoing showGirl's offsets.
            ObjectAnimator mImageDownTX = ObjectAnimator.ofFloat(mTextBoy, "translationX", new float[]{0f});
            ObjectAnimator mImageDownTY = ObjectAnimator.ofFloat(mTextBoy, "translationY", new float[]{0f});
            ObjectAnimator mImageDownSX = ObjectAnimator.ofFloat(mTextBoy, "scaleX", new float[]{0.4f, 1f});
            ObjectAnimator mImageDownSY = ObjectAnimator.ofFloat(mTextBoy, "scaleY", new float[]{0.4f, 1f});

            ObjectAnimator mImageDownTX12 = ObjectAnimator.ofFloat(nan, "translationX", new float[]{0f});
            ObjectAnimator mImageDownTY12 = ObjectAnimator.ofFloat(nan, "translationY", new float[]{0f});
            ObjectAnimator mImageDownSX12 = ObjectAnimator.ofFloat(nan, "scaleX", new float[]{0.4f, 1f});
            ObjectAnimator mImageDownSY12 = ObjectAnimator.ofFloat(nan, "scaleY", new float[]{0.4f, 1f});


            ObjectAnimator mGirlTextTX = ObjectAnimator.ofFloat(mTextGirl, "translationX", new float[]{0f});
            ObjectAnimator mGirlTextTY = ObjectAnimator.ofFloat(mTextGirl, "translationY", new float[]{0f});
            // mTextGirl starts at 2.5 and nv at 2.0, the scales showGirl ended on, so neither
            // figure jumps when this begins.
            ObjectAnimator mGirlTextSX = ObjectAnimator.ofFloat(mTextGirl, "scaleX", new float[]{2.5f, 1f});
            ObjectAnimator mGirlTextSY = ObjectAnimator.ofFloat(mTextGirl, "scaleY", new float[]{2.5f, 1f});

            ObjectAnimator mGirlTextTX22 = ObjectAnimator.ofFloat(nv, "translationX", new float[]{0f});
            ObjectAnimator mGirlTextTY22 = ObjectAnimator.ofFloat(nv, "translationY", new float[]{0f});
            ObjectAnimator mGirlTextSX22 = ObjectAnimator.ofFloat(nv, "scaleX", new float[]{2.0f, 1f});
            ObjectAnimator mGirlTextSY22 = ObjectAnimator.ofFloat(nv, "scaleY", new float[]{2.0f, 1f});

            mImageDownTX.setDuration(timeDelay);
            mImageDownTY.setDuration(timeDelay);
            mImageDownSX.setDuration(timeDelay);
            mImageDownSY.setDuration(timeDelay);

            mImageDownTX12.setDuration(timeDelay);
            mImageDownTY12.setDuration(timeDelay);
            mImageDownSX12.setDuration(timeDelay);
            mImageDownSY12.setDuration(timeDelay);

            mGirlTextTX.setDuration(timeDelay);
            mGirlTextTY.setDuration(timeDelay);
            mGirlTextSX.setDuration(timeDelay);
            mGirlTextSY.setDuration(timeDelay);

            mGirlTextTX22.setDuration(timeDelay);
            mGirlTextTY22.setDuration(timeDelay);
            mGirlTextSX22.setDuration(timeDelay);
            mGirlTextSY22.setDuration(timeDelay);

            animatorSet.play(mImageDownTX).with(mImageDownTY).with(mImageDownSX).with(mImageDownSY)
                    .with(mGirlTextTX).with(mGirlTextTY).with(mGirlTextSX).with(mGirlTextSY)
                    .with(mImageDownTX12).with(mImageDownTY12).with(mImageDownSX12).with(mImageDownSY12)
                    .with(mGirlTextTX22).with(mGirlTextTY22).with(mGirlTextSX22).with(mGirlTextSY22);

            animatorSet.start();
            // The listener is added after start, but the end callback comes 800 ms later, so the
            // boy background still replaces the girl background when the motion finishes.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mImageBgBoy.setVisibility(View.VISIBLE);
                    mImageBgGril.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // The flip happens at once, not at animation end, so a second tap during the animation
            // already sees the girl side as chosen.
            isBoy = !isBoy;
        }

    }

    private void showGirl() {
        showGirl(false);
    }

    /**
     * Moves all four figure views up and left, shrinks the boy pair to 0.4 and enlarges mTextGirl
     * to 2.5 and nv to 2.0. Offsets are given for a 1080×1920 screen and scaled by the real size;
     * on 720×1280, rateX = rateY ≈ 0.667, so translationX is −250·0.667 ≈ −167 px and nan's
     * translationY is −350·0.667·1.8 ≈ −420 px.
     */
    private void showGirl(boolean force) {
        // force lets initView lay out the girl state when isBoy is already false, which the isBoy
        // check alone would skip.
        if (isBoy || force) {
            float rateX = getResources().getDisplayMetrics().widthPixels / 1080f;
            float rateY = getResources().getDisplayMetrics().heightPixels / 1920f;

            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator mImageDownTX = ObjectAnimator.ofFloat(mTextBoy, "translationX", new float[]{-250 * rateX});
            ObjectAnimator mImageDownTY = ObjectAnimator.ofFloat(mTextBoy, "translationY", new float[]{-200f * rateY});
            ObjectAnimator mImageDownSX = ObjectAnimator.ofFloat(mTextBoy, "scaleX", new float[]{1f, 0.4f});
            ObjectAnimator mImageDownSY = ObjectAnimator.ofFloat(mTextBoy, "scaleY", new float[]{1f, 0.4f});

            ObjectAnimator mImageDownTX12 = ObjectAnimator.ofFloat(nan, "translationX", new float[]{-250 * rateX});
            ObjectAnimator mImageDownTY12 = ObjectAnimator.ofFloat(nan, "translationY", new float[]{-350 * rateY * 1.8f});
            ObjectAnimator mImageDownSX12 = ObjectAnimator.ofFloat(nan, "scaleX", new float[]{1f, 0.4f});
            ObjectAnimator mImageDownSY12 = ObjectAnimator.ofFloat(nan, "scaleY", new float[]{1f, 0.4f});


            ObjectAnimator mGirlTextTX = ObjectAnimator.ofFloat(mTextGirl, "translationX", new float[]{-250 * rateX});
            ObjectAnimator mGirlTextTY = ObjectAnimator.ofFloat(mTextGirl, "translationY", new float[]{-350 * rateY});
            ObjectAnimator mGirlTextSX = ObjectAnimator.ofFloat(mTextGirl, "scaleX", new float[]{1f, 2.5f});
            ObjectAnimator mGirlTextSY = ObjectAnimator.ofFloat(mTextGirl, "scaleY", new float[]{1f, 2.5f});

            ObjectAnimator mGirlTextTX22 = ObjectAnimator.ofFloat(nv, "translationX", new float[]{-250 * rateX});
            // nv rises much less than the other views: −250·rateY/3.5, about −71 px on a 1920 px
            // tall screen.
            ObjectAnimator mGirlTextTY22 = ObjectAnimator.ofFloat(nv, "translationY", new float[]{-250 * rateY / 3.5f});
            ObjectAnimator mGirlTextSX22 = ObjectAnimator.ofFloat(nv, "scaleX", new float[]{1f, 2.0f});
            ObjectAnimator mGirlTextSY22 = ObjectAnimator.ofFloat(nv, "scaleY", new float[]{1f, 2.0f});


            int timeDelay = 800;
            mImageDownTX.setDuration(timeDelay);
            mImageDownTY.setDuration(timeDelay);

            mImageDownSX.setDuration(timeDelay);
            mImageDownSY.setDuration(timeDelay);


            mImageDownTX12.setDuration(timeDelay);
            mImageDownTY12.setDuration(timeDelay);

            mImageDownSX12.setDuration(timeDelay);
            mImageDownSY12.setDuration(timeDelay);


            mGirlTextTX.setDuration(timeDelay);
            mGirlTextTY.setDuration(timeDelay);

            mGirlTextSX.setDuration(timeDelay);
            mGirlTextSY.setDuration(timeDelay);


            mGirlTextTX22.setDuration(timeDelay);
            mGirlTextTY22.setDuration(timeDelay);

            mGirlTextSX22.setDuration(timeDelay);
            mGirlTextSY22.setDuration(timeDelay);


            animatorSet.play(mImageDownTX).with(mImageDownTY).with(mImageDownSX).with(mImageDownSY)
                    .with(mGirlTextTX).with(mGirlTextTY).with(mGirlTextSX).with(mGirlTextSY)
                    .with(mImageDownTX12).with(mImageDownTY12).with(mImageDownSX12).with(mImageDownSY12)
                    .with(mGirlTextTX22).with(mGirlTextTY22).with(mGirlTextSX22).with(mGirlTextSY22);

            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mImageBgGril.setVisibility(View.VISIBLE);
                    mImageBgBoy.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            // A forced call leaves isBoy as it is, because initView has already set it to false
            // from the extras.
            if (!force) {
                isBoy = !isBoy;
            }
        }

    }

    /**
     * With an empty nickname, only a prompt is shown. Otherwise it re-reads the login type,
     * changing the default "0" (nothing stored) to "5", and submits the nickname, gender, user id,
     * type and the stored password and code.
     */
    private void modifyName() {
        if (TextUtils.isEmpty(mEditNick.getText())) {
            T.showShort(this, "请输入您的昵称");
        } else {
            // This default is "0" rather than the "" used in startChooseRoleActivity, so only a
            // missing key becomes "5"; an empty stored string is sent as it is.
            type = (String) SharedPreferencesUtils.getParam(context, Constant.SP.loginType, "0");
            if (type.equals("0")) {
                type = "5";
            }

            // The request runs on the io scheduler and its callbacks are delivered on the main
            // thread, so the toast and the screen change in onNext can touch the UI.
            APIService.createUserService(this).modifyUserName(
                    mEditNick.getText() + "",
                    isBoy ? Constant.UserGender.MALE : Constant.UserGender.FEMALE,
                    mUserId,
                    type,
                    passWorld,
                    code
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<HttpResult<LoginModel>>(context) {
                        @Override
                        public void onNetError() {
                            super.onNetError();
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(HttpResult<LoginModel> loginModelHttpResult) {
                            super.onNext(loginModelHttpResult);
                            T.showShort(ChooseRoleActivity.this, loginModelHttpResult.getMessage());
                            // The server message is shown in every case, but uid, easemobPass and
                            // GxToken are saved and MainActivity opened only on STATUS_OK; any
                            // other code keeps the user on this screen.
                            if (loginModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                                SharedPreferencesUtils.setParam(ChooseRoleActivity.this, Constant.SP.uid, loginModelHttpResult.getData().uid + "");
                                SharedPreferencesUtils.setParam(ChooseRoleActivity.this, Constant.SP.easemobPass, loginModelHttpResult.getData().easemobPass + "");
                                SharedPreferencesUtils.setParam(ChooseRoleActivity.this, Constant.SP.GxToken, loginModelHttpResult.getData().GxToken);
                                MainActivity.startMainActivity(ChooseRoleActivity.this);
                                ChooseRoleActivity.this.finish();
                            }
                        }
                    });
        }
    }

    /**
     * 人物动态效果
     */
    private AnimationDrawable animationDrawable;

    /**
     * Current frame of each figure; the previous bitmap is recycled before the next is decoded, so
     * each figure holds one frame at a time.
     */
    private Bitmap animetionGirl;

    private Bitmap animetionBoy;

    private Handler dataHandler;

    private Timer frameTimer;

    private double A;

    /**
     * Timer period in milliseconds: one frame every 50 ms, about 20 per second.
     */
    private int frameRate = 50;

    /**
     * Both sequences have 21 frames, numbered 0000 to 0020.
     */
    private int girlPngNum = 21;

    private int boyPngNum = 21;

    /**
     * Resource ids filled by init, indexed by frame number; handleMessage reads them modulo the
     * frame count.
     */
    private int[] boyArray = new int[boyPngNum];

    private int[] girlArray = new int[girlPngNum];

    /**
     * Advanced once per tick and never reset; the frame is stepCount modulo 21, so tick 45 shows
     * frame 3.
     */
    private int stepCount = 0;


    /**
     * Resolves frame names such as boy_0007 and idle_0007 to drawable ids; getIdentifier returns 0
     * for a name that is not found. The girl figure uses the idle_ frames. The handler must be
     * created before the timer, because the timer's first tick fires at once and posts to it.
     */
    private void init() {
        if (boyArray.length == 0) {

        } else {
            Resources res = getResources();
            for (int i = 0; i < boyPngNum; i++) {
                String sNum = String.format(Locale.CHINA, "boy_%04d", i);
                String iNum = String.format(Locale.CHINA, "idle_%04d", i);
                int boyId = res.getIdentifier(sNum, "drawable", getPackageName());
                int girlId = res.getIdentifier(iNum, "drawable", getPackageName());
                boyArray[i] = boyId;
                girlArray[i] = girlId;
            }
        }
        playAnimation();
        startFrame();
    }

    private void framByCode() {
        for (int i = 0; i <= 20; i++) {
            int id = getResources().getIdentifier("idle_00" + i, "drawable", getPackageName());
            getResources().getDrawable(id);
        }
    }

    private void playAnimation() {
        // Created in onCreate, so the Handler is attached to the main looper and handleMessage may
        // update the ImageViews.
        dataHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 801:
                        if (animetionGirl != null && !animetionGirl.isRecycled()) {
                            animetionGirl.recycle();
                        }
                        animetionGirl = ReadImage.readBitMap(ChooseRoleActivity.this, girlArray[stepCount % girlPngNum]);
                        // The view fields become null after unbinding, so a tick that is still
                        // queued then does nothing to the views.
                        if (animetionGirl != null && mTextGirl != null)
                            mTextGirl.setImageBitmap(animetionGirl);
                        if (animetionBoy != null && !animetionBoy.isRecycled()) {
                            animetionBoy.recycle();
                        }
                        animetionBoy = ReadImage.readBitMap(ChooseRoleActivity.this, boyArray[stepCount % boyPngNum]);
                        if (animetionBoy != null && mTextBoy != null)
                            mTextBoy.setImageBitmap(animetionBoy);
                        stepCount++;
                        break;
                }
            }
        };
    }

    /**
     * Timer tasks run on a background thread, which must not touch views, so each tick posts
     * message 801 to the handler instead; the first tick fires after a delay of 0, then one every
     * frameRate ms.
     */
    private void startFrame() {
        frameTimer = new Timer();
        frameTimer.schedule(new TimerTask() {
            public void run() {
                dataHandler.sendEmptyMessage(801);
            }
        }, 0, frameRate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops new ticks, but a message already queued may still reach the handler
        // afterwards.
        if (frameTimer != null) {
            frameTimer.cancel();
        }
        animetionBoy = null;
        animetionGirl = null;
        // Clears the static login values; a later instance only has them again after
        // startChooseRoleActivity reloads them.
        type = null;
        passWorld = null;
        code = null;
    }
}
