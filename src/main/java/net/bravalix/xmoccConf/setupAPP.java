/*
 * Mutable statics that the app reads when it fetches, so tests can redirect both to their own
 * server before a launch.
 */
package net.bravalix.xmoccConf;

/**
 * Server addresses. They point at the server's stand-in on this machine (stubs/serve).
 */
public class setupAPP {
    public static String mainurlhome = "http://localhost:8080/home.json";
    // Image folder prefix; the feed's image file names are appended to it.
    public static String imgmovie = "http://localhost:8080/img/";
}
