/*
 * Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary): shows one picked image
 * (setClickSingleImg) or a list of them (setData, opening at setCurrentPage) full screen in a
 * black dialog with a ViewPager of ImageViews. What each ImageView shows is left to the caller's
 * ShowImageViewInterface, called with the view and that page's url. A tap or Back closes it. The
 * clicked view and the image container are kept for reference only; there is no zoom-from-thumbnail
 * animation.
 */
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoViewer {

    public interface ShowImageViewInterface {
        /** Load url (or whatever the caller wants shown) into iv. */
        void show(ImageView iv, String url);
    }

    private final List<String> urls;
    private int currentPage;
    private View clickView;
    private View imgContainer;
    private ShowImageViewInterface showImageViewInterface;

    private PhotoViewer(List<String> urls) {
        this.urls = urls;
    }

    /** One image, opened from clickView. */
    public static PhotoViewer setClickSingleImg(String url, View clickView) {
        PhotoViewer viewer = new PhotoViewer(Collections.singletonList(url));
        viewer.clickView = clickView;
        return viewer;
    }

    /** Several images; pick the first shown with setCurrentPage. */
    public static PhotoViewer setData(List<String> urls) {
        return new PhotoViewer(new ArrayList<>(urls));
    }

    public PhotoViewer setCurrentPage(int page) {
        this.currentPage = page;
        return this;
    }

    /** The list view (e.g. a RecyclerView) whose items show the thumbnails. */
    public PhotoViewer setImgContainer(View container) {
        this.imgContainer = container;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    /** Shows the viewer over activity. */
    public void start(Activity activity) {
        if (showImageViewInterface == null) {
            throw new IllegalStateException("setShowImageViewInterface must be called before start");
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(iv, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                showImageViewInterface.show(iv, urls.get(position));
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (!urls.isEmpty()) pager.setCurrentItem(Math.min(Math.max(currentPage, 0), urls.size() - 1), false);
        dialog.setContentView(pager);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }
}
