package com.ixlezo.gamebooster.ui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import core.prefs.PrefStore;

import hotchemi.android.rate.AppRate;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Shared set-up of the screen tests: installed apps, memory figures, saved preferences, and a
 * main looper that is run in frame-sized steps, since the progress circle turns until it is told
 * to finish.
 */
@Config(shadows = ScreenTest.KillRecorder.class)
public abstract class ScreenTest {

    /**
     * Records every package whose background processes the app kills.
     */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static and shared by every test, so setUpHost clears it before each one.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }

    Application app;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The rate library keeps one instance a process; each test is a fresh process.
        Field rate = AppRate.class.getDeclaredField("singleton");
        rate.setAccessible(true);
        rate.set(null, null);
        KillRecorder.killed.clear();
        // With frames tied to looper time, the endlessly turning progress circle cannot keep the
        // looper busy forever.
        ShadowChoreographer.setPaused(true);
        // Default figures: 3000 of 8000 used, or 37.5 %.
        setMemory(8000, 5000);
    }

    void setMemory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        ActivityManager am = (ActivityManager) app.getSystemService(Activity.ACTIVITY_SERVICE);
        ((ShadowActivityManager) shadowOf(am)).setMemoryInfo(info);
    }

    void install(String packageName, String label, boolean game, boolean launchable) {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.nonLocalizedLabel = label;
        // FLAG_IS_GAME is the only flag set; it alone makes an app a game here.
        info.flags = game ? ApplicationInfo.FLAG_IS_GAME : 0;
        PackageInfo pack = new PackageInfo();
        pack.packageName = packageName;
        pack.applicationInfo = info;
        shadowOf(pm).installPackage(pack);
        // A launchable app gets a MAIN/LAUNCHER activity named <package>.Main; others have no
        // launcher entry.
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            shadowOf(pm).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
    }

    void save(String key, String... packages) {
        PrefStore.open(app).put(key, Arrays.asList(packages));
    }

    List<String> saved(String key) {
        return PrefStore.open(app).getList(key, String.class);
    }

    /**
     * Starts the app as the launcher does: the manifest's launcher activity, with its intent.
     */
    MainActivity launchMain() throws Exception {
        return launchMain(null);
    }

    /**
     * With a saved state, the screen is created again as after a recreation.
     */
    MainActivity launchMain(Bundle savedState) throws Exception {
        // The screen is taken from the manifest's launcher entry, so if that screen stops being
        // MainActivity the cast fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
        // setup(Bundle) passes the bundle as saved state, which the rate prompt does not count as
        // a new launch.
        MainActivity main = (MainActivity) (savedState == null ? controller.setup() : controller.setup(savedState)).get();
        // boostedApps stays null until the screen has loaded its apps.
        runUntil(() -> main.boostedApps != null);
        return main;
    }

    /**
     * Opens the screen that the given activity started last, as Android would.
     */
    <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing or different start fails the test, showing what did start.
        if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
            fail("expected " + screen.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Steps the main looper 16 ms at a time (one frame at least), letting background tasks run, until done or 20 s of
     * looper time.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // 1250 steps of 16 ms give the 20 s limit.
        for (int frame = 0; frame < 1250; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Checked only after a step, so even a condition that is already true runs one frame.
            if (done.getAsBoolean()) return;
            // A short real sleep lets background threads post their results before the next step.
            Thread.sleep(2);
        }
        fail("condition not reached");
    }
}
