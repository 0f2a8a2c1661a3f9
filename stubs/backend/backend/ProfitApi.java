package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Backend stand-in, profit: Taobao accounts handed out to be claimed, each claim moved on a step at
 * a time (type 0: Taobao login code, login password, Alipay real name; type 1: Alipay
 * authentication), the profit they earn, and the users' own bound Taobao accounts with their
 * change requests.
 */
public class ProfitApi {

    static final BigDecimal INCOME_MONEY = new BigDecimal("2.00");
    static final String[] STATE_TEXTS = {"待登录淘宝", "待设置登录密码", "待实名认证"};
    static final int DONE = 3;

    /** A Taobao account to claim. State: steps done, DONE when claimed. */
    static class Account {
        final String mobile;
        final int type;
        UserApi.User owner;
        int state;
        String code, name, getTime;
        BigDecimal money = BigDecimal.ZERO;
        int incomeNum;

        Account(String mobile, int type) {
            this.mobile = mobile;
            this.type = type;
        }
    }

    /** A user's own Taobao account, bound with two of its order numbers. */
    static class Binding {
        final UserApi.User owner;
        final String accountNumber;
        final List<String> orderNumbers;

        Binding(UserApi.User owner, String accountNumber, String... orderNumbers) {
            this.owner = owner;
            this.accountNumber = accountNumber;
            this.orderNumbers = Arrays.asList(orderNumbers);
        }
    }

    private final UserApi users;
    private final List<Account> accounts = new ArrayList<>();
    private final List<Binding> bindings = new ArrayList<>();
    private final List<Binding> applications = new ArrayList<>();
    private final Random random = new Random();

    ProfitApi(Backend backend, UserApi users) {
        this.users = users;
        accounts.add(new Account("17000000001", 0));
        accounts.add(new Account("17000000002", 1));
        backend.route("/find/config", r -> {
            users.auth(r);
            return Backend.map("IncomeMoney", INCOME_MONEY.toPlainString(), "WithdrawMinMoney", "10.00");
        });
        backend.route("/find/taobao/account/list/v1000", r -> {
            UserApi.User user = users.auth(r);
            List<Object> list = new ArrayList<>();
            for (Account a : accounts) {
                if (a.owner == user) {
                    list.add(Backend.map("Money", a.money, "Mobile", a.mobile, "TaobaoUserName", a.name,
                            "State", a.state == DONE ? 1 : 0, "StateText", a.state == DONE ? "已认领" : STATE_TEXTS[a.state],
                            "GetTime", a.getTime, "AccumulatedIncomeNum", a.incomeNum));
                }
            }
            int size = r.getInt("pageSize", 10);
            int from = Math.min(list.size(), (r.getInt("pageIndex", 1) - 1) * size);
            return list.subList(from, Math.min(list.size(), from + size));
        });
        backend.route("/taobao/acccount/get/mobile/v1002", r -> {
            UserApi.User user = users.auth(r);
            Account offer = null;
            for (Account a : accounts) {
                if (a.owner == user && a.state < DONE) {
                    offer = a;
                    break;
                }
                if (a.owner == null && offer == null) {
                    offer = a;
                }
            }
            if (offer == null) {
                throw new Backend.Fail("暂无可认领的淘宝账号");
            }
            return claimAccount(offer);
        });
        backend.route("/taobao/acccount/set/mobile/v1000", r -> {
            UserApi.User user = users.auth(r);
            Account a = account(r, user, 0, 0, true);
            a.owner = user;
            a.getTime = now();
            return claimAccount(a);
        });
        backend.route("/taobao/acccount/get/code/v1000", r -> {
            Account a = account(r, users.auth(r), 0, 0, false);
            a.state = 1;
            return Backend.map("Code", code());
        });
        backend.route("/taobao/acccount/password/get/code/v1001", r -> {
            Account a = account(r, users.auth(r), 0, 1, false);
            a.code = code();
            return Backend.map("Code", a.code);
        });
        backend.route("/taobao/acccount/set/password/v1001", r -> {
            Account a = account(r, users.auth(r), 0, 1, false);
            checkCodeAndPassword(a, r.get("TaobaoPassword"));
            a.state = 2;
            return null;
        });
        backend.route("/taobao/acccount/get/alipay/code/v1000", r -> {
            UserApi.User user = users.auth(r);
            Account a = find(r.get("Mobile"));
            a = a != null && a.type == 1 ? account(r, user, 1, 0, true) : account(r, user, 0, 2, false);
            a.code = code();
            return Backend.map("Code", a.code);
        });
        backend.route("/taobao/acccount/submit/v1001", r -> {
            Account a = account(r, users.auth(r), 0, 2, false);
            if (r.get("Name").isEmpty()) {
                throw new Backend.Fail("请输入实名姓名");
            }
            checkCodeAndPassword(a, r.get("AlipayPassword"));
            a.name = r.get("Name");
            a.state = DONE;
            return null;
        });
        backend.route("/taobao/acccount/submit/v1000", r -> {
            UserApi.User user = users.auth(r);
            Account a = account(r, user, 1, 0, true);
            checkCodeAndPassword(a, r.get("AlipayPassword"));
            a.owner = user;
            a.getTime = now();
            a.state = DONE;
            return null;
        });
        backend.route("/experience/tao/account/list/v1000", r -> {
            UserApi.User user = users.auth(r);
            List<Object> list = new ArrayList<>();
            for (Binding b : bindings) {
                if (b.owner == user) {
                    list.add(Backend.map("AccountNumber", b.accountNumber));
                }
            }
            return list;
        });
        backend.route("/experience/tao/account/add/v1000", r -> bind(r, false));
        backend.route("/user/modifytaoaccount/v1000", r -> bind(r, true));
        backend.route("/user/modifytaoaccount/apply/v1000", r -> {
            UserApi.User user = users.auth(r);
            String accountNumber = r.get("AccountNumber");
            String orderNumber = r.get("OrderNumber");
            if (accountNumber.isEmpty() || orderNumber.isEmpty()) {
                throw new Backend.Fail("请输入淘宝会员名和订单号");
            }
            for (String file : new String[]{"File1", "File2", "File3"}) {
                if (r.files.get(file) == null || r.files.get(file).length == 0) {
                    throw new Backend.Fail("请上传3张截图");
                }
            }
            applications.add(new Binding(user, accountNumber, orderNumber));
            return null;
        });
    }

