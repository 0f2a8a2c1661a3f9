/*
 * Loads the single route of group "CybeDexFinanceBillService": key
 * "/CybeDexFinanceBillService/Instance" maps FinanceBillService as a PROVIDER, the path the
 * "FinanceService" provider index entry points at.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybedex.data.finance.FinanceBillService;

import java.util.Map;

public class ARouter$$Group$$CybeDexFinanceBillService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/CybeDexFinanceBillService/Instance", RouteMeta.build(RouteType.PROVIDER, FinanceBillService.class, "/helppayfinancebillservice/instance", "helppayfinancebillservice", null, -1, -2147483648));
  }
}
