/*
 * Tests for the invite screen. The first seeds one invitee with one finished order and checks the
 * invite code, the masked invitee row, that sharing to WeChat Moments ends in a toast because no
 * client is installed, and that tapping the row opens the invitee's page with that order. The
 * second checks that with no invitees the empty-state view shows instead of the list.
 */
package com.jm.zhibei.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jm.zhibei.bottommenupage.Activity.Fragment.My.invitation.InvitationActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.invitation.InvitationUserCenterActivity;
import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.InvitationApi;
import backend.UserApi;

public class InvitationTest extends MyTabTestBase {

    private static final String MOBILE = "13800000401";

    @Test
    public void inviteCodeInviteesTheirOrdersAndSharing() {
        UserApi.User user = backend.users().addUser(MOBILE, "secret1");
        UserApi.User invitee = backend.invitations().invite(MOBILE, "13900000402");
        backend.invitations().order(invitee, "蓝牙耳机", "TB20230001", "已完成");
        InvitationActivity invitation = open(login(MOBILE, "secret1"), "邀请好友");
        // The invite button becomes enabled only after the screen's data has arrived, so it serves
        // as the load signal.
        waitUntil(() -> invitation.findViewById(R.id.btnInvitation).isEnabled());
        // The expected code comes from InvitationApi.code for the same user rather than a fixed
        // string.
        assertEquals(InvitationApi.code(user), text(invitation, R.id.tvInvitationCode));
        // Only the first three and last four digits show: 13900000402 becomes 139****0402.
        assertEquals("[139****0402, 好友奖励未结算]", rows(invitation).toString());

        click(invitation, R.id.btnInvitation);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.btnWechatTimeline).performClick();
        // The share dialog closes after the choice even though the share then fails.
        assertFalse(share.isShowing());
        assertEquals("WechatMoments 不可用：未安装客户端，无法分享", lastToast());

        RecyclerView list = invitation.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item).performClick();
        InvitationUserCenterActivity center = next();
        assertEquals("139****0402", text(center, R.id.tvUserName));
        // The creation date depends on when the backend made the user, so only the label and the
        // first two year digits are checked.
        assertTrue(text(center, R.id.tvCreatedAt).startsWith("注册日期：20"));
        waitForAnswers();
        // Waits for the orders request to be answered, after which the no-data view is hidden.
        assertEquals(View.GONE, center.findViewById(R.id.tvNoData).getVisibility());
        assertEquals("[蓝牙耳机, 订单号：TB20230001, 已完成]", rows(center).toString());
    }

    @Test
    public void noInviteesShowsTheEmptyState() {
        InvitationActivity invitation = open(login(MOBILE, "secret1"), "邀请好友");
        waitUntil(() -> invitation.findViewById(R.id.btnInvitation).isEnabled());
        assertEquals(View.VISIBLE, invitation.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, invitation.findViewById(R.id.recyclerView).getVisibility());
    }

    private List<String> rows(Activity activity) {
        idle(Duration.ZERO);
        // Idles the looper first so the list texts are current.
        return visibleTexts(activity.findViewById(R.id.recyclerView));
    }
}
