package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Backend stand-in, 抢单: the task classes on offer and the users' task orders. A grab takes one
 * task from its class's count and opens an order to be paid within paySeconds; the order waits
 * for the payment's order number (then it is under review), is given up or runs out of time
 * (closed, its task back on offer), and is finished when the operator has reviewed it.
 */
public class GrabApi {

    public static final int WAITING = 0, REVIEWING = 1, FINISHED = 2, CLOSED = 3;
    private static final String[] STATE_NAMES = {"填写订单号", "审核中", "已完成", "已关闭"};

    static class TaskClass {
        final long id;
        final BigDecimal serviceMoney, minPrice, maxPrice;
        int count;

        TaskClass(long id, String serviceMoney, String minPrice, String maxPrice, int count) {
            this.id = id;
            this.serviceMoney = new BigDecimal(serviceMoney);
            this.minPrice = new BigDecimal(minPrice);
            this.maxPrice = new BigDecimal(maxPrice);
            this.count = count;
        }
    }

    /** One grabbed task: Money is what the user pays for it, ServiceMoney the commission. */
    public static class TaskOrder {
        public final long id;
        final UserApi.User user;
        final TaskClass taskClass;
        public final String zhiPassword;
        final long deadline;
        public int state = WAITING;
        public String payOrderNumber;
        String description = "后未支付，将自动放弃订单";
        long handled = System.currentTimeMillis();

        TaskOrder(long id, UserApi.User user, TaskClass taskClass, String zhiPassword, long deadline) {
            this.id = id;
            this.user = user;
            this.taskClass = taskClass;
            this.zhiPassword = zhiPassword;
            this.deadline = deadline;
        }

        BigDecimal money() {
            return taskClass.minPrice;
        }
    }

    /** The operator's setting: seconds a new order has to be paid in. */
    public int paySeconds = 30 * 60;

    private final Backend backend;
    private final List<TaskClass> classes = new ArrayList<>();
    private final List<TaskOrder> orders = new ArrayList<>();
    private final Random random = new Random();
    private long nextOrderId = 5001;

