/*
 * Builds the home screen from three server lists: a banner pager, a two-column grid of recommended
 * products and a vertical list of advance products. intiData wires adapters and listeners to the
 * inflated view once; loadData then runs the three requests on every resume and on each
 * pull-to-refresh. Each response replaces the data in the lists held as fields, and the adapter
 * bound to that list is then told to redraw. Banner taps reach this fragment as a message event
 * carrying the page index, which is resolved against bannerList to open a product detail screen or
 * a web page.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.Home

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jm.zhibei.bottommenupage.Activity.Fragment.BaseFragment
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide.WebViewActivity
import com.jm.zhibei.bottommenupage.Activity.order.ItemPagerAdapter
import com.jm.zhibei.bottommenupage.Activity.zhibei.ProductImageVpFilletFragment
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductAdapter
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductAdvanceActivity
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductDetailActivity
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductRecommendAdapter
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductSearchActivity
import com.jm.zhibei.bottommenupage.R
import com.jm.zhibei.bottommenupage.Views.MaxRecyclerView
import com.jm.zhibei.bottommenupage.Views.TranslucentActionBar
import com.jm.zhibei.bottommenupage.Views.TranslucentScrollView
import com.jm.zhibei.bottommenupage.Views.VpSwipeRefreshLayout
import com.jm.zhibei.bottommenupage.bean.ZhibeiProduct
import com.jm.zhibei.bottommenupage.bean.ZhibeiProductBanner
import com.jm.zhibei.bottommenupage.data.IntentArgumentKey
import com.jm.zhibei.bottommenupage.http.ZhibeiApi
import com.jm.zhibei.bottommenupage.http.ZhibeiHttpHelper
import com.jy.controller_yghg.Model.MessageEvent
import com.jy.controller_yghg.Utils.RequestUtils
import com.jy.controller_yghg.net.Listener.DialogCallback
import com.jy.controller_yghg.net.Listener.JsonCallback
import com.jy.controller_yghg.widget.FixedRecyclerView

class HomeFragment : BaseFragment() {

    /**
     * Created once in initViewPagerAdapter; setViewPager dereferences it with !!, so the pager
     * must be set up before the first banner response arrives.
     */
    private var bannerAdapter: ItemPagerAdapter? = null
    /**
     * Rebuilt from bannerList on each non-empty banner response and handed to bannerAdapter.
     */
    private var bannerPagers = ArrayList<Fragment>()
    /**
     * Replaced wholesale by each banner response rather than filled in place; the click handler
     * reads whatever list is current.
     */
    private var bannerList = ArrayList<ZhibeiProductBanner.DataBean>()

    private var recommendAdapter: ZhibeiProductRecommendAdapter? = null
    /**
     * Shared with recommendAdapter by reference, so the callback clears and refills it in place
     * instead of reassigning it.
     */
    private var recommendList = ArrayList<ZhibeiProduct.DataBean>()

    private var advanceAdapter: ZhibeiProductAdapter? = null
    /**
     * Shared with advanceAdapter the same way; its size after a load also decides whether the
     * "more" link shows.
     */
    private var advanceList = ArrayList<ZhibeiProduct.DataBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_layout
    }

    override fun initView(view: View) {

    }

    /**
     * Adapters and listeners are attached here, not in onResume, so reloading data never stacks
     * duplicate listeners.
     */
    override fun intiData() {
        initViewPagerAdapter()
        initAdapter()

        initListener()
    }

    private fun initListener() {
        var refreshLayout = requireView().findViewById<VpSwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // A pull-to-refresh reruns all three requests; the spinner is cleared by the onFinish of
        // the recommend and advance callbacks, not by the banner request.
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData()
            }
        })

        requireView().findViewById<TextView>(R.id.tvMore).setOnClickListener {
            startActivity(Intent(activity, ZhibeiProductAdvanceActivity::class.java))
        }

        var scrollView = requireView().findViewById<TranslucentScrollView>(R.id.translucentScrollView)
        var searchBar = requireView().findViewById<TranslucentActionBar>(R.id.actionBar)
        // Hands the action bar to the scroll view, which is given it as the view to change while
        // the page scrolls.
        scrollView.setTransView2(searchBar)

        var actionBar = requireView().findViewById<TranslucentActionBar>(R.id.actionBar)
        actionBar.setSearchListener(object : TranslucentActionBar.SearchBarClickListener {
            override fun onSearchClick() {
                startActivity(Intent(activity,ZhibeiProductSearchActivity::class.java))
            }
        })

        var imgSearch = requireView().findViewById<ImageView>(R.id.imgSearch)
        imgSearch.setOnClickListener {
            startActivity(Intent(activity,ZhibeiProductSearchActivity::class.java))
        }
    }

    private fun initViewPagerAdapter() {
        bannerAdapter = ItemPagerAdapter(childFragmentManager, bannerPagers)
        requireView().findViewById<ViewPager>(R.id.vpImage).adapter = bannerAdapter
        // Only page selection is handled; the other two callbacks are required by the interface
        // and left empty.
        requireView().findViewById<ViewPager>(R.id.vpImage).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Positions are zero-based, so selecting page 0 of 3 shows "1" beside the total of
                // "3".
                requireView().findViewById<TextView>(R.id.tvImageIndex).text = (position + 1).toString()
            }

        })
    }

    /**
     * Does nothing when the response list is empty, so the indicator and the pages from the
     * previous load stay on screen.
     */
    private fun setViewPager() {
        if (!bannerList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.indexLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvImageSize).text = bannerList.size.toString()
            // Setting the limit to the banner count keeps every page's fragment alive while
            // swiping instead of recreating it.
            requireView().findViewById<ViewPager>(R.id.vpImage).offscreenPageLimit = bannerList.size

            bannerPagers.clear()
            for ((index, bean) in bannerList.withIndex()) {
                val fragment = ProductImageVpFilletFragment()
                val bundle = Bundle()
                // "index" carries the page's position in bannerList, the same position that event
                // code 12 later looks up.
                bundle.putString("url", bean.imageUrl)
                bundle.putInt("index", index)
                fragment.arguments = bundle
                bannerPagers.add(fragment)
            }

            // The adapter receives the rebuilt fragment list and is then told its data changed, so
            // the pager redraws.
            bannerAdapter!!.updateData(bannerPagers)
            bannerAdapter!!.notifyDataSetChanged()

        }


    }

    private fun initAdapter() {
        recommendAdapter = ZhibeiProductRecommendAdapter(activity!!, recommendList)
        requireView().findViewById<MaxRecyclerView>(R.id.recyclerRecommend).adapter = recommendAdapter
        // Two spans, with every position given a span size of 1, puts the recommended products in
        // two columns.
        requireView().findViewById<MaxRecyclerView>(R.id.recyclerRecommend).layoutManager = GridLayoutManager(context!!, 2).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }

        advanceAdapter = ZhibeiProductAdapter(activity!!, advanceList, true)
        requireView().findViewById<FixedRecyclerView>(R.id.recyclerAdvance).adapter = advanceAdapter
        requireView().findViewById<FixedRecyclerView>(R.id.recyclerAdvance).layoutManager = LinearLayoutManager(context!!)

    }

    override fun onMessageEvent(event: MessageEvent<*>?) {
        super.onMessageEvent(event)
        // The event is force-unwrapped, so a null event throws here once the base class has
        // handled it.
        when (event!!.code) {
            // banner item clicked; data holds its index
            12 -> {
                // A page kept from an earlier load may have no entry in a newer, shorter list.
                val data = bannerList.getOrNull(event.data as Int) ?: return
                when (data.jumpType) {
                    1 -> {
                        // A jumpType of 1 opens the product detail screen with the banner's
                        // productId as a long extra.
                        var intent = Intent(activity, ZhibeiProductDetailActivity::class.java)
                        var bundle = Bundle()
                        bundle.putLong(IntentArgumentKey.KEY_INTENT_LONG_PRODUCT, data.productId)
                        intent.putExtras(bundle)
                        activity!!.startActivity(intent)
                    }
                    2 -> {
                        // Chooses the separator from the URL: "a/b" becomes "a/b?t=<millis>" and
                        // "a/b?id=3" becomes "a/b?id=3&t=<millis>", so every open adds the current
                        // time to the query.
                        val join = if (data.webUrl.contains("?")) "&" else "?"
                        WebViewActivity.start(activity!!, data.webUrl + join + "t=" + System.currentTimeMillis(), "商品详情")
                    }

                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs the three requests on every resume, including the first, so returning from a detail
        // or search screen reloads all sections.
        loadData()
    }

    private fun loadData() {
        getProductBanner()
        getRecommendProduct()
        getAdvanceProduct()
    }

    private fun getProductBanner() {
        // A DialogCallback is used only for the banner; the two product lists use a plain
        // JsonCallback.
        ZhibeiHttpHelper.getProductBanner(activity!!, object : DialogCallback<ZhibeiProductBanner>(activity!!) {
            override fun onLogicSuccess(response: ZhibeiProductBanner) {
                bannerList = response.data
                setViewPager()
            }
        })
    }

    private fun getRecommendProduct() {
        var baseUrl = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_UNDERWAY)
        var params = HashMap<String, Any>()
        // Asks the underway endpoint for recommended products only.
        params.put("Recommend", 1)

        ZhibeiHttpHelper.getProductList(activity!!, params, baseUrl, object : JsonCallback<ZhibeiProduct>() {
            override fun onLogicSuccess(response: ZhibeiProduct) {
                recommendList.clear()
                recommendList.addAll(response.data)
                recommendAdapter!!.notifyDataSetChanged()
                // An empty result shows the empty-state layout for this section while the grid
                // stays bound to the now-empty list.
                if (recommendList.size == 0) {
                    requireView().findViewById<LinearLayout>(R.id.layoutEmptyRecommend).visibility=View.VISIBLE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.layoutEmptyRecommend).visibility=View.GONE
                }
            }


            override fun onFinish() {
                super.onFinish()
                // Each product request clears the refresh spinner when it finishes, so it stops
                // after whichever of the two finishes first.
                if (requireView().findViewById<VpSwipeRefreshLayout>(R.id.swipeRefreshLayout) != null) {
                    (requireView().findViewById<VpSwipeRefreshLayout>(R.id.swipeRefreshLayout)).isRefreshing = false
                }
            }
        })

    }

    private fun getAdvanceProduct() {
        var baseUrl = RequestUtils.generateUrl(ZhibeiApi.ZHIBEI_PRODUCT_ADVANCE)
        var params = HashMap<String, Any>()
        // Requests at most 10 items; the same number is checked below to decide whether to offer
        // "more".
        params.put("pageSize", 10)

        ZhibeiHttpHelper.getProductList(activity!!, params, baseUrl, object : JsonCallback<ZhibeiProduct>() {
            override fun onLogicSuccess(response: ZhibeiProduct) {
                advanceList.clear()
                advanceList.addAll(response.data)
                advanceAdapter!!.notifyDataSetChanged()
                if (advanceList.size == 0) {
                    requireView().findViewById<LinearLayout>(R.id.layoutEmptyAdvance).visibility=View.VISIBLE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.layoutEmptyAdvance).visibility=View.GONE
                }
                // "More" shows only when exactly 10 items come back, a full page; 9 hides it, and
                // a full page still shows it even if nothing lies beyond.
                if (advanceList.size == 10) {
                    requireView().findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tvMore).visibility = View.GONE

                }
            }

            override fun onFinish() {
                super.onFinish()
                if (requireView().findViewById<VpSwipeRefreshLayout>(R.id.swipeRefreshLayout) != null) {
                    (requireView().findViewById<VpSwipeRefreshLayout>(R.id.swipeRefreshLayout)).isRefreshing = false
                }
            }
        })

    }
}
