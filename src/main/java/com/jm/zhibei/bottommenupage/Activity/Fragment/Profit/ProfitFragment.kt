/*
 * Shows the user's profit accounts in a pull-to-refresh list, or an empty panel with rule text
 * when there are none. onResume and the refresh listener reset pageIndex to 1 and reload.
 * getProfitAccounts then refills the shared profitList, which the adapter reads directly, so
 * notifyDataSetChanged is enough to redraw. Both the add button and the floating button run one
 * flow that fetches an account from the server and opens a screen chosen by its type and state.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Profit

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity.SetZFBLoginPwsActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity.ZFBAuthenticationActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity.ZFBRealNameActivity
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.activity.FetchTbAccountActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ProfitAccounts
import com.jy.controller_yghg.Utils.ToastUtils
import com.jy.controller_yghg.data.LoginInfoManager
import com.cymevel.daigou.http.HttpUtil
import kotlinx.android.synthetic.main.fragment_profit.*

class ProfitFragment : BaseFragment() {

    // Created in initProfitAdapter and dereferenced with !! in the load callback, so it must exist
    // before the first response arrives.
    private var profitAdapter: ProfitAdapter? = null
    // Page sent to the server. A value of 1 means a fresh load that replaces the list instead of
    // appending to it.
    private var pageIndex: Int = 1
    // This same instance is handed to the adapter, so it is changed in place and never reassigned.
    private var profitList = ArrayList<ProfitAccounts.DataBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_profit
    }

    override fun initView(view: View) {
    }

    override fun intiData() {
        // Both panels stay hidden until the first page decides which one to show.
        layoutNoProfit.visibility = View.GONE
        layoutProfitList.visibility = View.GONE
        btnAddTBAccount.setOnClickListener {
            startFetchTbAccountActivity()
        }
        fab.attachToRecyclerView(recyclerView)
        fab.setOnClickListener {
            startFetchTbAccountActivity()
        }

        // Pull-to-refresh restarts from page 1. The spinner is stopped in the getProfitAccounts
        // callback.
        refreshLayout.setOnRefreshListener {
            pageIndex = 1
            getProfitAccounts()
        }
        initProfitAdapter()
    }

    private fun initUserInfo() {
        val loginInfoManager =
            LoginInfoManager.instance(activity)
        loginInfoManager.userInfo
    }

    // Reloads each time the fragment resumes, for example after returning from one of the account
    // screens.
    override fun onResume() {
        super.onResume()
        pageIndex = 1
        getProfitAccounts()
        HttpUtil.getUserInfo(activity!!) {
            initUserInfo()
        }
    }

    // Type 0 with state 0 claims the account, then opens FetchTbAccountActivity. State 1 opens
    // SetZFBLoginPwsActivity and state 2 opens ZFBRealNameActivity. Type 1 opens
    // ZFBAuthenticationActivity, and any other type shows a server error toast. Type 0 with any
    // other state does nothing. Each screen receives the account's mobile.
    private fun startFetchTbAccountActivity() {
        HttpUtil.getTaoBaoAccount(activity!!) {
            if (it.type == 0) {
                if (it.state == 0) {
                    // The fetch screen opens only from the claim callback, after the claim call
                    // has returned.
                    HttpUtil.claimTaoBaoAccount(activity!!, it.mobile) {
                        val intent = Intent(activity!!, FetchTbAccountActivity::class.java)
                        intent.putExtra("mobile", it.mobile)
                        startActivity(intent)
                    }
                } else if (it.state == 1) {
                    val intent = Intent(activity!!, SetZFBLoginPwsActivity::class.java)
                    intent.putExtra("mobile", it.mobile)
                    startActivity(intent)
                } else if (it.state == 2) {
                    val intent = Intent(activity!!, ZFBRealNameActivity::class.java)
                    intent.putExtra("mobile", it.mobile)
                    startActivity(intent)
                }
            } else if (it.type == 1) {
                val intent = Intent(activity, ZFBAuthenticationActivity::class.java)
                intent.putExtra("mobile", it.mobile)
                startActivity(intent)
            } else {
                ToastUtils.longToast(R.string.server_error)
            }
        }
    }

    // Fills the rule template with incomeMoney and withdrawMinMoney. The empty panel is shown only
    // then, so it never appears with an unfilled template.
    private fun getProfitRuleInfo() {
        HttpUtil.profitRuleConfig(activity!!) {
            val rule = resources.getString(R.string.daigou_rule2)
            tvRule.text = String.format(rule, it.incomeMoney, it.withdrawMinMoney)
            layoutNoProfit.visibility = View.VISIBLE
        }
    }

    private fun getProfitAccounts() {
        HttpUtil.getProfitAccountList(activity!!, pageIndex) {
            // Panel switching and clearing happen only on page 1. An empty first page hides the
            // list and the floating button and loads the rule text instead.
            if (pageIndex == 1) {
                profitList.clear()
                if (it.data.size == 0) {
                    layoutProfitList.visibility = View.GONE
                    fab.visibility = View.GONE
                    getProfitRuleInfo()
                } else {
                    layoutNoProfit.visibility = View.GONE
                    layoutProfitList.visibility = View.VISIBLE
                    fab.visibility = View.VISIBLE
                }
            }

            // Later pages append to the list.
            profitList.addAll(it.data)
            profitAdapter!!.notifyDataSetChanged()
            refreshLayout.isRefreshing = false
        }
    }

    private fun initProfitAdapter() {
        profitAdapter = ProfitAdapter(context!!, profitList)
        profitAdapter!!.setOnItemClickListener { adapter, view, position ->

        }
        // Rows are laid out in a single vertical list.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = profitAdapter
    }
}
