/*
 * UI tests of the product screens, each run against the in-memory backend from backend.zhibei(). A
 * test may first add products there or move their online times. It then logs in with enter(),
 * picks a tab or opens a screen, waits for the loaded list or text, and checks the visible texts
 * and the next started intent. Product ids in the KEY extra tie taps back to backend products: the
 * T-shirt is id 1, the earphones id 3.
 */
package com.jm.zhibei.zhibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Activity.order.ItemPagerAdapter;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductDetailActivity;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductSearchActivity;
import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import backend.ZhibeiApi;

public class ProductsTest extends ZhibeiTestBase {

    @Test
    public void liveTabListsProductsAndOpensDetailAndSearch() {
        View live = tab(enter(), "值贝");
        RecyclerView list = live.findViewById(R.id.recyclerView);
        // Waiting on the adapter's count rather than on a text means the whole first load has
        // arrived before the texts are read; the five rows come from the backend's products as
        // they start.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        List<String> texts = visibleTexts(live);
        assertTrue(texts.containsAll(List.of("无线蓝牙耳机", "夏季纯棉短袖T恤", "马上抢", "￥9.90", "￥59.00")));
        assertFalse(texts.contains("儿童益智拼图"));

        clickText(live, "夏季纯棉短袖T恤");
        // expectStarted takes the next started intent and checks its screen; the KEY extra carries
        // the product id, 1 for this T-shirt.
        assertEquals(1L, expectStarted(ZhibeiProductDetailActivity.class).getLongExtra(KEY, 0));
        clickText(live, "搜索商品");
        expectStarted(ZhibeiProductSearchActivity.class);
    }

    @Test
    public void liveTabLoadsNextPageAtBottomAndShowsEmptyState() {
        // Eight more products on top of the five listed make 13, more than one page: the first
        // load shows 10, and the other 3 need a second page.
        for (int i = 1; i <= 8; i++) {
            backend.zhibei().add("加购商品" + i, "10.00", "1.00", 0, "加购店", 2, null, 0, 1, false);
        }
        View live = tab(enter(), "值贝");
        RecyclerView list = live.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling to row 9, the last loaded one, reaches the bottom of the list and asks for the
        // next page; 10 plus the 3 left gives 13.
        list.smoothScrollToPosition(9);
        idle(Duration.ofSeconds(2));
        waitUntil(() -> list.getAdapter().getItemCount() == 13);

        // The list goes back to the top first, since a swipe refresh starts only when the list
        // can't scroll further up.
        list.scrollToPosition(0);
        idle(Duration.ofMillis(100));
        // Setting the online time of ids 1 to 16 an hour past the backend's clock means none of
        // them is on sale now, so the refresh must come back empty.
        for (long id = 1; id <= 16; id++) {
            backend.zhibei().product(id).online = backend.zhibei().now() + 3600_000L;
        }
        pull(live.findViewById(R.id.swipeRefreshLayout));
        waitText(live, "暂无商品，下拉刷新试试");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void searchByTagButtonAndKeyboardShowsResultsOrNotFound() {
        MainActivity2 main = enter();
        clickText(tab(main, "首页"), "搜索商品");
        Activity search = next();
        waitText(search, "保温杯");
        assertTrue(visibleTexts(root(search)).containsAll(List.of("热门搜索", "T恤", "耳机", "收纳")));

        // Tapping a hot tag fills the field with it and searches; the hot-search block then gives
        // way to the results.
        clickText(search, "耳机");
        waitText(search, "无线蓝牙耳机");
        assertEquals("耳机", ((EditText) search.findViewById(R.id.edSearch)).getText().toString());
        assertFalse(visibleTexts(root(search)).contains("热门搜索"));
        clickText(search, "无线蓝牙耳机");
        assertEquals(3L, expectStarted(ZhibeiProductDetailActivity.class).getLongExtra(KEY, 0));

        // A word that no product matches must show the not-found note and clear the earlier
        // results.
        type(search, R.id.edSearch, "拖鞋");
        click(search, R.id.btnSearch);
        waitText(search, "没有找到相关商品");
        assertFalse(visibleTexts(root(search)).contains("无线蓝牙耳机"));

        EditText field = search.findViewById(R.id.edSearch);
        // The keyboard's search action is a second way to search besides the button; its results
        // must replace the not-found note.
        field.setText("T恤");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "夏季纯棉短袖T恤");
        assertFalse(visibleTexts(root(search)).contains("没有找到相关商品"));
    }

    @Test
    public void previewHasATabPerSlotWithItsProductsAndCountdown() {
        // The countdown holds on a phone that is not on China time too.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ZhibeiApi zhibei = backend.zhibei();
        // The online times of products 6 and 8 stand for the two slots; each tab's title is its
        // time as HH:mm in the default zone.
        long slot1 = zhibei.product(6).online;
        long slot2 = zhibei.product(8).online;
        // These seven products go into the first slot, and that page is then expected to hold 9
        // rows, so 2 were there already.
        for (int i = 1; i <= 7; i++) {
            zhibei.add("预告商品" + i, "30.00", "3.00", 1, "预告店", 2, null, slot1, 2, false);
        }
        View home = tab(enter(), "首页");
        waitText(home, "查看更多");
        clickText(home, "查看更多");
        Activity advance = next();
        ViewPager pager = advance.findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter().getCount() == 2);
        String first = new SimpleDateFormat("HH:mm").format(new Date(slot1));
        String second = new SimpleDateFormat("HH:mm").format(new Date(slot2));
        assertTrue(visibleTexts(advance.findViewById(R.id.magicIndicator)).containsAll(List.of(first, "即将开抢", second)));
        // getItem gives each page's fragment, so both pages can be read without swiping.
        View page1 = ((ItemPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View page2 = ((ItemPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitText(page1, "运动速干毛巾");
        waitText(page2, "护手霜礼盒");
        assertEquals(9, ((RecyclerView) page1.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(visibleTexts(page1).contains("护手霜礼盒"));

        // Each tab counts down to the start of its own slot's first product.
        idle(Duration.ofSeconds(2));
        // The countdown is read as seconds, read again 3 seconds later, and must have dropped.
        // Each tab must also be within 10 seconds of its slot start less the backend's now, in
        // milliseconds divided by 1000.
        long shown = seconds(page1);
        idle(Duration.ofSeconds(3));
        assertTrue(seconds(page1) < shown);
        assertTrue(Math.abs(seconds(page1) - (slot1 - zhibei.now()) / 1000) < 10);
        assertTrue(Math.abs(seconds(page2) - (slot2 - zhibei.now()) / 1000) < 10);

        // Tapping the second slot's title in the indicator moves the pager to page 1.
        clickText(advance, second);
        assertEquals(1, pager.getCurrentItem());
        clickText(page2, "护手霜礼盒");
        assertEquals(8L, expectStarted(ZhibeiProductDetailActivity.class).getLongExtra(KEY, 0));
    }

    /**
     * Joins the hour, minute and second fields into seconds: 01, 02 and 03 give 3600 + 120 + 3 =
     * 3723. A field that is not a plain number makes parseLong throw.
     */
    private static long seconds(View page) {
        return Long.parseLong(text(page, R.id.tvHour)) * 3600 + Long.parseLong(text(page, R.id.tvMinute)) * 60
                + Long.parseLong(text(page, R.id.tvSecond));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
