/*
 * Registers the screens of the "CybeDex" route group. loadInto writes one RouteMeta per path into
 * the atlas map the router passes in, tying each path key to an Activity class. The root class
 * Cybedex_Page_BottomMenu maps the group name "CybeDex" to this class, so these entries are filled
 * only when a path in that group is first needed. Every entry is an ACTIVITY route with no
 * parameter types, priority -1 and extra Integer.MIN_VALUE, which are the Route annotation's
 * defaults.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting.ModifyPasswordActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting.ResetPasswordActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Setting.SettingActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.BillActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.ModifyWithdrawNubActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.SettingWithdrawNubActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.WalletActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.WithdrawActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.Wallet.WithdrawStyleActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.taobao.AddTaoBaoActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Order.AllOrderActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.Order.CompletedOrderActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Welcome.WelcomeActivity;

import java.util.Map;

/**
 * Holds no state, and all data goes into the caller's map. Calling loadInto twice on the same map
 * therefore just replaces each key with a new entry holding the same values.
 */
public class ARouter$$Group$$CybeDex implements IRouteGroup {
  /**
   * Keys are the mixed-case paths that callers navigate with, while the third argument stores the
   * same path lowercased. For example, key "/CybeDex/Page/Welcome" carries path
   * "/cybedex/page/welcome" and group "cybedex". Map.put keeps only the last value for a key, so
   * two routes sharing a path would leave only the later one.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/CybeDex/Page/AddTaoBaoActivity", RouteMeta.build(RouteType.ACTIVITY, AddTaoBaoActivity.class, "/cybedex/page/addtaobaoactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/AllOrderActivity", RouteMeta.build(RouteType.ACTIVITY, AllOrderActivity.class, "/cybedex/page/allorderactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/CompletedOrderActivity", RouteMeta.build(RouteType.ACTIVITY, CompletedOrderActivity.class, "/cybedex/page/completedorderactivity", "cybedex", null, -1, -2147483648));
    // The key ends in MainActivity but the destination is MainActivity2, so navigating to
    // "/CybeDex/Page/MainActivity" opens MainActivity2. Renaming either side means keeping this
    // pair in step.
    atlas.put("/CybeDex/Page/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity2.class, "/cybedex/page/mainactivity", "cybedex", null, -1, -2147483648));
    // The My/Setting and My/Wallet paths nest deeper than the rest, yet each still carries group
    // "cybedex", the first path segment, so the nesting adds no separate group.
    atlas.put("/CybeDex/Page/My/Setting/ModifyPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPasswordActivity.class, "/cybedex/page/my/setting/modifypasswordactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/My/Setting/ResetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/cybedex/page/my/setting/resetpasswordactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/My/Setting/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/cybedex/page/my/setting/settingactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/My/Wallet/BillActivity", RouteMeta.build(RouteType.ACTIVITY, BillActivity.class, "/cybedex/page/my/wallet/billactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/My/Wallet/ModifyWithdrawNubActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyWithdrawNubActivity.class, "/cybedex/page/my/wallet/modifywithdrawnubactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/My/Wallet/SettingWithdrawNubActivity", RouteMeta.build(RouteType.ACTIVITY, SettingWithdrawNubActivity.class, "/cybedex/page/my/wallet/settingwithdrawnubactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/My/Wallet/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/cybedex/page/my/wallet/walletactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/My/Wallet/WithdrawActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/cybedex/page/my/wallet/withdrawactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/My/Wallet/WithdrawStyleActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawStyleActivity.class, "/cybedex/page/my/wallet/withdrawstyleactivity", "cybedex", null, -1, -2147483648));
    atlas.put("/CybeDex/Page/Welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/cybedex/page/welcome", "cybedex", null, -1, -2147483648));
  }
}
