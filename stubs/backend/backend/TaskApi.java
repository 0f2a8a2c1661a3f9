package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Backend stand-in, task products (代购) and the users' task orders: products with slots seeded at
 * reset, orders that move from grabbed (0) to submitted (1) to done (2) or end given up (-3),
 * timed out (-1) or disqualified (-2); the shop check, the evaluation task, the refund screenshot
 * and the appeal. Images come back as data URLs. The operator's reviews are public methods.
 */
public class TaskApi {

    static final long WRITE_SECONDS = 30 * 60;
    static final long SUCCESS_SECONDS = 7 * 24 * 3600;

    static class Product {
        final long id;
        final String title;
        final BigDecimal money;
        final BigDecimal serviceMoney;
        final String platform;
        final String shopName;
        final int orderType;
        final String[] keywords;
        final String appraisalText;
        final boolean preheat;
        int slots;

        Product(long id, String title, String money, String serviceMoney, String platform, String shopName,
                int orderType, String[] keywords, String appraisalText, boolean preheat, int slots) {
            this.id = id;
            this.title = title;
            this.money = new BigDecimal(money);
            this.serviceMoney = new BigDecimal(serviceMoney);
            this.platform = platform;
            this.shopName = shopName;
            this.orderType = orderType;
            this.keywords = keywords;
            this.appraisalText = appraisalText;
            this.preheat = preheat;
            this.slots = slots;
        }
    }

    /** One user's order of a product. Refund and evaluation states: 0 none, 1 sent, 2 passed, -1 refused. */
    public static class Order {
        public final long id;
        final UserApi.User user;
        final Product product;
        final long created = System.currentTimeMillis();
        public long submitted;
        public int state;
        public String shopName;
        public String orderNumber;
        int editNum;
        public int refundState;
        String refundImage;
        String refundError;
        public int appraisalState;
        String appraisalImage;
        String appraisalError;
        public int appealState;
        public String appealContent;
        String errorDescription;

        Order(long id, UserApi.User user, Product product) {
            this.id = id;
            this.user = user;
            this.product = product;
        }

        long writeLastTime() {
            return Math.max(0, created / 1000 + WRITE_SECONDS - System.currentTimeMillis() / 1000);
        }

        boolean showRefund() {
            return state == 1 && (refundState == 0 || refundState == -1);
        }

        boolean showAppeal() {
            return appealState == 0 && (state == -2 || refundState == -1);
        }
    }

    private final UserApi users;
    private final ProfitApi profit;
    private final List<Product> products = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Long, String> cities = new HashMap<>();
    private final String sampleImage = dataUrl(samplePng());
    private String notice = "代购订单请在30分钟内填写订单号，超时自动放弃";
    private long nextOrderId = 5001;

