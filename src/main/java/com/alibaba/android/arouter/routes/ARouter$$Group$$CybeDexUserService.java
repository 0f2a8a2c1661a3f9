/*
 * Loads the single route of group "CybeDexUserService": key "/CybeDexUserService/Instance" maps
 * CybeDexUserService as a PROVIDER, the path the "UserService" provider index entry points at.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cybedex.datauser.CybeDexUserService;

import java.util.Map;

public class ARouter$$Group$$CybeDexUserService implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/CybeDexUserService/Instance", RouteMeta.build(RouteType.PROVIDER, CybeDexUserService.class, "/helppayuserservice/instance", "helppayuserservice", null, -1, -2147483648));
  }
}
