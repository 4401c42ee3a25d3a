/*
 * Hosts three child pages (expert, week and total) in a ViewPager under a RadioGroup tab bar, with
 * the two kept in step both ways. onCreate builds the page instances once per fragment.
 * onViewCreated calls initView, which installs the radio listener and checks the expert button. It
 * then adds a page listener that checks the button matching the selected page, and attaches an
 * adapter serving the prebuilt pages through the child fragment manager.
 */
package com.belviria.guoxue.ui.fragment.masterwork;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;

/**
 * <p/>
 * 名家
 */
public class MasterWorkFragment extends BaseFragment {
    @Bind(R.id.master_work_radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.master_work_view_pager)
    ViewPager mViewPager;
    /**
     * Array index equals page position and radio button order. Built in onCreate, so a recreated
     * view reuses the same child instances.
     */
    private BaseFragment[] fragments;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = new BaseFragment[]{new MasterWorkExpertFragment(), new MasterWorkWeekFragment(), new MasterWorkTotalFragment()};
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_master_work;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An unrecognised id falls back to page 0.
                int pos = 0;
                switch (checkedId) {
                    case R.id.master_work_radio_button_expert:
                        pos = 0;
                        break;
                    case R.id.master_work_radio_button_week:
                        pos = 1;
                        break;
                    case R.id.master_work_radio_button_total:
                        pos = 2;
                        break;
                }
                mViewPager.setCurrentItem(pos);
            }
        });
        // The listener is installed first, so this check passes through it and asks the pager for
        // page 0.
        mRadioGroup.check(R.id.master_work_radio_button_expert);
        // The two listeners drive each other: a checked button selects a page, and a selected page
        // checks a button. The loop stops because RadioGroup.check ignores the id already checked
        // and setCurrentItem on the current page selects nothing new.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 check the expert button.
                int id = R.id.master_work_radio_button_expert;
                switch (position) {
                    case 0:
                        id = R.id.master_work_radio_button_expert;
                        break;
                    case 1:
                        id = R.id.master_work_radio_button_week;
                        break;
                    case 2:
                        id = R.id.master_work_radio_button_total;
                        break;
                }
                mRadioGroup.check(id);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The child fragment manager ties the pages to this fragment. getItem hands out the
        // prebuilt instances and getCount is 3.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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


    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("这里是分享的标题");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
        // text是分享文本
        oks.setText("我是分享文本，啦啦啦~");
        // imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
        oks.setUrl("http://sharesdk.cn");
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");
        // 启动分享GUI
        oks.show(getActivity());
    }


    @Override
    public void onChangeLev(String 当前等级, int 当前经验, int 总经验) {
        super.onChangeLev(当前等级, 当前经验, 总经验);
    }
}
