/*
 * Robolectric test that drives MainActivity against the bundled song database. It checks the three
 * titles in the list adapter, then simulates a tap on the second row and reads the alert dialog
 * that the tap opens.
 */
package com.talvilin.goldenbells;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsSongsAndShowsTappedSongsVerses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListAdapter titles = activity.getListAdapter();
        assertEquals(3, titles.getCount());
        assertEquals("Morning Bells", titles.getItem(0));
        assertEquals("Quiet Harbour", titles.getItem(1));
        assertEquals("Lanterns Home", titles.getItem(2));

        // Position 1 selects the second song, Quiet Harbour; the null view is simply passed along
        // to onListItemClick.
        activity.getListView().performItemClick(null, 1, 1);

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Quiet Harbour", dialog.getTitle());
        // The three verses are joined by a blank line only between them, with no trailing
        // separator.
        assertEquals("When winds are high and waters wide, a quiet harbour waits.\n\n"
                + "The lamps are lit along the tide to guide us through the straits.\n\n"
                + "So rest, my soul, the storm will cease, and all the sea be still.",
                dialog.getMessage().toString());
    }
}
