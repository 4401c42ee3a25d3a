/*
 * Screen for reciting a book chapter. A two-page pager holds a model-reading page and a recording
 * page, switched by two header icons, and a right-hand drawer lists the explanations delivered
 * through the ReadingListener callbacks. onCreate loads the book from Realm using the bookId extra
 * and builds both fragments. It also registers a Handler on the application, and a message with
 * what 0 advances mChapterId and passes the new chapter to both fragments. Back navigation pauses
 * a running recording and asks for confirmation before closing.
 */
package com.belviria.guoxue.ui.activity.chant;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.GXApplication;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ExplainAdapter;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.ExplainModel;
import com.belviria.guoxue.oss.OSSControlAccess.GetAccessKey;
import com.belviria.guoxue.ui.fragment.chant.TestRecordFragment;
import com.belviria.guoxue.ui.fragment.chant.reading.ReadingFragment;
import com.belviria.guoxue.ui.view.DownImageView;
import com.belviria.guoxue.ui.view.MyDrawerLayout;
import com.belviria.guoxue.ui.view.MyViewPager;
import com.belviria.guoxue.utils.Util;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import widget.T;
import widget.view.CustomDialog;

/**
 * 诵读录制Activity
 */
public class ChantRecordActivity extends BaseActivity implements ReadingListener {
    @Bind(R.id.chant_record_image_model)
    ImageView mImageModel;
    @Bind(R.id.chant_record_image_record)
    ImageView mImageRecord;
    @Bind(R.id.view_pager)
    MyViewPager mViewPager;
    @Bind(R.id.id_drawerlayout2)
    MyDrawerLayout readingDrawer;

    @Bind(R.id.layout_head_text_title)
    DownImageView downImageView;

    /**
     * The order is fixed: index 0 is the reading fragment and index 1 is the recording fragment.
     * Pager positions map straight onto it, and the icon cases in onClick depend on that.
     */
    BaseFragment fragments[];
    private ReadingFragment mModelFragment;
    private TestRecordFragment mRecordFragment;
    private int bookId;
    @Bind(R.id.back_img)
    DownImageView back_img;
    private BookDB bookModel;
    public String mChapterId;
    private Handler handler;
    CustomDialog mDialog;

    RecyclerView mRecyclerExplain;
    private ExplainAdapter mExplainAdapter;
    /**
     * Holds the reading fragment, which is told when the drawer opens or closes.
     */
    RecordListener recordListener;
    /**
     * 更新注解ui
     *
     * @param explainModels 注解列表
     */
    @Override
    public void dataInit(List<ExplainModel> explainModels) {
        // Each call finds the drawer's list again and replaces the adapter, so any earlier checked
        // state is dropped. It must run before dataUpdate, which uses mExplainAdapter.
        mRecyclerExplain = (RecyclerView) readingDrawer.findViewById(R.id.layout_chant_menu_recycler_comment);
        mExplainAdapter = new ExplainAdapter(this, explainModels, mRecyclerExplain);
        mExplainAdapter.setOff(1);
        mRecyclerExplain.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerExplain.setAdapter(mExplainAdapter);
    }

    /**
     * A null id only refreshes the list. A non-null id is first marked as checked and shown.
     */
    @Override
    public void dataUpdate(String explainId) {
        if (explainId != null) {
            mExplainAdapter.setChecked(explainId);
            mExplainAdapter.showExplain(explainId);
        }
        mExplainAdapter.update();
    }

    @Override
    public void openMenu() {
        // Opens with animation. This works even though onCreate locks the drawer closed, because
        // the lock only blocks user gestures.
        readingDrawer.openDrawer(Gravity.RIGHT,true);
    }

    @Override
    public void dimiss(){
        //没有实现
    }

