/*
 * Starts the app end to end in one test and reports what the first real screen shows. It brings up
 * the backend with the sample data and proxy properties, binds the play service, and launches the
 * launcher activity. It then builds whichever activity the launcher started and lets the main
 * looper run for about three seconds so replies and delayed work finish. Finally it prints every
 * activity that screen opened on top and the screen's visible texts, and renders its window into a
 * PNG under target. The server is stopped even if a step throws.
 */
package com.yq008.tinghua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yq008.tinghua.ui.launch.LaunchAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import standin.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as the app's host does it (README): the backend stand-in on a loopback port with the sample
 * data, the proxy setting, MyApp booted from the manifest, the launcher activity, then the screen it leads
 * to; prints that screen's texts (and what it opened on top, e.g. the login gate) and writes a PNG of it.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0, Paths.get("stubs/server/data/sample.json"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            Host.bindPlayService();
            Activity activity = Robolectric.buildActivity(LaunchAct.class).setup().get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The launcher's choice is built with its own intent; this expects the launcher to
            // start an activity during setup.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // 150 rounds of idle plus a 20 ms sleep, roughly three seconds for asynchronous
            // replies and posted steps.
            for (int i = 0; i < 150; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // getNextStartedActivity consumes each intent, so the loop ends once every started
            // activity has been printed.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println("== it opened on top: " + next.getComponent().getClassName());
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getName());
            printTexts(root);
            // Exact 1080 by 1920 specs give the decor view a phone-sized layout before drawing.
            // The native graphics mode on the class is what makes the drawn pixels real.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown checks the view and all its ancestors, unlike the plain visibility test in
        // JobTestSupport.texts.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
