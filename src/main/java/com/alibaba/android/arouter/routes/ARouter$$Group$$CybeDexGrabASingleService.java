/*
 * Loads the single route of group "CybeDexGrabASingleService": key
 * "/CybeDexGrabASingleService/Instance" maps GrabASingleService as a PROVIDER, the path the
 * "GrabService" provider index entry points at.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybedex.grabasingle.GrabASingleService;

import java.util.Map;

public class ARouter$$Group$$CybeDexGrabASingleService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/CybeDexGrabASingleService/Instance", RouteMeta.build(RouteType.PROVIDER, GrabASingleService.class, "/helppaygrabasingleservice/instance", "helppaygrabasingleservice", null, -1, -2147483648));
  }
}
