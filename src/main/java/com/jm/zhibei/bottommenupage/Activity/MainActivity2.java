/*
 * Builds the bottom bar at runtime. Each addTab appends a weighted TextView to tabs and its
 * fragment, or null for the My tab, to fragments at the same index, so index i of both lists is
 * the same tab. Fragments are added once under the tag "tab"+index and start hidden; select shows
 * one, hides the rest and marks its tab selected. The My tab has no fragment: selecting it shows
 * layoutMy, whose rows addEntry builds, each opening an activity by class or by an ARouter route.
 * The Route annotation lets other code open this screen through ARouter.
 */
package com.jm.zhibei.bottommenupage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.zhibei.bottommenupage.Activity.order.OrderListFragment;
import com.jm.zhibei.bottommenupage.Activity.task.TaskFragment;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Profit.ProfitFragment;
import com.jm.zhibei.bottommenupage.Activity.Fragment.GrabASingle.GrabASingleFragment;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Order.OrderFragment;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.ChatActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.CustomerActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.invitation.InvitationActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.update.AboutActivity;
import com.jm.zhibei.bottommenupage.Activity.plus.OpenPlusActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Home.HomeFragment;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiOrderActivity;
import com.jm.zhibei.bottommenupage.Activity.zhibei.ZhibeiProductFragment;
import com.jm.zhibei.bottommenupage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the tab fragments behind a bottom bar (switched by hide/show), and a "My" tab
 * of entries for the screens that nothing else opens.
 */
@Route(path = "/CybeDex/Page/MainActivity")
public class MainActivity2 extends BaseActivity {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private LinearLayout layoutTabs;
    private LinearLayout layoutMyEntries;
    private View layoutMy;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutTabs = findViewById(R.id.layoutTabs);
        layoutMy = findViewById(R.id.layoutMy);
        layoutMyEntries = findViewById(R.id.layoutMyEntries);

        // Call order fixes each tab's index and tag: the first call gets "tab0". Reordering these
        // lines changes which restored fragment each tag matches.
        addTab("首页", new HomeFragment());
        addTab("值贝", new ZhibeiProductFragment());
        addTab("代购", new TaskFragment());
        addTab("代购订单", new OrderListFragment());
        addTab("收益", new ProfitFragment());
        addTab("抢单", new GrabASingleFragment());
        addTab("订单", new OrderFragment());
        addTab("我的", null);
        addEntry("客服留言", CustomerActivity.class);
        addEntry("在线客服", ChatActivity.class);
        addEntry("邀请好友", InvitationActivity.class);
        addEntry("PLUS会员", OpenPlusActivity.class);
        addEntry("关于我们", AboutActivity.class);
        addEntry("设置", "/CybeDex/Page/My/Setting/SettingActivity");
        addEntry("订单记录", "/CybeDex/Page/AllOrderActivity");
        addEntry("钱包", "/CybeDex/Page/My/Wallet/WalletActivity");
        addEntry("值贝订单", ZhibeiOrderActivity.class);
        // Tab 0 is selected every time onCreate runs, including after a restore, since the
        // selected index is not saved.
        select(0);
    }

    /**
     * fragment null: the "My" tab.
     */
    private void addTab(String title, Fragment fragment) {
        // The index is read before anything is added, so it equals this tab's position in both
        // lists. The click listener captures it.
        final int index = tabs.size();
        FragmentManager manager = getSupportFragmentManager();
        if (fragment != null) {
            // After the activity is recreated, the fragment manager already holds the earlier
            // fragments under their tags. Reusing them and dropping the new instance avoids adding
            // a second copy into layoutContent.
            Fragment restored = manager.findFragmentByTag("tab" + index);
            if (restored != null) {
                fragment = restored;
            } else {
                // New fragments start hidden so that only select decides which one is visible. The
                // commit runs asynchronously, and select's later transaction is queued after it.
                manager.beginTransaction().add(R.id.layoutContent, fragment, "tab" + index).hide(fragment).commit();
            }
        }
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(12);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
            }
        });
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        layoutTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // A null entry, the My tab, is left out of the transaction but its tab still gets its
            // selected state.
            if (fragment != null) {
                if (i == index) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
            tabs.get(i).setSelected(i == index);
        }
        transaction.commit();
        // With index 7, the My tab, fragments.get(7) is null: every fragment is hidden and
        // layoutMy is shown. Any other index hides layoutMy.
        layoutMy.setVisibility(fragments.get(index) == null ? View.VISIBLE : View.GONE);
    }

    private void addEntry(String title, final String route) {
        addEntry(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build(route).navigation();
            }
        });
    }

    private void addEntry(String title, final Class<?> screen) {
        addEntry(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity2.this, screen));
            }
        });
    }

    private void addEntry(String title, View.OnClickListener listener) {
        TextView entry = new TextView(this);
        entry.setText(title);
        entry.setTextColor(getResources().getColor(R.color.text_dark));
        entry.setTextSize(16);
        entry.setBackgroundResource(R.color.white);
        // Converts 16 dp to pixels; at a density of 3.0 that is 48 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        entry.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 1 px gap above each row.
        params.topMargin = 1;
        layoutMyEntries.addView(entry, params);
    }
}
