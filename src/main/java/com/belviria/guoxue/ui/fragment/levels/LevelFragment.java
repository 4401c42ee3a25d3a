/*
 * Shows levels as a three-column grid of images fetched from the server. onViewCreated builds one
 * dialog, the backing list and an adapter over that list, then attaches the grid. onResume calls
 * getLevel, so every return to the screen refetches. getLevel requests the stage configuration for
 * the uid stored in shared preferences; on an OK status it refills the shared list in place and
 * notifies the adapter, otherwise it shows the server message. Tapping any image only opens the
 * dialog with its fixed text.
 */
package com.belviria.guoxue.ui.fragment.levels;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.api.APIService;
import com.belviria.guoxue.api.APIs;
import com.belviria.guoxue.api.BaseSubscriber;
import com.belviria.guoxue.api.HttpResult;
import com.belviria.guoxue.model.Constant;
import com.belviria.guoxue.model.LevelBean;
import com.belviria.guoxue.ui.view.OldManDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import universaladapter.recyclerutils.CommonRecyclerAdapter;
import universaladapter.recyclerutils.RecyclerViewHolder;

import widget.SharedPreferencesUtils;
import widget.T;

/**
 * <p/>
 * 等级
 */
public class LevelFragment extends BaseFragment {
    @Bind(R.id.level_recycler)
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so updates must mutate it rather than assign a new
     * list.
     */
    List<LevelBean> list;
    CommonRecyclerAdapter<LevelBean> adapter;
    OldManDialog oldManDialog;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_level;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One dialog per view, shared by the click listener of every item.
        oldManDialog = new OldManDialog(getActivity());
        oldManDialog.setText("此功能暂未开放，敬请期待 ");
        list = new ArrayList<>();
        adapter = new CommonRecyclerAdapter<LevelBean>(list, getActivity(), R.layout.item_level) {
            @Override
            public void convert(RecyclerViewHolder holder, LevelBean levelBean, int position) {
                holder.setShangPingGlide(R.id.item_level_image, levelBean.getStagePicture());
                // The listener ignores levelBean and position, so every item opens the same
                // dialog.
                holder.setOnClickListener(R.id.item_level_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        oldManDialog.show();
                    }
                });
            }
        };
        // Three columns: for example, 7 levels lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated has already run by now, so list and adapter exist before the request can
        // answer.
        getLevel();
    }

    @Override
    public void onChangeLev(String 当前等级, int 当前经验, int 总经验) {
        super.onChangeLev(当前等级, 当前经验, 总经验);
    }

    public void getLevel() {
        // The uid falls back to "" when none is stored. The request runs on the io scheduler and
        // its callbacks run on the main thread, which lets onNext touch the adapter.
        APIService.createMallService(getActivity()).getStageConf(SharedPreferencesUtils.getParam(getActivity(), Constant.SP.uid, "")
                .toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HttpResult<List<LevelBean>>>(getActivity()) {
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
                    public void onNext(HttpResult<List<LevelBean>> listHttpResult) {
                        super.onNext(listHttpResult);
                        // Only STATUS_OK replaces the items. Any other code keeps the current grid
                        // and shows the server's message.
                        if (listHttpResult.getCode().equals(APIs.StatusCode.STATUS_OK)) {
                            // Clear then addAll keeps the adapter's reference valid. A duplicate
                            // response just rebuilds the same items.
                            list.clear();
                            list.addAll(listHttpResult.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            T.showShort(LevelFragment.this.getActivity(), listHttpResult.getMessage());
                        }
                    }
                });

    }

}
