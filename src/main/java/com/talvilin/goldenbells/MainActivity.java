/*
 * Lists song titles from the song repository and, when a title is tapped, shows that song's verses
 * in a dialog. onCreate opens the repository's database before loading songs. It keeps the loaded
 * list in songs so a tapped position maps back to its Song.
 */
package com.talvilin.goldenbells;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talvilin.goldenbells.database.SongRepository;
import com.talvilin.goldenbells.model.Song;

import java.util.ArrayList;

public class MainActivity extends ListActivity {
    /**
     * Same order as the adapter's titles, so list position i is songs index i.
     */
    private ArrayList<Song> songs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SongRepository(this).createDatabase().open();
        songs = SongRepository.loadSongs();
        ArrayList<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Song song = songs.get(position);
        StringBuilder verses = new StringBuilder();
        for (Song verse : SongRepository.loadVerses(song.getTitleNo())) {
            // The separator goes only between verses, so three verses give two blank lines and
            // none trailing; no verses give an empty message.
            if (verses.length() > 0) {
                verses.append("\n\n");
            }
            verses.append(verse.getVerseText());
        }
        new AlertDialog.Builder(this).setTitle(song.getTitle()).setMessage(verses).show();
    }
}
