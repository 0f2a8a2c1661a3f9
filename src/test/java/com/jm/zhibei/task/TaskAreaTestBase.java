/*
 * Base class for the task-area tests, holding the steps a user takes. These are logging in and
 * switching main-screen tabs, finding and tapping texts, triggering pull-to-refresh, answering
 * dialogs, opening and grabbing a task product, and feeding picked images back. openTab logs in on
 * first use and stores the main screen in main, so it must run before fragment and the tests that
 * read main. openProduct and grab build on openTab, tapText and waitForText. Every test uses the
 * one mobile number in MOBILE, both for the login and for backend lookups.
 */
package com.jm.zhibei.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.Activity.task.TaskProductDetailActivity;
import com.jm.zhibei.bottommenupage.R;

import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/**
 * The task area's steps as a user takes them: the main-screen tabs, tapping texts, pulling to
 * refresh, grabbing a task product, picking an image.
 */
abstract class TaskAreaTestBase extends AppTestBase {

    /**
     * The one user all task-area tests log in as and query the backend for.
     */
    static final String MOBILE = "13800000021";

    /**
     * Null until the first openTab; fragment and the subclasses read it afterwards.
     */
    MainActivity2 main;

    /** Logs in once and opens the main-screen tab with this title, loaded; returns the screen's root. */
    View openTab(String title) {
        // Logs in once per test instance; later calls only switch tabs.
        if (main == null) {
            main = login(MOBILE, "secret1");
        }
        tapText(main.findViewById(R.id.layoutTabs), title);
        waitForAnswers();
        return main.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type);
    }

    void waitForText(View root, String text) {
        // Joining with | and testing contains makes part of a text enough; the text may even span
        // two joined entries.
        waitUntil(() -> String.join("|", visibleTexts(root)).contains(text));
    }

    /**
     * The same check as waitForText, done once and without waiting.
     */
    boolean shows(View root, String text) {
        return String.join("|", visibleTexts(root)).contains(text);
    }

    /** Taps the nearest clickable view around the visible text. */
    void tapText(View root, String text) {
        // Taps the first match, so a text that also appears earlier in the tree hits that earlier
        // view.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in " + visibleTexts(root));
        }
        // Climbs from the text view to the first clickable ancestor, as list rows usually take the
        // click rather than their labels.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitUntil(() -> true);
    }

    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so hidden texts are never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, returning the first view whose text contains the search
            // string.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The pull-to-refresh gesture's outcome: the layout's listener runs. */
    void pullToRefresh(View swipeRefreshLayout) throws Exception {
        ((SwipeRefreshLayout.OnRefreshListener) field(swipeRefreshLayout, SwipeRefreshLayout.class, "mListener")).onRefresh();
    }

    /**
     * Looks the field up on the given class rather than owner.getClass(), so a private field
     * declared by a superclass can be read by naming that class.
     */
    static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Taps the dialog's button with this id and returns the dialog's title. */
    String answerDialog(int buttonId) {
        // Waits for a showing dialog whose layout has tvTitle, which skips progress dialogs and
        // other plain ones.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is read before the click, since the button may close the dialog.
        String title = ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString();
        dialog.findViewById(buttonId).performClick();
        waitUntil(() -> true);
        return title;
    }

    /** Opens the product from the task tab. */
    TaskProductDetailActivity openProduct(String title) {
        View root = openTab("代购");
        waitForText(root, title);
        tapText(root, title);
        TaskProductDetailActivity detail = next();
        // getTaskProductDetail stays null until the detail has loaded.
        waitUntil(() -> detail.getTaskProductDetail() != null);
        return detail;
    }

    /** Grabs the product on its detail screen with a bound Taobao account. */
    TaskProductDetailActivity grab(String title) {
        // Opening the tab first logs in on first use, before an account is bound for MOBILE.
        openTab("代购");
        // Binding first keeps the grab from being refused for having no Taobao account.
        backend.profit().bindTaobao(MOBILE, "tb" + MOBILE);
        TaskProductDetailActivity detail = openProduct(title);
        click(detail, R.id.btnApply);
        // The confirm overlay shows only when it was not turned off before, so it is answered only
        // when visible.
        if (visible(detail, R.id.layout_confirm_dialog)) {
            ((CompoundButton) detail.findViewById(R.id.cbConfirmAgree)).setChecked(true);
            click(detail, R.id.btnConfirmOk);
        }
        // Both the success toast and the detail's applied flag must hold before the grab counts as
        // done.
        waitUntil(() -> "恭喜抢到代购名额".equals(lastToast()) && detail.getTaskProductDetail().isIsApply());
        return detail;
    }

    /** Answers the activity's image pick with a small PNG file. */
    void pickImage(Activity activity, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // Writes a real 4x4 RGB PNG into the cache directory under the given name, then answers
        // the pick the activity just started with its Uri.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(activity).receiveResult(nextIntent(), Activity.RESULT_OK, new android.content.Intent().setData(Uri.fromFile(file)));
        waitUntil(() -> true);
    }
}
