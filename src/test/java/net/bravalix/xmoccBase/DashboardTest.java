/*
 * Robolectric tests of the dashboard against a local HttpServer that serves a mutable copy of
 * stubs/site/home.json. Each test edits root, launches through StartApp.launch, which waits for
 * the feed task, and then asserts which panels show, what each row holds and which screens clicks
 * open. The server records every requested path, so image loads are checked by path even though
 * image requests get an empty body.
 */
package net.bravalix.xmoccBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bravalix.xmoccConf.setupAPP;
import net.bravalix.xmoccFrag.mFragmen;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the dashboard, each opened as the app opens it, against a feed served here. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private HttpServer server;
    /**
     * The server's thread writes this list while the test thread reads it, hence a concurrent
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private String feed;
    /**
     * The handler waits on this before answering, so a pending future keeps the feed response in
     * flight. It is volatile so the handler thread sees the replacement.
     */
    private volatile CompletableFuture<Void> hold = CompletableFuture.completedFuture(null);
    private JSONObject root;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            hold.join();
            // Only the feed path gets a body. Image paths get none, so image loads fail but still
            // show up in requests.
            byte[] body = exchange.getRequestURI().getPath().equals("/home.json") ? feed.getBytes(StandardCharsets.UTF_8) : new byte[0];
            // -1 tells HttpServer that no body follows, while 0 would mean a chunked body. An
            // empty feed therefore yields a 200 with no content.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Set before any launch, since the app reads these when it fetches.
        setupAPP.mainurlhome = base + "home.json";
        setupAPP.imgmovie = base + "img/";
        // Parsed fresh for each test, so edits made by one test never reach the next.
        root = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/site/home.json")), StandardCharsets.UTF_8));
        // These statics outlive the activity, so values left by a previous test are cleared.
        mFragmen.Message = "";
        mFragmen.Link = "";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private JSONObject gomov() throws Exception {
        return root.getJSONObject("GOMOV");
    }

    private Activity open() throws Exception {
        // Serializes root at call time, so edits must come before this call to reach the app.
        return open(root.toString());
    }

    private Activity open(String body) throws Exception {
        // Set before launching, because the handler reads it only when the request arrives.
        feed = body;
        return StartApp.launch();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String firstName(Activity activity, int rowId) {
        RecyclerView row = activity.findViewById(rowId);
        // Child 0 is the first laid-out item; StartApp's tall screen qualifier keeps the rows on
        // screen.
        return ((TextView) row.getChildAt(0).findViewById(R.id.item_name)).getText().toString();
    }

    private void awaitRequest(String path) throws Exception {
        // Polls for up to 10 s, idling between checks so background loads and posted callbacks can
        // run.
        for (long end = System.currentTimeMillis() + 10000; !requests.contains(path) && System.currentTimeMillis() < end; ) {
            StartApp.idle();
        }
        assertTrue(path, requests.contains(path));
    }

    @Test
    public void dashboardFillsARowPerSectionAndHidesEmptyOnes() throws Exception {
        // An emptied section must hide its row; scifi is expected to be GONE below.
        gomov().put("scifichannels", new JSONArray());
        Activity activity = open();
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.fronthome));
        // rows and keys are parallel: rows[i] holds the panel and list ids for the feed key
        // keys[i].
        int[][] rows = {{R.id.newrelease, R.id.rv_latest}, {R.id.popular, R.id.rv_featured}, {R.id.action, R.id.rv_action},
                {R.id.adventure, R.id.rv_adventure}, {R.id.animation, R.id.rv_animation}, {R.id.hororthriler, R.id.rv_horthri},
                {R.id.dramaromance, R.id.rv_drarom}, {R.id.comedycrime, R.id.rv_comcrime}, {R.id.requestmovi, R.id.rv_request}};
        String[] keys = {"new_channels", "popular_channels", "actionchannels", "adventurechannels", "animationchannels",
                "horthrichannels", "draromchannels", "comcrimechannels", "randomchannels"};
        for (int i = 0; i < rows.length; i++) {
            JSONArray section = gomov().getJSONArray(keys[i]);
            assertEquals(keys[i], View.VISIBLE, visibility(activity, rows[i][0]));
            // The item count must equal the section's length, and the first item's text must be
            // the section's first channel_title.
            assertEquals(keys[i], section.length(), ((RecyclerView) activity.findViewById(rows[i][1])).getAdapter().getItemCount());
            assertEquals(section.getJSONObject(0).getString("channel_title"), firstName(activity, rows[i][1]));
        }
        assertEquals(View.GONE, visibility(activity, R.id.scifi));
        RecyclerView categories = activity.findViewById(R.id.rv_category);
        JSONArray expected = gomov().getJSONArray("categorylist");
        assertEquals(expected.length(), categories.getAdapter().getItemCount());
        for (int i = 0; i < expected.length(); i++) {
            // Needs every category child to be laid out, or getChildAt returns null.
            assertEquals(expected.getJSONObject(i).getString("category_name"),
                    ((TextView) categories.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        // The app must request images under /img/ plus the feed's file name, as both adapters
        // build it.
        awaitRequest("/img/" + expected.getJSONObject(0).getString("category_image"));
        awaitRequest("/img/" + gomov().getJSONArray("new_channels").getJSONObject(0).getString("channel_thumbnail"));
        // Every item is spaced by item_offset.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.item_offset), categories.getChildAt(0).getLeft());
    }

    @Test
    public void noNetworkMakesNoRequestAndSaysSo() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, jUtil.isNetworkAvailable is false before any fetch.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = open();
        assertEquals(activity.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
        // No recorded path means the feed was never requested.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void anEmptyOrFailedResponseShowsTheNoDataPanel() throws Exception {
        // The user leaves before the response arrives: the task ends with no crash.
        hold = new CompletableFuture<>();
        // An empty body: the handler answers 200 with no content, which the app must treat as no
        // data.
        feed = "";
        // setup, then pause, stop and destroy runs the full lifecycle while the response is still
        // held.
        Robolectric.buildActivity(acMainHome.class).setup().pause().stop().destroy();
        awaitRequest("/home.json");
        hold.complete(null);
        // About a second of idling lets the task finish and post its result to the destroyed
        // activity.
        for (int i = 0; i < 20; i++) {
            StartApp.idle();
        }
        // Pass 0 serves an empty body. Pass 1 stops the server, so the connection fails and
        // getJSONString returns null. Both must show the no-data toast and panel.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) {
                server.stop(0); // nothing answers
            }
            Activity activity = open("");
            assertEquals(activity.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, visibility(activity, R.id.nodata));
            assertEquals(View.GONE, visibility(activity, R.id.fronthome));
        }
    }

    @Test
    public void aMissingKeyKeepsTheRowsFilledBeforeIt() throws Exception {
        // Rows filled before the missing key (request, new, popular) must stay visible; the action
        // row and all the others must stay hidden.
        gomov().remove("actionchannels");
        Activity activity = open();
        for (int row : new int[] {R.id.requestmovi, R.id.newrelease, R.id.popular}) {
            assertEquals(View.VISIBLE, visibility(activity, row));
        }
        for (int row : new int[] {R.id.action, R.id.adventure, R.id.animation, R.id.scifi, R.id.hororthriler,
                R.id.dramaromance, R.id.comedycrime}) {
            assertEquals(View.GONE, visibility(activity, row));
        }
    }

    @Test
    public void updateBannerLoadsItsImageAndOpensTheStore() throws Exception {
        // The first list_update entry supplies the banner's image name and store package.
        JSONObject update = gomov().getJSONArray("list_update").getJSONObject(0);
        Activity activity = open();
        assertEquals(View.VISIBLE, visibility(activity, R.id.l_update));
        awaitRequest("/img/" + update.getString("update_gambar"));

        activity.findViewById(R.id.pic_update).performClick();
        assertEquals(Uri.parse("market://details?id=" + update.getString("update_link")),
                shadowOf(activity).getNextStartedActivity().getData());
        // Where nothing handles the store app's address, the web store opens.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + update.getString("update_link"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // Starting an intent that nothing resolves now throws ActivityNotFoundException. The
        // store-address intent therefore fails, while the registered web address resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.pic_update).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        // update is part of root, so the next open serves an empty link, which must hide the
        // banner.
        update.put("update_link", "");
        assertEquals(View.GONE, visibility(open(), R.id.l_update));
    }

    @Test
    public void messagePanelReplacesTheDashboardUntilDismissed() throws Exception {
        // put returns the same object, so app stays linked into root and later puts change what
        // the next open serves.
        JSONObject app = gomov().getJSONArray("app").getJSONObject(0).put("message", "Hello").put("link", "a.b").put("count_show", "3");
        Activity activity = open();
        assertEquals(View.VISIBLE, visibility(activity, R.id.msgfront));
        assertEquals(View.GONE, visibility(activity, R.id.fronthome));
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.psn)).getText().toString());
        // count_show is sent as the string 3 and must be stored as the int 3.
        assertEquals(3, mFragmen.count_show);
        activity.findViewById(R.id.tomupdate).performClick();
        // tomupdate opens the web store address for link, and the dashboard must then be visible
        // again.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=a.b"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(View.VISIBLE, visibility(activity, R.id.fronthome));

        // With an empty link the update button hides, and dismiss alone brings the dashboard back.
        app.put("link", "");
        activity = open();
        assertEquals(View.GONE, visibility(activity, R.id.tomupdate));
        activity.findViewById(R.id.dismiss).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.fronthome));
        assertEquals(View.GONE, visibility(activity, R.id.msgfront));

        // An empty count_show must still let the panel show.
        app.put("count_show", "");
        assertEquals(View.VISIBLE, visibility(open(), R.id.msgfront));
    }

    @Test
    public void moreButtonsOpenTheirScreens() throws Exception {
        Activity activity = open();
        activity.findViewById(R.id.btn_update).performClick();
        assertEquals(acNewu.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_popular).performClick();
        assertEquals(acFeatr.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Columns: button id, feed key, and the expected title passed as name.
        Object[][] genres = {{R.id.btn_action, "actionchannels", "Chose Your Action"}, {R.id.btn_adventure, "adventurechannels", "Adventure Time"},
                {R.id.btn_animation, "animationchannels", "Enjoy Animation"}, {R.id.btn_scifi, "scifichannels", "More Science Fiction"},
                {R.id.btn_horthri, "horthrichannels", "Don't Watch Alone"}, {R.id.btn_drarom, "draromchannels", "More Drama and Romance"},
                {R.id.btn_comcrime, "comcrimechannels", "Just Fun and Crime"}};
        for (Object[] genre : genres) {
            JSONArray section = gomov().getJSONArray((String) genre[1]);
            activity.findViewById((Integer) genre[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(acGen.class.getName(), intent.getComponent().getClassName());
            // Id must be the cat_id of the section's last entry, not its first.
            assertEquals(section.getJSONObject(section.length() - 1).getString("cat_id"), intent.getStringExtra("Id"));
            assertEquals(genre[2], intent.getStringExtra("name"));
            assertEquals(genre[2], Robolectric.buildActivity(acGen.class, intent).setup().get().getTitle().toString());
        }
    }
}
