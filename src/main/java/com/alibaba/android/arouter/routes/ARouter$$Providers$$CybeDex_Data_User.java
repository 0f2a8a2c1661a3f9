/*
 * Adds one provider index entry named "UserService" for CybeDexUserService. Its path
 * "/CybeDexUserService/Instance" and group "CybeDexUserService" match the keys used by the User
 * root and group classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.cybedex.datauser.CybeDexUserService;

import java.util.Map;

public class ARouter$$Providers$$CybeDex_Data_User implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("UserService", RouteMeta.build(RouteType.PROVIDER, CybeDexUserService.class, "/CybeDexUserService/Instance", "CybeDexUserService", null, -1, -2147483648));
  }
}
