/*
 * Shows a list of durations built from a PlusConfig.DataBean and returns the one the user picks.
 * start packs the config and the currently selected index into a bundle and opens this screen for
 * a result with request code 2. init rebuilds the list and passes that index to the adapter. A row
 * tap returns the row position under INTENT_INT_TIME_INDEX with result code 2. The returned value
 * is a position, not a day count, so the caller must map it back through the same config.
 */
package com.jm.zhibei.bottommenupage.Activity.plus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.PlusConfig

class OpenPlusSelectTimeActivity : BaseActivity() {
    /**
     * Set once in init from the intent. The non-null cast there throws if the config extra is
     * absent, so the screen must be opened through start.
     */
    var plusConfig:PlusConfig.DataBean?=null
    /**
     * Defaults to 0 when the intent carries no index.
     */
    var selectedSeverTimeIndex=0
    override fun getContentViewId(): Int {
        return R.layout.activity_open_plus_select_server_titme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setListener()
        init()

    }

    private fun init() {
        plusConfig=this.intent.getSerializableExtra(INTENT_CONFIG) as PlusConfig.DataBean
        selectedSeverTimeIndex=this.intent.getIntExtra(INTENT_INT_TIME_INDEX, selectedSeverTimeIndex)
        // Each option is a multiple of the configured day count
        val listData = ArrayList<String>()
        // With day = 30 and maxPlusNum = 3, the rows read "30", "60", "90". A maxPlusNum of 0
        // gives an empty list.
        for (i in 0 until plusConfig!!.maxPlusNum) {
            val title = "${(i + 1) * plusConfig!!.day}"
            listData.add(title)
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        dayNumberListAdapter = DayNumberListAdapter(this, selectedSeverTimeIndex, listData)
        dayNumberListAdapter!!.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            // Position i stands for (i + 1) * day days, so the caller must rebuild the count from
            // the same config.
            intent.putExtra(INTENT_INT_TIME_INDEX,position)
            setResult(2,intent)
            this.finish()
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = dayNumberListAdapter
    }

    private fun setListener() {
        findViewById<TextView>(R.id.btnBack).setOnClickListener {
            this.finish()
        }
    }
    /**
     * Created in init. It is a property so the click handler and the RecyclerView share one
     * instance.
     */
    private var dayNumberListAdapter: DayNumberListAdapter? = null
    companion object {
        val INTENT_INT_TIME_INDEX = "INTENT_INT_TIME_INDEX"
        val INTENT_CONFIG = "INTENT_CONFIG"


        fun start(activity: Activity, currentTime: Int, plusConfig: PlusConfig.DataBean) {
            val intent = Intent(activity, OpenPlusSelectTimeActivity::class.java)
            val bundle = Bundle();
            bundle.putSerializable(INTENT_CONFIG, plusConfig);
            bundle.putInt(INTENT_INT_TIME_INDEX, currentTime);
            intent.putExtras(bundle)
            activity.startActivityForResult(intent,2)
        }
    }
}
