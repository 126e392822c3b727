/*
 * Lists the names of the favourite recipes and opens one on a tap. onCreate only finds the
 * ListView. onResume reloads the favourites from SQLiteHelper, builds a new adapter of their names
 * and replaces the click listener, so the visible rows and the list handed on always come from the
 * same read.
 */
package com.elrenia.faralivangigujarati;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elrenia.faralivangigujarati.database.SQLiteHelper;
import com.elrenia.faralivangigujarati.model.DataModel;

import java.util.ArrayList;

/**
 * The recipes marked as favourites, read again each time the screen shows, so that one unmarked
 * on its recipe screen is gone on return.
 */
public class FavoriteActivity extends AppCompatActivity {
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        listView = findViewById(R.id.favorite_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is read again on every resume. This final list is the one the click listener
        // sends, so a tap always indexes the list that produced the rows.
        final ArrayList<DataModel> favorites = new SQLiteHelper(this).dataOfFavorite();
        ArrayList<String> names = new ArrayList<String>();
        for (DataModel dataModel : favorites) {
            names.add(dataModel.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent i = new Intent(FavoriteActivity.this, DescriptionActivity.class);
                // The whole favourites list goes along with the tapped index, and
                // DescriptionActivity picks the row itself. Every row here is a favourite and
                // there are no ad rows, so the position equals the list index.
                i.putExtra("data", favorites);
                i.putExtra("position", position);
                startActivity(i);
            }
        });
    }
}