    GrabApi(Backend backend) {
        this.backend = backend;
        addTaskClass("2.00", "50.00", "100.00", 5);
        addTaskClass("5.00", "100.00", "300.00", 3);
        addTaskClass("8.00", "300.00", "500.00", 0);

        backend.route("/task/class/list/v1000", r -> {
            UserApi.User user = auth(r);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (TaskClass c : classes) {
                tasks.add(Backend.map("TaskClassId", String.valueOf(c.id), "ServiceMoney", c.serviceMoney.toPlainString(),
                        "MinPrice", c.minPrice.toPlainString(), "MaxPrice", c.maxPrice.toPlainString(),
                        "TaskCount", String.valueOf(c.count)));
            }
            BigDecimal service = new BigDecimal("0.00");
            BigDecimal money = new BigDecimal("0.00");
            for (TaskOrder o : orders(user, FINISHED)) {
                service = service.add(o.taskClass.serviceMoney);
                money = money.add(o.money());
            }
            return Backend.map("Tasks", tasks, "TotalServiceMoney", service.toPlainString(), "TotalMoney", money.toPlainString());
        });
        backend.route("/task/receive/v1001", r -> {
            UserApi.User user = auth(r);
            TaskClass taskClass = null;
            for (TaskClass c : classes) {
                if (String.valueOf(c.id).equals(r.get("TaskClassId"))) {
                    taskClass = c;
                }
            }
            if (taskClass == null) {
                throw new Backend.Fail("任务不存在");
            }
            if (taskClass.count == 0) {
                throw new Backend.Fail("该任务已被抢完");
            }
            taskClass.count--;
            TaskOrder order = new TaskOrder(nextOrderId++, user, taskClass, String.format("%08d", random.nextInt(100000000)),
                    System.currentTimeMillis() + paySeconds * 1000L);
            orders.add(0, order);
            return Backend.map("TaskOrderId", order.id, "ZhiPassword", order.zhiPassword);
        });
        backend.route("/order/executing/list/v1000", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (TaskOrder o : page(r, orders(auth(r), WAITING, REVIEWING))) {
                Map<String, Object> row = row(o);
                row.put("TaskOrderId", o.id);
                row.put("ZhiPassword", o.zhiPassword);
                rows.add(row);
            }
            return Backend.map("Orders", rows);
        });
        backend.route("/find/pay/ordernumber/v1001", r -> {
            TaskOrder order = waiting(r);
            if (r.get("PayOrderNumber").trim().isEmpty()) {
                throw new Backend.Fail("请输入订单号");
            }
            order.payOrderNumber = r.get("PayOrderNumber").trim();
            moveOn(order, REVIEWING, "已提交支付单号，等待审核");
            return null;
        });
        backend.route("/task/order/close/v1001", r -> {
            close(waiting(r), "已放弃订单");
            return null;
        });
        backend.route("/order/finish/list/v1000", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (TaskOrder o : page(r, orders(auth(r), FINISHED))) {
                rows.add(Backend.map("FinishTime", time(o.handled), "ServiceMoney", o.taskClass.serviceMoney.toPlainString(),
                        "Money", o.money().toPlainString()));
            }
            return rows;
        });
        backend.route("/task/order/list/v1001", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (TaskOrder o : page(r, orders(auth(r), WAITING, REVIEWING, FINISHED, CLOSED))) {
                rows.add(row(o));
            }
            return rows;
        });
    }

    /** Publishes a class of tasks, as the operator does. */
    public void addTaskClass(String serviceMoney, String minPrice, String maxPrice, int count) {
        synchronized (backend) {
            classes.add(new TaskClass(classes.size() + 1, serviceMoney, minPrice, maxPrice, count));
        }
    }

    /** This user's orders, newest first. */
    public List<TaskOrder> orders(String mobile) {
        synchronized (backend) {
            return orders(backend.users().user(mobile), WAITING, REVIEWING, FINISHED, CLOSED);
        }
    }

    /** The operator's review of a submitted payment: the order is finished, its money unfrozen. */
    public void finishOrder(long taskOrderId) {
        synchronized (backend) {
            for (TaskOrder o : orders) {
                if (o.id == taskOrderId && o.state == REVIEWING) {
                    moveOn(o, FINISHED, "订单完成，帮付金额和佣金已解冻到余额");
                    backend.wallet().unfreeze(o.user.mobile, o.money().toPlainString(), o.taskClass.serviceMoney.toPlainString());
                    return;
                }
            }
            throw new IllegalStateException("no order under review: " + taskOrderId);
        }
    }

    private UserApi.User auth(Backend.Request r) {
        UserApi.User user = backend.users().auth(r);
        // The app counts LastTime down from whole seconds rounded up: its 0 can come up to a
        // second before the deadline, so an order with less than a second left is timed out.
        for (TaskOrder o : orders) {
            if (o.state == WAITING && o.deadline - System.currentTimeMillis() < 1000) {
                close(o, "超时未支付，订单已关闭");
            }
        }
        return user;
    }

    private TaskOrder waiting(Backend.Request r) {
        UserApi.User user = auth(r);
        for (TaskOrder o : orders) {
            if (o.user == user && String.valueOf(o.id).equals(r.get("TaskOrderId"))) {
                if (o.state != WAITING) {
                    throw new Backend.Fail("订单" + STATE_NAMES[o.state]);
                }
                return o;
            }
        }
        throw new Backend.Fail("订单不存在");
    }

    private void close(TaskOrder order, String description) {
        order.taskClass.count++;
        moveOn(order, CLOSED, description);
    }

    private static void moveOn(TaskOrder order, int state, String description) {
        order.state = state;
        order.description = description;
        order.handled = System.currentTimeMillis();
    }

    private List<TaskOrder> orders(UserApi.User user, int... states) {
        List<TaskOrder> list = new ArrayList<>();
        for (TaskOrder o : orders) {
            for (int state : states) {
                if (o.user == user && o.state == state) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    static <T> List<T> page(Backend.Request r, List<T> list) {
        int size = r.getInt("pageSize", 10);
        int from = (r.getInt("pageIndex", 1) - 1) * size;
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    private static Map<String, Object> row(TaskOrder o) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ServiceMoney", o.taskClass.serviceMoney.toPlainString());
        row.put("Money", o.money().toPlainString());
        row.put("LastTime", o.state == WAITING ? Math.max(0, (o.deadline - System.currentTimeMillis() + 999) / 1000) : 0);
        row.put("ViewState", o.state);
        row.put("ViewStateName", STATE_NAMES[o.state]);
        row.put("ViewDescription", o.description);
        row.put("ViewHandleTime", time(o.handled));
        return row;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
