package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's HTTP backend, which can't be had: a small server on localhost that keeps
 * its state in memory and answers the paths the app calls in the app's envelope
 * {Status, ErrorCode, ErrorMessage, Data}. Each area of the app has its own class of routes
 * (UserApi, ...). Nothing is sent to a phone: sent codes are printed and kept for lastCode().
 */
public class Backend extends Dispatcher {

    private static Backend instance;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    UserApi users;
    TaskApi tasks;
    ProfitApi profit;
    GrabApi grab;
    WalletApi wallet;
    MessageApi messages;
    ChatApi chat;
    InvitationApi invitations;
    PlusApi plus;
    ZhibeiApi zhibei;

    /** The one backend of this JVM, started on first use. */
    public static synchronized Backend get() {
        if (instance == null) {
            instance = new Backend();
            instance.reset();
            instance.server.setDispatcher(instance);
            try {
                instance.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** Base URL, e.g. http://127.0.0.1:41234 (no trailing slash), as the app's debug host takes it. */
    public String url() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** Forgets every user, order and message: a fresh server. */
    public synchronized void reset() {
        routes.clear();
        log.clear();
        users = new UserApi(this);
        profit = new ProfitApi(this, users);
        tasks = new TaskApi(this);
        grab = new GrabApi(this);
        wallet = new WalletApi(this);
        new SettingApi(this);
        messages = new MessageApi(this);
        chat = new ChatApi(this);
        invitations = new InvitationApi(this);
        plus = new PlusApi(this);
        zhibei = new ZhibeiApi(this);
    }

    public UserApi users() {
        return users;
    }

    public TaskApi tasks() {
        return tasks;
    }

    public ProfitApi profit() {
        return profit;
    }

    public GrabApi grab() {
        return grab;
    }

    public WalletApi wallet() {
        return wallet;
    }

    public MessageApi messages() {
        return messages;
    }

    public ChatApi chat() {
        return chat;
    }

    public InvitationApi invitations() {
        return invitations;
    }

    public PlusApi plus() {
        return plus;
    }

    public ZhibeiApi zhibei() {
        return zhibei;
    }

    /** The paths called so far, in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(log);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest recorded) {
        Request request = new Request(recorded);
        log.add(request.path);
        Route route = routes.get(request.path);
        Map<String, Object> envelope = new LinkedHashMap<>();
        if (route == null) {
            return new MockResponse().setResponseCode(404).setBody("no such path: " + request.path);
        }
        try {
            Object data = route.handle(request);
            if (data instanceof MockResponse) {
                return (MockResponse) data;
            }
            envelope.put("Status", true);
            envelope.put("ErrorCode", "0");
            envelope.put("ErrorMessage", data instanceof Said ? ((Said) data).message : "");
            envelope.put("Data", data instanceof Said ? null : data);
        } catch (Fail fail) {
            envelope.put("Status", false);
            envelope.put("ErrorCode", fail.code);
            envelope.put("ErrorMessage", fail.getMessage());
            envelope.put("Data", null);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(envelope));
    }

    /** A success whose ErrorMessage the app shows (no Data). */
    static class Said {
        final String message;

        Said(String message) {
            this.message = message;
        }
    }

    /** One route's work: returns Data (or a whole MockResponse: a file, a WebSocket) or throws Fail. */
    interface Route {
        Object handle(Request request);
    }

    /** A refused call: ErrorCode and ErrorMessage of the answer. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this("1", message);
        }
    }

    /** A call's path, headers, form or query fields and uploaded files. */
    static class Request {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String authorization;

        Request(RecordedRequest recorded) {
            String target = recorded.getPath();
            int query = target.indexOf('?');
            path = query < 0 ? target : target.substring(0, query);
            if (query >= 0) {
                parseForm(target.substring(query + 1));
            }
            String type = recorded.getHeader("Content-Type");
            byte[] body = recorded.getBody().readByteArray();
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            String header = recorded.getHeader("Authorization");
            authorization = header != null ? header : params.get("Authorization");
        }

        String get(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new Fail("缺少参数" + name);
            }
            return value;
        }

        String get(String name, String defaultValue) {
            String value = params.get(name);
            return value == null ? defaultValue : value;
        }

        int getInt(String name, int defaultValue) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    params.put(key, value);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                int nameAt = headers.indexOf("name=\"");
                if (nameAt < 0) {
                    continue;
                }
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.put(name, bytes);
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** Data helper: a JSON object with the keys in the given order. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Standalone: serves until stopped. */
    public static void main(String[] args) throws Exception {
        System.out.println("backend at " + get().url());
        Thread.currentThread().join();
    }

}
