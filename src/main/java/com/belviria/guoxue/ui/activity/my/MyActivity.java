/*
 * Runs the user's own profile screen: a header filled from one network call, and three tab frames
 * that swap fragments into the views container. position and oldPosi track the chosen and previous
 * tab, and selectFragment keeps the frames' selected state and the shown fragment in step with
 * them. getDetails runs on every onResume and when the works tab is tapped; it cancels any earlier
 * request, fills the header and passes three totals to the works fragment's Handler. When the
 * Intent carries an id and isUpload is false, onCreate asks whether to upload that recording.
 */
package com.belviria.guoxue.ui.activity.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.MyWorksBean;
import com.belviria.guoxue.ui.fragment.my.DataFragment;
import com.belviria.guoxue.ui.fragment.my.DynamicFragment;
import com.belviria.guoxue.ui.fragment.my.WorksParentFragment;
import com.belviria.guoxue.ui.view.ProgressRelativeLayout;
import com.belviria.guoxue.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.view.CustomDialog;

/**
 * Own profile: header stats and three tabs (works, dynamic, data). Started after a recording is
 * saved, it offers to upload that recording.
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {
    TextView name;
    TextView level;
    TextView uid;
    TextView listened;
    TextView follow;
    TextView follower;
    ImageView headImage;
    ProgressRelativeLayout exp_layout;
    FragmentManager mFragmentManager;
    /**
     * Tab order: 0 works, 1 dynamic, 2 data.
     */
    Fragment[] fragArr = new Fragment[3];
    FrameLayout[] frameArr = new FrameLayout[3];
    /**
     * Both start at 0, so the works tab is shown first; after each selectFragment call, oldPosi
     * equals position.
     */
    int position, oldPosi;
    /**
     * Kept apart from fragArr so getDetails can reach the works fragment's Handler without a cast.
     */
    WorksParentFragment w;
    /**
     * Holds the running details request so the next getDetails call and onDestroy can cancel it.
     */
    private Subscription detailsSubscription;

    public static void startMyActivity(Activity activity) {
        // Puts no extras, so onCreate shows no upload prompt.
        ActivityCompat.startActivity(activity, new Intent(activity, MyActivity.class), null);
    }

    /**
     * Opens the profile after a recording is saved; id is the saved RecordModel's id.
     */
    public static void startMyActivity(Activity activity, boolean isUpload, String bookName, String bookId, String chapterId, int id) {
        // The chapter id goes under the key cid, and onCreate reads back the same keys for the
        // upload prompt.
        Intent intent = new Intent(activity, MyActivity.class);
        intent.putExtra("isUpload", isUpload);
        intent.putExtra("bookName", bookName);
        intent.putExtra("bookId", bookId);
        intent.putExtra("cid", chapterId);
        intent.putExtra("id", id);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        name = (TextView) findViewById(R.id.my_name);
        level = (TextView) findViewById(R.id.level);
        uid = (TextView) findViewById(R.id.uid);
        listened = (TextView) findViewById(R.id.ting_guo);
        follow = (TextView) findViewById(R.id.guan_zhu);
        follower = (TextView) findViewById(R.id.fen_si);
        headImage = (ImageView) findViewById(R.id.head_image);
        exp_layout = (ProgressRelativeLayout) findViewById(R.id.exp_layout);
        exp_layout.setOnChange(false);
        frameArr[0] = (FrameLayout) findViewById(R.id.works_frame);
        frameArr[1] = (FrameLayout) findViewById(R.id.dynamic_frame);
        frameArr[2] = (FrameLayout) findViewById(R.id.data_frame);
        // New fragment instances are made on every onCreate.
        w = new WorksParentFragment();
        fragArr[0] = w;
        fragArr[1] = new DynamicFragment();
        fragArr[2] = new DataFragment();
        mFragmentManager = getSupportFragmentManager();
        // On this first call, position and oldPosi are both 0, so selectFragment marks frame 0
        // selected and then clears it again; the next line marks it selected once more.
        selectFragment();
        frameArr[position].setSelected(true);
        for (FrameLayout f : frameArr) {
            f.setOnClickListener(this);
        }
        findViewById(R.id.my_back).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        final Intent intent = getIntent();
        // Both checks matter: the plain start method puts no extras, and the default of true for a
        // missing isUpload means no prompt unless the caller passed false.
        if (intent.hasExtra("id") && !intent.getBooleanExtra("isUpload", true)) {
            new CustomDialog.Builder(this).setMessage("录音已保存，是否上传？")
                    .setPositiveButton("上传", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // intent is final, so this listener reads the same extras when tapped;
                            // the record id falls back to 0 if the extra were absent.
                            UpLoadActivity.startActivity(MyActivity.this, intent.getStringExtra("bookName"), intent.getStringExtra("bookId"),
                                    intent.getStringExtra("cid"), null, intent.getIntExtra("id", 0));
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    @Override
    public void onClick(View view) {
        // Tab frames only set position, and the works tab also reloads the details and totals.
        // Back and setting return early, so they never reach the tab switch below.
        switch (view.getId()) {
            case R.id.works_frame:
                position = 0;
                getDetails();
                break;
            case R.id.dynamic_frame:
                position = 1;
                break;
            case R.id.data_frame:
                position = 2;
                break;
            case R.id.my_back:
                finish();
                return;
            case R.id.setting:
                startActivity(new Intent(this, SettingActivity.class));
                return;
        }
        // Tapping the tab already shown does nothing more, so its fragment is not replaced.
        if (position != oldPosi) {
            selectFragment();
        }
    }

    private void selectFragment() {
        // replace removes whatever fragment sits in R.id.views and adds the chosen one; commit is
        // scheduled, so the swap happens on a later main-thread pass.
        mFragmentManager.beginTransaction().replace(R.id.views, fragArr[position]).commit();
        // The new frame is selected before the old one is cleared, so when both indexes match, as
        // on the first call, the frame ends up unselected.
        frameArr[position].setSelected(true);
        frameArr[oldPosi].setSelected(false);
        oldPosi = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the header each time the screen comes back to the front, for example after
        // returning from SettingActivity or UpLoadActivity.
        getDetails();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the reply from reaching views after the screen is gone.
        if (detailsSubscription != null) {
            detailsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Reloads the header and the three totals of the works tab (what 0 works, 1 shares, 2
     * collections).
     */
    public void getDetails() {
        // Cancelling the previous request first keeps two replies from racing, for example when
        // onResume and a works tab tap come close together.
        if (detailsSubscription != null) {
            detailsSubscription.unsubscribe();
        }
        // The uid comes from SharedPreferences with an empty-string default, as in the other
        // screens.
        detailsSubscription = APIService.createMyWorkService(this).getMyWorks(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<MyWorksBean>>(context) {
                    @Override
                    public void onNext(HttpResult<MyWorksBean> result) {
                        super.onNext(result);
                        MyWorksBean data = result.getData();
                        // A reply with no data leaves the header as it was.
                        if (data == null) {
                            return;
                        }
                        // The totals reach WorksParentFragment as messages, with what as the slot
                        // and obj as the total; for example, what 1 carries getTransferTotal. The
                        // fragment's Handler is used directly, so it has to exist by the time the
                        // reply arrives.
                        Handler handler = w.getHandler();
                        handler.sendMessage(Message.obtain(handler, 0, data.getTapesTotal()));
                        handler.sendMessage(Message.obtain(handler, 1, data.getTransferTotal()));
                        handler.sendMessage(Message.obtain(handler, 2, data.getCollectTotal()));
                        Glide.with(MyActivity.this).load(data.getHeadUrl())
                                .transform(new GlideCircleTransform(MyActivity.this)).crossFade().into(headImage);
                        name.setText(data.getUserName());
                        uid.setText("国学编号：" + data.getUserId());
                        listened.setText(data.getListened() + "人听过");
                        follow.setText("关注" + data.getFollow());
                        follower.setText("粉丝" + data.getFollower());
                        exp_layout.setLev(data.getLevel());
                        // exp and nextLevelExp arrive as Strings and are parsed here; a value that
                        // is not a plain integer throws NumberFormatException on the main thread.
                        exp_layout.setProgress(Integer.parseInt(data.getExp()));
                        exp_layout.setMax(Integer.parseInt(data.getNextLevelExp()));
                    }
                });
    }
}
