package com.jm.zhibei.bottommenupage.Activity.Fragment.My.News;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;

/**
 * One image full screen, from EXTRA_IMAGE_URL; a tap closes it.
 */
public class BigImageActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDraweeView imageView = findViewById(R.id.imageView);
        imageView.setImageURI(getIntent().getStringExtra(EXTRA_IMAGE_URL));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
