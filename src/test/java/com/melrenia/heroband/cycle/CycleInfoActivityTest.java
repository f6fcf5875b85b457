/*
 * Checks that CycleInfoActivity puts its title string in the shared header and that the header's
 * back view finishes the activity.
 */
package com.melrenia.heroband.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.melrenia.heroband.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CycleInfoActivityTest {
    @Test
    public void showsTitleAndBackCloses() {
        CycleInfoActivity activity = Robolectric.buildActivity(CycleInfoActivity.class).setup().get();
        assertEquals(activity.getString(R.string.cycle_info_tile),
                ((TextView) activity.findViewById(R.id.public_head_title)).getText().toString());
        // The click alone must finish the activity; no result or started intent is checked.
        activity.findViewById(R.id.public_head_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
