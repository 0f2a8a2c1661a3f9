/*
 * Adds one provider index entry named "FinanceService" for FinanceBillService. Its path
 * "/CybeDexFinanceBillService/Instance" and group "CybeDexFinanceBillService" match the keys used
 * by the Finance root and group classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cybedex.data.finance.FinanceBillService;

import java.util.Map;

public class ARouter$$Providers$$CybeDex_Data_Finance implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("FinanceService", RouteMeta.build(RouteType.PROVIDER, FinanceBillService.class, "/CybeDexFinanceBillService/Instance", "CybeDexFinanceBillService", null, -1, -2147483648));
  }
}
