/*
 * Robolectric tests for SongRepository's database install and queries. Each test opens a new
 * repository on the application context before reading through the static loadSongs, loadVerses
 * and database members. Together they expect the first open to create bells.db holding three
 * songs, a later open to keep rows written since, and verse lookups to filter by song number.
 */
package com.talvilin.goldenbells.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talvilin.goldenbells.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SongRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunInstallsBundledDatabase() {
        new SongRepository(context).createDatabase().open();

        assertTrue(context.getDatabasePath("bells.db").exists());
        ArrayList<Song> songs = SongRepository.loadSongs();
        assertEquals(3, songs.size());
        assertEquals(1, songs.get(0).getTitleNo());
        assertEquals("Morning Bells", songs.get(0).getTitle());
        assertEquals(3, songs.get(2).getTitleNo());
        assertEquals("Lanterns Home", songs.get(2).getTitle());
    }

    @Test
    public void laterRunKeepsInstalledDatabase() {
        new SongRepository(context).createDatabase().open();
        // Adds a fourth row directly, so the second open below can show that the installed file is
        // kept rather than replaced by the bundled copy.
        SongRepository.database.execSQL("INSERT INTO songs VALUES (4, 'Added Song')");

        new SongRepository(context).createDatabase().open();

        ArrayList<Song> songs = SongRepository.loadSongs();
        assertEquals(4, songs.size());
        assertEquals("Added Song", songs.get(3).getTitle());
    }

    @Test
    public void loadVersesReturnsOneSongsVerses() {
        new SongRepository(context).createDatabase().open();

        List<String> verses = new ArrayList<>();
        for (Song verse : SongRepository.loadVerses(2)) {
            verses.add(verse.getVerseText());
        }
        assertEquals(3, verses.size());
        assertTrue(verses.get(0).startsWith("When winds are high"));
        assertTrue(verses.get(2).startsWith("So rest, my soul"));
        // A song number with no matching rows gives an empty list, not null.
        assertTrue(SongRepository.loadVerses(99).isEmpty());
    }
}
