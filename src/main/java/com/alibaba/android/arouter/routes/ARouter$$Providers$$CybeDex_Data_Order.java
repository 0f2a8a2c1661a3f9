/*
 * Adds one provider index entry named "OrderService" for MyOrderService. Its path
 * "/CybeDexMyOrderService/Instance" and group "CybeDexMyOrderService" match the keys used by the
 * Order root and group classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cybedex.data.order.MyOrderService;

import java.util.Map;

public class ARouter$$Providers$$CybeDex_Data_Order implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("OrderService", RouteMeta.build(RouteType.PROVIDER, MyOrderService.class, "/CybeDexMyOrderService/Instance", "CybeDexMyOrderService", null, -1, -2147483648));
  }
}
