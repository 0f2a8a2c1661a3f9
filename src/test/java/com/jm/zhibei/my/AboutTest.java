/*
 * One test opens the about screen from the My tab, checks the version shown and that, once the
 * update check has settled, only the no-upgrade note is visible, then taps each help link in turn
 * and checks the web page it opens.
 */
package com.jm.zhibei.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.jm.zhibei.bottommenupage.Activity.Fragment.My.guide.WebViewActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.update.AboutActivity;
import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;

import java.time.Duration;

public class AboutTest extends MyTabTestBase {

    @Test
    public void versionNoUpgradeAndTheHelpPages() {
        AboutActivity about = open(login("13800000501", "secret1"), "关于我们");
        assertEquals("v1.0", text(about, R.id.tvVersion));
        // Moves the app's clock on 1.2 s so the visibility checks below read the screen after the
        // update check has run.
        idle(Duration.ofMillis(1200));
        assertEquals(View.GONE, about.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.tvNoUpgrade).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.btnUpgrade).getVisibility());

        // links and pages are parallel: index i pairs a link id with the page file its URL must
        // name and a text the page must show.
        int[] links = {R.id.layout_agreement, R.id.layout_order, R.id.layout_evaluate};
        String[][] pages = {{"agreement.html", "用户规则"}, {"quorder.html", "查找订单详情"}, {"evaluate.html", "查找评价截图"}};
        for (int i = 0; i < links.length; i++) {
            click(about, links[i]);
            WebViewActivity page = next();
            // The URL carries a "t" query value that is not checked, so only the part up to "?t="
            // is compared.
            assertTrue(page.getIntent().getStringExtra("INTENT_URL").startsWith("http://www.site.example/" + pages[i][0] + "?t="));
            assertTrue(screen(page).contains(pages[i][1]));
        }
    }
}
