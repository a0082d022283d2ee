/*
 * Static network helpers: isNetworkAvailable checks for an active connection before a fetch, and
 * getJSONString reads a whole response body as UTF-8 text.
 */
package net.bravalix.xmoccConf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class jUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives a null info, hence false; DashboardTest relies on this to see
        // that no request is made.
        return info != null && info.isConnected();
    }

    /**
     * Sends a GET and returns the body, or null when the request fails or the server answers
     * with an error.
     */
    public static String getJSONString(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream throws IOException on an HTTP error status or a refused connection,
            // which ends in the catch with null. An empty 200 body returns an empty string, not
            // null.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
