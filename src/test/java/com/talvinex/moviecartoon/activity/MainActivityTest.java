/*
 * Loads the sample catalogue and checks that MainActivity lists the category titles in file order
 * and that a tap sends the right category to VideoActivity.
 */
package com.talvinex.moviecartoon.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.talvinex.moviecartoon.AppTestSupport;
import com.talvinex.moviecartoon.R;
import com.talvinex.moviecartoon.utils.LoadData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestSupport {
    @Test
    public void listsCategoriesAndTapOpensTheCategory() {
        // One file serves as both lists: load keeps only the lines with two parts as categories
        // and only those with three parts as videos.
        LoadData.getAllDataFromWeb(SAMPLE_LIST, SAMPLE_LIST);
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.list_category);
        assertEquals(3, list.getCount());
        assertEquals("Classic Shorts", list.getItemAtPosition(0));
        assertEquals("Space Adventures", list.getItemAtPosition(2));

        // Row 1 is the second category, which the extras below must name as "Animal Tales" with id
        // "2".
        list.performItemClick(null, 1, 1);
        Intent intent = nextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Animal Tales", intent.getStringExtra("w_NameCategory"));
        assertEquals("2", intent.getStringExtra("w_IDCategory"));
    }
}
