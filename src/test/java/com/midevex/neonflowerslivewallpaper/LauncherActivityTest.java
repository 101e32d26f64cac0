/*
 * Robolectric tests of LauncherActivity against a local HTTP server that serves two app feeds and
 * an icon and records each request path. Tests either go offline by clearing the active network,
 * or open online and wait for the more-apps list. They then use the button, list taps, menu,
 * label, back key and dialogs, and check the intents the activity starts. waitFor polls while
 * idling the main looper, because feed and icon loads finish off the main thread and post their
 * results back.
 */
package com.midevex.neonflowerslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The publisher's URLs stay as the code has them: the JVM's proxy settings send them to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Written from the server's handler thread and read from the test thread, hence a
     * copy-on-write list.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    private static String feed(String... apps) {
        StringBuilder xml = new StringBuilder("<apps>");
        for (String app : apps) {
            xml.append("<app><name>").append(app).append("</name><url>market://details?id=com.sample.").append(app)
                    .append("</url><image>http://samplepublisher.example/icons/").append(app).append(".png</image></app>");
        }
        return xml.append("</apps>").toString();
    }

    @BeforeClass
    public static void serveFeeds() throws Exception {
        byte[] featured = feed("featured1", "featured2", "featured3", "featured4", "featured5").getBytes(StandardCharsets.UTF_8);
        // The entry named installed matches the package that openWithMoreApps installs, so three
        // entries should give two rows.
        byte[] more = feed("more1", "installed", "more2").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream icon = new ByteArrayOutputStream();
        // Needs /icon.png on the test classpath; without it the stream is null and transferTo
        // throws.
        try (InputStream in = LauncherActivityTest.class.getResourceAsStream("/icon.png")) {
            in.transferTo(icon);
        }
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            // Only the two feed paths get XML; every other path, such as an icon, gets the icon
            // bytes.
            byte[] body = path.equals("/lwp2.xml") ? featured : path.equals("/highapps.xml") ? more : icon.toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // These are process-wide properties, so every test shares them; the toast test changes the
        // port and must restore it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Each test stands for a fresh process: Glide's singleton would keep loads that an earlier test left. */
    @Before
    public void freshGlide() throws Exception {
        // The method is not public, hence reflection; it is static, so it is invoked on null.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Checks the condition first, then polls up to 600 times at 20 ms, about 12 s, idling the main
     * looper each time so posted results run; the final assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connection check report false; this must happen before
        // the activity is built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Opens the launcher online and waits until the more-apps list shows. */
    private LauncherActivity openWithMoreApps() throws InterruptedException {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.sample.installed";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // Cleared so the next assertion sees only this launch's requests.
        requests.clear();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.more_app_recycler_view);
        // Two rows means both feeds were parsed and the installed app was filtered out.
        waitFor(() -> list.getChildCount() == 2);
        return activity;
    }

    /** Glide fades from the placeholder to the loaded icon; the placeholder and error images are plain bitmaps. */
    private static boolean showsLoadedIcon(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        // A null drawable gives false; the check passes only once Glide's own bitmap drawable is
        // current.
        return drawable != null && drawable.getCurrent() instanceof GlideBitmapDrawable;
    }

    private static Intent nextStarted(LauncherActivity activity) {
        // Robolectric removes the intent it returns and gives null when none is left, so each call
        // reads the next unread start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithToolbarAsActionBarAndSetWallpaperButton() {
        // Offline keeps this test free of feed loads.
        goOffline();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;

        assertTrue(activity.getSupportActionBar() != null);
        View button = activity.findViewById(R.id.set_wall_button);
        // Integer arithmetic truncates: a 1080-pixel-wide screen gives a 756-pixel button.
        assertEquals(width * 70 / 100, button.getLayoutParams().width);
        assertEquals(height * 30 / 100, activity.findViewById(R.id.more_app_recycler_view).getLayoutParams().height);

        button.performClick();
        // Robolectric does not check for a handler by default, so the chooser intent counts as
        // started.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, nextStarted(activity).getAction());

        // Where no app offers the chooser, the button opens this wallpaper's own preview.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent change = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(change, new ResolveInfo());
        button.performClick();
        Intent started = nextStarted(activity);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(activity, MainActivity.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void moreAppsListShowsSecondFeedLessInstalledApps() throws Exception {
        LauncherActivity activity = openWithMoreApps();
        RecyclerView list = activity.findViewById(R.id.more_app_recycler_view);

        // Icon requests are filtered out, and the assertion requires lwp2.xml to be requested
        // before highapps.xml.
        assertEquals(List.of("/lwp2.xml", "/highapps.xml"), requests.stream().filter(path -> path.endsWith(".xml")).collect(Collectors.toList()));
        // The static list keeps all five featured entries, though the list shows only the second
        // feed.
        assertEquals(5, LauncherActivity.featuredApps.size());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("more1", ((TextView) list.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("more2", ((TextView) list.getChildAt(1).findViewById(R.id.item_name)).getText().toString());
        ImageView icon = list.getChildAt(1).findViewById(R.id.item_image);
        // The icon arrives asynchronously, so its row is checked only after waiting.
        waitFor(() -> showsLoadedIcon(icon));
        TextView label = activity.findViewById(R.id.text_ads);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("More Apps from Sample Publisher[Ads]", label.getText().toString());
    }

    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The events go to the parent list rather than the row, so a touch handler on the list
        // receives them.
        View list = (View) view.getParent();
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        // Window coordinates are made list-relative: a row at (0,300) sized 320x100 in a list at
        // (0,280) is tapped at (160,70).
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - listAt[0], y - listAt[1], 0));
        // The up event comes 50 ms after the down at the same point, so it reads as a tap, not a
        // drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x - listAt[0], y - listAt[1], 0));
    }

    @Test
    public void tappingAnAppOpensItsUrlOrElseItsWebStorePage() throws Exception {
        LauncherActivity activity = openWithMoreApps();
        RecyclerView list = activity.findViewById(R.id.more_app_recycler_view);

        tap(list.getChildAt(1));
        // Without activity checks the market URL counts as started as is.
        assertEquals("market://details?id=com.sample.more2", nextStarted(activity).getDataString());

        // Where no store app handles it, the web store page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String webPage = "https://play.google.com/store/apps/details?id=com.sample.more2";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.sample.browser";
        browser.activityInfo.name = "Browser";
        // Only the web page gets a handler, so starting the market URL throws and the activity
        // must fall back to this page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        tap(list.getChildAt(1));
        assertEquals(webPage, nextStarted(activity).getDataString());
    }

    @Test
    public void labelAndMenuOpenThePublisherAndThisAppInTheStore() throws Exception {
        LauncherActivity activity = openWithMoreApps();

        activity.findViewById(R.id.text_ads).performClick();
        // The label and the more menu item open the same publisher search.
        assertEquals("market://search?q=pub:Sample+Publisher", nextStarted(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.more);
        assertEquals("market://search?q=pub:Sample+Publisher", nextStarted(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.like);
        // The like item opens this app's own store page.
        assertEquals("market://details?id=com.midevex.neonflowerslivewallpaper", nextStarted(activity).getDataString());
    }

    @Test
    public void offlineMenuShowsNoInternetDialogThatOkAndCancelClose() {
        goOffline();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // Each pair is a menu item to click and the dialog button that must close the dialog it
        // shows.
        int[][] taps = {{R.id.more, R.id.btn_exit}, {R.id.like, R.id.btn_cancel}};
        for (int[] tap : taps) {
            shadowOf(activity).clickMenuItem(tap[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Sorry No Internet Connection, Please try again later",
                    ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
            dialog.findViewById(tap[1]).performClick();
            assertFalse(dialog.isShowing());
        }
        // Offline, neither menu item starts anything.
        assertEquals(null, nextStarted(activity));
    }

    private static void pressBack(LauncherActivity activity) {
        // Both halves of the key press are sent, so back handling on either the down or the up
        // event runs.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnlineShowsExitDialogWithFeaturedApps() throws Exception {
        LauncherActivity activity = openWithMoreApps();

        pressBack(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("featured1", ((TextView) dialog.findViewById(R.id.firstText)).getText().toString());
        assertEquals("featured4", ((TextView) dialog.findViewById(R.id.fourthText)).getText().toString());
        ImageView fourth = dialog.findViewById(R.id.fourthImage);
        // The fourth image has an animation set on it when the dialog opens.
        assertTrue(fourth.getAnimation() != null);
        waitFor(() -> showsLoadedIcon(fourth));
        fourth.performClick();
        assertEquals("market://details?id=com.sample.featured4", nextStarted(activity).getDataString());
        dialog.findViewById(R.id.cancelImage).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog but keeps the activity open, so a second back shows a fresh
        // dialog.
        assertFalse(activity.isFinishing());

        pressBack(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.exitImage).performClick();
        assertFalse(second.isShowing());
        // Only the exit image finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOfflineFinishes() {
        goOffline();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        pressBack(activity);
        assertTrue(activity.isFinishing());
        // Offline, back finishes at once and no dialog is ever made.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedOrTimedOutFeedShowsNetworkToast() throws Exception {
        HttpServer silent = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler never answers, so the client waits until its read timeout.
        silent.createContext("/", exchange -> { });
        silent.start();
        int refusedPort;
        // The port is taken and released at once, so a connection to it is refused, provided
        // nothing reuses it meanwhile.
        try (ServerSocket socket = new ServerSocket(0)) {
            refusedPort = socket.getLocalPort();
        }
        try {
            for (int port : new int[] {refusedPort, silent.getAddress().getPort()}) {
                System.setProperty("http.proxyPort", String.valueOf(port));
                // The count is taken first so the wait sees only a toast from this launch.
                int toasts = ShadowToast.shownToastCount();
                Robolectric.buildActivity(LauncherActivity.class).setup();
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                assertEquals("error_network_timeout", ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Restored so later tests reach the feed server again.
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
            silent.stop(0);
        }
    }

    @Test
    public void onlineBannerFrameHoldsAnAdView() throws Exception {
        LauncherActivity activity = openWithMoreApps();

        ViewGroup banner = activity.findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        // The ad unit id is read back through the view's getter.
        assertEquals("banner", ((AdView) banner.getChildAt(0)).getAdUnitId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_lay).getVisibility());
    }
}
