/*
 * Adds one provider index entry named "GrabService" for GrabASingleService. Its path
 * "/CybeDexGrabASingleService/Instance" and group "CybeDexGrabASingleService" match the keys used
 * by the GrabASingle root and group classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cybedex.grabasingle.GrabASingleService;

import java.util.Map;

public class ARouter$$Providers$$Lanmevio_Data_GrabASingle implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("GrabService", RouteMeta.build(RouteType.PROVIDER, GrabASingleService.class, "/CybeDexGrabASingleService/Instance", "CybeDexGrabASingleService", null, -1, -2147483648));
  }
}
