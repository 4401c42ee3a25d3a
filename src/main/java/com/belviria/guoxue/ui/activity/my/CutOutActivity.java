/*
 * Only shows the activity_cut_out layout; it binds no views and makes no requests.
 */
package com.belviria.guoxue.ui.activity.my;

import android.os.Bundle;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;

public class CutOutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_out);
    }
}
