/*
 * Hosts two child tabs for another user's profile, works and collections, swapped into the
 * R.id.views container by the child fragment manager. Both fragments are created once in initData
 * and reused. A tab click replaces the fragment only when its index differs from the current one.
 * Other code can post counts through the handler, which writes them into the two tab labels.
 */
package com.belviria.guoxue.ui.fragment.other;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviria.guoxue.R;
import com.belviria.guoxue.ui.fragment.my.BaseFragment;

public class OtherWorksParentFragment extends BaseFragment {


    Fragment[] fragArr = new Fragment[2];
    FragmentManager mFragmentManager;
    FragmentTransaction mTransaction;
    RelativeLayout[] rlArr = new RelativeLayout[2];
    TextView[] textArr = new TextView[2];
    int position, oldPosi;

    @Override
    protected int getLayoutID() {
        return R.layout.other_works_parent_fragment;
    }

    @Override
    protected void initTopbar() {

    }


    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the fragment. what 0 writes the works count and what 1 the collection count, each from
     * msg.obj's toString.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    textArr[0].setText("Ta的作品(" + msg.obj.toString() + ")");
                    break;
                case 1:
                    textArr[1].setText("Ta的收藏(" + msg.obj.toString() + ")");
                    break;
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }


    @Override
    protected void initControl() {
        rlArr[0] = (RelativeLayout) findViewById(R.id.my_works_text);
        rlArr[1] = (RelativeLayout) findViewById(R.id.my_collect_text);
        textArr[0] = (TextView) findViewById(R.id.total_works);
        textArr[1] = (TextView) findViewById(R.id.total_collect);

    }


    @Override
    protected void initData() {
        mFragmentManager = getChildFragmentManager();
        fragArr[0] = new OtherWorksFragment();
        fragArr[1] = new OtherCollectFragment();
        selectFragment();
        // Needed after the first selectFragment, because with position and oldPosi both 0 it
        // selects tab 0 and then deselects it.
        rlArr[position].setSelected(true);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        for (RelativeLayout rl : rlArr) {
            rl.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.my_works_text:
                position = 0;
                break;
            case R.id.my_collect_text:
                position = 1;
                break;
        }
        if (position != oldPosi) {
            selectFragment();
        }
    }


    private void selectFragment() {
        mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.views, fragArr[position]);
        mTransaction.commit();
        rlArr[position].setSelected(true);
        // The old tab is deselected after the new one is selected, and oldPosi is updated last so
        // the next click compares against this tab.
        rlArr[oldPosi].setSelected(false);
        oldPosi = position;

    }
}
