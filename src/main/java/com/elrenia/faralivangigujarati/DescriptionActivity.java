/*
 * Shows one recipe picked from a list passed in by intent, and keeps its favourite mark in step
 * with the database. The list and index come from the extras, the fields fill the text and image
 * views, and SQLiteHelper is asked for the stored mark before the check box listener is attached;
 * after that, every change is written back.
 */
package com.elrenia.faralivangigujarati;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenia.faralivangigujarati.database.SQLiteHelper;
import com.elrenia.faralivangigujarati.model.DataModel;

import java.util.ArrayList;

/**
 * One recipe: the row at extra "position" of the list in extra "data" (the list as shown, ad rows
 * included). The check box marks or unmarks it as a favourite.
 */
public class DescriptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        ArrayList<DataModel> arraylist = (ArrayList<DataModel>) getIntent().getSerializableExtra("data");
        // A missing "position" extra falls back to index 0. The index counts every row of the list
        // that was passed in, so it must match the list the caller showed.
        final DataModel dataModel = arraylist.get(getIntent().getIntExtra("position", 0));
        final SQLiteHelper helper = new SQLiteHelper(this);

        ((TextView) findViewById(R.id.txt_name)).setText(dataModel.getName());
        ((ImageView) findViewById(R.id.image)).setImageResource(getResources().getIdentifier(dataModel.getImage(), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.txt_content)).setText(dataModel.getContent());
        ((TextView) findViewById(R.id.txt_method)).setText(dataModel.getMethod());

        CheckBox favourite = findViewById(R.id.check_favourite);
        // This is set before the listener is attached, so loading the stored state does not cause
        // a database write.
        favourite.setChecked(helper.checkExists(dataModel.getId()));
        favourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Stores 1 for checked and 0 for unchecked, keyed by the recipe's id.
                helper.updateFavorite(dataModel.getId(), isChecked ? 1 : 0);
            }
        });
    }
}
