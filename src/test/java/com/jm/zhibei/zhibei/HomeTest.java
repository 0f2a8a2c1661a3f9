/*
 * Tests the Zhibei home tab against the fake backend's product data. It covers the banner and its
 * page index, the recommended and preview lists, and the detail, search and web screens they open.
 * The second test adds seven products that have not started, so the preview gets a "查看更多" link. It
 * then moves the backend clock past their start, so both the advance screen and the refreshed home
 * show empty states.
 */
package com.jm.zhibei.zhibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide.WebViewActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Activity.order.ItemPagerAdapter;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductAdvanceActivity;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductDetailActivity;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductSearchActivity;
import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;

import java.util.List;

public class HomeTest extends ZhibeiTestBase {

    @Test
    public void homeShowsBannerRecommendedAndPreviewAndOpensThem() {
        MainActivity2 main = enter();
        View home = tab(main, "首页");
        // The index texts "1", " / " and "2" mean the first of two banner pages is showing.
        // Without extra products, the preview has no "查看更多" link, and the phone-stand product
        // belongs to another tab.
        waitUntil(() -> visibleTexts(home).containsAll(List.of("1", " / ", "2", "无线蓝牙耳机", "不锈钢保温杯500ml", "儿童益智拼图", "护手霜礼盒")));
        List<String> texts = visibleTexts(home);
        assertFalse(texts.contains("手机支架桌面懒人架"));
        assertFalse(texts.contains("查看更多"));

        clickText(home, "不锈钢保温杯500ml");
        // Products 2 and 8 come from the backend's seeded data; the detail screen receives each id
        // as a long extra under KEY.
        assertEquals(2L, expectStarted(ZhibeiProductDetailActivity.class).getLongExtra(KEY, 0));
        clickText(home, "护手霜礼盒");
        assertEquals(8L, expectStarted(ZhibeiProductDetailActivity.class).getLongExtra(KEY, 0));
        clickText(home, "搜索商品");
        expectStarted(ZhibeiProductSearchActivity.class);

        ViewPager banner = home.findViewById(R.id.vpImage);
        ItemPagerAdapter pages = (ItemPagerAdapter) banner.getAdapter();
        // The banner pages are reached through the adapter to click their image: page 0 opens
        // product 1, and page 1 opens an advert web page.
        pages.getItem(0).getView().findViewById(R.id.imageView).performClick();
        assertEquals(1L, expectStarted(ZhibeiProductDetailActivity.class).getLongExtra(KEY, 0));
        banner.setCurrentItem(1);
        // Moving the pager to page 1 updates the index text to "2".
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.tvImageIndex)).getText().toString());
        pages.getItem(1).getView().findViewById(R.id.imageView).performClick();
        Intent web = expectStarted(WebViewActivity.class);
        // Only the prefix is compared, because the URL ends with a t= query value.
        assertTrue(web.getStringExtra("INTENT_URL").startsWith(backend.url() + "/adverts/page.html?t="));
    }

    @Test
    public void moreLinkOnFullPreviewAndEmptyStatesOnceAllHaveStarted() {
        // 3,600,000 ms puts the start one hour after the backend's current time.
        long start = backend.zhibei().now() + 3600_000L;
        for (int i = 0; i < 7; i++) {
            backend.zhibei().add("新品" + i, "20.00", "2.00", 0, "新品店", 2, null, start, 1, false);
        }
        MainActivity2 main = enter();
        View home = tab(main, "首页");
        waitText(home, "查看更多");
        // Five hours pass on the backend, well past the one-hour start, so none of the seven is a
        // preview any more when the advance screen loads.
        backend.zhibei().passTime(5 * 3600);
        clickText(home, "查看更多");
        Activity advance = next();
        assertTrue(advance instanceof ZhibeiProductAdvanceActivity);
        waitText(advance, "暂无预告商品，下拉刷新试试");
        // The empty state hides the list container.
        assertEquals(View.GONE, advance.findViewById(R.id.container).getVisibility());

        // The home tab still shows the data it loaded earlier until it is pulled to refresh.
        pull(home.findViewById(R.id.swipeRefreshLayout));
        waitText(home, "暂无预告商品");
        List<String> texts = visibleTexts(home);
        assertFalse(texts.contains("查看更多"));
        assertTrue(texts.containsAll(List.of("推荐商品", "无线蓝牙耳机")));
    }
}
