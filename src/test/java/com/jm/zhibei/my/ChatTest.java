/*
 * Tests for the online chat screen against the fake backend: one checks that history loads, that a
 * sent text and the replies pushed over the socket appear, including one sent while the screen is
 * away; the other checks that scrolling to the oldest loaded row fetches the rest. rows flattens
 * the visible list texts with the newest row first, which is what the startsWith checks rely on.
 */
package com.jm.zhibei.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.ChatActivity;
import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;

import java.time.Duration;

public class ChatTest extends MyTabTestBase {

    private static final String MOBILE = "13800000301";

    @Test
    public void historyLoadsAndTextAndRepliesArriveOverTheSocket() {
        backend.users().addUser(MOBILE, "secret1");
        backend.chat().reply(MOBILE, "欢迎使用在线客服");
        ChatActivity chat = open(login(MOBILE, "secret1"), "在线客服");
        waitUntil(() -> rows(chat).contains("欢迎使用在线客服"));

        type(chat, R.id.et_input, "我的订单还没返款");
        click(chat, R.id.btn_send_msg);
        // The input box is emptied as soon as the message is sent.
        assertEquals("", text(chat, R.id.et_input));
        // Each row reads "sender | text": the user's own messages carry the mobile number, replies
        // carry the service label.
        waitUntil(() -> rows(chat).startsWith(MOBILE + " | 我的订单还没返款"));

        backend.chat().reply(MOBILE, "请提供订单号");
        waitUntil(() -> rows(chat).startsWith("客服 | 请提供订单号"));
        // The backend's unread count for this user must fall to zero once the reply has been
        // shown.
        waitUntil(() -> backend.chat().unread(MOBILE) == 0);
        assertTrue(rows(chat).contains("欢迎使用在线客服"));

        // An answer that comes while the screen is away is there on return.
        leaveAndReturn(chat, () -> backend.chat().reply(MOBILE, "订单已为您加急处理"));
        waitUntil(() -> rows(chat).startsWith("客服 | 订单已为您加急处理"));
    }

    @Test
    public void olderPagesLoadWhenScrolledToTheOldest() {
        backend.users().addUser(MOBILE, "secret1");
        for (int i = 1; i <= 12; i++) {
            backend.chat().reply(MOBILE, "消息" + i);
        }
        ChatActivity chat = open(login(MOBILE, "secret1"), "在线客服");
        RecyclerView list = chat.findViewById(R.id.listView);
        // Twelve replies are waiting but the first page holds ten; scrolling to position 9, the
        // last of those ten, has to load the remaining two.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        idle(Duration.ofSeconds(2));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    private String rows(ChatActivity chat) {
        // Runs the main looper's pending work first, so the list reflects the data that has
        // already arrived.
        idle(Duration.ZERO);
        return String.join(" | ", visibleTexts(chat.findViewById(R.id.listView)));
    }
}