    /** Binding a user's Taobao account; modify replaces the ones the user had. */
    private Object bind(Backend.Request r, boolean modify) {
        UserApi.User user = users.auth(r);
        String accountNumber = r.get("AccountNumber");
        String order1 = r.get("OrderNumber1");
        String order2 = r.get("OrderNumber2");
        if (accountNumber.isEmpty() || order1.isEmpty() || order2.isEmpty() || order1.equals(order2)) {
            throw new Backend.Fail("请输入淘宝会员名和两个不同的订单号");
        }
        for (Binding b : bindings) {
            if (!(modify && b.owner == user)
                    && (b.orderNumbers.contains(order1) || b.orderNumbers.contains(order2))) {
                throw new Backend.Fail("淘宝订单号已存在");
            }
        }
        if (modify) {
            bindings.removeIf(b -> b.owner == user);
        }
        bindings.add(new Binding(user, accountNumber, order1, order2));
        return null;
    }

    /** The account the call names, as this step of its claim expects it; free: it may be unclaimed. */
    private Account account(Backend.Request r, UserApi.User user, int type, int state, boolean free) {
        Account a = find(r.get("Mobile"));
        if (a == null || a.type != type || (a.owner != user && !(a.owner == null && free))) {
            throw new Backend.Fail("该淘宝账号不可认领");
        }
        if (a.state != state) {
            throw new Backend.Fail("请按步骤完成认领");
        }
        return a;
    }

    private Account find(String mobile) {
        for (Account a : accounts) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    private static void checkCodeAndPassword(Account a, String password) {
        if (a.code == null) {
            throw new Backend.Fail("请先获取验证码");
        }
        if (password.length() < 6) {
            throw new Backend.Fail("密码不能少于6位");
        }
        a.code = null;
    }

    private static Object claimAccount(Account a) {
        return Backend.map("Type", a.type, "State", a.state, "Mobile", a.mobile);
    }

    private String code() {
        return String.format("%06d", random.nextInt(1000000));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** One purchase made through a claimed account: its income goes to the account and its owner. */
    public void income(String mobile) {
        Account a = find(mobile);
        a.money = a.money.add(INCOME_MONEY);
        a.incomeNum++;
        a.owner.money = a.owner.money.add(INCOME_MONEY);
    }

    /** The operator accepts the user's change requests: each requested account becomes theirs. */
    public void approveModify(String mobile) {
        UserApi.User user = users.user(mobile);
        for (Binding application : applications) {
            if (application.owner == user) {
                bindings.removeIf(b -> b.orderNumbers.contains(application.orderNumbers.get(0)));
                bindings.add(application);
            }
        }
        applications.removeIf(a -> a.owner == user);
    }

    /** Binds a Taobao account to the user, as the bind screen's path does. */
    public void bindTaobao(String mobile, String account) {
        bindings.add(new Binding(users.user(mobile), account, account + "-1", account + "-2"));
    }

    /** The Taobao member names bound by this user. */
    public List<String> taobaoAccounts(String mobile) {
        List<String> names = new ArrayList<>();
        for (Binding b : bindings) {
            if (b.owner == users.user(mobile)) {
                names.add(b.accountNumber);
            }
        }
        return names;
    }
}
