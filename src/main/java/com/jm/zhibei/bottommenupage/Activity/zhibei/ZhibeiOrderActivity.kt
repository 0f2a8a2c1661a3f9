/*
 * Shows a tabbed order screen: five ZhibeiOrderFragment pages in a ViewPager, with a
 * MagicIndicator title strip kept in step with it. onCreate wires the back button, then builds the
 * pages and the strip. The fragments list feeds both the pager adapter and the strip's tab count.
 * The intent extra "index" picks the tab that opens first.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.order.ItemPagerAdapter
import com.jm.zhibei.bottommenupage.Activity.order.OrderListTitleView
import com.jm.zhibei.bottommenupage.R
import kotlinx.android.synthetic.main.activity_zhibei_order.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ZhibeiOrderActivity : BaseActivity() {
    companion object {
        val TITLE_1 = "全部"
        val TITLE_2 = "待填写"
        val TITLE_3 = "待返利"
        val TITLE_4 = "已完成"
        val TITLE_5 = "已放弃"
    }

    private var channelPagerAdapter: ItemPagerAdapter? = null
    /**
     * Array order sets the tab order, and each title's position becomes the "index" argument of
     * its fragment and the title shown at that index in the strip.
     */
    var fragmentTitles = arrayOf(TITLE_1,TITLE_2,TITLE_3,TITLE_4,TITLE_5)
    /**
     * Empty until initAdapter fills it; the pager adapter and the navigator's getCount both read
     * this list.
     */
    private var fragments = ArrayList<Fragment>()

    override fun getContentViewId(): Int {
        return R.layout.activity_zhibei_order

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initListener()
        initAdapter()
    }

    private fun initListener() {


        btnBack.setOnClickListener {
            finish()
        }
    }

    private fun initAdapter() {
        // When the layout gives no viewPager, the pager, the strip and the starting tab are all
        // left unset, and only the back button works.
        if (viewPager != null) {
            // The adapter starts with the still-empty list; the pages are added further down and
            // pushed in through updateData.
            channelPagerAdapter = ItemPagerAdapter(supportFragmentManager, fragments)
            viewPager.adapter = channelPagerAdapter
            // With five pages, a limit of 5 keeps every page alive once created, so switching tabs
            // does not rebuild fragments.
            viewPager.offscreenPageLimit = 5
            // Forwards the pager's scroll, settle and select events to the strip so its highlight
            // follows swipes.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }


                override fun onPageSelected(position: Int) {
                    magicIndicator.onPageSelected(position)
                }
            })



            // One fragment per tab, told its title and position through its arguments
            fragmentTitles.forEachIndexed { index, s ->
                val orderListFragment = ZhibeiOrderFragment()
                val bundle = Bundle()
                bundle.putString("title", s)
                bundle.putInt("index", index)
                orderListFragment.arguments = bundle
                fragments.add(orderListFragment)
            }
            // Pushes the five filled fragments to the adapter and asks the pager to redraw, so the
            // pages exist before the strip counts them.
            channelPagerAdapter!!.updateData(fragments)
            channelPagerAdapter!!.notifyDataSetChanged()

            val commonNavigator = CommonNavigator(this)
            // Adjust mode spreads the five titles evenly across the strip's width instead of
            // letting it scroll.
            commonNavigator.isAdjustMode = true

            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                    val titleView = OrderListTitleView(context)
                    titleView.paddingLeftRight = 0.0
                    titleView.paint.isFakeBoldText = true
                    titleView.textSize = 14f
                    titleView.text = fragmentTitles[index]
                    titleView.normalColor = Color.parseColor("#ACA9A9")
                    titleView.selectedColor = ContextCompat.getColor(this@ZhibeiOrderActivity, R.color.colorPrimaryDark)
                    // Tapping a title jumps the pager to that page; the strip then updates through
                    // the page listener.
                    titleView.setOnClickListener { viewPager.currentItem = index }
                    return titleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    val indicator = LinePagerIndicator(context)
                    // The underline takes the width of the title text, not the whole tab cell.
                    indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                    indicator.colors = ContextCompat.getColor(this@ZhibeiOrderActivity, R.color.colorPrimaryDark)
                    // Converts 2 dp to pixels for the current screen density.
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.roundRadius = 3f
                    return indicator
                }
            }
            magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(magicIndicator, viewPager)
            // Opens on the tab given by the caller, or the first tab when no extra is sent; for
            // example, 2 opens the third title.
            viewPager.currentItem = intent.getIntExtra("index", 0)
        }

    }
}
