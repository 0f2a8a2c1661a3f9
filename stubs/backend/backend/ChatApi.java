package backend;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Backend stand-in, the chat WebSocket at /chat?sign=...: one room per user with the service.
 * On connecting the room is announced (GetChatRoomOnly); the app asks pages of its history
 * (ChatLog), sends texts (no CommandType) that come back to each of the user's connections as
 * SendMessage, and marks the room read (Readed). The operator's replies come the same way.
 */
public class ChatApi {

    private final Gson gson = new Gson();
    private final Map<Long, List<Map<String, Object>>> rooms = new HashMap<>();
    private final Map<Long, Integer> unread = new HashMap<>();
    private final Map<Long, List<WebSocket>> sockets = new HashMap<>();
    private final UserApi users;
    private long nextId = 1;

    ChatApi(Backend backend) {
        users = backend.users;
        backend.route("/chat", r -> {
            UserApi.User user = users.session(r.get("sign"));
            if (user == null) {
                throw new Backend.Fail("401", "登录已失效，请重新登录");
            }
            return new MockResponse().withWebSocketUpgrade(new Listener(user));
        });
    }

    /** The service writes to the user, as its staff would. */
    public synchronized void reply(String mobile, String content) {
        UserApi.User user = users.user(mobile);
        unread.merge(user.id, 1, Integer::sum);
        push(user, add(user, "客服", "Customers", content));
    }

    /** The service's messages the user has not read yet. */
    public synchronized int unread(String mobile) {
        return unread.getOrDefault(users.user(mobile).id, 0);
    }

    private List<Map<String, Object>> room(UserApi.User user) {
        return rooms.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private Map<String, Object> add(UserApi.User user, String name, String sender, String content) {
        Map<String, Object> message = Backend.map("Type", 0, "MessageId", nextId++, "UserName", name,
                "Content", content, "Created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                "RoomId", roomId(user), "ReceiverId", sender.equals("Customers") ? String.valueOf(user.id) : "Customers",
                "SenderId", sender, "MessageType", "CustomerMessage", "RoomName", "在线客服", "NotReadMessageCount", 0);
        room(user).add(0, message);
        return message;
    }

    private void push(UserApi.User user, Map<String, Object> message) {
        List<Map<String, Object>> content = new ArrayList<>();
        content.add(message);
        String text = frame(user, "SendMessage", content);
        for (WebSocket socket : sockets.getOrDefault(user.id, new ArrayList<>())) {
            socket.send(text);
        }
    }

    private String frame(UserApi.User user, String command, Object content) {
        return gson.toJson(Backend.map("RoomId", roomId(user), "MessageType", "CustomerMessage",
                "CommandType", command, "Content", content));
    }

    private static String roomId(UserApi.User user) {
        return "room" + user.id;
    }

    private class Listener extends WebSocketListener {
        private final UserApi.User user;

        Listener(UserApi.User user) {
            this.user = user;
        }

        @Override
        public void onOpen(WebSocket socket, okhttp3.Response response) {
            synchronized (ChatApi.this) {
                sockets.computeIfAbsent(user.id, id -> new ArrayList<>()).add(socket);
                socket.send(frame(user, "GetChatRoomOnly", Backend.map("RoomId", roomId(user),
                        "RoomName", "在线客服", "NotReadMessageCount", unread.getOrDefault(user.id, 0))));
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (ChatApi.this) {
                Map<?, ?> command = gson.fromJson(text, Map.class);
                Object type = command.get("CommandType");
                if ("ChatLog".equals(type)) {
                    Map<?, ?> page = gson.fromJson((String) command.get("CommandValue"), Map.class);
                    long position = page.get("positionId") == null ? 0 : ((Number) page.get("positionId")).longValue();
                    int size = ((Number) page.get("PageSize")).intValue();
                    int number = ((Number) page.get("PageNumber")).intValue();
                    List<Map<String, Object>> history = new ArrayList<>();
                    for (Map<String, Object> message : room(user)) {
                        if (position == 0 || (long) message.get("MessageId") <= position) {
                            history.add(message);
                        }
                    }
                    int from = Math.min(history.size(), (number - 1) * size);
                    socket.send(frame(user, "ChatLog", history.subList(from, Math.min(history.size(), from + size))));
                } else if ("Readed".equals(type)) {
                    unread.put(user.id, 0);
                } else if (type == null && command.get("Content") != null) {
                    push(user, add(user, user.mobile, String.valueOf(user.id), (String) command.get("Content")));
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            forget(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, okhttp3.Response response) {
            forget(socket);
        }

        private void forget(WebSocket socket) {
            synchronized (ChatApi.this) {
                sockets.getOrDefault(user.id, new ArrayList<>()).remove(socket);
            }
        }
    }
}
