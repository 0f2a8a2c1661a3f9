package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Backend stand-in, 值贝: the banner, the products (live once their online time has come, a
 * number of places each) and the user's orders on them. An order is grabbed (a place is taken),
 * its shop checked, its order number submitted, its screenshot uploaded after the wait and reviewed
 * by the operator, then the rebate goes to the user's money. Places come back when an order is
 * given up or runs out of time. Time can be moved on with passTime().
 */
public class ZhibeiApi {

    static final String[] SHOP_TYPES = {"淘宝", "京东", "拼多多", "阿里巴巴"};
    static final long BACK_TIME = 3600_000L;
    static final long REFUND_WAIT = 7 * 86400_000L;
    static final long AUTO_REFUND = 21 * 86400_000L;
    static final long PAY_WAIT = 86400_000L;

    public static class Product {
        public final long id;
        final String title;
        final BigDecimal unitPrice;
        final BigDecimal discountPrice;
        final int shopType;
        public final String shopName;
        final int buyWayType;
        final List<String> keyWords;
        public long online;
        public int places;
        final boolean recommend;

        Product(long id, String title, String unitPrice, String discountPrice, int shopType, String shopName,
                int buyWayType, List<String> keyWords, long online, int places, boolean recommend) {
            this.id = id;
            this.title = title;
            this.unitPrice = new BigDecimal(unitPrice);
            this.discountPrice = new BigDecimal(discountPrice);
            this.shopType = shopType;
            this.shopName = shopName;
            this.buyWayType = buyWayType;
            this.keyWords = keyWords;
            this.online = online;
            this.places = places;
            this.recommend = recommend;
        }

        BigDecimal refund() {
            return unitPrice.subtract(discountPrice);
        }
    }

    /** States: 2 check the shop, 3 order number, 4 waiting for the rebate, 5 screenshot in review,
     * 6 approved, 8 refused, 1 done, -1 given up. */
    public static class Order {
        public final long id;
        final UserApi.User user;
        final Product product;
        public int state = 2;
        final long backBy;
        String shopName;
        public String orderNumber;
        long submitted;
        long approved;
        public byte[] image;
        String abnormalInfo;

        Order(long id, UserApi.User user, Product product, long now) {
            this.id = id;
            this.user = user;
            this.product = product;
            this.backBy = now + BACK_TIME;
        }
    }

    private final Backend backend;
    private final List<Product> products = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private long offset;
    private long nextOrderId = 501;

