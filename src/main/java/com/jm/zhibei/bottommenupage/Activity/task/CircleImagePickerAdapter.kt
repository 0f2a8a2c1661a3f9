/*
 * Shows a list of image URLs as thumbnails in a RecyclerView, each with a remove button.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up the image and the button
 * once per row. onBindViewHolder loads the URL with Glide and sends both taps to the registered
 * listeners along with the row's position. The owner keeps the list and decides what a tap or a
 * removal does.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jm.zhibei.bottommenupage.R

class CircleImagePickerAdapter(list: ArrayList<String>) : RecyclerView.Adapter<CircleImagePickerAdapter.ViewHolder>() {
    /**
     * Nullable: a null list shows no rows (see getItemCount), so onBindViewHolder is never reached
     * with it.
     */
    internal var list: ArrayList<String>? = list
    private var onItemRemoveListener: OnItemRemoveListener? = null
    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemRemoveListener {
        fun onItemRemove(position: Int)
    }

    fun setOnItemRemoveListener(onItemRemoveListener: OnItemRemoveListener) {
        this.onItemRemoveListener = onItemRemoveListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_pick_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val url = list!![position]
        // The same placeholder shows while the image loads and when loading fails.
        Glide.with(holder.imgView.context).load(url).apply(RequestOptions()
                .placeholder(R.drawable.bg_imageview_placeholder)
                .error(R.drawable.bg_imageview_placeholder)
        ).into(holder.imgView)
        // Both listeners are unwrapped with !! only when tapped, so each must be set before the
        // user can tap. The position passed is the one captured when this row was last bound.
        holder.imgView.setOnClickListener {
            onItemClickListener!!.onItemClick(position)
        }
        holder.btnRemove.setOnClickListener {
            onItemRemoveListener!!.onItemRemove(position)
        }
    }

    override fun getItemCount(): Int {
        return if (list == null) 0 else list!!.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imgView: ImageView = view.findViewById(R.id.imgView)
        var btnRemove: ImageButton = view.findViewById(R.id.btnRemove)
    }
}
