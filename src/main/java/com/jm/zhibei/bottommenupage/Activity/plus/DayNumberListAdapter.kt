/*
 * Binds a list of plain strings, one row each. The single row whose position equals
 * selectedSeverTimeIndex is marked by showing its icon, and the icon is hidden on every other row.
 */
package com.jm.zhibei.bottommenupage.Activity.plus

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jm.zhibei.bottommenupage.R

import java.util.ArrayList

class DayNumberListAdapter(
    var activity: Activity,
    var selectedSeverTimeIndex: Int,
    datas: ArrayList<String>
) :
    BaseQuickAdapter<String, DayNumberListAdapter.DataViewHolder>(
        R.layout.view_plus_day_number_list,
        datas
    ) {
    /**
     * A null holder or null data leaves the row with whatever it showed before. Changing
     * selectedSeverTimeIndex only affects rows bound afterwards, so visible rows need a rebind for
     * the mark to move.
     */
    override fun convert(holder: DataViewHolder?, data: String?) {

        if (holder != null && data != null) {
            holder.tvTitle.text = data

            if (holder.position == selectedSeverTimeIndex) {
                holder.icon.visibility = View.VISIBLE
            } else {
                holder.icon.visibility = View.GONE
            }
        }
    }


    class DataViewHolder(view: View) : BaseViewHolder(view) {
        var item: LinearLayout = view.findViewById(R.id.item)
        var tvTitle: TextView = view.findViewById(R.id.tvTitle)
        var icon: ImageView = view.findViewById(R.id.icon)
    }
}
