/*
 * Reads song titles and verses from the bundled database through a static handle. Callers run
 * createDatabase, then open, which sets that handle; the static load methods dereference it, so
 * they fail with NullPointerException before open. Each load runs a raw query and turns every row
 * into a Song, filling only the fields its query supplies.
 */
package com.talvilin.goldenbells.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.talvilin.goldenbells.model.Song;

import java.util.ArrayList;

public class SongRepository {
    private final Context context;
    /**
     * Separate from BellsDbHelper.database and assigned only in open().
     */
    public static SQLiteDatabase database;
    private BellsDbHelper helper;

    private static String[] cachedTitles = new String[]{};

    public SongRepository(Context context) {
        helper = new BellsDbHelper(context);
        this.context = context;
    }

    /**
     * Only title and titleNo are filled; verseText stays null.
     */
    private static Song songFromCursor(Cursor cursor) {
        Song song = new Song();
        song.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        song.setTitleNo(cursor.getInt(cursor.getColumnIndex("title_no")));
        return song;
    }

    public static ArrayList<Song> loadVerses(int titleNo) {
        ArrayList<Song> verses = new ArrayList<>();
        // The number is concatenated into the SQL, so 3 yields "... WHERE title_no = 3"; with no
        // matches moveToFirst leaves the cursor after the last row and an empty list returns.
        Cursor cursor = database.rawQuery("SELECT verse_no, verse_text FROM verses WHERE title_no = " + titleNo, null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            verses.add(verseFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return verses;
    }

    private static Song verseFromCursor(Cursor cursor) {
        Song song = new Song();
        song.setVerseText(cursor.getString(cursor.getColumnIndex("verse_text")));
        return song;
    }

    public static ArrayList<Song> loadSongs() {
        ArrayList<Song> songs = new ArrayList<>();
        // Grouping by title_no gives one row per song number.
        Cursor cursor = database.rawQuery("select title,title_no from songs Group By title_no", null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            songs.add(songFromCursor(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return songs;
    }

    public SongRepository createDatabase() {
        //check if the database exists
        helper.ensureDatabase();

        return this;

    }

    /**
     * The read-only handle from the helper is closed again by helper.close(), and the writable
     * handle that follows is the one kept here.
     */
    public SongRepository open() {

        try {
            helper.openDatabase();
            helper.close();
            database = helper.getWritableDatabase();

        } catch (SQLException sqle) {

            throw sqle;

        }

        return this;

    }
}
