/*
 * Shows another user's photo album as a three-column grid of image URLs. It fills the hook methods
 * of the my-package BaseFragment; only initControl does work, building the path list, the grid
 * layout and the adapter. Each onResume fetches the album for OtherActivity.otherId again. A
 * successful response replaces the contents of filePath, which backs the adapter, with each
 * photo's URL in response order, and then notifies the adapter.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.PhotoBean;
import com.belviria.guoxue.ui.activity.other.OtherActivity;
import com.belviria.guoxue.ui.fragment.my.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

public class OtherPhotoGalleryFragment extends BaseFragment {
    RecyclerView recyclerView;
    /**
     * The same list object is handed to the adapter, so onNext changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<String> filePath;
    CommonRecyclerAdapter<String> adapter;
    PopupWindow pop;
    View popView;
    int width;
    float density;

    int height = 0;
    DisplayMetrics dm;
    Uri myUri;
    File dir;
    File file;
    File minfile;
    Bitmap bitmap;

    @Override
    protected void initTopbar() {

    }

    @Override
    protected void initControl() {
        filePath = new ArrayList<>();

        density = getResources().getDisplayMetrics().density;

        recyclerView = (RecyclerView) findViewById(R.id.photo_recycler_view);
        // Three equal columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new CommonRecyclerAdapter<String>(filePath, context,
                R.layout.item_photo_recycler) {
            @Override
            public void convert(RecyclerViewHolder holder, final String path, int position) {
                // Each cell loads its URL into photo_recycler_view_item through the holder's
                // setShangPingGlide helper.
                holder.setShangPingGlide(R.id.photo_recycler_view_item, path);
            }
        };
        dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected int getLayoutID() {
        return R.layout.photo_gallery_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The album is fetched on every resume so returning to this screen shows current photos;
        // no Subscription is kept, so a request is not cancelled on pause.
        getPhoto();
    }

    public void getPhoto() {
        // 获取其他人的相册
        APIService.createMyService(getActivity()).getPhotoList(OtherActivity.otherId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<PhotoBean>>>(getActivity()) {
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
                    public void onNext(HttpResult<List<PhotoBean>> listHttpResult) {
                        super.onNext(listHttpResult);
                        // Only a STATUS_OK response with non-null data replaces the grid; an
                        // error, any other code or null data leaves the previous photos on screen.
                        if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            if (listHttpResult.getData() != null) {
                                // Clearing before adding stops repeated resumes from duplicating
                                // photos; for example, two resumes that each return 5 photos still
                                // show 5.
                                filePath.clear();
                                for (int i = 0; i < listHttpResult.getData().size(); i++) {
                                    filePath.add(listHttpResult.getData().get(i).getUrl());
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }
}