    /**
     * The extra keys must match those read in onCreate. id must be an integer string, since the
     * chapter handler parses it.
     */
    public static void startChantRecordActivity(Activity context, String id, int bookId) {
        Intent intent = new Intent();
        intent.setClass(context, ChantRecordActivity.class);
        intent.putExtra("chapterId", id);
        intent.putExtra("bookId", bookId);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chant_record_root);
        sendBroadcast(new Intent("com.hconline.android.guoxue.service.OuthSSPEND"));
        super.init(mViewPager);
        bookId = getIntent().getExtras().getInt("bookId");
        // Reuses a Realm that is already open; otherwise it opens the "guoxue.realm" file.
        if(realm==null)
            realm = Realm.getInstance(new RealmConfiguration.Builder(this).name("guoxue.realm").build());
        // A book row with this id must exist, because its picture fields feed the two header
        // images below.
        bookModel = realm.where(BookDB.class).equalTo("bookId", bookId).findFirst();
        downImageView.load(GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(bookModel.getPicTile())), this);
        back_img.load(GetAccessKey.HttpGetImgURL.main(Util.urlToFileName(bookModel.getReadPic())), this);
        mChapterId = getIntent().getExtras().getString("chapterId");
        mModelFragment = new ReadingFragment();
        recordListener=mModelFragment;
        mRecordFragment = new TestRecordFragment();
        fragments = new BaseFragment[]{mModelFragment, mRecordFragment};

        // The handler reads the book again on each message. Example: if mChapterId is "3" and the
        // end chapter is 10, the chapter becomes "4". If the end chapter is 3, a toast is shown
        // and the chapter stays "3".
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0://切换到下一章
                        int i = Integer.parseInt(mChapterId);
                        BookDB b = realm.where(BookDB.class).equalTo("bookId", bookId).findFirst();
                        if (i == b.getEndChapterId()) {
                            T.showLong(ChantRecordActivity.this, "当前已经是最后一章");
                        } else {
                            ++i;
                        }
                        mChapterId = i + "";
                        // Runs in both branches, including when the last chapter was already
                        // reached. Both pages follow the chapter.
                        mRecordFragment.re();
                        mModelFragment._setChapterId(i);
                        break;
                }

            }
        };
        ((GXApplication) getApplication()).setHandler(handler);

        // Matches the pager opening on page 1 (recording).
        mImageRecord.setSelected(true);

        readingDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Opening and closing the drawer are forwarded so the reading fragment can react.
            @Override
            public void onDrawerOpened(View drawerView) {
                if(recordListener!=null)recordListener.onOpen();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if(recordListener!=null)recordListener.onDimiss();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                switch (position) {
                    default:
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

        // Both positions return the fragment instances kept in the array rather than new ones.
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
        // The screen opens on the recording page.
        mViewPager.setCurrentItem(1);

        // Returning false leaves the event unconsumed, so the pager keeps handling swipes itself.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The positive button, labelled cancel, resumes the paused recording. The negative button,
        // labelled confirm, closes the screen. The dialog is only shown from the back-button case
        // after a pause.
        mDialog = new CustomDialog.Builder(this)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mRecordFragment.play();
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setTitle("提示")
                        .setMessage("录音还未完成，确定退出吗?").create();

        // Users cannot swipe the drawer open; only openMenu opens it.
        readingDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public int getBookId() {
        return bookId;
    }

    public BookDB getBookModel() {
        return bookModel;
    }

    /**
     * The value changes when the handler advances to the next chapter.
     */
    public String getChapterId() {
        return mChapterId;
    }

    @OnClick({R.id.layout_head_image_back, R.id.chant_record_image_model, R.id.chant_record_image_record})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_head_image_back:
                // If a recording is playing it is paused first, so that nothing keeps running
                // behind the prompt. Otherwise the screen closes at once.
                if (mRecordFragment.getPlayButton()!=null&&mRecordFragment.getPlayButton().isPlay()) {
                    mRecordFragment.puase();
                    mDialog.show();
                } else finish();
                break;

            case R.id.chant_record_image_model: //选择范例
                // Switching to the model page starts the reading and pauses the recording unless
                // it is already paused. Tapping the icon of the current page does nothing.
                if (mViewPager.getCurrentItem() != 0) {
                    mViewPager.setCurrentItem(0);
                    mImageModel.setSelected(true);
                    mImageRecord.setSelected(false);
                    mModelFragment.start();
                    if(!mRecordFragment.isPuase())
                        mRecordFragment.puase();
                }
                break;

            case R.id.chant_record_image_record: //选择录制
                // Switching to the recording page pauses the reading but does not resume the
                // recording.
                if (mViewPager.getCurrentItem() != 1) {
                    mViewPager.setCurrentItem(1);
                    mImageModel.setSelected(false);
                    mImageRecord.setSelected(true);
                    mModelFragment.puase();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back acts as the header's back button: a running recording is paused and the exit
        // prompt shown (its cancel resumes it), otherwise the screen closes.
        onClick(findViewById(R.id.layout_head_image_back));
    }

    @Override
    protected void onDestroy() {
        // Drops any queued chapter messages so none is handled after the screen is gone. The
        // application's handler is cleared only if it is still this one, so a handler registered
        // by a newer instance is kept.
        handler.removeCallbacksAndMessages(null);
        if (((GXApplication) getApplication()).getHandler() == handler)
            ((GXApplication) getApplication()).setHandler(null);
        super.onDestroy();
    }
}
