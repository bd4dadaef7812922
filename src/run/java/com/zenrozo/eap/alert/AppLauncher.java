/*
 * Runs the app once under Robolectric against a local API server and records which screen it lands
 * on. The class hooks start the server before the test and stop it afterwards. The base URL goes
 * into a system property before any activity is built. The test then builds the launch activity,
 * follows at most one activity it starts, and renders that activity's window to a PNG.
 */
package com.zenrozo.eap.alert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenrozo.eap.alert.app.base.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/**
 * The start command (mvn -q -Prun test): does the host's part under Robolectric. Starts the API
 * stand-in server on 127.0.0.1, points the app at it, launches MainActivity from the launcher
 * intent, lets it redirect, prints the activity then in front and writes target/screen.png of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        // Set here, before the test builds any activity, so the property already holds this
        // server's address when the app first runs.
        System.setProperty("alert.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its window is
        // laid out before it is drawn below.
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Only the first activity MainActivity starts is followed; when it starts none,
        // MainActivity itself is captured. The class is loaded by name from the intent's component
        // and built with that same intent, so it gets its extras.
        Activity front = next == null ? main : Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        System.out.println("In front: " + front.getClass().getName());

        View decor = front.getWindow().getDecorView();
        // The bitmap takes the decor's laid-out size, which follows the screen qualifiers in
        // @Config.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn because the class runs in NATIVE graphics mode.
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen: " + out.getAbsolutePath());
    }
}
