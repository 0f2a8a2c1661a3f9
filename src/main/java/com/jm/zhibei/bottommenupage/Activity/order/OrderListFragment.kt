/*
 * Holds a two-page ViewPager of OrderListItemFragment pages under a MagicIndicator title bar, and
 * hides or shows the toolbar as a list scrolls. intiData builds the pages, the pager adapter and
 * the navigator in one pass, and the navigator's titles read the same index from both title
 * arrays. A RecyclerView given scrollListener adds its scroll distance to the fragment's mDyUp and
 * mDyDown fields and calls setToolbar once a sum passes offset. setToolbar animates the toolbar's
 * top margin. It uses mIsAnimationFinish and mToolbarState so that only one animation runs at a
 * time and each direction fires once.
 */
package com.jm.zhibei.bottommenupage.Activity.order

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.R

import kotlinx.android.synthetic.main.fragment_order.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class OrderListFragment : BaseFragment() {


    /**
     * getTitleView reads this array with the same index as fragmentTitles2, and the page count
     * comes from fragmentTitles2, so this array needs at least as many entries.
     */
    var fragmentTitles1 = arrayOf("09:00", "20:00")
    /**
     * One page is built for each entry, and each entry is passed to its page as the "title"
     * argument.
     */
    var fragmentTitles2 = arrayOf("正在热抢", "即将开始")

    private var fragments = ArrayList<Fragment>()
    private var channelPagerAdapter: ItemPagerAdapter? = null

    /**
     * setToolbar compares its argument with these values; STATE_UP means the toolbar has been slid
     * up out of view by a negative top margin.
     */
    var STATE_UP = 0
        private set
    val STATE_DOWN = 1
    /**
     * The state starts at STATE_DOWN, so the first change must be a collapse, triggered after more
     * than offset pixels of positive dy.
     */
    var mToolbarState = STATE_DOWN
    /**
     * This is the pixel threshold that a running sum must strictly exceed before the toolbar state
     * flips.
     */
    val offset = 100
    /**
     * The flag is cleared when an animation starts and set again only in onAnimationEnd; while it
     * is false, setToolbar ignores every call.
     */
    private var mIsAnimationFinish = true
    /**
     * These are running sums of positive dy and of zero-or-negative dy since the last idle state,
     * so mDyDown is never above zero.
     */
    var mDyUp: Int = 0
    var mDyDown: Int = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }

    override fun initView(view: View) {

    }


    override fun intiData() {

        initAdapter()

    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // The synthetic viewPager lookup is null when the layout is not inflated, and in that case
        // nothing is set up.
        if (viewPager != null) {

            channelPagerAdapter = ItemPagerAdapter(childFragmentManager, fragments)
            viewPager.adapter = channelPagerAdapter
            // A limit of 5 is more than the two pages, so both pages stay attached once they are
            // created.
            viewPager.offscreenPageLimit = 5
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


            //添加fragment


            for (v in fragmentTitles2.withIndex()) {
                // Each page gets its title and its position only through these arguments.
                val f = OrderListItemFragment()
                val bundle = Bundle()
                bundle .putString("title",v.value);
                bundle .putInt("index",v.index);
                f.arguments = bundle
                fragments.add(f)

            }


            channelPagerAdapter!!.updateData(fragments)
            channelPagerAdapter!!.notifyDataSetChanged()

            val commonNavigator = CommonNavigator(context)
            // Adjust mode spreads the titles across the width of the indicator instead of letting
            // them scroll.
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getTitleView(navigatorContext: Context?, index: Int): IPagerTitleView {
                    // 使用 Fragment 自身的 context，而非传入的参数
                    val commonPagerTitleView = CommonPagerTitleView(context)

                    // load custom layout
                    val customLayout = LayoutInflater.from(context).inflate(R.layout.item_common_pager, null)
                    val titleText1 = customLayout.findViewById<TextView>(R.id.title_text1)
                    titleText1.text = fragmentTitles1[index]
                    // The typeface is loaded from assets again for every title view, and
                    // activity!! throws if the fragment is not attached.
                    titleText1.setTypeface(Typeface.createFromAsset(activity!!.assets, "fonts/bahnschrift.ttf"));
                    val titleText2 = customLayout.findViewById<TextView>(R.id.title_text2)
                    titleText2.text = fragmentTitles2[index]
                    commonPagerTitleView.setContentView(customLayout)

                    // Tapping a title switches the pager page, and the binding at the end of
                    // initAdapter moves the title selection to match.
                    commonPagerTitleView.setOnClickListener { viewPager.currentItem = index }
                    commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {

                        // A selected title turns both texts white and a deselected title gets the
                        // lighter tint; onLeave and onEnter leave the colors unchanged in the
                        // middle of a swipe.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleText1.setTextColor(Color.WHITE)
                            titleText2.setTextColor(Color.WHITE)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleText1.setTextColor(Color.parseColor("#ffb0b1"))
                            titleText2.setTextColor(Color.parseColor("#ffb0b1"))
                        }

                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }


                    }
                    return commonPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    // Returning null means no indicator is drawn under the titles, so the
                    // selection shows only through text color.
                    return null;
                }
            }

            magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(magicIndicator, viewPager)
        }
    }


    /**
     * The getter builds a new listener on each access, but every instance updates the same
     * fragment fields, so all attached lists share one pair of sums.
     */
    val scrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Clearing both sums when idle means the 100px threshold must be reached within
                // one scroll, not across several.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mDyUp = 0
                    mDyDown = 0
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For example, dy values of 40, 40 and 30 give mDyUp = 110, which passes 100 and
                // collapses a lowered toolbar; a dy of 0 goes to the else branch and changes
                // nothing.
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
        }

    //以动画收起或展开工具栏
    fun setToolbar(toolbarState: Int) {
        if (mIsAnimationFinish) {
            // An unmeasured toolbar has height 0, and returning here before the flag is cleared
            // keeps mIsAnimationFinish true, so a later call can still run.
            if (toolbar.measuredHeight == 0) return
            mIsAnimationFinish = false
            var valueAnimator: ValueAnimator? = null
            // The state flips before the animation runs, so further scrolling in the same
            // direction does not trigger the animation again.
            mToolbarState = toolbarState
            if (toolbarState == STATE_UP) {
                // For example, a 150px toolbar animates its top margin from 0 to -150 and slides
                // up out of view; STATE_DOWN runs from -150 back to 0.
                valueAnimator = ValueAnimator.ofInt(0, -toolbar.measuredHeight)

            } else if (toolbarState == STATE_DOWN) {
                valueAnimator = ValueAnimator.ofInt(-toolbar.measuredHeight, 0)
            }

            valueAnimator!!.addUpdateListener { valueAnimator ->
                val mar = valueAnimator.animatedValue as Int
                // The cast requires the toolbar's parent to be a LinearLayout, and setting
                // layoutParams again on each frame makes the new margin take effect.
                val params = toolbar.layoutParams as LinearLayout.LayoutParams
                params.topMargin = mar
                toolbar.layoutParams = params
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    mIsAnimationFinish = true
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })

            valueAnimator.duration = 500
            // The toolbar starts moving 200 ms after start and stops 500 ms later, so setToolbar
            // ignores every call for about 700 ms.
            valueAnimator.startDelay = 200
            valueAnimator.start()
        }
    }

}
