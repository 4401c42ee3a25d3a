/*
 * Shows the chanting screen for one book. It reads the book ID and image strings from the
 * launching Intent, looks up the book in the local Realm store, loads the title and background
 * images, and pages between a plan fragment and a record fragment. Two header images act as tabs,
 * and their selected state follows the pager as it scrolls. Tapping my_nied_listener asks the
 * server for the book and, on success, opens MasterDetailsActivity with the book's chapter range.
 * Code that holds this activity can read the current book through the public getters.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.GoodBookModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.ui.activity.masterwork.MasterDetailsActivity;
import com.belviria.guoxue.ui.fragment.chant.ChantPlanFragment;
import com.belviria.guoxue.ui.fragment.chant.ChantRecordFragment;
import com.belviria.guoxue.ui.view.DownImageView;
import com.belviria.guoxue.utils.Util;
import com.bumptech.glide.Glide;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;

public class ChantWorksActivity extends BaseActivity  {
    @Bind(R.id.layout_head_text_title)
    DownImageView mImageTitle;
    @Bind(R.id.chant_works_frame_plan)
    ImageView mFramePlan;
    @Bind(R.id.chant_works_frame_record)
    ImageView mFrameRecord;
    @Bind(R.id.chant_view_pager)
    ViewPager mViewPager;
    @Bind(R.id.plan_back)
    ImageView plan_back;
    @Bind(R.id.my_nied_listener)
    ImageView my_nied_listener;
    /**
     * Comes from the "bookId" extra in onCreate. It drives the Realm lookup and, turned into a
     * string, the server request.
     */
    private int bookId;
    private String TitleImg;
    private String titleBackImg;
    private String TitleImgna;
    private String titleBackImgna;
    private static final String KEY_JSON = "jsonName";

    ChantPlanFragment mPlanFragment;
    ChantRecordFragment mRecordFragment;
    BaseFragment[] fragments;

    private Handler handler;
    private SuperActivityToast toast;
    private Subscription mGoodBookSubscription;
    private String jsonName = "";
    /**
     * Stays null until onCreate finds the Realm record whose bookId matches. The image loads and
     * the chapter range in myNiedListener both read from it.
     */
    BookDB bookDB = null;

    /**
     * Stores the book ID and the four image strings as extras under the same keys that onCreate
     * reads, then starts this activity with no transition options.
     */
    public static void startChantWorksActivity(Activity activity, int bookId, String titleBackImg, String TitleImg,String titleBackImgna,String TitleImgna) {
        Intent intent = new Intent();
        intent.putExtra("bookId", bookId);
        intent.setClass(activity, ChantWorksActivity.class);
        intent.putExtra("titleBackImg", titleBackImg);
        intent.putExtra("TitleImg", TitleImg);
        intent.putExtra("titleBackImgna", titleBackImgna);
        intent.putExtra("TitleImgna", TitleImgna);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Requests the book for the current user, whose uid comes from shared preferences with an
     * empty default. The shared loading toast appears on subscribe and is dismissed on error or
     * unsubscribe. The subscription is kept in a field so onDestroy can cancel a request that is
     * still running.
     */
    private void  myNiedListener(){
        mGoodBookSubscription = APIService.createMasterService(this).getGoodBook(SharedPreferencesUtils.getParam(this, Constant.SP.uid, "").toString(),bookId + "")
                //在主线程中回调
                .observeOn(AndroidSchedulers.mainThread())
                //在io线程中生成
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        toast.show();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        widget.T.showLong(ChantWorksActivity.this, "加载错误");
                        toast.dismiss();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        toast.dismiss();
                    }
                })
                .subscribe(new Action1<HttpResult<GoodBookModel>>() {
                    @Override
                    public void call(HttpResult<GoodBookModel> goodBookModelHttpResult) {
                        // Only the OK status opens the details screen, passing bookDB's begin and
                        // end chapter IDs as strings built by concatenation. Any other code shows
                        // the server's own message instead.
                        if (goodBookModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            MasterDetailsActivity.startMasterDetailsActivity(ChantWorksActivity.this,  bookDB.getBeginChapterId() + "",  bookDB.getEndChapterId() + "", goodBookModelHttpResult.getData().getBookName(), goodBookModelHttpResult.getData());
                        }else {
                            widget.T.showLong(ChantWorksActivity.this, goodBookModelHttpResult.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // already handled in doOnError
                    }
                });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setKeep(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chant_work);
        // Opens the "guoxue.realm" store only when the inherited realm field is still unset, so
        // the BookDB lookup below always has a Realm to query.
        if (realm == null) {
            realm = Realm.getInstance(new RealmConfiguration.Builder(this).name("guoxue.realm").build());
        }
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                super.handleMessage(msg);
            }
        };
        // The toast is built once here and reused by every server request.
        toast = new SuperActivityToast(this, 3);
        toast.setText("数据加载中...");
        toast.setDuration(3500);
        toast.setGravity(Gravity.CENTER);
        toast.setTextColor(Color.WHITE);
        toast.setTouchToDismiss(true);
        // The int is read through getExtras(), so the Intent must carry extras;
        // startChantWorksActivity always supplies them.
        bookId = getIntent().getExtras().getInt("bookId");
        TitleImg = getIntent().getStringExtra("TitleImg");
        titleBackImg = getIntent().getStringExtra("titleBackImg");
        TitleImgna = getIntent().getStringExtra("TitleImgna");
        titleBackImgna = getIntent().getStringExtra("titleBackImgna");
        // findFirst returns the first BookDB whose bookId equals the extra, and the calls below
        // read its picture fields.
        bookDB = realm.where(BookDB.class).equalTo("bookId", bookId).findFirst();

        Logger.d("getPicIconna:" + Util.urlToFileName(bookDB.getPicTile()));
        // Both images follow the same path: Util.urlToFileName reduces the stored URL to a file
        // name, and the result of GetAccessKey.HttpGetImgURL.main for that name is what gets
        // loaded.
        mImageTitle.load((GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(bookDB.getPicTile()))), this);
        // fitCenter scales the background to fit inside plan_back while keeping its aspect ratio.
        Glide.with(ChantWorksActivity.this).
                load((GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(bookDB.getPicX()))))
                .fitCenter()
                .into(plan_back);
        mPlanFragment = new ChantPlanFragment();
        mRecordFragment = new ChantRecordFragment();
        // The array order sets the page indices: 0 is the plan fragment and 1 is the record
        // fragment. The tab clicks and the scroll listener rely on this order.
        fragments = new BaseFragment[]{mPlanFragment, mRecordFragment};
        // Page 0 shows first, so the plan tab starts selected before any scroll callback fires.
        mFramePlan.setSelected(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge during a drag. Swiping from page 0 to page
                // 1 keeps plan selected until page 1 fills the screen, but swiping back from 1
                // selects plan as soon as page 0 appears.
                switch (position) {
                    case 0:
                        mFramePlan.setSelected(true);
                        mFrameRecord.setSelected(false);
                        break;
                    case 1:
                        mFramePlan.setSelected(false);
                        mFrameRecord.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // getItem returns the prebuilt instances rather than new ones, and getCount gives 2, the
        // length of the array.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling the request stops it from opening a screen after the activity is gone, and it
        // also dismisses the toast. The field stays null until the first my_nied_listener tap.
        if (mGoodBookSubscription != null) {
            mGoodBookSubscription.unsubscribe();
        }
        handler = null;
        super.onDestroy();
    }

    /**
     * Public getters let code that holds this activity read the book record and ID set in
     * onCreate.
     */
    public BookDB getBook() {
        return bookDB;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookFileName() {
        return jsonName;
    }

    /**
     * Each listed ID is also wired in the view binder through a debouncing listener. The switch
     * maps the IDs to finish, page 0, page 1, or the server request.
     */
    @OnClick({R.id.layout_head_image_back, R.id.chant_works_frame_plan, R.id.chant_works_frame_record, R.id.my_nied_listener})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_head_image_back:
                finish();
                break;
            case R.id.chant_works_frame_plan:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.chant_works_frame_record:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.my_nied_listener:
                myNiedListener();
                break;
        }
    }



}
