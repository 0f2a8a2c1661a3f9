package com.jm.zhibei.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.zhibei.AppTestBase;
import com.jm.zhibei.bottommenupage.Activity.MainActivity2;
import com.jm.zhibei.bottommenupage.R;

import java.time.Duration;

import org.robolectric.shadows.ShadowActivity;

/** Opens the screens of the main screen's My tab; hands a finished screen's result back. */
public abstract class MyTabTestBase extends AppTestBase {

    /** Taps the My tab's entry with this title and starts the screen it asks for, loaded. */
    protected <T extends Activity> T open(MainActivity2 main, String title) {
        ViewGroup entries = main.findViewById(R.id.layoutMyEntries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            if (title.equals(((TextView) entry).getText().toString())) {
                entry.performClick();
                T screen = waitForNext();
                waitForAnswers();
                return screen;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** Gives the finished screen's result to the caller, as Android does on its return. */
    protected void result(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        Intent request = finished.getIntent();
        shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** After a session end: Welcome, then the Login screen it moves on to. */
    protected Activity welcomeThenLogin() {
        next();
        idle(Duration.ofSeconds(3));
        return next();
    }

    /**
     * Time passes for the app: its looper's clock and the wall clock both (the app stamps
     * messages with the wall clock, to the second).
     */
    protected void later(Duration duration) {
        try {
            Thread.sleep(duration.toMillis());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(duration);
    }

    protected String screen(Activity activity) {
        return String.join(" | ", visibleTexts(activity.getWindow().getDecorView()));
    }
}
