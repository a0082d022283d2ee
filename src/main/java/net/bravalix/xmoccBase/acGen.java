/*
 * Sets the title from the name extra and reads nothing else from the intent. An intent without
 * that extra gives a null title.
 */
package net.bravalix.xmoccBase;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Genre screen. The dashboard opens it with the extras "Id" (the genre's cat_id) and "name",
 * which becomes the title.
 */
public class acGen extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
    }
}
