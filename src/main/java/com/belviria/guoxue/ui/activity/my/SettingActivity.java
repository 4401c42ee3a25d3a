package com.belviria.guoxue.ui.activity.my;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @OnClick(R.id.my_back)
    public void myClick(View v) {
        finish();
    }
}
