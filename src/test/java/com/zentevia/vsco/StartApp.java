/*
 * Starts AppServer on the port of server_url with stubs/server/configs.json, then follows the app
 * from its launch intent. Each started activity is built, printed and then watched in turn, and
 * the server stops when the loop ends.
 */
package com.zentevia.vsco;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * The README's start example, left out of the test run: the app's server replacement on this
 * machine, then App and the launcher activity as a launcher tap starts them; each screen reached
 * is printed until the app settles.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        HttpServer server = AppServer.start(URI.create(app.getString(R.string.server_url)).getPort(),
                Paths.get("stubs/server/configs.json"));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int idle = 0; idle < 50; idle++) {
            if (intent != null) {
                // An unchecked cast from the intent's class name, which is why the warning is
                // suppressed above.
                Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
                System.out.println("Reached " + screen.getSimpleName());
                activity = Robolectric.buildActivity(screen, intent).setup().get();
                // A new screen resets the count, so the loop ends only after 50 rounds in a row
                // start no new screen.
                idle = 0;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A short real sleep gives the server thread wall-clock time to answer, because looper
            // time alone does not advance real threads.
            Thread.sleep(10);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop(0);
    }
}
