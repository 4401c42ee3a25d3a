/*
 * Hosts three child fragments (works, shares and collections) in the container R.id.views and
 * swaps them when one of three header layouts is tapped, marking that header as selected. Children
 * send counts through the Handler returned by getHandler; message what 0, 1 or 2 sets the matching
 * header label to the count in brackets.
 */
package com.belviria.guoxue.ui.fragment.my;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.guoxue.R;

public class WorksParentFragment extends BaseFragment {


    Fragment[] fragArr = new Fragment[3];
    FragmentManager mFragmentManager;
    FragmentTransaction mTransaction;

    RelativeLayout[] rlArr = new RelativeLayout[3];
    TextView[] textArr = new TextView[3];
    int oldPosi, position;

    @Override
    protected int getLayoutID() {
        return R.layout.works_parent_fragment;
    }

    @Override
    protected void initTopbar() {

    }

    /**
     * msg.obj must be non-null because toString is called on it; other what values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    textArr[0].setText("我的作品(" + msg.obj.toString() + ")");
                    break;
                case 1:
                    textArr[1].setText("我的转发(" + msg.obj.toString() + ")");

                    break;
                case 2:
                    textArr[2].setText("我的收藏(" + msg.obj.toString() + ")");

                    break;
            }

        }
    };


    public Handler getHandler() {
        return handler;

    }

    /**
     * initData and setListener read the arrays filled here, so this must run before them. Index
     * order (0 works, 1 share, 2 collect) matches onClick.
     */
    @Override
    protected void initControl() {
        rlArr[0] = (RelativeLayout) findViewById(R.id.my_works_text);
        rlArr[1] = (RelativeLayout) findViewById(R.id.my_share_text);
        rlArr[2] = (RelativeLayout) findViewById(R.id.my_collect_text);

        textArr[0] = (TextView) findViewById(R.id.total_works);
        textArr[1] = (TextView) findViewById(R.id.total_thanfrom);
        textArr[2] = (TextView) findViewById(R.id.total_collect);
    }

    @Override
    protected void initData() {
        mFragmentManager = getChildFragmentManager();
        fragArr[0] = new WorksFragment();
        fragArr[1] = new MyShareFragment();
        fragArr[2] = new MyCollectFragment();

        selectFragment();
        // On the first call, position and oldPosi are both 0, so selectFragment selects and then
        // deselects tab 0; this line selects it again.
        rlArr[position].setSelected(true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        for (RelativeLayout f : rlArr) {
            f.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_works_text:
                position = 0;
                break;
            case R.id.my_collect_text:
                position = 2;
                break;
            case R.id.my_share_text:
                position = 1;

                break;
        }
        // Taps on the current tab, or on an unknown view id that leaves position unchanged, don't
        // replace the fragment.
        if (position != oldPosi) {
            selectFragment();
        }
    }

    /**
     * Replaces the container's content with the same fragment instance kept in fragArr, then moves
     * the selected state from oldPosi to position.
     */
    private void selectFragment() {
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.views, fragArr[position]);
        mTransaction.commit();
        rlArr[position].setSelected(true);
        rlArr[oldPosi].setSelected(false);
        oldPosi = position;
    }
}
