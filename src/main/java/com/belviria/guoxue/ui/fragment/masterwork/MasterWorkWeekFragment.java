/*
 * Weekly ranking screen built on MasterWorkRankFragment. It mirrors the overall ranking but uses
 * type "3" for weekly popularity and "4" for weekly strength, with weekly labels. On view creation
 * it loads the national weekly popularity ranking. Each filter click sets the label, moves the
 * selection highlight and requests national or local data.
 */
package com.belviria.guoxue.ui.fragment.masterwork;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belviria.guoxue.R;

/**
 * 大师作品本周榜
 *
 */

public class MasterWorkWeekFragment extends MasterWorkRankFragment{

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// Must precede the adapter and load calls, since the base creates the adapter, the list
		// and the toast there.
		super.onViewCreated(view, savedInstanceState);
		mAdapter.setTypeGitfs("本周人气：");
		loadDataTotal("3");
		quanguoshili.setSelected(false);
		bendirenqi.setSelected(false);
		bendishili.setSelected(false);
		quanguorenqu.setSelected(true);
	}
	@Override
	void onClick(View v) {
		// Expand and fold are handled by the base first. In each branch here the selection is set
		// before the load is started.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.bendirenqi:
				mAdapter.setTypeGitfs("本周人气：");
				quanguoshili.setSelected(false);
				bendirenqi.setSelected(true);
				bendishili.setSelected(false);
				quanguorenqu.setSelected(false);
				loadDataLocat("3");
				break;
			case R.id.bendishili:
				mAdapter.setTypeGitfs("本周实力：");
				quanguoshili.setSelected(false);
				bendirenqi.setSelected(false);
				bendishili.setSelected(true);
				quanguorenqu.setSelected(false);
				loadDataLocat("4");
				break;
			case R.id.quanguorenqi:
				mAdapter.setTypeGitfs("本周人气：");
				loadDataTotal("3");
				quanguoshili.setSelected(false);
				bendirenqi.setSelected(false);
				bendishili.setSelected(false);
				quanguorenqu.setSelected(true);
				break;
			case R.id.quanguoshili:
				quanguoshili.setSelected(true);
				bendirenqi.setSelected(false);
				bendishili.setSelected(false);
				quanguorenqu.setSelected(false);
				mAdapter.setTypeGitfs("本周实力：");
				loadDataTotal("4");
				break;
		}
	}
}
