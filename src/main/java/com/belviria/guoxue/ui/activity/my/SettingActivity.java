package com.belviria.guoxue.ui.activity.my;

import android.os.Bundle;
import android.view.View;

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
        findViewById(R.id.my_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
