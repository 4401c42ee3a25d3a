/*
 * A fragment whose only behaviour is handing BaseFragment the chat details layout through
 * getFragmentLayout.
 */
package com.belviria.guoxue.ui.fragment.chat;

import com.belviria.guoxue.BaseFragment;
import com.belviria.guoxue.R;

/**
 * <p/>
 * 见解详情
 */
public class ChatDetailsFragment extends BaseFragment {

    @Override
    protected int getFragmentLayout() {
        return R.layout.chat_details_fragment;
    }
}
