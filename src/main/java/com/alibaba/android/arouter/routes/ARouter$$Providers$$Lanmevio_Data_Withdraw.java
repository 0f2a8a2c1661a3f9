/*
 * Adds one provider index entry named "WithdrawService" for WithdrawInfoService. Its path
 * "/LanmevioDataWithdrawInfoService/Instance" and group "LanmevioDataWithdrawInfoService" match
 * the keys used by the Withdraw root and group classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.lanmevio.data.withdraw.WithdrawInfoService;

import java.util.Map;

public class ARouter$$Providers$$Lanmevio_Data_Withdraw implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("WithdrawService", RouteMeta.build(RouteType.PROVIDER, WithdrawInfoService.class, "/LanmevioDataWithdrawInfoService/Instance", "LanmevioDataWithdrawInfoService", null, -1, -2147483648));
  }
}
