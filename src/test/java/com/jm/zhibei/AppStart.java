package com.jm.zhibei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the backend replacement, points
 * the app's debug host at it, starts the app from its manifest, lets Welcome move on, logs in as a
 * demo user and opens each tab of the main screen and each entry of its "My" tab, printing each
 * screen's visible texts and saving it as target/screens/NN-name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    private static final String DEMO_PHONE = "13800138000";
    private static final String DEMO_PASSWORD = "123456";
    private int shown;

    @Test
    public void run() throws Exception {
        System.out.println("backend replacement at " + backend.url() + " (the app's debug host)");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(start(launcher), "welcome");
        idle(Duration.ofSeconds(3));
        Activity login = next();
        show(login, "login");

        backend.users().addUser(DEMO_PHONE, DEMO_PASSWORD);
        System.out.println("demo user " + DEMO_PHONE + " / " + DEMO_PASSWORD);
        type(login, R.id.edit_nub_id, DEMO_PHONE);
        type(login, R.id.edit_psw_id, DEMO_PASSWORD);
        click(login, R.id.but_login_id);
        Activity main = waitForNext();
        ViewGroup tabs = main.findViewById(R.id.layoutTabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.performClick();
            waitForAnswers();
            show(main, "tab-" + tab.getText());
        }
        ViewGroup entries = main.findViewById(R.id.layoutMyEntries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            entries.getChildAt(i).performClick();
            Intent intent = nextIntent();
            if (intent != null) {
                Activity screen = start(intent);
                waitForAnswers();
                show(screen, "my-" + ((TextView) entries.getChildAt(i)).getText());
                screen.finish();
            }
        }
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", visibleTexts(root)));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shown, name));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getPath());
    }
}
