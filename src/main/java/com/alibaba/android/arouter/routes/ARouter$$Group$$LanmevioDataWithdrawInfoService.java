/*
 * Loads the single route of group "LanmevioDataWithdrawInfoService": key
 * "/LanmevioDataWithdrawInfoService/Instance" maps WithdrawInfoService as a PROVIDER, the path the
 * "WithdrawService" provider index entry points at.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanmevio.data.withdraw.WithdrawInfoService;

import java.util.Map;

public class ARouter$$Group$$LanmevioDataWithdrawInfoService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/LanmevioDataWithdrawInfoService/Instance", RouteMeta.build(RouteType.PROVIDER, WithdrawInfoService.class, "/helpaydatawithdrawinfoservice/instance", "helpaydatawithdrawinfoservice", null, -1, -2147483648));
  }
}
