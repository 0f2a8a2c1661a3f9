/*
 * Registers the six Activity routes of the "User" group, covering the login, registration and
 * password-reset screens. The root class Cybedex_Page_User maps group name "User" to this class,
 * so loadInto runs only when a "/User/..." path is first needed. Each entry has no parameter
 * types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jm.zhibei.user.ForgetPsw.ForgetPswActivity;
import com.jm.zhibei.user.ForgetPsw.ResetPswActivity;
import com.jm.zhibei.user.Registered.RegisteredActivity;
import com.jm.zhibei.user.Registered.RegisteredSuccessActivity;
import com.jm.zhibei.user.Registered.VerificationCodeActivity;
import com.jm.zhibei.user.login.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$User implements IRouteGroup {
  /**
   * Keys keep the capitalised "/User/Page/..." form, while the stored path is lowercased and the
   * group is "user". For example, "/User/Page/LoginActivity" stores "/user/page/loginactivity".
   * Changing a key here changes what callers must navigate to.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/User/Page/ForgetPswActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPswActivity.class, "/user/page/forgetpswactivity", "user", null, -1, -2147483648));
    atlas.put("/User/Page/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/page/loginactivity", "user", null, -1, -2147483648));
    atlas.put("/User/Page/RegisteredActivity", RouteMeta.build(RouteType.ACTIVITY, RegisteredActivity.class, "/user/page/registeredactivity", "user", null, -1, -2147483648));
    atlas.put("/User/Page/RegisteredSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, RegisteredSuccessActivity.class, "/user/page/registeredsuccessactivity", "user", null, -1, -2147483648));
    atlas.put("/User/Page/ResetPswActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPswActivity.class, "/user/page/resetpswactivity", "user", null, -1, -2147483648));
    atlas.put("/User/Page/VerificationCodeActivity", RouteMeta.build(RouteType.ACTIVITY, VerificationCodeActivity.class, "/user/page/verificationcodeactivity", "user", null, -1, -2147483648));
  }
}
