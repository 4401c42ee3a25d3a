/*
 * startShowPhotoActivity puts the URL under the imageUrl key, and onCreate reads that same key to
 * load the picture, so the two names must stay equal.
 */
package com.belviria.guoxue.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belviria.guoxue.BaseActivity;
import com.belviria.guoxue.R;
import com.bumptech.glide.Glide;

/**
 * Shows the picture of an image message full screen; a tap closes it.
 */
public class ShowPhotoActivity extends BaseActivity {

    public static void startShowPhotoActivity(Activity activity, String imageUrl) {
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        ImageView photo = (ImageView) findViewById(R.id.photo);
        // Glide loads the image off the main thread and ties the request to this activity's
        // lifecycle, so the request stops when the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("imageUrl")).into(photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
