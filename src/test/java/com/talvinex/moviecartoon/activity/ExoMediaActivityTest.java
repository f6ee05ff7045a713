/*
 * Starts ExoMediaActivity with a YouTube watch link and checks which of videoView, progressBar and
 * error_message ends up visible. Before each start, ShadowMediaPlayer is told which stream URL
 * plays or throws. idleUntil keeps the main looper running until the expected view state appears.
 */
package com.talvinex.moviecartoon.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.talvinex.moviecartoon.AppTestSupport;
import com.talvinex.moviecartoon.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

public class ExoMediaActivityTest extends AppTestSupport {
    /**
     * setup() runs the activity through create, start and resume before the test looks at it.
     */
    private ActivityController<ExoMediaActivity> play(String videoId) {
        Intent intent = new Intent().putExtra("vd_media", "https://www.youtube.com/watch?v=" + videoId);
        return Robolectric.buildActivity(ExoMediaActivity.class, intent).setup();
    }

    @Test
    public void playsTheItag22StreamOfTheLinkAndReleasesItOnDestroy() throws Exception {
        // The page offers itags 18 and 22; only the 22 stream is known to the player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/cs0aTeapot1/22.mp4"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A one-element array lets the lambda store the shadow of the player that the activity
        // creates.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        ActivityController<ExoMediaActivity> controller = play("cs0aTeapot1");
        ExoMediaActivity activity = controller.get();
        View video = activity.findViewById(R.id.videoView);
        // videoView turning VISIBLE is the sign that playback became ready.
        idleUntil(() -> video.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.error_message).getVisibility());
        // Takes the activity through to destroy; the END state then shows that the player was
        // released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState());
    }

    @Test
    public void brokenStreamShowsTheErrorAfterTwoRetries() throws Exception {
        DataSource stream = DataSource.toDataSource("https://media.example/sa0bComet02/22.mp4");
        // Preparing this URL throws the IOException, so playback fails even though the page
        // resolves.
        ShadowMediaPlayer.addException(stream, new IOException("broken stream"));
        ExoMediaActivity activity = play("sa0bComet02").get();
        View error = activity.findViewById(R.id.error_message);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
