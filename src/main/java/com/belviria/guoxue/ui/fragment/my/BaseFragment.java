package com.belviria.guoxue.ui.fragment.my;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab fragments that find their views by id: inflates getLayoutID(), then runs
 * initTopbar, initControl, initView, initData and setListener in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context context;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getLayoutID(), container, false);
        initTopbar();
        initControl();
        initView();
        initData();
        setListener();
        return rootView;
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected abstract int getLayoutID();

    protected abstract void initTopbar();

    protected abstract void initControl();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void setListener();
}
