/*
 * Started for a result, this screen shows the phone number passed in. The next button opens the
 * second step with that same number, and cancel only closes this step. When the second step comes
 * back on request 100 with data, this screen returns that data as its own result 100 and finishes.
 * The first caller therefore gets the change directly, with nothing to do in between.
 */
package com.belviria.guoxue.ui.activity.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;

/**
 * First step of changing the bound phone: shows the number bound now and goes on to
 * JieChuTwoActivity for the new one. A finished change comes back as result 100 and is passed on.
 */
public class JieChuOneActivity extends BaseActivity {

    public static void startJieChuOneActivity(Context context, String phone) {
        Intent intent = new Intent();
        intent.setClass(context, JieChuOneActivity.class);
        intent.putExtra("phone", phone);
        // The context is cast to Activity, so callers must pass an activity; the caller's
        // onActivityResult sees request code 100.
        ActivityCompat.startActivityForResult((Activity) context, intent, 100, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_chu_one);
        final String tel = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.jie_chu_old_phone)).setText(tel);
        findViewById(R.id.jie_chu_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JieChuTwoActivity.startJieChuTwoActivity(JieChuOneActivity.this, tel);
            }
        });
        findViewById(R.id.jie_chu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as request 100 came back with data. A return without
        // data, such as a back press where no result was set, leaves this screen open.
        if (requestCode == 100 && data != null) {
            setResult(100, data);
            finish();
        }
    }
}
