/*
 * Checks the splash activity's start-up against real preferences, a local HTTP server and the main
 * looper clock. The test seeds stored ad counters and points the image folder at a temporary
 * directory holding one image. It routes HTTP through a server that records each requested URL and
 * answers 404, then starts the splash twice, offline and then online. reset() clears the proxy
 * properties, stops the server and restores the Utils statics the test changes, since those
 * outlive the test.
 */
package com.QuareTec.TeddyBearLWP3D;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Captured at construction so that reset() can put the image folder back.
     */
    final String folder = Utils.imageFolder;
    HttpServer server;

    @After
    public void reset() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
        Utils.imageFolder = folder;
        Utils.adsInSplashCount = Utils.bannerInMainCount = Utils.bannerClickCount = 0;
        Utils.adsInSplashEnabled = Utils.bannerEnabled = true;
    }

    Splash start() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(Splash.class, new Intent(app, Splash.class)).setup().get();
    }

    @Test
    public void restoresCountersClearsReachedFlagsDownloadsWhenFewImagesAndFinishesAfter5s() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The asserts fix the outcome for these inputs: the stored counters are copied into Utils,
        // the splash and banner flags end cleared, and the main-banner flag stays set.
        app.getSharedPreferences("com.QuareTec.TeddyBearLWP3D_preferences", 0).edit()
                .putInt("ads_in_plash_key", 5).putInt("ads_banner_in_main", 4)
                .putInt("ads_banner_in_image_chooser_key", 5).commit();
        Utils.adsInSplashEnabled = Utils.bannerInMainEnabled = Utils.bannerEnabled = true;
        Utils.adsInSplashLimit = 99;
        Utils.bannerInMainLimit = 1;
        new File(tmp.getRoot(), "a.png").createNewFile();
        Utils.imageFolder = tmp.getRoot().getPath() + "/";
        List<String> asked = new CopyOnWriteArrayList<>();
        CountDownLatch arrived = new CountDownLatch(1);
        // Port 0 takes any free port. The handler records the URI, replies 404 with no body
        // (length -1) and releases the latch so the test can wait for the background request.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            asked.add(x.getRequestURI().toString());
            x.sendResponseHeaders(404, -1);
            x.close();
            arrived.countDown();
        });
        server.start();
        // With a proxy set, the request line carries the absolute URL, which is why asked ends up
        // holding a full address rather than a path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The first start runs with no active network. Since asked holds exactly one URL after
        // both starts, the offline start must make no request.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        shadowOf(cm).setActiveNetworkInfo(online);
        Splash s = start();
        assertEquals(5, Utils.adsInSplashCount);
        assertEquals(4, Utils.bannerInMainCount);
        assertFalse(Utils.bannerEnabled);
        assertFalse(Utils.adsInSplashEnabled);
        assertTrue(Utils.bannerInMainEnabled);
        assertEquals(1, Utils.imageCount);
        assertTrue(arrived.await(10, TimeUnit.SECONDS));
        assertEquals("[http://downloads.example.com/TeddyBearLWP3D/data.zip]", asked.toString());
        // In looper time the splash must still be open at 4 s and finishing at 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(s.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(s.isFinishing());
    }
}
