/*
 * Starts Detail on a three-entry list and checks what the screen shows at each index, browsing
 * with next and previous, the send intent behind sharing, and toggling a favourite stored in
 * shared preferences. It also checks that the database file exists after start and that no SQLite
 * close-guard error is reported.
 */
package com.nortaria.how_happy_be_alone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.nortaria.how_happy_be_alone.database.SqlLiteDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * Index 0 has no previous entry, and index 2 has no next entry and an empty desc, so the tests
     * reach both ends of the list and the empty-text share case.
     */
    static final String ENTRIES = "[{\"catname\":\"Alone\",\"desc\":\"Happy alone.\"},"
            + "{\"catname\":\"Calm\",\"desc\":\"Quiet days.\"},{\"catname\":\"Empty\",\"desc\":\"\"}]";

    /**
     * An expected "" means the view is hidden or its text is empty, since Start.shown returns ""
     * for any view that is not VISIBLE.
     */
    private static void assertScreen(Detail detail, String title, String text, String previous, String next) {
        assertEquals(title, Start.shown(detail, R.id.mainTitle));
        assertEquals(text, Start.shown(detail, R.id.title));
        assertEquals(previous, Start.shown(detail, R.id.btnPre));
        assertEquals(next, Start.shown(detail, R.id.btnNext));
    }

    /**
     * Maps the heart's drawable back to the resource id it was created from, through Robolectric's
     * shadow, so tests compare ids.
     */
    private static int heart(Detail detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.imgFav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheEntryAtItsIndex() {
        Detail detail = Start.start(ENTRIES, 0);
        assertScreen(detail, "Alone", "Happy alone.", "", "Next");
        assertEquals(R.drawable.ic_favorite, heart(detail));
        // The heart's bottom edge must lie within the relative layout's height.
        assertTrue(detail.findViewById(R.id.imgFav).getBottom() < detail.findViewById(R.id.relative).getHeight());
        assertTrue(detail.getDatabasePath(SqlLiteDbHelper.DATABASE_NAME).exists());
        // ShadowCloseGuard collects resources that were left unclosed, so no SQLite entry means
        // the database Detail opened was closed.
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("SQLite"));
        assertScreen(Start.start(ENTRIES, 2), "Empty", "", "Previous", "");
    }

    @Test
    public void nextAndPreviousBrowseTheList() {
        Detail detail = Start.start(ENTRIES, 0);
        detail.findViewById(R.id.btnNext).performClick();
        assertScreen(detail, "Calm", "Quiet days.", "Previous", "Next");
        detail.findViewById(R.id.btnPre).performClick();
        assertScreen(detail, "Alone", "Happy alone.", "", "Next");
    }

    @Test
    public void shareSendsTheEntryAndSkipsAnEmptyText() {
        Detail detail = Start.start(ENTRIES, 1);
        detail.findViewById(R.id.btnShare).performClick();
        // Sharing starts a chooser, and the send intent itself is carried in the chooser's
        // EXTRA_INTENT extra.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("How happy be alone", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The name and the text are joined by " \n \n ".
        assertEquals("Calm \n \n Quiet days.", send.getStringExtra(Intent.EXTRA_TEXT));

        Detail empty = Start.start(ENTRIES, 2);
        empty.findViewById(R.id.btnShare).performClick();
        // Entry 2's desc is empty, so sharing starts no activity.
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        Detail detail = Start.start(ENTRIES, 1);
        detail.findViewById(R.id.btnFavorite).performClick();
        assertEquals(R.drawable.ic_favorite_fill, heart(detail));
        // Mode 0 is MODE_PRIVATE; the favourites text holds each saved entry's JSON fields.
        String favourites = detail.getSharedPreferences("MyPref", 0).getString(Detail.FAV_DATA, "");
        assertTrue(favourites, favourites.contains("\"catname\":\"Calm\""));
        // A fresh Detail at index 1 reads the saved mark while index 0 stays unmarked, so the mark
        // belongs to one entry.
        assertEquals(R.drawable.ic_favorite_fill, heart(Start.start(ENTRIES, 1)));
        assertEquals(R.drawable.ic_favorite, heart(Start.start(ENTRIES, 0)));

        // A second click on the same screen toggles the mark off and drops the entry from the
        // saved text.
        detail.findViewById(R.id.btnFavorite).performClick();
        assertEquals(R.drawable.ic_favorite, heart(detail));
        assertFalse(detail.getSharedPreferences("MyPref", 0).getString(Detail.FAV_DATA, "").contains("Calm"));
    }
}
