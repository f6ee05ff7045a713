/*
 * Turns the loaded category list into a plain list of titles and, when a row is tapped, starts
 * VideoActivity for that category. The screen reads MyConfig.arrayCategory both when it builds the
 * rows and when it handles a tap, so both rely on that list staying in the same order.
 */
package com.talvinex.moviecartoon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvinex.moviecartoon.R;
import com.talvinex.moviecartoon.model.VideoInfo;
import com.talvinex.moviecartoon.utils.MyConfig;

import java.util.ArrayList;

/**
 * Lists the categories; a tap opens VideoActivity with that category's videos.
 */
public class MainActivity extends AppCompatActivity {
    private ListView listCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listCategory = findViewById(R.id.list_category);
        ArrayList<String> names = new ArrayList<>();
        // Titles are added in list order, so an adapter position is also an index into
        // MyConfig.arrayCategory.
        for (VideoInfo category : MyConfig.arrayCategory) {
            names.add(category.getTitle());
        }
        listCategory.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listCategory.setOnItemClickListener((parent, view, position, id) -> {
            // The row position maps straight back to its category; in the sample catalogue,
            // position 1 gives "Animal Tales" with id "2".
            VideoInfo category = MyConfig.arrayCategory.get(position);
            Intent intent = new Intent(this, VideoActivity.class);
            // VideoActivity reads these two extra keys, as VideoActivityTest's intents show, so
            // any rename has to change both places.
            intent.putExtra("w_NameCategory", category.getTitle());
            intent.putExtra("w_IDCategory", category.getIdCategory());
            startActivity(intent);
        });
    }
}
