/*
 * Stand-in for FrescoImageViewer (com.stfalcon.frescoimageviewer): shows a list of image urls in a
 * full-screen black dialog, one Fresco SimpleDraweeView per page of a ViewPager (Fresco must be
 * initialised). It opens at the start position; paging reports the shown position to the
 * OnImageChangeListener (the start position too, on show); a tap on an image or Back closes it,
 * which is reported to the OnDismissListener.
 */
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer {

    public interface OnImageChangeListener {
        void onImageChange(int position);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Builder builder;
    private Dialog dialog;

    private ImageViewer(Builder builder) {
        this.builder = builder;
    }

    /** Builds and shows the dialog. */
    public void show() {
        final Context context = builder.context;
        final List<String> images = builder.images;
        dialog = new Dialog(context, builder.hideStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        final ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        // Each page is a plain SimpleDraweeView scaled to fit, so an image cannot be pinch-zoomed
        // or swiped away, unlike FrescoImageViewer, whose pages zoom and which closes on a swipe.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                image.setImageURI(images.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int start = images.isEmpty() ? 0 : Math.min(Math.max(builder.startPosition, 0), images.size() - 1);
        pager.setCurrentItem(start, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (builder.imageChangeListener != null) builder.imageChangeListener.onImageChange(position);
            }
        });
        dialog.setContentView(pager);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (builder.onDismissListener != null) builder.onDismissListener.onDismiss();
            }
        });
        dialog.show();
        if (builder.imageChangeListener != null) builder.imageChangeListener.onImageChange(start);
    }

    public static class Builder {
        private final Context context;
        private final List<String> images;
        private int startPosition;
        private boolean hideStatusBar = true;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener onDismissListener;

        public Builder(Context context, List<String> images) {
            this.context = context;
            this.images = images == null ? new ArrayList<String>() : images;
        }

        public Builder setStartPosition(int position) {
            this.startPosition = position;
            return this;
        }

        /** true (the default): the viewer covers the status bar too. */
        public Builder hideStatusBar(boolean hide) {
            this.hideStatusBar = hide;
            return this;
        }

        public Builder setImageChangeListener(OnImageChangeListener listener) {
            this.imageChangeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public ImageViewer build() {
            return new ImageViewer(this);
        }

        /** Builds the viewer and shows it. */
        public ImageViewer show() {
            ImageViewer viewer = build();
            viewer.show();
            return viewer;
        }
    }
}
