/*
 * Robolectric tests of the boost screen that a grid cell opens. It shows a title naming the app
 * and that app's icon from the shared cache, kills background processes of other packages while
 * sparing the target and the whitelist, then starts the target and finishes. Given a package that
 * is not installed, it shows a not-found toast and finishes without killing anything.
 */
package com.ixlezo.gamebooster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.appboost.uwucrazy.R;
import com.ixlezo.gamebooster.App;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoostAppActivityTest extends ScreenTest {

    @Test
    public void gridCellBoostsThenLaunchesItsApp() throws Exception {
        install("com.example.game", "Game", true, true);
        install("com.example.keep", "Keep", false, true);
        install("com.example.other", "Other", false, false);
        save("SET_WHITE_LIST", "com.example.keep");
        MainActivity main = launchMain();

        main.grid.performItemClick(main.grid.getChildAt(0), 0, 0);
        // Tapping a cell finishes the main screen as it starts the boost screen.
        assertTrue(main.isFinishing());
        BoostAppActivity boost = openStarted(main, BoostAppActivity.class);

        assertEquals("Boosting Game", boost.title.getText().toString());
        assertNotNull(boost.fab.getDrawable());
        // assertSame checks that the icon shown is the very object the shared cache holds under
        // the package name.
        assertSame(boost.fab.getDrawable(), App.component.iconCache.getDrawable("com.example.game"));

        // Frames are stepped until the boost screen finishes itself; only then are the kills and
        // the launch checked.
        runUntil(boost::isFinishing);
        // Other is killed even though it has no launcher entry, while the target Game and the
        // whitelisted Keep are spared.
        assertEquals(Arrays.asList("com.example.other"), KillRecorder.killed);
        Intent launched = shadowOf(boost).getNextStartedActivity();
        assertEquals("com.example.game", launched.getComponent().getPackageName());
    }

    @Test
    public void unknownPackageShowsNotFoundAndCloses() throws Exception {
        install("com.example.other", "Other", false, false);
        Intent intent = new Intent(app, BoostAppActivity.class)
                .putExtra(BoostAppActivity.EXTRA_PACKAGE_NAME_KEY, "com.example.missing");

        BoostAppActivity boost = Robolectric.buildActivity(BoostAppActivity.class, intent).setup().get();

        // setup alone is enough here: the screen finishes during creation, with no looper
        // stepping.
        assertTrue(boost.isFinishing());
        assertEquals(app.getString(R.string.app_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(KillRecorder.killed.isEmpty());
    }
}
