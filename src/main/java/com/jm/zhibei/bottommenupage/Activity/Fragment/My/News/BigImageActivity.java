package com.jm.zhibei.bottommenupage.Activity.Fragment.My.News;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jm.zhibei.bottommenupage.Activity.BaseActivity;
import com.jm.zhibei.bottommenupage.R;

import java.io.File;

/**
 * One image full screen, from EXTRA_IMAGE_URL (a URL or a local path); a tap closes it.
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
        String image = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        // CustomerActivity's own new image bubble holds a local file path, not a URL
        imageView.setImageURI(image.startsWith("/") ? Uri.fromFile(new File(image)) : Uri.parse(image));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
