package backend;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Backend stand-in, accounts: registration, login, password reset and the user info, over users
 * held in memory. A code is made per phone and purpose when one is sent, printed, and checked
 * when it comes back; login issues a sign that the calls with Authorization must carry.
 */
public class UserApi {

    /** One registered user. Money and the amount being withdrawn are in yuan. */
    public static class User {
        public final long id;
        public String mobile;
        String password;
        public BigDecimal money = BigDecimal.ZERO;
        public BigDecimal withdrawing = BigDecimal.ZERO;

        User(long id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
        }
    }

    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 10001;

    UserApi(Backend backend) {
        backend.route("/account/register/send/code", r -> {
            String mobile = r.get("mobile");
            if (usersByMobile.containsKey(mobile)) {
                throw new Backend.Fail("该手机号已注册");
            }
            sendCode("register", mobile);
            return null;
        });
        backend.route("/account/register/check/code", r -> {
            checkCode("register", r.get("mobile"), r.get("code"), false);
            return null;
        });
        backend.route("/account/register", r -> {
            String mobile = r.get("Mobile");
            checkPassword(r.get("Password"), r.get("RestPassword"));
            if (usersByMobile.containsKey(mobile)) {
                throw new Backend.Fail("该手机号已注册");
            }
            checkCode("register", mobile, r.get("Code"), true);
            addUser(mobile, r.get("Password"));
            return null;
        });
        backend.route("/account/login", r -> {
            User user = usersByMobile.get(r.get("Account"));
            if (user == null || !user.password.equals(r.get("Password"))) {
                throw new Backend.Fail("账号或密码错误");
            }
            String sign = UUID.randomUUID().toString().replace("-", "");
            sessions.put(sign, user);
            return Backend.map("Sign", sign);
        });
        backend.route("/account/reset/password/send/code", r -> {
            String mobile = r.get("Mobile");
            if (!usersByMobile.containsKey(mobile)) {
                throw new Backend.Fail("该手机号未注册");
            }
            sendCode("reset", mobile);
            return null;
        });
        backend.route("/account/reset/password/check/code", r -> {
            checkCode("reset", r.get("Mobile"), r.get("Code"), false);
            return null;
        });
        backend.route("/account/reset/password", r -> {
            String mobile = r.get("Mobile");
            checkPassword(r.get("Password"), r.get("RestPassword"));
            checkCode("reset", mobile, r.get("Code"), true);
            usersByMobile.get(mobile).password = r.get("Password");
            return null;
        });
        backend.route("/user/info", r -> {
            User user = auth(r);
            return Backend.map("UserId", user.id, "Mobile", user.mobile, "Money", user.money.toPlainString(),
                    "WithdrawApplyCount", user.withdrawing.toPlainString());
        });
    }

    /** The user whose sign the call carries; ErrorCode 401 when there is none. */
    User auth(Backend.Request request) {
        User user = request.authorization == null ? null : sessions.get(request.authorization);
        if (user == null) {
            throw new Backend.Fail("401", "登录已失效，请重新登录");
        }
        return user;
    }

    /** The user a sign belongs to, or null. */
    User session(String sign) {
        return sessions.get(sign);
    }

    /** Moves the user to another phone number. */
    void changeMobile(User user, String mobile) {
        usersByMobile.remove(user.mobile);
        user.mobile = mobile;
        usersByMobile.put(mobile, user);
    }

    /** Registers a user directly, as the operator would. */
    public User addUser(String mobile, String password) {
        User user = new User(nextId++, mobile, password);
        usersByMobile.put(mobile, user);
        return user;
    }

    public User user(String mobile) {
        return usersByMobile.get(mobile);
    }

    /** The last code sent to this phone, or null. */
    public String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** Ends every session of this user, as a server that refuses an old sign. */
    public void expireSessions(String mobile) {
        sessions.values().removeIf(user -> user.mobile.equals(mobile));
    }

    void sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        lastCodes.put(mobile, code);
        System.out.println("[backend] code " + code + " sent to " + mobile + " (" + purpose + ")");
    }

    /** use: the code is spent by this call. */
    void checkCode(String purpose, String mobile, String code, boolean use) {
        String key = purpose + ":" + mobile;
        if (code == null || !code.equals(codes.get(key))) {
            throw new Backend.Fail("验证码错误");
        }
        if (use) {
            codes.remove(key);
        }
    }

    private static void checkPassword(String password, String repeat) {
        if (password.length() < 6) {
            throw new Backend.Fail("密码不能少于6位");
        }
        if (!password.equals(repeat)) {
            throw new Backend.Fail("两次密码不一致");
        }
    }
}
