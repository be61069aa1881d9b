/*
 * One Robolectric test: GuideActivity starts without finishing, and a click on its back button
 * finishes it.
 */
package com.draronia.bjtraffic.bjservice.citybike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.draronia.bjtraffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older bike guide screen: back closes it. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void backClosesIt() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertFalse(guide.isFinishing());
        // The back button acts on a plain click.
        guide.findViewById(R.id.btn_back).performClick();
        assertEquals(true, guide.isFinishing());
    }
}
