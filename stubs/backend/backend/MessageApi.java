package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Backend stand-in, customer-service messages: each user's messages to the service and the
 * service's answers (which the operator writes), newest first; uploaded images are kept and
 * served back at the address the upload answers.
 */
public class MessageApi {

    private final Map<Long, List<Map<String, Object>>> messages = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final UserApi users;
    private long nextId = 1;

    MessageApi(Backend backend) {
        users = backend.users;
        backend.route("/room/answer/list/v1000", r -> {
            List<Map<String, Object>> list = of(users.auth(r));
            int size = r.getInt("Size", 30);
            int from = Math.min(list.size(), (r.getInt("Index", 1) - 1) * size);
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
        });
        backend.route("/room/answer/v1000", r -> {
            UserApi.User user = users.auth(r);
            String content = r.get("Content", "");
            String image = r.get("Image", "");
            if (content.isEmpty() && image.isEmpty()) {
                throw new Backend.Fail("消息不能为空");
            }
            add(user, 0, content, image);
            return null;
        });
        backend.route("/room/answer/upload/image/v1000", r -> {
            users.auth(r);
            byte[] file = r.files.get("file");
            BufferedImage image = file == null ? null : read(file);
            if (image == null) {
                throw new Backend.Fail("请上传图片");
            }
            String name = "chat" + images.size() + ".png";
            images.put(name, file);
            return Backend.map("Width", image.getWidth(), "Height", image.getHeight(),
                    "Image", backend.url() + "/room/answer/image?name=" + name, "FileName", name);
        });
        backend.route("/room/answer/image", r -> {
            byte[] image = images.get(r.get("name"));
            if (image == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image));
        });
    }

    /** The service answers the user, as its staff would. */
    public synchronized void answer(String mobile, String content) {
        add(users.user(mobile), 1, content, "");
    }

    /** The user's messages and answers, newest first. */
    public synchronized List<Map<String, Object>> of(UserApi.User user) {
        return messages.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private synchronized void add(UserApi.User user, int type, String content, String image) {
        of(user).add(0, Backend.map("Type", type, "ConsultativeAnswerId", nextId++, "UserId", user.id,
                "UserName", user.mobile, "UserIcon", "", "AdminId", type == 1 ? 1 : 0,
                "AdminName", type == 1 ? "客服" : "", "Content", content, "Image", image,
                "Created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    private static BufferedImage read(byte[] file) {
        try {
            return ImageIO.read(new ByteArrayInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }
}
