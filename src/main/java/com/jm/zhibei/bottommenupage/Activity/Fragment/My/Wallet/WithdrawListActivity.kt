/*
 * Shows the user's pending withdrawals in a pull-to-refresh list. onCreate wires the back button
 * and the refresh gesture, builds the adapter over the `data` list, binds it to the recycler view,
 * then starts the first load. Every load, first or pulled, goes through loadWithdrawList. Its
 * callback refills `data` in place and notifies the adapter, because the adapter was built over
 * that same list object.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.WithdrawListData
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.cymevel.daigou.http.HttpUtil
import kotlinx.android.synthetic.main.activity_withdraw_list.*

class WithdrawListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title_text_id.text = "提现中"
        back_id.setOnClickListener {
            finish()
        }
        swipeRefreshLayout.setOnRefreshListener {
            loadWithdrawList()
        }

        // `data` and `withdrawListAdapter` are declared lower down but are initialised at
        // construction, before onCreate. The adapter must exist before the first load, because the
        // callback dereferences it with !!.
        withdrawListAdapter = WithdrawListAdapter(
            this, data
        )
        recyclerView.adapter = withdrawListAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Binding gives the adapter its recycler view, which the layout-id form of setEmptyView
        // below inflates into.
        withdrawListAdapter!!.bindToRecyclerView(recyclerView)

        loadWithdrawList()
    }


    var withdrawListAdapter: WithdrawListAdapter? = null
    var data = ArrayList<WithdrawListData.DataBean>()
    private fun loadWithdrawList() {
        HttpUtil.getWithdrawList(this, object : JsonCallback<WithdrawListData>() {
            override fun onStart() {
                super.onStart()
                // This runs for the first load too, so the spinner also shows on open and not only
                // on a pull.
                swipeRefreshLayout.isRefreshing = true
            }

            override fun onLogicSuccess(t: WithdrawListData?) {
                // Clearing first means rows from an earlier load never linger. The empty branch
                // still notifies, so cleared rows disappear before the empty view is set.
                data.clear()
                if (t!!.data.isEmpty()) {
                    withdrawListAdapter!!.notifyDataSetChanged()
                    withdrawListAdapter!!.setEmptyView(
                        R.layout.view_list_empty
                    )
                } else {
                    // For example, 3 old rows plus a 2-item response leave exactly 2 rows.
                    data.addAll(t.data)
                    withdrawListAdapter!!.notifyDataSetChanged()
                }

            }

            override fun onFinish() {
                super.onFinish()
                // the activity may already be gone when the request finishes
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        })
    }

    // The synthetic views used in onCreate come from this layout.
    override fun getContentViewId(): Int {
        return R.layout.activity_withdraw_list
    }
}
