package backend;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, PLUS membership: the offer (price and days per period, places left), buying
 * periods from the balance, and Alipay orders. No Alipay payment can reach this server, so such
 * an order stays unpaid and gives no membership.
 */
public class PlusApi {

    private final BigDecimal price = new BigDecimal("19.90");
    private final int day = 30;
    private final int maxPlusNum = 12;
    /** Members still to be had. */
    public int places = 100;

    private final Map<Long, LocalDate> members = new HashMap<>();
    private final List<Map<String, Object>> alipayOrders = new ArrayList<>();
    private final UserApi users;

    PlusApi(Backend backend) {
        users = backend.users;
        backend.route("/find/user/plus/recharge/v1000", r -> {
            UserApi.User user = users.auth(r);
            return Backend.map("Money", price, "Day", day, "IsPlus", until(user) != null,
                    "LastNum", places, "MaxPlusNum", maxPlusNum);
        });
        backend.route("/user/plus/recharge/v1000", r -> {
            UserApi.User user = users.auth(r);
            int periods = periods(user, r.getInt("PlusNum", 0));
            BigDecimal cost = price.multiply(BigDecimal.valueOf(periods));
            if (user.money.compareTo(cost) < 0) {
                throw new Backend.Fail("余额不足");
            }
            user.money = user.money.subtract(cost);
            if (until(user) == null) {
                places--;
            }
            LocalDate from = until(user) == null ? LocalDate.now() : until(user);
            members.put(user.id, from.plusDays((long) periods * day));
            return null;
        });
        backend.route("/alipay/pay/v1000", r -> {
            UserApi.User user = users.auth(r);
            int periods = periods(user, r.getInt("UserPlusNum", 0));
            String orderNo = "PLUS" + System.currentTimeMillis() + alipayOrders.size();
            String total = price.multiply(BigDecimal.valueOf(periods)).toPlainString();
            alipayOrders.add(Backend.map("OrderNo", orderNo, "UserId", user.id, "Periods", periods,
                    "Money", total, "Paid", false));
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + total
                    + "\",\"subject\":\"" + r.get("Title", "") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            try {
                return Backend.map("AlipayRequestParameters", "app_id=0&method=alipay.trade.app.pay&charset=utf-8"
                        + "&version=1.0&biz_content=" + URLEncoder.encode(biz, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The last day of the user's membership, or null when the user is no member. */
    public synchronized LocalDate until(UserApi.User user) {
        LocalDate until = members.get(user.id);
        return until == null || until.isBefore(LocalDate.now()) ? null : until;
    }

    /** The Alipay orders made so far (OrderNo, UserId, Periods, Money, Paid). */
    public synchronized List<Map<String, Object>> alipayOrders() {
        return new ArrayList<>(alipayOrders);
    }

    private int periods(UserApi.User user, int periods) {
        if (periods < 1 || periods > maxPlusNum) {
            throw new Backend.Fail("开通时长不正确");
        }
        if (until(user) == null && places <= 0) {
            throw new Backend.Fail("会员名额已售完");
        }
        return periods;
    }
}