    TaskApi(Backend backend) {
        users = backend.users;
        profit = backend.profit;
        products.add(new Product(101, "316不锈钢保温杯 500ml", "59.00", "6.00", "淘宝", "暖居杯具旗舰店", 3,
                new String[]{"保温杯 316 大容量", "不锈钢保温杯"}, "杯子保温效果很好，颜色也好看", false, 3));
        products.add(new Product(102, "无线蓝牙耳机 运动款", "129.00", "10.00", "淘宝", "声悦数码专营店", 1,
                new String[0], null, false, 1));
        products.add(new Product(103, "编织快充数据线 1.5米", "19.90", "3.00", "淘宝", "极速配件店", 1,
                new String[0], null, true, 5));

        backend.route("/experience/product/list/v1000", r -> productList(r, false));
        backend.route("/experience/product/preheat/list/v1000", r -> productList(r, true));
        backend.route("/experience/notice/detail/v1000", r -> {
            users.auth(r);
            return Backend.map("Content", notice);
        });
        backend.route("/experience/product/confirm/tip/v1000", r -> {
            users.auth(r);
            return "抢到名额后请在30分钟内下单并填写订单号，超时名额自动作废。";
        });
        backend.route("/user/city/set/v1000", r -> {
            UserApi.User user = users.auth(r);
            if (r.get("City", "").isEmpty()) {
                throw new Backend.Fail("定位失败，未获取到城市");
            }
            cities.put(user.id, r.get("City"));
            return null;
        });
        backend.route("/experience/product/detail/v1000", r -> {
            UserApi.User user = users.auth(r);
            Product product = product(Long.parseLong(r.get("ProductId")));
            return productDetail(product, orderOf(user, product));
        });
        backend.route("/experience/product/apply/v1000", r -> {
            UserApi.User user = users.auth(r);
            Product product = product(Long.parseLong(r.get("ProductId")));
            if (orderOf(user, product) != null) {
                throw new Backend.Fail("您已抢过该代购");
            }
            if (product.preheat || product.slots <= 0) {
                throw new Backend.Fail("名额已抢完");
            }
            if (product.platform.contains("淘宝") && profit.taobaoAccounts(user.mobile).isEmpty()) {
                throw new Backend.Fail("请先绑定淘宝号");
            }
            product.slots--;
            orders.add(new Order(nextOrderId++, user, product));
            return null;
        });
        backend.route("/experience/order/checked/shop/v1000", r -> {
            Order order = order(r, r.get("OrderId"));
            if (order.state != 0 && order.state != 1) {
                throw new Backend.Fail("订单状态不可验证店铺");
            }
            if (!order.product.shopName.equals(r.get("ShopName").trim())) {
                throw new Backend.Fail("店铺名称不正确");
            }
            order.shopName = order.product.shopName;
            return null;
        });
        backend.route("/experience/order/last/shop/v1000", r -> {
            UserApi.User user = users.auth(r);
            Order order = orderOf(user, product(Long.parseLong(r.get("ProductId"))));
            return Backend.map("ShopName", order == null ? "" : order.shopName);
        });
        backend.route("/experience/order/submit/ordernumber/v1000", r -> {
            Order order = orderOf(users.auth(r), product(Long.parseLong(r.get("ProductId"))));
            String number = r.get("OrderNumber").trim();
            if (order == null || (order.state != 0 && !(order.state == 1 && changeable(order)))) {
                throw new Backend.Fail("该订单不能填写订单号");
            }
            if (order.product.orderType != 1 && order.shopName == null) {
                throw new Backend.Fail("请先验证店铺");
            }
            if (number.isEmpty()) {
                throw new Backend.Fail("请填写订单号");
            }
            if (order.state == 1) {
                order.editNum++;
            }
            order.state = 1;
            order.orderNumber = number;
            order.submitted = System.currentTimeMillis();
            return null;
        });
        backend.route("/experience/order/list/v1000", r -> {
            UserApi.User user = users.auth(r);
            int state = r.getInt("State", 0);
            int size = r.getInt("pageSize", 10);
            int from = (r.getInt("pageIndex", 1) - 1) * size;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                if (order.user == user && state(order) == state && list.size() < from + size) {
                    list.add(Backend.map("OrderId", order.id, "ProductId", order.product.id,
                            "BangzhipayTitle", order.product.title, "Money", order.product.money,
                            "ServiceMoney", order.product.serviceMoney, "State", order.state,
                            "WriteLastTime", order.writeLastTime(), "WaitSuccessLastTime", waitSuccess(order)));
                }
            }
            return list.subList(Math.min(from, list.size()), list.size());
        });
        backend.route("/experience/order/detail/v1000", r -> orderDetail(order(r, r.get("OrderId"))));
        backend.route("/experience/order/giveup/v1000", r -> {
            Order order = order(r, r.get("OrderId"));
            if (order.state != 0) {
                throw new Backend.Fail("该订单不能放弃");
            }
            order.state = -3;
            order.product.slots++;
            return null;
        });
        backend.route("/experience/order/remove/v1000", r -> {
            Order order = order(r, r.get("OrderId"));
            if (order.state >= 0) {
                throw new Backend.Fail("进行中的订单不能删除");
            }
            orders.remove(order);
            return null;
        });
        backend.route("/experience/appraisal/upload/image/v1000", r -> {
            Order order = order(r, r.get("orderId"));
            if (order.state != 1 || order.product.appraisalText == null
                    || order.appraisalState == 1 || order.appraisalState == 2) {
                throw new Backend.Fail("该订单不能上传评价截图");
            }
            order.appraisalImage = dataUrl(file(r, "file"));
            order.appraisalState = 1;
            return null;
        });
        backend.route("/experience/order/taobao/check/v1000", r -> {
            Order order = order(r, r.get("OrderId"));
            if (!order.showRefund()) {
                throw new Backend.Fail("该订单不能申请返款");
            }
            if (order.product.appraisalText != null && order.appraisalState != 2) {
                throw new Backend.Fail("请先完成评价任务");
            }
            order.refundImage = dataUrl(file(r, "file"));
            order.refundState = 1;
            return null;
        });
        backend.route("/experience/order/appeal/v1000", r -> {
            Order order = order(r, r.get("OrderId"));
            if (!order.showAppeal()) {
                throw new Backend.Fail("该订单不能申诉");
            }
            if (!r.files.containsKey("file0")) {
                throw new Backend.Fail("请至少上传一张图片");
            }
            order.appealContent = r.get("Content", "");
            order.appealState = 1;
            return null;
        });
    }

    private List<Map<String, Object>> productList(Backend.Request r, boolean preheat) {
        users.auth(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product product : products) {
            if (product.preheat == preheat && (preheat || product.slots > 0)) {
                list.add(Backend.map("ProductId", product.id, "BangzhipayTitle", product.title,
                        "Money", product.money, "ServiceMoney", product.serviceMoney,
                        "NextAssignTime", preheat ? "今日20:00开抢" : ""));
            }
        }
        return list;
    }

    private Map<String, Object> productDetail(Product product, Order order) {
        long toEight = LocalTime.of(20, 0).toSecondOfDay() - LocalTime.now().toSecondOfDay();
        Map<String, Object> data = Backend.map("ProductId", product.id, "BangzhipayTitle", product.title,
                "Money", product.money, "ServiceMoney", product.serviceMoney, "TaskPlatformName", product.platform,
                "TaskShopName", product.shopName, "OrderType", product.orderType, "TaoPassword",
                product.orderType == 1 ? "￥Tb" + product.id + "Kl￥" : "", "TaskSearchKeyword", product.keywords,
                "TaskImageUrl", sampleImage, "SpecificationNote", "", "ImportantNote", "请勿使用优惠券下单",
                "OtherNote", "", "Description", "<p>" + product.title + "</p>",
                "IsExecuting", !product.preheat && product.slots > 0, "NextAssignTime", "今日20:00开抢",
                "NextAssignLastTime", product.preheat ? Math.max(0, toEight) : 0,
                "IsApply", order != null, "IsShowTask", order != null,
                "ShikeName", "王晓明", "ShikeMobile", "13912345678", "ShikeAddress", "浙江省杭州市西湖区文三路100号2幢301室");
        if (order != null) {
            data.putAll(Backend.map("OrderId", order.id, "OrderState", state(order),
                    "OrderGetTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.created)),
                    "WriteLastTime", order.writeLastTime(), "WaitSuccessLastTime", waitSuccess(order),
                    "OrderTaobaoCheckState", order.refundState, "OrderShowTaobaoCheckButton", order.showRefund(),
                    "OrderLastTaobaoCheckOrderTime", 0, "AppraisalExistGetTask", order.product.appraisalText != null,
                    "AppraisalState", order.appraisalState));
        }
        return data;
    }

    private Map<String, Object> orderDetail(Order order) {
        Product product = order.product;
        boolean appraisal = product.appraisalText != null && state(order) >= 1;
        List<String> images = new ArrayList<>();
        images.add(sampleImage);
        return Backend.map("OrderId", order.id, "ProductId", product.id, "State", state(order),
                "BangzhipayTitle", product.title, "Money", product.money, "ServiceMoney", product.serviceMoney,
                "OrderMoney", product.money, "OrderServiceMoney", product.serviceMoney,
                "ShopName", order.shopName == null ? "未填写" : order.shopName,
                "OrderNumber", order.orderNumber == null ? "未填写" : order.orderNumber, "ShopType", 0,
                "OrderErrorDescription", order.errorDescription, "AppealState", order.appealState,
                "AppealShowButton", order.showAppeal(), "TaobaoCheckState", order.refundState,
                "TaobaoOrderCheckErrorDescription", order.refundError, "TaobaoOrderImageUrl", order.refundImage,
                "IsShowTaobaoCheckButton", order.showRefund(), "LastTaobaoCheckOrderTime", 0,
                "WriteLastTime", order.writeLastTime(), "WaitSuccessLastTime", waitSuccess(order),
                "EditNum", order.editNum, "IsChangeOrderNumber", changeable(order),
                "AppraisalExistGetTask", appraisal, "AppraisalLastCheckTime", 0,
                "AppraisalText", product.appraisalText, "AppraisalType", 1, "AppraisalImages", images,
                "AppraisalUploadImageUrl", order.appraisalImage, "AppraisalState", order.appraisalState,
                "AppraisalAuditErrorDescription", order.appraisalError,
                "AppraisalUploadImageButton", appraisal && order.state == 1 && order.appraisalState != 1 && order.appraisalState != 2);
    }

    /** The state, after an order left unfilled past its time has lapsed (its slot goes back). */
    private static int state(Order order) {
        if (order.state == 0 && order.writeLastTime() == 0) {
            order.state = -1;
            order.product.slots++;
        }
        return order.state;
    }

    private static boolean changeable(Order order) {
        return order.state == 1 && order.editNum == 0 && order.refundState == 0;
    }

    private static long waitSuccess(Order order) {
        return order.state != 1 ? 0
                : Math.max(0, order.submitted / 1000 + SUCCESS_SECONDS - System.currentTimeMillis() / 1000);
    }

    private Product product(long id) {
        for (Product product : products) {
            if (product.id == id) {
                return product;
            }
        }
        throw new Backend.Fail("代购不存在");
    }

    private Order orderOf(UserApi.User user, Product product) {
        for (Order order : orders) {
            if (order.user == user && order.product == product) {
                return order;
            }
        }
        return null;
    }

    private Order order(Backend.Request r, String id) {
        UserApi.User user = users.auth(r);
        for (Order order : orders) {
            if (order.user == user && String.valueOf(order.id).equals(id)) {
                return order;
            }
        }
        throw new Backend.Fail("订单不存在");
    }

    private static byte[] file(Backend.Request r, String name) {
        byte[] bytes = r.files.get(name);
        if (bytes == null || bytes.length == 0) {
            throw new Backend.Fail("请选择截图文件");
        }
        return bytes;
    }

    private static String dataUrl(byte[] image) {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(image);
    }

    private static byte[] samplePng() {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0x3F7FBF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String city(String mobile) {
        return cities.get(users.user(mobile).id);
    }

    /** The user's orders, newest last. */
    public List<Order> orders(String mobile) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.user.mobile.equals(mobile)) {
                list.add(order);
            }
        }
        return list;
    }

    public int slots(long productId) {
        return product(productId).slots;
    }

    /** The operator's review of an evaluation screenshot; reason null passes it. */
    public void reviewEvaluation(long orderId, String reason) {
        Order order = byId(orderId);
        order.appraisalState = reason == null ? 2 : -1;
        order.appraisalError = reason;
    }

    /** The operator's review of a refund screenshot; reason null passes it. */
    public void reviewRefund(long orderId, String reason) {
        Order order = byId(orderId);
        order.refundState = reason == null ? 2 : -1;
        order.refundError = reason;
    }

    /** Ends a refunded order: the price and the commission go to the user's balance. */
    public void complete(long orderId) {
        Order order = byId(orderId);
        if (order.refundState != 2) {
            throw new IllegalStateException("refund not passed");
        }
        order.state = 2;
        order.user.money = order.user.money.add(order.product.money).add(order.product.serviceMoney);
    }

    /** Takes the order away from the user with the reason shown on it. */
    public void disqualify(long orderId, String reason) {
        Order order = byId(orderId);
        order.state = -2;
        order.errorDescription = reason;
    }

    private Order byId(long orderId) {
        for (Order order : orders) {
            if (order.id == orderId) {
                return order;
            }
        }
        throw new IllegalArgumentException("no order " + orderId);
    }
}
