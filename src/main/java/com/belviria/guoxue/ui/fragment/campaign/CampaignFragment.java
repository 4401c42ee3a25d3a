/*
 * Activity tab that inflates fragment_campagin and reacts to taps on three images. The first image
 * opens MallActivity. The other two show a PandaDialog saying the feature is not open yet, with
 * stay-tuned wording. Its binder sets the mall field and routes every tap to myClick, which
 * branches on the tapped view's id.
 */
package com.belviria.guoxue.ui.fragment.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.activity.campaign.MallActivity;
import com.belviria.guoxue.ui.view.PandaDialog;

/**
 * 活动
 */
public class CampaignFragment extends BaseFragment {


    @Bind(R.id.campagin_image1)
    ImageView mall;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_campagin;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.campagin_image1, R.id.campagin_image2, R.id.campagin_image3})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.campagin_image1://商城
                Intent intent = new Intent(getActivity(), MallActivity.class);
                startActivity(intent);
                break;
            case R.id.campagin_image2:
                show();
                break;
            case R.id.campagin_image3:
                show();
                break;
        }
    }


    /**
     * A new dialog is built on each tap rather than reused, always with the same fixed notice
     * text.
     */
    public void show() {
        PandaDialog pandaDialog = new PandaDialog(getActivity());
        pandaDialog.setText("该功能还未开放，敬请期待！");
        pandaDialog.show();
    }

}
