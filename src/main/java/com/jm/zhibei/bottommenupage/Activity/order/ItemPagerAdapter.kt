package com.jm.zhibei.bottommenupage.Activity.order

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

/**
 * The pages of a tabbed ViewPager; updateData swaps in a new set of fragments.
 */
class ItemPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {

    fun updateData(fragments: ArrayList<Fragment>) {
        this.fragments = fragments
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    // Pages are rebuilt after updateData instead of being kept by position.
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
