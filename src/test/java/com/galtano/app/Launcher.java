package com.galtano.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtano.server.StubServer;
import com.prinetra.main.WL_MainActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.main.WL_SplashActivity;
import com.prinetra.ui.nav.NomalActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start command (README): starts the local server, launches WL_SplashActivity under
 * Robolectric, follows it to WL_MainActivity, prints what each tab shows and saves a screenshot
 * of each under target/screens/. With -Dscreen=N it also opens screen N through
 * NomalActivityLauncher (screen 1, the book detail, takes the book id from -Dbook, default 1001).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class Launcher {
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        StubServer.start();
        screens.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WL_SplashActivity splash = Robolectric.buildActivity(WL_SplashActivity.class, launch).setup().get();
        show("splash", splash.getWindow().getDecorView());

        Intent next = nextStarted(WL_MainActivity.class);
        WL_MainActivity main = Robolectric.buildActivity(WL_MainActivity.class, next).setup().get();
        int[] tabs = {R.id.a, R.id.b, R.id.c, R.id.d};
        String[] names = {"shelf", "channel", "mine", "discover"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            settle(3000);
            show(names[i], main.getWindow().getDecorView());
        }

        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty()) {
            int code = Integer.parseInt(screen);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            if (code == 1) {
                NomalActivityLauncher.openBookDetail(main, 1, System.getProperty("book", "1001"), null);
            } else {
                NomalActivityLauncher.openWithType(main, code);
            }
            Intent open = nextStarted(WL_NomalActivity.class);
            WL_NomalActivity page = Robolectric.buildActivity(WL_NomalActivity.class, open).setup().get();
            settle(3000);
            show("screen_" + screen, page.getWindow().getDecorView());
        }
    }

    /** Runs the main looper for a while, so that answers of the server arrive and are shown. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Intent nextStarted(Class<?> activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(activity.getName())) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    private void show(String name, View root) throws Exception {
        Set<String> texts = new LinkedHashSet<String>();
        collect(root, texts);
        System.out.println("== " + name + ": " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void collect(View view, Set<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
