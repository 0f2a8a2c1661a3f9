/*
 * Shows one pager page per title string fetched from the server, with a tab strip of clickable
 * titles above the pager, or a pull-to-refresh view when the server returns no titles. onCreate
 * wires up the pager and tab strip first, then loadData fetches the titles and setFragmentTitle
 * rebuilds the pages. The pager adapter and the tab adapter both read the shared fragments list,
 * and the tabs also read fragmentTitles, so both adapters are notified together. A scroll listener
 * adds up vertical scroll distance and animates the toolbar's top margin to slide it out or back
 * in.
 */
package com.jm.zhibei.bottommenupage.Activity.zhibei

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.BaseActivity
import com.jm.zhibei.bottommenupage.Activity.order.ItemPagerAdapter
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.bean.ZhibeiAdvanceTimePlan
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.net.Listener.JsonCallback

import kotlinx.android.synthetic.main.activity_zhibei_product_advance.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ZhibeiProductAdvanceActivity : BaseActivity() {
    private var channelPagerAdapter: ItemPagerAdapter? = null
    /**
     * Handed to ItemPagerAdapter once and read by the tab adapter's getCount; setFragmentTitle
     * refills this same list in place, so both adapters see the change.
     */
    private var fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    /**
     * Stays null until the first non-empty response; the tab adapter only reads it once fragments
     * is non-empty.
     */
    var fragmentTitles: ArrayList<String>? = null
    /**
     * Scroll distance summed since the last idle state: mDyUp grows positive and mDyDown grows
     * negative.
     */
    var mDyUp: Int = 0
    var mDyDown: Int = 0
    /**
     * Compared against mToolbarState: 0 means the toolbar is slid out, 1 means it is shown, which
     * is the starting state.
     */
    var STATE_UP = 0
        private set
    val STATE_DOWN = 1
    var mToolbarState = STATE_DOWN
    /**
     * Threshold in pixels that the summed scroll distance must pass before the toolbar moves.
     */
    val offset = 100
    /**
     * Set false when an animation starts and back to true in onAnimationEnd, so setToolbar ignores
     * calls in between.
     */
    private var mIsAnimationFinish = true

    override fun getContentViewId(): Int {
        return R.layout.activity_zhibei_product_advance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loadData, because the response callback calls channelPagerAdapter!! and
        // the tab adapter, which initAdapter creates.
        initView()
        loadData()
    }

    fun initView() {
        initAdapter()
        // The refresh layout is only visible when the list is empty, so pulling it retries the
        // request.
        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            loadData()
        })

        btnBack.setOnClickListener(View.OnClickListener {
            finish()
        })
    }

    private fun loadData() {
        ZhibeiHttpHelper.getAdvanceTimePlan(this, object : JsonCallback<ZhibeiAdvanceTimePlan>() {
            override fun onLogicSuccess(t: ZhibeiAdvanceTimePlan) {
                // With no titles the pager container is hidden and the refresh layout is shown;
                // otherwise the reverse, and the pages are rebuilt.
                if (t.data.size == 0) {
                    container.visibility = View.GONE
                    swipeRefreshLayout.visibility = View.VISIBLE
                }else{
                    container.visibility = View.VISIBLE
                    swipeRefreshLayout.visibility = View.GONE
                    // Keeps the response's own list rather than a copy.
                    fragmentTitles = t.data
                    setFragmentTitle()
                }
            }

            override fun onFinish() {
                super.onFinish()
                // Stops the refresh spinner; the null check covers the synthetic view lookup
                // returning null.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        })
    }

    private fun setFragmentTitle() {
        // Cleared first so a second load replaces the pages instead of appending them; titles
        // ["A","B"] give two fragments with index 0 and 1.
        fragments.clear()
        for ((i, s) in fragmentTitles!!.withIndex()) {
            var itemFragment = ZhibeiProductAdvanceFragment()
            var bundle = Bundle()
            bundle.putString("title", s)
            bundle.putInt("index",i)
            itemFragment.arguments = bundle
            fragments.add(itemFragment)
        }

        // Both adapters are notified so the number of tabs matches the number of pages.
        channelPagerAdapter!!.updateData(fragments)
        channelPagerAdapter!!.notifyDataSetChanged()
        commonNavigatorAdapter.notifyDataSetChanged()
    }

    private fun initAdapter() {
        if (viewPager != null) {
            channelPagerAdapter = ItemPagerAdapter(supportFragmentManager, fragments)
            viewPager.setAdapter(channelPagerAdapter)
            // Keeps up to five pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(5)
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
            var commonNavigator = CommonNavigator(this)
            // Adjust mode spreads the titles across the strip's width instead of letting it
            // scroll.
            commonNavigator.setAdjustMode(true)
            commonNavigator.adapter = commonNavigatorAdapter
            magicIndicator.setNavigator(commonNavigator)
            ViewPagerHelper.bind(magicIndicator, viewPager)
        }
    }


    /**
     * Property initializers run during construction, before onCreate, so this adapter already
     * exists when initAdapter assigns it.
     */
    private val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
        override fun getIndicator(context: Context): IPagerIndicator? {
            // No indicator is drawn; the selected tab is shown only by its text color.
            return null
        }

        override fun getCount(): Int {
            return fragments.size
        }

        // Builds each tab from item_common_pager, loading the font from assets on every call;
        // clicking a tab moves the pager to that index.
        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val commonPagerTitleView = CommonPagerTitleView(this@ZhibeiProductAdvanceActivity)
            val customLayout = LayoutInflater.from(this@ZhibeiProductAdvanceActivity).inflate(R.layout.item_common_pager, null)
            val titleText1 = customLayout.findViewById(R.id.title_text1) as TextView
            // The index is always below fragments.size, which equals the title count set in
            // setFragmentTitle.
            titleText1.setText(fragmentTitles!!.get(index))
            titleText1.typeface = Typeface.createFromAsset(assets,"fonts/bahnschrift.ttf")
            val titleText2 = customLayout.findViewById(R.id.title_text2) as TextView
            commonPagerTitleView.setContentView(customLayout)
            commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewPager.setCurrentItem(index)
                }
            })

            commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                }

                override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                }

                // Both text views turn white when selected and revert to #ffb0b1 when deselected.
                override fun onSelected(index: Int, totalCount: Int) {
                    titleText1.setTextColor(Color.WHITE)
                    titleText2.setTextColor(Color.WHITE)
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    titleText1.setTextColor(Color.parseColor("#ffb0b1"))
                    titleText2.setTextColor(Color.parseColor("#ffb0b1"))
                }
            })
            return commonPagerTitleView
        }
    }

    // Hides the toolbar after scrolling up past offset and shows it again after scrolling down past offset
    val scrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {

            // Each scrollListener access returns a new listener, but all of them share the
            // activity's counters; for example, downward scrolls of 60 then 50 give mDyUp 110,
            // which passes offset and hides a shown toolbar.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) {
                    mDyUp += dy
                    if (mDyUp > offset && mToolbarState == STATE_DOWN) {
                        setToolbar(STATE_UP)
                    }
                } else {
                    mDyDown += dy
                    if (mDyDown < -offset && mToolbarState == STATE_UP) {
                        setToolbar(STATE_DOWN)
                    }
                }
            }

            // Resetting on idle makes the threshold apply to each separate scroll gesture.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mDyUp = 0
                    mDyDown = 0
                }
            }

        }

    /**
     * Does nothing while an animation runs or before the toolbar has been measured (height 0).
     * Otherwise it slides the toolbar by animating its RelativeLayout top margin.
     */
    fun setToolbar(toolbarState: Int) {
        if (mIsAnimationFinish) {
            if (toolbar.measuredHeight != 0) {
                mIsAnimationFinish = false
                var valueAnimator: ValueAnimator? = null
                // The state is updated before the animation starts, so the scroll listener won't
                // ask for the same state again while it plays.
                mToolbarState = toolbarState
                if (toolbarState == STATE_UP) {
                    // With a toolbar 120 px tall, the margin moves from 0 to -120, pushing the
                    // toolbar fully above its parent's top edge.
                    valueAnimator = ValueAnimator.ofInt(0, -toolbar.measuredHeight)
                } else if (toolbarState == STATE_DOWN) {
                    valueAnimator = ValueAnimator.ofInt(-toolbar.measuredHeight, 0)
                }
                valueAnimator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                        val mar = valueAnimator.animatedValue as Int
                        val params = toolbar.layoutParams as RelativeLayout.LayoutParams
                        params.topMargin = mar
                        toolbar.layoutParams = params
                    }
                })
                valueAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        mIsAnimationFinish = true
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                // The 200 ms delay plus the 500 ms run keep the flag false for about 700 ms.
                valueAnimator.duration = 500
                valueAnimator.startDelay = 200
                valueAnimator.start()
            }
        }
    }

}
