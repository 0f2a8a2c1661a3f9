package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Maps the group name "LanmevioDataWithdrawInfoService" to the class that fills that group's routes,
 * spelled "Lanmevio".
 */
public class ARouter$$Root$$Lanmevio_Data_Withdraw implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("LanmevioDataWithdrawInfoService", ARouter$$Group$$LanmevioDataWithdrawInfoService.class);
  }
}
