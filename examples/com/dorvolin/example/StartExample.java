/*
 * Drives the platform adapter end to end inside Robolectric against a local account server. The
 * server's base URL goes into the sdk.server property, which ApiTask.resolveUrl uses to send every
 * request there. The adapter is then built by reflection and given listeners that print each
 * callback, and it is driven through init and login on a plain Activity. The main looper is
 * drained after each call so that posted work and dialogs settle before the next step. Whatever
 * window ends up on top is rendered off-screen and written as a PNG: the latest showing dialog, or
 * else the activity.
 */
package com.dorvolin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorvolin.stubs.AccountServer;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;

/**
 * The start: plays the FN platform core on a plain game Activity. Robolectric creates SSWLApplication
 * from the manifest; this loads the adapter as the core does, calls init and login, prints each FN
 * callback and saves a picture of the screen it reaches to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        AccountServer server = new AccountServer(0);
        server.start();
        // ApiTask.resolveUrl reads this property on every request, so it must be set before init
        // or login sends anything. The finally block stops the server but leaves the property set.
        System.setProperty("sdk.server", server.getBaseUrl());
        try {
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            // The class is loaded by name, and setAccessible lets its no-argument constructor be
            // called even if it is not public. The cast throws ClassCastException if the class is
            // not an SsjjFNAdapter.
            Constructor<?> constructor = Class.forName("com.lanvelor.fnsdk.platform.FNAdapterShangShi")
                    .getDeclaredConstructor();
            constructor.setAccessible(true);
            SsjjFNAdapter adapter = (SsjjFNAdapter) constructor.newInstance();
            // Registered before login is called, so the login outcome reaches these printouts.
            adapter.setUserListener(new SsjjFNUserListener() {
                public void onLoginSucceed(SsjjFNUser user) {
                    System.out.println("FN onLoginSucceed: uid=" + user.uid + " ext=" + user.ext);
                }

                public void onLoginFailed(String msg) {
                    System.out.println("FN onLoginFailed: " + msg);
                }

                public void onLogout() {
                    System.out.println("FN onLogout");
                }
            });
            adapter.init(game, new SsjjFNInitListener() {
                public void onSucceed() {
                    System.out.println("FN init: onSucceed");
                }

                public void onFailed(String msg) {
                    System.out.println("FN init: onFailed " + msg);
                }
            });
            // Runs everything queued on the main looper so that init's results are delivered
            // before login starts.
            shadowOf(Looper.getMainLooper()).idle();
            adapter.login(game);
            // Drained again so the login UI is created and shown before the screen is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog is used only while it is still showing; a dismissed or absent
            // dialog falls back to the activity's own window.
            View screen = dialog != null && dialog.isShowing()
                    ? dialog.getWindow().getDecorView() : game.getWindow().getDecorView();
            // Comparing identity with the activity's decor view tells which branch was taken.
            // dialog is dereferenced only in the dialog branch, where it is known to be non-null.
            System.out.println("Screen reached: " + (screen == game.getWindow().getDecorView()
                    ? "the game activity" : dialog.getClass().getSimpleName()));
            save(screen, new File("target/start-screen.png"));
        } finally {
            server.stop();
        }
    }

    /**
     * Measures the view within at most 720 by 1280 pixels, lays it out at its measured size, draws
     * it into an ARGB bitmap and writes it as PNG. The target directory must already exist, or
     * FileOutputStream throws.
     */
    private static void save(View view, File file) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max keeps both sides at least 1, because createBitmap rejects a zero width or
        // height, which an empty layout would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
