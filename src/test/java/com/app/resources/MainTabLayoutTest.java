/*
 * Inflates the main tab layout under Robolectric and checks that its content container has the
 * fixed id held in ViewIds and that the TabHost finds its tab content after setup.
 */
package com.app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTabLayoutTest {

    @Test
    public void tabScreenLayoutInflatesWithThePinnedIds() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(LayoutRes.activity_main_tab, null);

        // Pins ViewIds.realtabcontent to a fixed value, so a change in the generated id fails this
        // test.
        assertEquals(0x7f0a0074, ViewIds.realtabcontent);
        assertNotNull(root.findViewById(ViewIds.realtabcontent));
        TabHost tabHost = root.findViewById(android.R.id.tabhost);
        // setup() looks up the tabcontent frame and fails if the layout lacks it, so it must run
        // before that lookup is asserted.
        tabHost.setup();
        assertNotNull(root.findViewById(android.R.id.tabcontent));
    }
}
