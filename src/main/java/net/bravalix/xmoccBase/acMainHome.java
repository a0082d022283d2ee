/*
 * Hosts the dashboard fragment as its whole content. linkUpdate is a single static that every
 * instance shares.
 */
package net.bravalix.xmoccBase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import net.bravalix.xmoccFrag.mFragmen;

/**
 * Launcher activity. It shows the dashboard fragment, which writes linkUpdate from the feed for
 * its update banner to read.
 */
public class acMainHome extends FragmentActivity {
    public static String linkUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new mFragmen()).commit();
        }
    }
}
