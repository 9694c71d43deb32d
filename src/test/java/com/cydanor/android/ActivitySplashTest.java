/*
 * Checks that the splash screen's enter button starts the drawer activity and finishes itself.
 * Robolectric only records the started intent. The test builds the drawer from that intent by hand
 * to confirm it opens on Home with the Home title.
 */
package com.cydanor.android;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    @Test
    public void enterStartsTheDrawerOnHome() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        splash.findViewById(R.id.btn_enter).performClick();

        // getNextStartedActivity returns the intent recorded for startActivity. Nothing is
        // launched, which is why the drawer is built from that intent below.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityDrawer.class.getName(), started.getComponent().getClassName());
        // The splash activity finishes, so pressing Back from the drawer does not return to it.
        assertTrue(splash.isFinishing());

        ActivityDrawer drawer = Robolectric.buildActivity(ActivityDrawer.class, started).setup().get();
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentHome);
        assertEquals("CYDANOR", ((TextView) drawer.findViewById(R.id.tvToolbarTitle)).getText().toString());
    }
}
