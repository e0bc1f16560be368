/*
 * Runs LauncherActivity against a local HTTP server bound to the port of the app's server_url
 * string. It then checks what the fetched JSON left in the static AdConfig fields, and whether a
 * splash view was added before MainActivity opened. Each test serves its own JSON, either from a
 * file through AppServer or from an inline handler. launch drives the looper until the launcher
 * starts the next screen. Because AdConfig is static, resetConfig clears it before every test, and
 * stopServer frees the port afterwards so the next test can bind it again.
 */
package com.zentevia.vsco.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zentevia.vsco.MainActivity;
import com.zentevia.vsco.R;
import com.zentevia.vsco.ad.AdConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private HttpServer server;

    @Before
    public void resetConfig() {
        AdConfig.adDisabled = false;
        AdConfig.setThree(null);
        AdConfig.setHuawei(null);
    }

    @After
    public void stopServer() {
        // The field stays null if a test failed before binding. stop(0) closes at once without
        // waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    /** The port of the app's server setting. */
    private int port() {
        // URI.getPort gives -1 when the string names no port, and binding to -1 throws, so
        // server_url has to carry an explicit port.
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    private void serve(String json) throws IOException {
        // Writes the JSON as UTF-8 to a fresh temp file for AppServer to serve. Each call replaces
        // the server field.
        Path data = Files.createTempFile("configs", ".json");
        Files.write(data, json.getBytes(StandardCharsets.UTF_8));
        server = AppServer.start(port(), data);
    }

    /** Starts the launcher and idles until it opens the next screen. */
    private LauncherActivity launch() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs up to 300 rounds of 100 ms looper time plus a 10 ms real sleep. The looper time
        // lets posted and delayed work such as the splash run. The sleep gives the fetch, which
        // runs off the main thread, time to finish and post back. After about 30 s of looper time
        // with no screen started, the test fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next != null) {
                // The first screen started must be MainActivity; any other class fails the test
                // here.
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                return launcher;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("MainActivity was not reached");
    }

    @Test
    public void launchReadsServedConfigAndShowsSplashBeforeMain() throws Exception {
        // The expected code id, vacationType of 1 and single splash view all depend on the
        // contents of this served file.
        server = AppServer.start(port(), Paths.get("stubs/server/configs.json"));
        LauncherActivity launcher = launch();
        assertFalse(AdConfig.adDisabled);
        assertEquals("887000001", AdConfig.getCodeId());
        assertEquals(1, AdConfig.vacationType);
        assertEquals(1, launcher.mSplashContainer.getChildCount());
    }

    @Test
    public void launchWithAdsClosedGoesStraightToMain() throws Exception {
        // closeAd 1 in the app's own entry is expected to disable ads, so no splash view is added.
        serve("{\"com.zentevia.vsco\":{\"code\":200,\"obj\":{\"huawei\":\"887\",\"three\":\"1\"},\"closeAd\":1}}");
        LauncherActivity launcher = launch();
        assertTrue(AdConfig.adDisabled);
        assertEquals(0, launcher.mSplashContainer.getChildCount());
    }

    @Test
    public void serverDownIsTriedThreeTimesThenLaunchGoesOn() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Every request gets status 500 with no body (length -1). The app is expected to try
        // exactly three times, then carry on to MainActivity with ads disabled.
        server = HttpServer.create(new InetSocketAddress(port()), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        launch();
        assertEquals(3, requests.get());
        assertTrue(AdConfig.adDisabled);
    }

    /** Runs fetchAdConfig: a code id is known and the switch value names the ad config. */
    private void adConfig(String config) throws Exception {
        // Each call resets AdConfig, presets three to "ad" and huawei to "887", and serves a JSON
        // with only an "ad" entry.
        resetConfig();
        AdConfig.setThree("ad");
        AdConfig.setHuawei("887");
        serve("{\"ad\":" + config + "}");
        launch();
        // Stopped here because the next adConfig call binds the same port.
        server.stop(0);
    }

    @Test
    public void adConfigRules() throws Exception {
        // status "0" with huawei "1.1" is expected to disable ads even though closeAd is 0. It is
        // also expected to give vacationType 0, meizu 10 and baidu 8.
        adConfig("{\"code\":200,\"obj\":{\"status\":\"0\",\"huawei\":\"1.1\"},\"closeAd\":0,\"vacation\":2}");
        assertTrue(AdConfig.adDisabled);
        assertEquals(0, AdConfig.vacationType);
        assertEquals(10, AdConfig.meizuValue);
        assertEquals(8, AdConfig.baiduValue);

        // closeAd decides for the huawei channel; -1 leaves it to the channel's "1.1".
        adConfig("{\"code\":200,\"obj\":{\"huawei\":\"2.0\"},\"closeAd\":1,\"vacation\":1}");
        assertTrue(AdConfig.adDisabled);
        adConfig("{\"code\":200,\"obj\":{\"huawei\":\"1.1\"},\"closeAd\":-1,\"vacation\":1}");
        assertTrue(AdConfig.adDisabled);

        // The non-numeric baidu value "x" is expected to come out as 3, while meizu "7" is taken
        // as 7.
        adConfig("{\"code\":200,\"obj\":{\"meizu\":\"7\",\"baidu\":\"x\"},\"closeAd\":0,\"vacation\":1}");
        assertFalse(AdConfig.adDisabled);
        assertEquals(1, AdConfig.vacationType);
        assertEquals(7, AdConfig.meizuValue);
        assertEquals(3, AdConfig.baiduValue);

        // vacation 0 is expected to give vacationType 2. Even though meizu is "7", both meizu and
        // baidu are expected to be 1.
        adConfig("{\"code\":200,\"obj\":{\"meizu\":\"7\",\"wandoujia\":\"2\"},\"closeAd\":0,\"vacation\":0}");
        assertEquals(2, AdConfig.vacationType);
        assertEquals(1, AdConfig.meizuValue);
        assertEquals(1, AdConfig.baiduValue);

        // A non-200 code with closeAd 1 still ends with ads disabled.
        adConfig("{\"code\":500,\"closeAd\":1}");
        assertTrue(AdConfig.adDisabled);
    }

    @Test
    public void appConfigRules() throws Exception {
        // The app's own entry: baidu "5" is taken as 5, meizu with no key is expected as 3, and
        // three "1" becomes the switch value.
        serve("{\"com.zentevia.vsco\":{\"code\":200,\"obj\":{\"huawei\":\"887\",\"three\":\"1\",\"baidu\":\"5\"},"
                + "\"closeAd\":0,\"vacation\":1}}");
        launch();
        assertFalse(AdConfig.adDisabled);
        assertEquals(3, AdConfig.meizuValue);
        assertEquals(5, AdConfig.baiduValue);
        assertEquals("1", AdConfig.getSwitchValue());
    }
}
