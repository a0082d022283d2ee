/*
 * Launches the app as a device would and dumps its screen. launch resolves the manifest's launcher
 * activity and waits for the feed, and idle alternates real sleep with main-looper time.
 * DashboardTest reuses both, so their timing holds there too.
 */
package net.bravalix.xmoccBase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app, the host's part only: not a test. Robolectric stands in for the device; the
 * feed comes from setupAPP's server (stubs/serve). It prints what the screen shows and saves it
 * as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2500dp")
public class StartApp {
    /**
     * Panel id names that start looks up by name; when a panel is shown, its child 1 is treated as
     * its row.
     */
    private static final String[] PANELS = {"fronthome", "msgfront", "nodata", "l_update", "newrelease", "popular",
            "action", "adventure", "animation", "scifi", "hororthriler", "dramaromance", "comedycrime", "requestmovi"};

    /** Opens the manifest's launcher activity and lets the feed task finish (10 seconds at most). */
    static Activity launch() throws Exception {
        // Asking the package manager follows whichever activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs create, start, resume and visible, so the fragment and its feed task begin
        // here.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View progress = activity.findViewById(R.id.progressBar);
        // Waits while the progress bar shows, for at most 10 s; on timeout it returns anyway.
        for (long end = System.currentTimeMillis() + 10000; progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end; ) {
            idle();
        }
        return activity;
    }

    /** Gives other threads 50 ms, then runs what they posted to the main thread. */
    static void idle() throws InterruptedException {
        // Real sleep lets the server, feed and image threads progress; idleFor then advances
        // main-looper time and runs what became due.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        for (int i = 0; i < 20; i++) {
            idle(); // the images
        }
        System.out.println("title: " + activity.getTitle());
        for (String name : PANELS) {
            View panel = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
            // isShown also needs every ancestor to be visible, so rows inside a hidden fronthome
            // are skipped.
            if (panel.isShown()) {
                View row = ((ViewGroup) panel).getChildAt(1);
                System.out.println("shown: " + name + (row instanceof RecyclerView ? ": " + names((RecyclerView) row) : ""));
            }
        }
        System.out.println("categories: " + names(activity.findViewById(R.id.rv_category)));
        System.out.println("message: " + ((TextView) activity.findViewById(R.id.psn)).getText());
        View decor = activity.getWindow().getDecorView();
        // Native graphics mode makes this draw real pixels at the decor's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist, or the stream throws; PNG ignores the quality
        // value.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/start.png");
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Lists only laid-out children, joined as A, B, C.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText());
        }
        return names.toString();
    }
}
