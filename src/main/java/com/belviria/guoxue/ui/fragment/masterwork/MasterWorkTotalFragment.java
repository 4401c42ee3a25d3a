/*
 * Overall ranking screen built on MasterWorkRankFragment. Once the base view is ready it loads the
 * national popularity ranking (type "1") and marks that filter selected. Each filter click sets
 * the adapter's label, requests national or local data with type "1" for popularity or "2" for
 * strength, and moves the selection highlight.
 */
package com.belviria.guoxue.ui.fragment.masterwork;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.belviria.guoxue.R;

/**
 * 大师作品总榜
 *
 */

public class MasterWorkTotalFragment extends MasterWorkRankFragment{
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// super must run first, because it creates mAdapter, mList and the toast that the label
		// and the load below rely on.
		super.onViewCreated(view,savedInstanceState);
		mAdapter.setTypeGitfs("人气：");
		loadDataTotal("1");
		quanguoshili.setSelected(false);
		bendirenqi.setSelected(false);
		bendishili.setSelected(false);
		quanguorenqu.setSelected(true);
	}
	@Override
	void onClick (View v){
		// The base handles the expand and fold ids first; the four filter ids reach only this
		// switch.
		super.onClick(v);
		switch (v.getId()){
			case R.id.bendirenqi:
				mAdapter.setTypeGitfs("人气：");
				loadDataLocat("1");
				quanguoshili.setSelected(false);
				bendirenqi.setSelected(true);
				bendishili.setSelected(false);
				quanguorenqu.setSelected(false);
				break;
			case R.id.bendishili:
				mAdapter.setTypeGitfs("实力：");
				loadDataLocat("2");
				quanguoshili.setSelected(false);
				bendirenqi.setSelected(false);
				bendishili.setSelected(true);
				quanguorenqu.setSelected(false);
				break;
			case R.id.quanguorenqi:
				// This selects the clicked container view, which is separate from the quanguorenqu
				// image bound to quanguorenqiImg.
				v.setSelected(true);
				mAdapter.setTypeGitfs("人气：");
				loadDataTotal("1");
				quanguoshili.setSelected(false);
				bendirenqi.setSelected(false);
				bendishili.setSelected(false);
				break;
			case R.id.quanguoshili:
				quanguoshili.setSelected(true);
				bendirenqi.setSelected(false);
				bendishili.setSelected(false);
				quanguorenqu.setSelected(false);
				mAdapter.setTypeGitfs("实力：");
				loadDataTotal("2");
				break;
		}
	}
}
