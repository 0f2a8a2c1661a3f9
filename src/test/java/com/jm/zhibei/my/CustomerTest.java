/*
 * Tests for the customer message screen. The first seeds thirty answers a minute apart, sends a
 * text, checks what the backend stored and the automatic answer shown two seconds later, then sees
 * a service answer arrive by polling. The second walks an image through pick, crop, upload and
 * send, with the test handing each result back by hand, then opens it full screen and checks
 * Fresco fits it at its 40:30 shape. rows and image read the list as it is displayed.
 */
package com.jm.zhibei.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.BigImageActivity;
import com.jm.zhibei.bottommenupage.Activity.Fragment.My.News.CustomerActivity;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.R;
import com.jm.zhibei.bottommenupage.utils.PhotoUtil;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import backend.UserApi;

public class CustomerTest extends MyTabTestBase {

    private static final String MOBILE = "13800000201";

    @Test
    public void textIsSentAnsweredLocallyAndTheServiceAnswerArrivesByPolling() {
        MainActivity2 main = login(MOBILE, "secret1");
        UserApi.User user = backend.users().user(MOBILE);
        // A long conversation, a message a minute: polling still brings the newest answers.
        for (int i = 1; i <= 30; i++) {
            backend.messages().answer(MOBILE, "历史消息" + i);
            // get(0) is read as the answer just added, so answer i is stamped at minute i, written
            // with two digits ("10:01:00" for i = 1).
            backend.messages().of(user).get(0).put("Created", String.format("2026-12-01 10:%02d:00", i));
        }
        CustomerActivity customer = open(main, "客服留言");
        // With the input still empty, the send button starts disabled.
        assertFalse(customer.findViewById(R.id.btn_send_msg).isEnabled());

        type(customer, R.id.et_input, "提现多久到账");
        click(customer, R.id.btn_send_msg);
        waitUntil(() -> rows(customer).contains("提现多久到账"));
        // The backend keeps the newest message at index 0, which must be the text just sent.
        assertEquals("提现多久到账", backend.messages().of(user).get(0).get("Content"));
        // Both clocks move on 2 s; after that the automatic answer must already be in the list.
        later(Duration.ofSeconds(2));
        assertTrue(rows(customer).contains("您好，提现2-48个小时会受理成功，一般在24小时左右到账。您耐心等待即可。"));

        // One more second passes before the backend's own answer is added.
        later(Duration.ofSeconds(1));
        backend.messages().answer(MOBILE, "已为您查询，请稍候");
        // The app polls every 5 s of its clock: one poll falls in the next 5 s.
        idle(Duration.ofSeconds(5));
        // Lets the response of the poll that fell in those 5 s be handled before the rows are
        // read.
        waitForAnswers();
        String texts = rows(customer);
        assertTrue(texts, texts.contains("已为您查询，请稍候") && texts.contains("提现多久到账") && texts.contains("您好，提现2-48个小时会受理成功，一般在24小时左右到账。您耐心等待即可。"));
    }

    @Test
    public void imageIsPickedCroppedUploadedSentAndOpensFullScreen() throws Exception {
        CustomerActivity customer = open(login(MOBILE, "secret1"), "客服留言");
        UserApi.User user = backend.users().user(MOBILE);
        // A thread that dies is seen here, instead of by the crash handlers the app installed.
        AtomicReference<Throwable> died = new AtomicReference<>();
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The app's handler is kept in appHandler and put back as the test's last step.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died.set(e));

        click(customer, R.id.btn_select_image);
        Intent pick = nextIntent();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is delivered by hand as a media content URI; the screen answers it by
        // starting a crop.
        shadowOf(customer).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = nextIntent();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        File cropped = PhotoUtil.getChattingImageUploaded(customer);
        // The crop must write to the file PhotoUtil names for chat uploads; the test writes a
        // 40×30 PNG there before returning the crop result, and that file is what the screen
        // uploads.
        assertEquals(Uri.fromFile(cropped), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", cropped);
        shadowOf(customer).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // 300 ms of app clock let the upload and send begin.
        idle(Duration.ofMillis(300));

        waitUntil(() -> !backend.messages().of(user).isEmpty());
        Map<String, Object> sent = backend.messages().of(user).get(0);
        // An image message is stored with empty Content and an Image URL under the backend's
        // answer image path.
        assertEquals("", sent.get("Content"));
        assertTrue(((String) sent.get("Image")).startsWith(backend.url() + "/room/answer/image"));
        // image returns null until row 0 is laid out, so both the null check and the visibility
        // are awaited.
        waitUntil(() -> image(customer) != null && image(customer).getVisibility() == View.VISIBLE);

        image(customer).performClick();
        BigImageActivity big = next();
        // The full-screen screen is handed the local cropped file's path, not the uploaded URL.
        assertEquals(cropped.getPath(), big.getIntent().getStringExtra(BigImageActivity.EXTRA_IMAGE_URL));
        // Fresco loads the picture and fits it to the view at its own 40:30, and none of its threads dies.
        SimpleDraweeView view = big.findViewById(R.id.imageView);
        RectF shown = new RectF();
        waitUntil(() -> {
            view.getHierarchy().getActualImageBounds(shown);
            // Also stops when a thread dies, so a crash fails at assertNull instead of waiting on;
            // the ratio is checked by cross-multiplying, e.g. 400×300 gives 400·30 = 300·40 =
            // 12000.
            return died.get() != null || shown.width() * 30 == shown.height() * 40;
        });
        assertNull(died.get());
        // The fitted image spans the whole view width, with no tolerance.
        assertEquals(view.getWidth(), shown.width(), 0);
        click(big, R.id.imageView);
        // Tapping the picture closes the full-screen screen.
        assertTrue(big.isFinishing());
        Thread.setDefaultUncaughtExceptionHandler(appHandler);
    }

    private String rows(CustomerActivity customer) {
        idle(Duration.ZERO);
        return String.join(" | ", visibleTexts(customer.findViewById(R.id.listView)));
    }

    /** The newest row's image, or null before the row is laid out. */
    private View image(CustomerActivity customer) {
        RecyclerView list = customer.findViewById(R.id.listView);
        // Position 0 holds the newest row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView.findViewById(R.id.imgContent);
    }
}
