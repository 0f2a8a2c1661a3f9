package backend;

/**
 * Backend stand-in, settings: moving an account to another phone. A code to the current phone,
 * checked, then a code to the new one; binding spends both and ends the user's sessions, so the
 * user logs in again with the new number.
 */
class SettingApi {

    SettingApi(Backend backend) {
        UserApi users = backend.users;
        backend.route("/user/modify/old/mobile/sendcode", r -> {
            users.sendCode("old", ownMobile(users, r));
            return null;
        });
        backend.route("/user/modify/old/mobile/checked", r -> {
            users.checkCode("old", ownMobile(users, r), r.get("code"), false);
            return null;
        });
        backend.route("/user/modify/mobile/sendcode", r -> {
            users.auth(r);
            String mobile = r.get("Mobile");
            if (users.user(mobile) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            users.sendCode("bind", mobile);
            return null;
        });
        backend.route("/user/modify/mobile", r -> {
            UserApi.User user = users.auth(r);
            String mobile = r.get("Mobile");
            if (users.user(mobile) != null) {
                throw new Backend.Fail("该手机号已注册");
            }
            users.checkCode("old", user.mobile, r.get("OldCode"), false);
            users.checkCode("bind", mobile, r.get("NewCode"), true);
            users.checkCode("old", user.mobile, r.get("OldCode"), true);
            users.expireSessions(user.mobile);
            users.changeMobile(user, mobile);
            return new Backend.Said("手机号已更换，请用新手机号重新登录");
        });
    }

    /** The caller's own phone: the codes for a change go to the number on the account only. */
    private static String ownMobile(UserApi users, Backend.Request r) {
        UserApi.User user = users.auth(r);
        if (!user.mobile.equals(r.get("Mobile"))) {
            throw new Backend.Fail("手机号与账号不符");
        }
        return user.mobile;
    }
}
