/*
 * Chant tab: lists the books stored in the local Realm database, each with its download size and
 * reading progress, under a banner of advertisements. initView turns every BookDB row into a
 * ChantModel kept at the same index in mList and bookList. It fills fileSize from cached
 * FileSizeModel rows or asks OSSDownLoader for missing sizes, then starts a pull-to-refresh that
 * runs getData. getData loads progress from the server into the application object, and bindData
 * copies it onto the list items. A tap offers a download, opens ChantWorksActivity or warns,
 * depending on the item's download state.
 */
package com.belviria.guoxue.ui.fragment.chant;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.GXApplication;
import com.belviria.guoxue.R;
import com.belviria.guoxue.adapter.ChantBookListAdapter;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.Action0;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.db.AdvertisementDb;
import com.belviria.guoxue.db.BookDB;
import com.belviria.guoxue.model.ChantModel;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.FileSizeModel;
import com.belviria.guoxue.model.ProgressInfoModel;
import com.belviria.guoxue.oss.OSSDownLoader;
import com.belviria.guoxue.service.ChantBookDownLoadService;
import com.belviria.guoxue.ui.activity.chant.ChantWorksActivity;
import com.belviria.guoxue.ui.view.MyRecyclerView;
import com.belviria.guoxue.utils.Test;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import widget.SharedPreferencesUtils;
import widget.T;
import widget.view.CustomDialog;

public class ChantFragment extends BaseFragment {
    @Bind(R.id.refresh)
    BGARefreshLayout mRefreshLayout;
    @Bind(R.id.recycler)
    MyRecyclerView mRecyclerView;

