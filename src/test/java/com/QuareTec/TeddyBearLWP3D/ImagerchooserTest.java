/*
 * Tests the picture chooser against a local HTTP server that answers every request with a zip of
 * two small PNG entries. Setup points the JVM's HTTP proxy at that server, so whatever host the
 * app's download URL names, the request is logged and served locally. Static Utils fields for
 * folder, counts and image list are reset before each test, and every file a test may write is
 * deleted afterwards. AsyncTasks run their background step inline, so one idle() delivers a whole
 * download's result.
 */
package com.QuareTec.TeddyBearLWP3D;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.QuareTec.TeddyBearLWP3D.Entity.SettingInfo;
import com.QuareTec.TeddyBearLWP3D.Model.ImageModel;
import com.QuareTec.TeddyBearLWP3D.lockScreen.MainlsActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImagerchooserTest {
    /**
     * Matches the app's private files folder under Robolectric; Utils.imageFolder and the cleanup
     * both use it.
     */
    static final String DIR = "/data/data/com.QuareTec.TeddyBearLWP3D/files/data/";
    static final String URL = "http://downloads.example.com/TeddyBearLWP3D/data.zip";
    /**
     * Every zip entry holds these same bytes, so a written file's length can be checked against
     * PNG.length.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The server's handler adds entries from its own thread while the test reads them on the main
     * thread.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    HttpServer server;

    @Before
    public void start() throws IOException {
        // ButterKnife's click debounce is static, so it is turned back on here so that a click
        // left over from another test cannot swallow this one.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // AsyncTasks run their background part at once on the calling thread; results still post.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Utils.imageFolder = DIR;
        Utils.needOnlineCheck = false;
        Utils.imageCount = 0;
        Utils.useDefaultImages = true;
        Utils.images.clear();
        Utils.defaultImageName = Utils.currentImageName = "p1";
        FirebaseApp.a(app);
        FirebaseRemoteConfig.a().a(R.xml.config_default);
        final byte[] archive = zip("ict1.png", "ict2.png");
        // Port 0 picks a free port. Requests sent through the proxy carry an absolute URI, which
        // is why requests holds the full URL and not just a path.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(200, archive.length);
            ex.getResponseBody().write(archive);
            ex.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
        // Removing ../ict3.png too means a leftover from an earlier run cannot make the later
        // check fail.
        for (String n : new String[] {"ict1.png", "ict2.png", "data.zip", "../ict3.png"}) {
            new File(DIR + n).delete();
        }
        Utils.needOnlineCheck = true;
        Utils.images.clear();
    }

    static byte[] zip(String... names) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            for (String n : names) {
                z.putNextEntry(new ZipEntry(n));
                z.write(PNG);
                z.closeEntry();
            }
        }
        return b.toByteArray();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Imagerchooser open(Intent i) {
        Imagerchooser a = Robolectric.buildActivity(Imagerchooser.class, i).setup().get();
        idle();
        return a;
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.card_recycler_view);
    }

    static String names() {
        List<String> n = new ArrayList<>();
        for (ImageModel m : Utils.images) n.add(m.getFileName());
        return n.toString();
    }

    /**
     * Expects five rows, the built-in images with defaults on and nothing downloaded; it then taps
     * one row, confirms with OK and checks that the chooser closes.
     */
    void choose(Intent i, int row) {
        Imagerchooser a = open(i);
        assertEquals(5, list(a).getChildCount());
        list(a).getChildAt(row).performClick();
        a.findViewById(R.id.bt_ok).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappedImageIsSavedForWallpaperFromSettingsAndForLockScreenFromItsSettings() {
        settinger s = Robolectric.buildActivity(settinger.class).setup().get();
        s.findViewById(R.id.button_choose).performClick();
        // Coming from settings, the third row (index 2, p3) becomes the wallpaper's default image.
        choose(shadowOf(s).getNextStartedActivity(), 2);
        assertEquals("p3", Utils.loadSettingInfo(app).defaultImageName);
        MainlsActivity m = Robolectric.buildActivity(MainlsActivity.class).setup().get();
        m.findViewById(R.id.Button_st_lss).performClick();
        // Coming from the lock screen settings, the second row sets only currentImageName, and the
        // wallpaper's p3 stays.
        choose(shadowOf(m).getNextStartedActivity(), 1);
        SettingInfo row = Utils.loadSettingInfo(app);
        assertEquals("p2", row.currentImageName);
        assertEquals("p3", row.defaultImageName);
    }

    @Test
    public void downloadButtonFetchesUnzipsAndListsTheNewPictures() {
        Imagerchooser a = open(new Intent(app, Imagerchooser.class));
        // Two presses make two requests to the same URL, yet each picture is listed once, so
        // downloading again adds no duplicates.
        a.findViewById(R.id.bt_download).performClick();
        idle();
        a.findViewById(R.id.bt_download).performClick();
        idle();
        assertEquals(Arrays.asList(URL, URL), requests);
        assertEquals("[p1, p2, p3, p4, p5, ict1.png, ict2.png]", names());
        assertEquals(7, list(a).getChildCount());
        assertEquals("ict2.png", ((TextView) list(a).getChildAt(6).findViewById(R.id.tv_name)).getText());
        assertEquals(PNG.length, new File(DIR + "ict1.png").length());
        // The archive is removed once it has been unpacked.
        assertFalse(new File(DIR + "data.zip").exists());
        // Reopening rebuilds the list, which now holds only the downloaded files.
        open(new Intent(app, Imagerchooser.class));
        assertEquals("[ict1.png, ict2.png]", names());
    }

    @Test
    public void offlineDownloadShowsNoConnectionAndFetchesNothing() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // start() turned the check off; it is turned back on here so the chooser's own check also
        // runs with no network, and neither the check nor the button sends a request.
        Utils.needOnlineCheck = true;
        Imagerchooser a = open(new Intent(app, Imagerchooser.class));
        a.findViewById(R.id.bt_download).performClick();
        idle();
        assertEquals(app.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
        assertTrue(requests.isEmpty());
    }

    @Test
    public void onlineCheckDownloadsOnlyWhenMoreImagesAreOnline() {
        Map<String, String> values = ReflectionHelpers.getField(FirebaseRemoteConfig.a(), "values");
        // With image_count 0 and imageCount 0, nothing more is online, so opening sends no
        // request; with 20, opening downloads at once and clears needOnlineCheck.
        values.put("image_count", "0");
        Utils.needOnlineCheck = true;
        open(new Intent(app, Imagerchooser.class));
        assertTrue(requests.isEmpty());
        values.put("image_count", "20");
        Utils.needOnlineCheck = true;
        Imagerchooser a = open(new Intent(app, Imagerchooser.class));
        assertEquals(Arrays.asList(URL), requests);
        assertFalse(Utils.needOnlineCheck);
    }

    @Test
    public void unzipWritesEntriesSkipsEscapesAndDeletesArchiveEmptyPathGivesZero() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        new File(DIR).mkdirs();
        File archive = new File(DIR + "data.zip");
        Files.write(archive.toPath(), zip("ict1.png", "../ict3.png"));
        // Splash's form: silent, no listener.
        Unziper u = new Unziper(archive.getPath(), act, null, true);
        u.execute();
        idle();
        // The count is of entries written: ict1.png is written, while ../ict3.png would land
        // outside DIR and is skipped, which gives 1.
        assertEquals(1, (int) u.get());
        assertEquals(PNG.length, new File(DIR + "ict1.png").length());
        assertFalse(new File(DIR + "../ict3.png").exists());
        assertFalse(archive.exists());
        assertEquals("[ict1.png]", names());
        // With no archive path, the task finishes with a count of 0.
        Unziper empty = new Unziper("", act, null);
        empty.execute();
        idle();
        assertEquals(0, (int) empty.get());
    }
}
