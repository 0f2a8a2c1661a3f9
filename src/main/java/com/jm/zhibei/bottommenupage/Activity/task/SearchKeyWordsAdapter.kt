/*
 * Lists search keywords, one row each with a copy button. BaseQuickAdapter inflates the row layout
 * and calls convert for each item, using this custom ViewHolder.
 */
package com.jm.zhibei.bottommenupage.Activity.task

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.utils.ClipboardUtils
import com.jy.controller_yghg.Utils.ToastUtils

class SearchKeyWordsAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, SearchKeyWordsAdapter.ViewHolder>(R.layout.view_list_search_key_words, data) {

    override fun convert(helper: ViewHolder?, item: String?) {
        helper!!.tvTitle.text = item
        // Copies this row's keyword to the clipboard and confirms the copy with a long toast.
        helper.btnCopy.setOnClickListener {
            ClipboardUtils.copyText(item)
            ToastUtils.longToast("已复制关键字")
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        var tvTitle = view.findViewById(R.id.tvTitle) as TextView
        var btnCopy = view.findViewById(R.id.btnCopy) as TextView
    }
}
