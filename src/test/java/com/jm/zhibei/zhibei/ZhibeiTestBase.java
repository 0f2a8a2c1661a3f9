package com.jm.zhibei.zhibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.data.LoginInfoManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Helpers for the 值贝 screens: a logged-in main screen, tabs, taps on texts, pulls. */
public abstract class ZhibeiTestBase extends AppTestBase {

    static final String MOBILE = "13900000001";
    /** IntentArgumentKey.KEY_INTENT_LONG_PRODUCT: the product (or order) id a screen opens with. */
    static final String KEY = "KEY_INTENT_LONG_PRODUCT";

    private TimeZone timeZone;

    /** The app's countdowns take the phone to be on China time. */
    @Before
    public void chinaTime() {
        timeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(timeZone);
    }

    /** Logs in and waits until Home has its products. */
    protected MainActivity2 enter() {
        MainActivity2 main = login(MOBILE, "secret1");
        waitText(main, "夏季纯棉短袖T恤");
        return main;
    }

    /** Selects the main screen's tab with this title and returns the tab's page, loaded. */
    protected View tab(MainActivity2 main, String title) {
        ViewGroup tabs = main.findViewById(R.id.layoutTabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
                idle(Duration.ofMillis(100));
                waitForAnswers();
                return title.equals("我的") ? main.findViewById(R.id.layoutMy)
                        : main.getSupportFragmentManager().findFragmentByTag("tab" + i).getView();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    protected View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected void waitText(Activity activity, String text) {
        waitText(root(activity), text);
    }

    protected void waitText(View root, String text) {
        waitUntil(() -> visibleTexts(root).contains(text));
    }

    @Override
    protected void clickText(View root, String text) {
        super.clickText(root, text);
        idle(Duration.ofMillis(100));
    }

    protected void clickText(Activity activity, String text) {
        clickText(root(activity), text);
    }

    /** A finger pulling the list down from its top, as for a refresh. The gesture sets the layout
     * refreshing; the listener call that ends the spinner's animation (which only runs as the
     * layout is drawn) is made here. */
    protected void pull(SwipeRefreshLayout layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 1000; y += 25) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue("not pulled", layout.isRefreshing());
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idle(Duration.ofMillis(100));
    }

    /** The next started activity must be this screen; returns its intent. */
    protected Intent expectStarted(Class<?> screen) {
        Intent intent = nextIntent();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Calls the backend as the logged-in app does, to set up state without the screens. */
    protected void post(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(backend.url() + path).post(form.build())
                .header("Authorization", LoginInfoManager.instance(app).getLoginSign()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string(), response.body() != null);
        }
    }

    /** Grabs the product and takes the order through its steps up to state 2, 3 or 4; returns its id. */
    protected long order(long productId, int state) throws IOException {
        post("/order/add", "productId", String.valueOf(productId));
        long id = backend.zhibei().orders(MOBILE).get(0).id;
        if (state > 2) {
            post("/order/checked/shop", "orderId", String.valueOf(id), "ShopName", backend.zhibei().product(productId).shopName);
        }
        if (state > 3) {
            post("/order/submit/ordernumber", "orderId", String.valueOf(id), "OrderNumber", "TB" + id);
        }
        assertEquals(state, backend.zhibei().orders(MOBILE).get(0).state);
        return id;
    }

    /** Sends a screenshot as the upload screen does (its own test walks that screen), then the
     * operator reviews it. */
    protected void uploadAndReview(Activity detail, long id, boolean approve) throws Exception {
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("orderId", String.valueOf(id))
                .addFormDataPart("file", "shot.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})).build();
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/order/upload/image")
                .header("Authorization", LoginInfoManager.instance(app).getLoginSign()).post(form).build()).execute().close();
        backend.zhibei().review(id, approve, "截图不清晰");
        pull(detail.findViewById(R.id.swipeRefreshLayout));
    }
}
