package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in, invitations: each user's invite code, the users who registered with it
 * (which the operator records) and their orders.
 */
public class InvitationApi {

    private final Map<Long, List<Map<String, Object>>> invitees = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> orders = new HashMap<>();
    private final UserApi users;

    InvitationApi(Backend backend) {
        users = backend.users;
        backend.route("/user/invite/list/v1000", r -> {
            UserApi.User user = users.auth(r);
            return Backend.map("InviteCode", code(user), "Users", invitees(user));
        });
        backend.route("/user/invite/order/list/v1000", r -> {
            UserApi.User user = users.auth(r);
            long id = Long.parseLong(r.get("inviteUserId"));
            for (Map<String, Object> invitee : invitees(user)) {
                if (invitee.get("UserId").equals(id)) {
                    return orders.getOrDefault(id, new ArrayList<>());
                }
            }
            throw new Backend.Fail("不是你邀请的用户");
        });
    }

    /** The user's invite code. */
    public static String code(UserApi.User user) {
        return Long.toString(user.id * 7 + 100000, 36).toUpperCase();
    }

    /** A new user registers with the inviter's code. */
    public synchronized UserApi.User invite(String inviterMobile, String mobile) {
        UserApi.User invitee = users.addUser(mobile, "invited");
        invitees(users.user(inviterMobile)).add(Backend.map("UserId", invitee.id,
                "UserName", mobile.substring(0, 3) + "****" + mobile.substring(7), "IsEnd", false,
                "RegisterTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        return invitee;
    }

    /** An order the invitee placed. */
    public synchronized void order(UserApi.User invitee, String title, String orderNumber, String state) {
        orders.computeIfAbsent(invitee.id, id -> new ArrayList<>())
                .add(Backend.map("Title", title, "StateText", state, "OrderNumber", orderNumber));
    }

    private List<Map<String, Object>> invitees(UserApi.User user) {
        return invitees.computeIfAbsent(user.id, id -> new ArrayList<>());
    }
}
