/*
 * Drives the main screen's 抢单 tab against the backend. After logging in, the tab lists task
 * classes with their amounts and the counts left. Tapping a row's grab button asks the server for
 * one task. The first test follows a grab through the win dialog, the copy of the order's
 * zhiPassword and the Alipay dialog. The second test drains a class to zero, then adds a class at
 * the backend and pulls to refresh. row and grabButton read the list's laid-out children, so they
 * see only rows already on screen.
 */
package com.jm.zhibei.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.R;
import com.jy.midlayer_widget.Ptr.PtrView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 抢单: the task classes of the main screen's tab, a grab and its way to Alipay. */
public class GrabTest extends AppTestBase {

    /**
     * No other class uses this number. login registers it afresh after each backend reset.
     */
    private static final String MOBILE = "13800000061";

    @Test
    public void grabShowsAmountAndCopiesZhiPasswordForAlipay() {
        View root = openGrabTab();
        List<String> texts = visibleTexts(root);
        assertTrue(texts.containsAll(List.of("¥ 2.00", "¥ 50.00 ~ ¥ 100.00", "5 份", "¥ 5.00", "3 份")));

        grabButton(root, 0).performClick();
        Dialog dialog = waitForDialog("恭喜你，抢到了2.00元");
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("单笔帮金额和帮付佣金已冻结到账号\n 支付完成解冻到余额"));
        // The grab also lowers the first class's shown count from 5 to 4, so the tab reloads its
        // list after answering.
        waitUntil(() -> findText(root, "4 份") != null);

        dialog.findViewById(R.id.btnPositive).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // This is the user's only grab, so get(0) is the order the dialog copied from.
        assertEquals(backend.grab().orders(MOBILE).get(0).zhiPassword, clipboard.getText().toString());
        Dialog alipay = waitForDialog("复制吱口令到支付宝完成支付");
        clickText(alipay.getWindow().getDecorView(), "复制吱口令");
        assertEquals("已复制吱口令", lastToast());
        // Copying stays inside the app: no activity start was requested.
        assertNull(nextIntent());
    }

    @Test
    public void classWithNoTasksLeftCannotBeGrabbedAndPullShowsNewClasses() {
        View root = openGrabTab();
        ListView list = root.findViewById(R.id.grab_listView_id);
        // getView builds the row from the adapter's data at position 3 whether or not it is laid
        // out.
        View emptyRow = list.getAdapter().getView(3, null, list);
        assertEquals("0 份", ((TextView) emptyRow.findViewById(R.id.surplus_nub_id)).getText().toString());
        assertFalse(emptyRow.findViewById(R.id.grab_imgs_id).isEnabled());

        // Each round takes the class at row 1 down by one, from 3 to 0. For example, left=2
        // dismisses the dialog with 继续抢 and then waits for "2 份".
        for (int left = 2; left >= 0; left--) {
            grabButton(root, 1).performClick();
            clickText(waitForDialog("恭喜你，抢到了5.00元").getWindow().getDecorView(), "继续抢");
            String count = left + " 份";
            waitUntil(() -> count.equals(((TextView) row(root, 1).findViewById(R.id.surplus_nub_id)).getText().toString()));
        }
        assertFalse(grabButton(root, 1).isEnabled());
        // A tap on a list shown before the last task went: the server refuses too.
        grabButton(root, 1).performClick();
        waitUntil(() -> "该任务已被抢完".equals(lastToast()));

        // The new class holds 7 tasks, shown as "7 份" once listed.
        backend.grab().addTaskClass("1.00", "10.00", "20.00", 7);
        ((PtrView) root.findViewById(R.id.ref_id)).autoRefresh();
        // autoRefresh reloads the classes, and the adapter reaching 5 shows the new class has
        // arrived.
        waitUntil(() -> list.getAdapter().getCount() == 5);
        assertEquals("7 份", ((TextView) list.getAdapter().getView(4, null, list)
                .findViewById(R.id.surplus_nub_id)).getText().toString());
    }

    private View openGrabTab() {
        MainActivity2 main = login(MOBILE, "secret1");
        View root = main.getWindow().getDecorView();
        clickText(root, "抢单");
        // "5 份" appears only once the tab's list has loaded from the backend.
        waitUntil(() -> findText(root, "5 份") != null);
        return root;
    }

    /** The shown row of the task class at this place (the list's header comes first). */
    private static View row(View root, int index) {
        // getChildAt counts laid-out children only, so index is a place on screen, not a position
        // in the data.
        return ((ListView) root.findViewById(R.id.grab_listView_id)).getChildAt(index + 1);
    }

    private static View grabButton(View root, int index) {
        return row(root, index).findViewById(R.id.grab_imgs_id);
    }

    private Dialog waitForDialog(String text) {
        // The text check keeps an older dialog, still the latest, from passing the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }
}
