package com.jm.zhibei;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.utils.SharedPreferenceUtils;
import com.jm.zhibei.user.R;
import com.jy.controller_yghg.data.LoginInfoManager;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.Dispatcher;

/**
 * Runs the app as its manifest declares it (HPApplication, then the launcher), against the
 * backend replacement, with the app's own debug-host setting pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;
    protected Application app;

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Ends the test's screens, as the end of the app's process would: none hears later events. */
    @After
    public void destroyScreens() throws InterruptedException {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                if (!controller.get().isFinishing()) {
                    controller.pause().stop();
                }
                controller.destroy();
            }
        }
        // Nor does an answer still on its way: posted later, it would reach the next test's looper.
        Dispatcher calls = requests();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 15000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    @Before
    public void startBackend() {
        backend = Backend.get();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
        // One class loader serves every test: forget the previous test's application, as a new
        // process would.
        ReflectionHelpers.setStaticField(LoginInfoManager.class, "loginInfoManager", null);
        // What LoginActivity's debug switch stores, read by WelcomeActivity.
        SharedPreferenceUtils.put(app, "FLAG_FILE", "IS_DEBUG", true);
        SharedPreferenceUtils.put(app, "FLAG_FILE", "DEBUG_URL", backend.url());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the launcher activity and lets Welcome move on to the next screen, which it returns. */
    protected Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
        idle(Duration.ofSeconds(3));
        return next();
    }

    /**
     * Registers the user at the backend if needed, starts the app and logs in through the Login
     * screen; returns the main screen.
     */
    protected MainActivity2 login(String mobile, String password) {
        if (backend.users().user(mobile) == null) {
            backend.users().addUser(mobile, password);
        }
        Activity login = launch();
        type(login, R.id.edit_nub_id, mobile);
        type(login, R.id.edit_psw_id, password);
        click(login, R.id.but_login_id);
        MainActivity2 main = waitForNext();
        waitForAnswers();
        return main;
    }

    /** Waits until the app starts an activity (after a backend answer), then starts it. */
    protected <T extends Activity> T waitForNext() {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next();
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the screen, runs what happens meanwhile, and comes back, as a trip to another app does. */
    protected void leaveAndReturn(Activity screen, Runnable meanwhile) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.pause().stop();
                meanwhile.run();
                controller.restart().start().resume();
            }
        }
    }

    /** Starts the activity that the app asked for last; fails when it asked for none. */
    protected <T extends Activity> T next() {
        Intent intent = nextIntent();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    /** The next activity start the app asked for, or null; older requests are dropped. */
    protected Intent nextIntent() {
        // Robolectric hands the most recent start back first.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return intent;
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the app has the answers to all its requests (OkGo's) and has handled them, and
     * those to the requests they set off: a screen or tab that loads has loaded.
     */
    protected void waitForAnswers() {
        Dispatcher calls = requests();
        waitUntil(() -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                return false;
            }
            // What the last answers posted runs now; it may send more.
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    private static Dispatcher requests() {
        return OkGo.getInstance().getOkHttpClient().dispatcher();
    }

    /** Advances the main looper's clock, running what falls due. */
    protected void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the shown text: the nearest clickable view holding it (a tab, an entry, a row). */
    protected void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + visibleTexts(root));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView with this text, or null. */
    public static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees on the screen, top to bottom. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