    private ChantBookListAdapter mAdapter;
    List<ChantModel> mList;
    private DecimalFormat formatter;
    /**
     * Download sizes in bytes, keyed by the book id as a string. A book with no entry here ignores
     * taps, because the click handler only acts once its size is known.
     */
    private HashMap<String, Long> fileSize = new HashMap<>();
    /**
     * Opened in onCreate and closed in onDestroy. Every read and write uses this one instance on
     * the main thread, since a Realm instance is tied to the thread that opened it.
     */
    private Realm realm;
    private List<BookDB> bookList;
    /**
     * Advertisements backing the banner, in the same order as the image list handed to it, so a
     * banner position maps back to an entry here.
     */
    private List<AdvertisementDb> advertis = new ArrayList<>();
    @Bind(R.id.banner)
    Banner banner;
    private CustomDialog dialog;
    private SuperActivityToast toast;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_chant;
    }

    OSSDownLoader downLoader = null;
    Subscription startHeadImgs = null;
    private BookDB bookDB;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the guoxue.realm database before onViewCreated, because initView queries it there.
        realm = Realm.getInstance(new RealmConfiguration.Builder(getContext()).name("guoxue.realm").build());
        downLoader = new OSSDownLoader(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setCloseScorll(false);
        toast = new SuperActivityToast(getActivity(), 3);
        toast.setText("数据加载中...");
        toast.setDuration(3500);
        toast.setGravity(Gravity.CENTER);
        toast.setTextColor(Color.WHITE);
        toast.setTouchToDismiss(true);

        // Fetches banner advertisements for the user id kept in shared preferences, falling back
        // to an empty string. The call runs on the io scheduler and its result is delivered on the
        // main thread.
        APIService.createChantService(getActivity()).getAdvertisementList(SharedPreferencesUtils.getParam(getContext(), Constant.SP.uid, "").toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                }).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public void call() {
            }
        }).subscribe(new com.belviria.guoxue.api.Action0<HttpResult<List<AdvertisementDb>>>() {


            @Override
            public void call(HttpResult<List<AdvertisementDb>> listHttpResult) {
                Logger.d("AdvertisementDb = %s", listHttpResult.getData().size() > 0 ? listHttpResult.getData().get(0).id : "没有数据");
                // Only a success code replaces the list, so a failed response leaves the current
                // banner data in place.
                if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                    advertis.clear();
                    advertis.addAll(listHttpResult.getData());
                    data();
                }
            }
        });

        initView();
    }


    private void data() {
        // The response can arrive after the fragment has detached; without a context the banner is
        // left untouched.
        if (getContext() != null) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < advertis.size(); i++) {
                list.add(advertis.get(i).getPic());
            }
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context)
                            .load(path)
                            .centerCrop()
                            .into(imageView);
                }
            });
            banner.setImages(list);
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Positions are taken as starting at 1: position 1 opens the url of the first
                    // advertisement, and position 3 opens that of the third.
                    String url = advertis.get(position - 1).getUrl();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
            });
            banner.start();
        }

    }


    /**
     * Looks up a drawable by name in this package. A null name or any exception leaves the result
     * at 0, and an unknown name also yields 0.
     */
    private int getRes(String str) {
        int res = 0;
        if (str != null) {
            try {
                res = getResources().getIdentifier(str, "drawable", getActivity().getPackageName());
            } catch (Exception e) {

            }
        }
        return res;
    }


    private void updateData() {


    }


    private void initView() {

        RealmResults<BookDB> all = realm.where(BookDB.class).findAll();
        //初始化单位
        formatter = new DecimalFormat();
        // Formats sizes to one decimal: 5242880 bytes divided by 1024 twice gives 5.0, shown as
        // 5.0M in the download prompt.
        formatter.applyPattern("0.0");

        mList = new ArrayList<>();
        bookList = new ArrayList<>();
        // mList and bookList are filled together, so index i of each describes the same book. The
        // click handler depends on this when it reads bookList.get(position).
        for (BookDB bdb : all) {
            ChantModel model = new ChantModel();
            model.audioName = bdb.getFileKey();
            model.file = bdb.getFileKey();
            model.file2 = bdb.getFileKey2();
            model.bookName = bdb.getBookName();
            model.bookId = bdb.getBookId();
            model.jsonName = bdb.getKeyAndType();
            mList.add(model);
            bookList.add(bdb);

            FileSizeModel mo = realm.where(FileSizeModel.class).equalTo("bookId", bdb.getBookId()).findFirst();
            // A cached size of 0 counts as unknown and is fetched again, rather than shown as
            // 0.0M.
            if (mo != null && mo.getSize()!=0) {
                fileSize.put(mo.getBookId() + "", mo.getSize());
            } else {
                // The size arrives later through callBackSize, which stores it in both Realm and
                // fileSize. Until then, taps on this book do nothing.
                downLoader.getSize(model, callBackSize);
            }
            Logger.i("%s，当前大小:%s", model.audioName, mo == null ? 0 : mo.getSize());
        }
        mAdapter = new ChantBookListAdapter(getContext(), mList, mRecyclerView, bookList);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                final ChantModel chantModel = mList.get(position);
                // Without a known size the tap is ignored entirely.
                if (fileSize.containsKey(chantModel.bookId + "")) {
                    long size = fileSize.get(chantModel.bookId + "");
                    float size1 = ((float) size) / 1024 / 1024;
                    // There are three states. A book that is neither downloaded nor downloading
                    // offers a download, a downloaded book opens its works screen, and a book
                    // still downloading shows a warning.
                    if (!chantModel.isDownload() && !chantModel.isDownloadIng()) {
                        // In the confirmation dialog, the positive button has empty text and only
                        // dismisses; the negative button starts the download.
                        new CustomDialog.Builder(getActivity())
                                .setMessage(String.format("%s 需下载 %s 音频，是否确定下载？", chantModel.bookName, formatter.format(size1) + "M"))
                                .setPositiveButton("", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Hands the model to ChantBookDownLoadService and closes the
                                // dialog at once, without waiting for the download.
                                ChantBookDownLoadService.startDownLoad(mContext, chantModel);
                                dialog.dismiss();
                            }
                        }).create().show();
                    } else if (chantModel.isDownload()) {
                        // Passes the book id and four picture values from the BookDB at the same
                        // position.
                        ChantWorksActivity.startChantWorksActivity(getActivity(),
                                bookList.get(position).getBookId(),
                                bookList.get(position).getPicX(),
                                bookList.get(position).getPicTile(),
                                bookList.get(position).getPicXna(),
                                bookList.get(position).getPicTilena());
                    } else if (chantModel.isDownloadIng() && !chantModel.isDownload()) {
                        T.showLong(mContext, "正在下载，请勿操作！");
                    }

                }


            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), false));

        // The delegate is set before beginRefreshing, so the refresh started here already has a
        // handler that runs getData.
        mRefreshLayout.setDelegate(mDelegate);
        mRefreshLayout.setIsShowLoadingMoreView(true);
        mRefreshLayout.beginRefreshing();
        // Applies any progress already held by the application object, so earlier progress shows
        // before getData returns.
        bindData();
        // Built in advance and shown only from onRequestPermissionsResult when the microphone is
        // refused. Its open button goes to the system's application settings list.
        dialog = new CustomDialog.Builder(getContext())
                .setMessage("当前没有话筒权限，是否打开？")
                .setNegativeButton("打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        getActivity().startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));

                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setTitle("警告").create();
        // Recording and scoring need the microphone: it is asked for here, the answer comes back
        // under request code 12.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The fragment's own requestPermissions is used, so the answer reaches this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 12);
        }
    }

    private int headIndex = 0;
    /**
     * Receives a book's size from OSSDownLoader. The work is posted to the UI thread because the
     * Realm instance belongs to that thread, and a detached fragment drops the result.
     */
    private OSSDownLoader.OnSizeCallBack callBackSize = new OSSDownLoader.OnSizeCallBack() {
        @Override
        public void size(final String bookId, final long size) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy may already have closed the Realm by the time this runnable
                        // runs.
                        if (realm.isClosed()) {
                            return;
                        }
                        realm.beginTransaction();
                        // The id arrives as a string and is parsed to int to match the stored
                        // field. An existing row is updated; otherwise a new one is created.
                        FileSizeModel f = realm.where(FileSizeModel.class).equalTo("bookId", Integer.parseInt(bookId)).findFirst();
                        if (f == null) {
                            f = realm.createObject(FileSizeModel.class);
                            f.setBookId(Integer.parseInt(bookId));
                            f.setSize(size);
                        } else {
                            f.setSize(size);
                        }
                        realm.commitTransaction();
                        // Uses the same string key form as initView (bookId joined with an empty
                        // string), so the click handler finds the entry.
                        fileSize.put(bookId, size);
                    }
                });
            }

        }
    };

    /**
     * Runs when a refresh starts. It loads reading progress for the stored user id, making the
     * call on the io thread and handling the result on the main thread.
     */
    private void getData() {
        Log.d("诵读", "001");
        APIService.createChantService(getActivity()).getChantProgress(SharedPreferencesUtils.getParam(getContext(), Constant.SP.uid, "").toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.belviria.guoxue.api.Action0<HttpResult<ProgressInfoModel>>() {
                    @Override
                    public void call(HttpResult<ProgressInfoModel> progressInfoModelHttpResult) {
                        Log.d("诵读", "002");
                        // mRefreshLayout may already be null once the binder has cleared it. The
                        // refresh is ended on both success and error.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endRefreshing();
                        }
                        if (progressInfoModelHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            Log.d("诵读", "003");
                            // Stores the progress application-wide, where bindData reads it, and
                            // saves the user's stauts value to shared preferences.
                            GXApplication.getInstance().setProgressInfo(progressInfoModelHttpResult.getData());
                            SharedPreferencesUtils.setParam(getActivity(), Constant.SP.stauts, progressInfoModelHttpResult.getData().userInfo.stauts);
                            bindData();
                        } else {
                            T.showShort(getActivity(), progressInfoModelHttpResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.endRefreshing();
                        }
                    }
                });
    }

    /**
     * Copies server progress onto the matching ChantModel items and resets the adapter data. With
     * no stored progress, it does nothing.
     */
    private void bindData() {

        ProgressInfoModel model = GXApplication.getInstance().getProgressInfo();

        if (model != null) {
            for (int i = 0; i < model.progress.size(); i++) {
                for (int j = 0; j < mList.size(); j++) {
                    // Books are matched by bookId, and the break stops at the first match. So a
                    // progress entry with bookId 7 fills only the first item whose bookId is 7.
                    if (model.progress.get(i).getBookId() == mList.get(j).bookId) {
                        Log.e("krcm110", model.progress.get(i).getTotal()+"___model.progress.get(i).getTotal()");
                        mList.get(j).totalCup = model.progress.get(i).getTotal();
                        mList.get(j).ownCup = model.progress.get(i).getAcquireMedal();
                        mList.get(j).reader = model.progress.get(i).getBookReader();
                        mList.get(j).author = model.progress.get(i).getBookWriter();
                        Log.e("krcm110", model.progress.get(i).getBookWriter()+"___model.progress.get(i).getBookWriter()");
                        mList.get(j).readerCount = model.progress.get(i).getCurrentReader();
                        break;
                    }
                }
            }
            mAdapter.setNewData(mList);
        }
    }

    private BGARefreshLayout.BGARefreshLayoutDelegate mDelegate = new BGARefreshLayout.BGARefreshLayoutDelegate() {
        @Override
        public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
            getData();
        }

        @Override
        public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
            // Returning false declines load-more, so only pull-to-refresh fetches data.
            return false;
        }
    };


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request code 12, and skips an empty result, which happens when the request
        // is interrupted.
        if (requestCode == 12 && grantResults.length > 0) {
            // A value of 0 is PackageManager.PERMISSION_GRANTED. A refusal, or a first entry other
            // than RECORD_AUDIO, opens the settings dialog instead.
            if (permissions[0].equals(Manifest.permission.RECORD_AUDIO) && grantResults[0] == 0) {
                T.showLong(getActivity(), "权限申请成功，请重新操作");
            } else {
                dialog.show();
            }
        }
    }

    @Override
    public void update() {
        super.update();
        Test.e("测试","开始更新");

    }

    @Override
    public void onChangeLev(String 当前等级, int 当前经验, int 总经验) {
        super.onChangeLev(当前等级, 当前经验, 总经验);

    }
}
