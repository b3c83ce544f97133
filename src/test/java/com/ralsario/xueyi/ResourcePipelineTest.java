/*
 * Builds a library activity under a plain Application and checks that integer ids written in code
 * resolve to the expected resource entry names.
 */
package com.ralsario.xueyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;

import lib.wuba.im.activities.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's resources are packaged by aapt and keep the numbers the code writes as raw ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void rawIdsInTheCodeNameTheirResources() {
        // The library activity is built so its layout is inflated from the packaged resources;
        // finding the content view shows that setup completed.
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
        Resources res = activity.getResources();
        // getResourceEntryName returns the entry name alone, without the package or type.
        assertEquals("activity_cdweb", res.getResourceEntryName(2130903071));
        assertEquals("txtCountDown", res.getResourceEntryName(2131624189));
        assertEquals("color_e6454a", res.getResourceEntryName(2131558481));
        // The generated R constant must equal the literal, so the code's raw number and the
        // generated id agree.
        assertEquals(R.id.txtCountDown, 2131624189);
    }
}
