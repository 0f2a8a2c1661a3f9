/*
 * Loads the single route of group "CybeDexMyOrderService": key "/CybeDexMyOrderService/Instance"
 * maps MyOrderService as a PROVIDER, the path the "OrderService" provider index entry points at.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybedex.data.order.MyOrderService;

import java.util.Map;

public class ARouter$$Group$$CybeDexMyOrderService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/CybeDexMyOrderService/Instance", RouteMeta.build(RouteType.PROVIDER, MyOrderService.class, "/helppaymyorderservice/instance", "helppaymyorderservice", null, -1, -2147483648));
  }
}
