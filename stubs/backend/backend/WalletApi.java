package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, wallet: the users' withdrawal accounts, bills and withdrawals, over the
 * balance held in UserApi.User (money, withdrawing). Binding or changing an account takes a code
 * sent to the user's phone. A withdrawal takes its amount from the balance, adds a bill and stays
 * in progress; the money of a finished order is unfrozen to the balance (unfreeze).
 */
public class WalletApi {

    static class Account {
        final long id;
        final UserApi.User user;
        final int type;
        String account, name, openId;
        boolean isDefault;

        Account(long id, UserApi.User user, int type) {
            this.id = id;
            this.user = user;
            this.type = type;
        }
    }

    /** A bill (FromType 0 balance, 1 commission, 2 paid amount, 3 withdrawal) or a withdrawal. */
    static class Entry {
        final UserApi.User user;
        final String title, created = GrabApi.time(System.currentTimeMillis());
        final BigDecimal money;
        final int fromType;

        Entry(UserApi.User user, String title, BigDecimal money, int fromType) {
            this.user = user;
            this.title = title;
            this.money = money;
            this.fromType = fromType;
        }
    }

    private final Backend backend;
    private final List<Account> accounts = new ArrayList<>();
    private final List<Entry> bills = new ArrayList<>();
    private final List<Entry> withdrawals = new ArrayList<>();
    private long nextId = 301;

    WalletApi(Backend backend) {
        this.backend = backend;
        backend.route("/wallet/account/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Account> list = accounts(backend.users().auth(r));
            // The default account comes last: WithdrawActivity takes the list's last entry as the default.
            list.sort(Comparator.comparing(a -> a.isDefault));
            for (Account a : list) {
                rows.add(Backend.map("AccountId", a.id, "AccountType", a.type, "Name", a.name, "Account", a.account,
                        "IsDefault", a.isDefault));
            }
            return rows;
        });
        backend.route("/wallet/account/setdefault", r -> {
            Account chosen = account(r, "accountId");
            for (Account a : accounts(chosen.user)) {
                a.isDefault = a == chosen;
            }
            return null;
        });
        backend.route("/wallet/account/aplipay/save/code", r -> {
            backend.users().sendCode("account", backend.users().auth(r).mobile);
            return null;
        });
        backend.route("/wallet/account/aplipay/save", r -> {
            UserApi.User user = backend.users().auth(r);
            String name = r.get("Name", "").trim();
            String number = r.get("AccountNumber", "").trim();
            if (name.isEmpty()) {
                throw new Backend.Fail("请输入姓名");
            }
            if (number.isEmpty()) {
                throw new Backend.Fail("请输入提现账号");
            }
            backend.users().checkCode("account", user.mobile, r.get("Code", ""), true);
            Account account;
            if (r.get("AccountId", "0").equals("0")) {
                account = new Account(nextId++, user, r.getInt("AccountType", 0));
                account.isDefault = accounts(user).isEmpty();
                accounts.add(account);
            } else {
                account = account(r, "AccountId");
            }
            account.account = number;
            account.name = name;
            account.openId = r.get("OpenId", "");
            return null;
        });
        backend.route("/wallet/record/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Entry e : GrabApi.page(r, entries(bills, backend.users().auth(r)))) {
                rows.add(Backend.map("Title", e.title, "Created", e.created, "Money", e.money, "FromType", e.fromType));
            }
            return Backend.map("List", rows);
        });
        backend.route("/withdraw/apply", r -> {
            Account account = account(r, "AccountId");
            UserApi.User user = account.user;
            BigDecimal money = new BigDecimal(r.get("Money"));
            if (money.signum() <= 0) {
                throw new Backend.Fail("提现金额不能等于0");
            }
            if (money.compareTo(user.money) > 0) {
                throw new Backend.Fail("可用余额不足");
            }
            user.money = user.money.subtract(money);
            user.withdrawing = user.withdrawing.add(money);
            String title = "提现到" + (account.type == 1 ? "微信" : "支付宝") + "(" + account.account + ")";
            withdrawals.add(0, new Entry(user, title, money, 3));
            bills.add(0, new Entry(user, title, money.negate(), 3));
            return Backend.map("WithdrawApplyId", String.valueOf(nextId++), "Money", money.toPlainString(), "ServiceMoney", "0.00");
        });
        backend.route("/withdraw/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Entry e : GrabApi.page(r, entries(withdrawals, backend.users().auth(r)))) {
                rows.add(Backend.map("Title", e.title, "Created", e.created, "Money", e.money.toPlainString()));
            }
            return rows;
        });
    }

    /** An order reviewed and finished: its paid amount and commission go to the user's balance. */
    public void unfreeze(String mobile, String money, String serviceMoney) {
        synchronized (backend) {
            UserApi.User user = backend.users().user(mobile);
            BigDecimal paid = new BigDecimal(money);
            BigDecimal commission = new BigDecimal(serviceMoney);
            user.money = user.money.add(paid).add(commission);
            bills.add(0, new Entry(user, "帮付金额解冻", paid, 2));
            bills.add(0, new Entry(user, "帮付佣金", commission, 1));
        }
    }

    /** The account the user has made the default one, or null. */
    public String defaultAccount(String mobile) {
        synchronized (backend) {
            for (Account a : accounts(backend.users().user(mobile))) {
                if (a.isDefault) {
                    return a.account;
                }
            }
            return null;
        }
    }

    private List<Account> accounts(UserApi.User user) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) {
            if (a.user == user) {
                list.add(a);
            }
        }
        return list;
    }

    private Account account(Backend.Request r, String param) {
        UserApi.User user = backend.users().auth(r);
        for (Account a : accounts(user)) {
            if (String.valueOf(a.id).equals(r.get(param, ""))) {
                return a;
            }
        }
        throw new Backend.Fail("请选择提现账号");
    }

    private static List<Entry> entries(List<Entry> all, UserApi.User user) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : all) {
            if (e.user == user) {
                list.add(e);
            }
        }
        return list;
    }
}
