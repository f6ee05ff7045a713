/*
 * Starts LoadingActivity the way the launcher does and checks how each catalogue load ends. A
 * readable catalogue starts MainActivity and fills both MyConfig lists. A host that can't be
 * reached, or a catalogue whose video list comes out empty, shows an AlertDialog instead. Its
 * positive button finishes the activity, and after a connection error it also starts the activity
 * again with the same Intent.
 */
package com.talvinex.moviecartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.talvinex.moviecartoon.AppTestSupport;
import com.talvinex.moviecartoon.R;
import com.talvinex.moviecartoon.utils.MyConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import stubhost.StubHost;

public class LoadingActivityTest extends AppTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the activity that the launcher starts and waits for the load to end. */
    private LoadingActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms that the manifest's launcher entry is LoadingActivity before anything else is
        // checked.
        assertEquals(LoadingActivity.class.getName(), intent.getComponent().getClassName());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        // A load ends either in a dialog or in a started activity. peek leaves the started intent
        // in place, so the test can take it afterwards with nextStartedActivity.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return activity;
    }

    @Test
    public void sampleCatalogueOpensMainActivity() throws Exception {
        launch();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The sample file yields 3 two-field category lines and 9 three-field video lines.
        assertEquals(3, MyConfig.arrayCategory.size());
        assertEquals(9, MyConfig.arrayVideoInfos.size());
    }

    @Test
    public void unreachableHostOffersRetryAndExit() throws Exception {
        // The https redirect stays installed but nothing listens on the port, so opening the URL
        // throws and load returns null.
        StubHost.stop();
        LoadingActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString()
                .contains(activity.getString(R.string.Alert_error_connecttion_message)));
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Intent doesn't override equals, so this passes only if the activity restarts itself with
        // its own Intent object.
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void categoriesWithoutVideosShowLoadDataError() throws Exception {
        Path list = folder.getRoot().toPath().resolve("content.example/data/list.txt");
        Files.createDirectories(list.getParent());
        // The one line has two fields, so it gives one category, but read with three fields it
        // matches nothing and the video list comes back null.
        Files.writeString(list, "1|Classic Shorts\n");
        // StubHost reads this property on every request, so setting it after the server started
        // still takes effect.
        System.setProperty("stubhost.root", folder.getRoot().getPath());
        try {
            LoadingActivity activity = launch();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString()
                    .contains(activity.getString(R.string.Alert_error_load_data_asset_message)));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            // Cleared in finally, so later tests are served from stubs/web again.
            System.clearProperty("stubhost.root");
        }
    }
}
