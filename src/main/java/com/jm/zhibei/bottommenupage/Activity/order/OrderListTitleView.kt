package com.jm.zhibei.bottommenupage.Activity.order

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A text tab of the order lists; paddingLeftRight is the padding at each side, in dp.
 */
class OrderListTitleView(context: Context?) : SimplePagerTitleView(context) {

    var paddingLeftRight = 10.0
        set(value) {
            field = value
            val padding = UIUtil.dip2px(context, value)
            setPadding(padding, 0, padding, 0)
        }
}