    ZhibeiApi(Backend backend) {
        this.backend = backend;
        long now = now();
        long hour = now - now % 3600_000L;
        add("夏季纯棉短袖T恤", "59.00", "9.90", 0, "棉语旗舰店", 0, Arrays.asList("纯棉短袖T恤 男", "棉语 T恤"), now - 3600_000L, 5, true);
        add("不锈钢保温杯500ml", "89.00", "19.90", 1, "暖居家居专营店", 2, null, now - 3600_000L, 3, true);
        add("无线蓝牙耳机", "129.00", "29.00", 0, "声悦数码店", 1, Collections.singletonList("￥AbC123xyz￥"), now - 7200_000L, 0, true);
        add("手机支架桌面懒人架", "25.80", "2.80", 2, "小米粒数码", 2, null, now - 1800_000L, 2, false);
        add("家用收纳盒三件套", "39.90", "6.90", 3, "整洁家居厂", 2, null, now - 1800_000L, 4, false);
        add("儿童益智拼图", "45.00", "5.00", 0, "童趣玩具店", 0, Collections.singletonList("儿童拼图 益智"), hour + 2 * 3600_000L, 3, false);
        add("运动速干毛巾", "32.00", "4.00", 1, "动力运动专营", 2, null, hour + 2 * 3600_000L, 3, false);
        add("护手霜礼盒", "68.00", "8.00", 2, "花间小铺", 2, null, hour + 4 * 3600_000L, 3, false);
        png("back", 0xFF8E8E8E);
        png("banner1", 0xFFE8463C);
        png("banner2", 0xFF3C7BE8);
        backend.route("/adverts/page.html", r -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h1>值贝活动</h1></body></html>"));

        backend.route("/adverts/product/header/banner", r -> {
            backend.users.auth(r);
            return Arrays.asList(
                    Backend.map("ImageUrl", image("banner1"), "JumpType", 1, "WebUrl", "", "ProductId", 1L),
                    Backend.map("ImageUrl", image("banner2"), "JumpType", 2, "WebUrl", backend.url() + "/adverts/page.html", "ProductId", 0L));
        });
        backend.route("/product/underway/list", r -> {
            backend.users.auth(r);
            String title = r.get("Title", "");
            boolean recommend = "1".equals(r.get("Recommend", ""));
            return page(r, productRows(p -> p.online <= now() && p.title.contains(title) && (!recommend || p.recommend)));
        });
        backend.route("/product/advance/list", r -> {
            backend.users.auth(r);
            String plan = r.get("TimePlan", "");
            return page(r, productRows(p -> p.online > now() && (plan.isEmpty() || plan.equals(timePlan(p)))));
        });
        backend.route("/product/timeplan/advance/list", r -> {
            backend.users.auth(r);
            Set<String> plans = new LinkedHashSet<>();
            for (Product p : upcoming()) {
                plans.add(timePlan(p));
            }
            return new ArrayList<>(plans);
        });
        backend.route("/product/search/hottag", r -> {
            backend.users.auth(r);
            return Arrays.asList("T恤", "保温杯", "耳机", "收纳");
        });
        backend.route("/product/detail", r -> detail(backend.users.auth(r), product(r.get("productId"))));
        backend.route("/order/add", r -> {
            UserApi.User user = backend.users.auth(r);
            Product product = product(r.get("productId"));
            Order last = latest(user, product);
            if (product.online > now()) {
                throw new Backend.Fail("活动还未开始");
            }
            if (last != null && last.state > 0) {
                throw new Backend.Fail("您已抢到该商品的名额");
            }
            if (product.places <= 0) {
                throw new Backend.Fail("名额已被抢完");
            }
            product.places--;
            orders.add(0, new Order(nextOrderId++, user, product, now()));
            return null;
        });
        backend.route("/order/checked/shop", r -> {
            Order order = order(r, 2);
            if (!order.product.shopName.equals(r.get("ShopName").trim())) {
                throw new Backend.Fail("店铺名称不正确");
            }
            order.shopName = order.product.shopName;
            order.state = 3;
            return null;
        });
        backend.route("/order/submit/ordernumber", r -> {
            Order order = order(r, 3);
            String number = r.get("OrderNumber").trim();
            if (number.isEmpty()) {
                throw new Backend.Fail("请填写订单号");
            }
            order.orderNumber = number;
            order.submitted = now();
            order.state = 4;
            return null;
        });
        backend.route("/order/list", r -> {
            UserApi.User user = backend.users.auth(r);
            int tab = r.getInt("OrderStateTab", 0);
            List<Object> rows = new ArrayList<>();
            for (Order order : orders) {
                if (order.user == user && inTab(tick(order).state, tab)) {
                    rows.add(orderRow(order, false));
                }
            }
            return page(r, rows);
        });
        backend.route("/order/detail", r -> orderRow(order(r), true));
        backend.route("/order/upload/image", r -> {
            Order order = order(r);
            if (order.state != 8 && (order.state != 4 || left(order.submitted + REFUND_WAIT) > 0)) {
                throw new Backend.Fail("还未到返利时间");
            }
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                throw new Backend.Fail("请上传截图");
            }
            order.image = file;
            order.abnormalInfo = null;
            order.state = 5;
            backend.route("/order/image/" + order.id + ".jpg", x -> new MockResponse()
                    .setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(order.image)));
            return null;
        });
        backend.route("/order/giveup", r -> {
            Order order = order(r);
            if (order.state != 2 && order.state != 3) {
                throw new Backend.Fail("该订单不能放弃");
            }
            giveUp(order);
            return null;
        });
        backend.route("/order/remove", r -> {
            Order order = order(r);
            if (order.state >= 0) {
                throw new Backend.Fail("该订单不能删除");
            }
            orders.remove(order);
            return null;
        });
    }

    /** Moves the server's clock on: deadlines and start times pass. */
    public void passTime(long seconds) {
        synchronized (backend) {
            offset += seconds * 1000;
        }
    }

    /** The operator's review of an uploaded screenshot: approved (rebate paid a day later) or
     * refused with a reason, after which the user uploads again. */
    public void review(long orderId, boolean approve, String reason) {
        synchronized (backend) {
            Order order = orderById(orderId);
            if (order.state != 5) {
                throw new IllegalStateException("order " + orderId + " is not in review");
            }
            order.state = approve ? 6 : 8;
            order.approved = now();
            order.abnormalInfo = approve ? null : reason;
        }
    }

    public Product product(long id) {
        return product(String.valueOf(id));
    }

    /** The orders of this phone's user, newest first. */
    public List<Order> orders(String mobile) {
        synchronized (backend) {
            List<Order> list = new ArrayList<>();
            for (Order order : orders) {
                if (order.user.mobile.equals(mobile)) {
                    list.add(tick(order));
                }
            }
            return list;
        }
    }

    /** The server's clock, in ms. */
    public long now() {
        return System.currentTimeMillis() + offset;
    }

    /** Lists a product, as the operator does; it goes live at online (ms). */
    public Product add(String title, String unitPrice, String discountPrice, int shopType, String shopName,
                       int buyWayType, List<String> keyWords, long online, int places, boolean recommend) {
        synchronized (backend) {
            Product p = new Product(products.size() + 1, title, unitPrice, discountPrice, shopType, shopName,
                    buyWayType, keyWords, online, places, recommend);
            products.add(p);
            png("p" + p.id, new int[]{0xFFE8A33C, 0xFF4CAF50, 0xFF3C7BE8, 0xFF9C27B0}[shopType]);
            return p;
        }
    }

    private Product product(String id) {
        for (Product p : products) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        throw new Backend.Fail("商品不存在");
    }

    private List<Product> upcoming() {
        List<Product> list = new ArrayList<>();
        for (Product p : products) {
            if (p.online > now()) {
                list.add(p);
            }
        }
        list.sort((a, b) -> Long.compare(a.online, b.online));
        return list;
    }

    private static String timePlan(Product p) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(p.online));
    }

    private List<Object> productRows(Predicate<Product> filter) {
        List<Product> list = new ArrayList<>(products);
        list.sort((a, b) -> Long.compare(a.online, b.online));
        List<Object> rows = new ArrayList<>();
        for (Product p : list) {
            if (filter.test(p)) {
                rows.add(Backend.map("ProductId", p.id, "Title", p.title, "ImageUrl", image("p" + p.id),
                        "UnitPrice", p.unitPrice.toPlainString(), "DiscountPrice", p.discountPrice.toPlainString(),
                        "OnlineTime", timePlan(p), "LastTime", left(p.online)));
            }
        }
        return rows;
    }

    private Map<String, Object> detail(UserApi.User user, Product p) {
        Order order = latest(user, p);
        boolean mine = order != null && order.state > 0;
        int state = mine ? 2 : p.online > now() ? 0 : 1;
        String image = image("p" + p.id);
        Map<String, Object> data = Backend.map("ProductId", p.id, "Title", p.title,
                "UnitPrice", p.unitPrice.toPlainString(), "DiscountPrice", p.discountPrice.toPlainString(),
                "RefundMoney", p.refund().toPlainString(), "ShopType", p.shopType, "ShopTypeName", SHOP_TYPES[p.shopType],
                "ShopName", p.shopName, "BuyWayType", p.buyWayType,
                "BuyWayByKeyWord", p.buyWayType == 0 ? p.keyWords : new ArrayList<>(),
                "BuyWayTaoWord", p.buyWayType == 1 ? p.keyWords.get(0) : "", "ProductIcon", p.buyWayType == 0 ? image : "",
                "BuyWayProductId", String.valueOf(100000 + p.id), "ProductUrl", "https://item.shop.example/" + p.id,
                "Notes", "请按步骤下单，拍下后不要修改收货信息", "MainImages", Arrays.asList(image, image("back")),
                "DetailImages", Collections.singletonList(Backend.map("Url", image, "Width", 8, "Height", 8)),
                "ProdcutStateByUser", state, "HasRepertory", p.places > 0, "LastSecond", left(p.online),
                "OrderId", mine ? order.id : 0L, "OrderState", mine ? order.state : 0,
                "OrderStateName", mine ? stateName(order.state) : "");
        if (mine) {
            data.putAll(countdowns(order));
        }
        return data;
    }

    private Map<String, Object> orderRow(Order o, boolean detail) {
        Product p = o.product;
        Map<String, Object> data = Backend.map("OrderId", o.id, "ProductId", p.id, "Title", p.title,
                "MainImageUrl", image("p" + p.id), "UnitPrice", p.unitPrice.toPlainString(),
                "DiscountPrice", p.discountPrice.toPlainString(), "RefundMoney", p.refund().toPlainString(),
                "UserOrderState", o.state, "UserOrderStateName", stateName(o.state), "AbnormalInfo", o.abnormalInfo,
                "ShopName", o.shopName, "ShopType", p.shopType, "ShopTypeName", SHOP_TYPES[p.shopType]);
        data.putAll(countdowns(o));
        if (detail) {
            data.put("OrderNumber", o.orderNumber);
            data.put("OrderImage", o.image == null ? null : backend.url() + "/order/image/" + o.id + ".jpg");
        }
        return data;
    }

    /** Seconds left before each of the order's deadlines, 0 where it has none. */
    private Map<String, Object> countdowns(Order o) {
        boolean waiting = o.state == 4;
        return Backend.map("OrderBackLastSecond", o.state == 2 || o.state == 3 ? left(o.backBy) : 0L,
                "RefundLastSecond", waiting ? left(o.submitted + REFUND_WAIT) : 0L,
                "RefundLastSecond2", waiting ? left(o.submitted + AUTO_REFUND) : 0L,
                "RefundLastSecond3", o.state == 6 ? left(o.approved + PAY_WAIT) : 0L,
                "IsRefundTimeStart", waiting && left(o.submitted + REFUND_WAIT) == 0);
    }

    private long left(long time) {
        return Math.max(0, (time - now()) / 1000);
    }

    private static String stateName(int state) {
        switch (state) {
            case 2: return "验证店铺";
            case 3: return "填写订单号";
            case 4: return "待返利";
            case 5: return "截图审核中";
            case 6: return "审核成功";
            case 8: return "审核不通过";
            case 1: return "已完成";
            default: return "已放弃";
        }
    }

    /** Tabs: 0 all, 1 to fill in, 2 waiting for the rebate, 3 done, 4 given up. */
    private static boolean inTab(int state, int tab) {
        switch (tab) {
            case 1: return state == 2 || state == 3;
            case 2: return state >= 4;
            case 3: return state == 1;
            case 4: return state < 0;
            default: return true;
        }
    }

    /** The user's own order named by orderId, brought up to date; 401 without a session. */
    private Order order(Backend.Request r) {
        UserApi.User user = backend.users.auth(r);
        Order order = orderById(Long.parseLong(r.get("orderId")));
        if (order.user != user) {
            throw new Backend.Fail("订单不存在");
        }
        return tick(order);
    }

    private Order order(Backend.Request r, int state) {
        Order order = order(r);
        if (order.state != state) {
            throw new Backend.Fail(order.state < 0 ? "订单已失效" : "订单状态已变化，请刷新");
        }
        return order;
    }

    private Order orderById(long id) {
        for (Order order : orders) {
            if (order.id == id) {
                return order;
            }
        }
        throw new Backend.Fail("订单不存在");
    }

    private Order latest(UserApi.User user, Product product) {
        for (Order order : orders) {
            if (order.user == user && order.product == product) {
                return tick(order);
            }
        }
        return null;
    }

    /** Applies the deadlines that have passed: no order number in time gives the place up; the
     * rebate is paid a day after approval, or 21 days after the order number without a screenshot. */
    private Order tick(Order o) {
        if ((o.state == 2 || o.state == 3) && now() >= o.backBy) {
            giveUp(o);
        } else if (o.state == 4 && now() >= o.submitted + AUTO_REFUND || o.state == 6 && now() >= o.approved + PAY_WAIT) {
            o.state = 1;
            o.user.money = o.user.money.add(o.product.refund());
        }
        return o;
    }

    private void giveUp(Order order) {
        order.state = -1;
        order.product.places++;
    }

    private static List<Object> page(Backend.Request r, List<Object> rows) {
        int size = r.getInt("pageSize", 0);
        if (size <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), (r.getInt("pageIndex", 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** Serves a one-colour PNG at /image/name.png. */
    private void png(String name, int argb) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, argb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.route("/image/" + name + ".png", r -> new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(out.toByteArray())));
    }

    private String image(String name) {
        return backend.url() + "/image/" + name + ".png";
    }
}
