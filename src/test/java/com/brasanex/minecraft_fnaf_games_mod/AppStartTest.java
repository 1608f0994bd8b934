/*
 * Tests the main screen's start-up under Robolectric. The launcher intent must resolve to
 * MainActivity, whose grid holds 16 items. With a network the grid stays invisible until the
 * paused main looper has run 1607 ms; with a null active network it shows at once. A third test
 * presses back on each of the four screens and expects each to finish.
 */
package com.brasanex.minecraft_fnaf_games_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivityWhoseGridOf16ShowsAfter1607msWithNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        GridView grid = Robolectric.buildActivity(MainActivity.class, launch).create().get()
                .findViewById(R.id.gridViewWedlugMainy);
        assertEquals(16, grid.getAdapter().getCount());
        // Running 1606 ms and then 1 ms more pins the delay exactly: INVISIBLE at 1606 and VISIBLE
        // at 1607, so a change of the delay either way fails one of the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1606));
        assertEquals(View.INVISIBLE, grid.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void gridShowsAtOnceWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The grid must be VISIBLE straight after setup, without any looper time, when there is no
        // active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GridView grid = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.gridViewWedlugMainy);
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void backPressClosesEachScreenAfterTheAdHook() {
        // Only ExamplesActivity needs an intent; its position extra Wedlugpos is given as the
        // String "0".
        Intent examples = new Intent().putExtra("Wedlugpos", "0");
        Activity[] screens = {
                Robolectric.setupActivity(MainActivity.class),
                Robolectric.buildActivity(ExamplesActivity.class, examples).setup().get(),
                Robolectric.setupActivity(KroksActivity.class),
                Robolectric.setupActivity(WyniksActivity.class)};
        for (Activity screen : screens) {
            // StartAppAd.onBackPressed has an empty body here, so each screen must finish through
            // its own back handling; the simple class name in the failure message tells which one
            // did not.
            screen.onBackPressed();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
