package com.talvinex.moviecartoon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.talvinex.moviecartoon.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as the launcher would, against the stand-in catalogue
 * host, and prints the category list that MainActivity shows. Run: mvn -q test -Dtest=Start
 */
public class Start extends AppTestSupport {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class is taken from the manifest's launcher entry, so it follows a change there.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launching " + launch.getComponent().getClassName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        Intent[] next = new Intent[1];
        // The launcher loads the catalogue in the background and then starts the next screen. The
        // array lets the lambda hand that intent out.
        idleUntil(() -> (next[0] = nextStartedActivity()) != null);
        System.out.println("Opened " + next[0].getComponent().getClassName());
        // Robolectric only records a started activity, so it is built here from that intent.
        ListView list = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get().findViewById(R.id.list_category);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  category: " + list.getItemAtPosition(i));
        }
    }
}
