/*
 * Empty activity that the dashboard's popular button opens; it adds nothing to FragmentActivity.
 */
package net.bravalix.xmoccBase;

import android.support.v4.app.FragmentActivity;

public class acFeatr extends FragmentActivity {
}
