/*
 * Starts VideoActivity with the two extras that MainActivity sends and checks the screen it
 * builds. After a load, the activity should show the category name in the action bar and list only
 * that category's videos, also after it is recreated. Tapping a video should open ExoMediaActivity
 * with the video's link, and Up should finish the activity and open MainActivity. With no
 * catalogue in MyConfig, which AppTestSupport clears before every test, the list should stay empty
 * and LoadingActivity should start.
 */
package com.talvinex.moviecartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvinex.moviecartoon.AppTestSupport;
import com.talvinex.moviecartoon.R;
import com.talvinex.moviecartoon.utils.LoadData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VideoActivityTest extends AppTestSupport {
    /**
     * The extra keys match those in MainActivity's click handler, so these tests don't depend on
     * MainActivity.
     */
    private static ActivityController<VideoActivity> start(String name, String id) {
        Intent intent = new Intent().putExtra("w_NameCategory", name).putExtra("w_IDCategory", id);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    /**
     * findViewHolderForAdapterPosition returns only rows that have been laid out, which setup()
     * has already done for these short lists.
     */
    private static String title(RecyclerView recycler, int position) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void showsTheCategoryNameAndOnlyItsVideos() {
        LoadData.getAllDataFromWeb(SAMPLE_LIST, SAMPLE_LIST);
        VideoActivity activity = start("Space Adventures", "3").get();
        assertEquals("Space Adventures", activity.getSupportActionBar().getTitle());
        RecyclerView recycler = activity.findViewById(R.id.recycler_video);
        // Of the 9 sample videos, only the three with category id "3" should be listed.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("Rocket to the Moon", title(recycler, 0));
        assertEquals("Robot Friends", title(recycler, 2));
    }

    @Test
    public void recreatedActivityKeepsItsCategory() {
        LoadData.getAllDataFromWeb(SAMPLE_LIST, SAMPLE_LIST);
        // recreate() rebuilds the activity from its saved state, which checks that the name and id
        // survive, for example, a rotation.
        VideoActivity activity = start("Animal Tales", "2").recreate().get();
        assertEquals("Animal Tales", activity.getSupportActionBar().getTitle());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_video)).getAdapter().getItemCount());
    }

    @Test
    public void tapOnAVideoOpensThePlayerWithItsLink() {
        LoadData.getAllDataFromWeb(SAMPLE_LIST, SAMPLE_LIST);
        RecyclerView recycler = start("Animal Tales", "2").get().findViewById(R.id.recycler_video);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = nextStartedActivity();
        assertEquals(ExoMediaActivity.class.getName(), intent.getComponent().getClassName());
        // The second row of category "2" must carry its own YouTube link under "vd_media".
        assertEquals("https://www.youtube.com/watch?v=at0bOwlxx02", intent.getStringExtra("vd_media"));
    }

    @Test
    public void upFinishesAndOpensMainActivity() {
        LoadData.getAllDataFromWeb(SAMPLE_LIST, SAMPLE_LIST);
        VideoActivity activity = start("Classic Shorts", "1").get();
        // Simulates a tap on the action bar's Up arrow, which has the id android.R.id.home.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lostDataStartsTheLauncherActivity() {
        // No catalogue is loaded here, so MyConfig's lists are still null from AppTestSupport's
        // reset.
        VideoActivity activity = start("Classic Shorts", "1").get();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_video)).getAdapter().getItemCount());
        assertEquals(LoadingActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
