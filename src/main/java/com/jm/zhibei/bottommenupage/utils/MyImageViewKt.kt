/*
 * Adds ImageView.load, which fetches a URL with Glide into the view and uses the same placeholder
 * drawable both while loading and when the request fails.
 */
@file:JvmName("MyImageViewKt")

package com.jm.zhibei.bottommenupage.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jm.zhibei.bottommenupage.R

fun ImageView.load(url: String) {
    Glide.with(context)
        .load(url)
        .apply(
            RequestOptions()
                .placeholder(R.drawable.bg_imageview_placeholder)
                .error(R.drawable.bg_imageview_placeholder)
        )
        .into(this)
}
