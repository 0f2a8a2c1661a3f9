package com.jm.zhibei;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the backend replacement, points
 * the app's debug host at it, starts the app from its manifest and walks it as a user would,
 * printing each screen's visible texts and saving it as target/screens/NN-name.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    private int shown;

    @Test
    public void run() throws Exception {
        System.out.println("backend replacement at " + backend.url() + " (the app's debug host)");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(start(launcher), "welcome");
        idle(Duration.ofSeconds(3));
        show(next(), "login");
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
