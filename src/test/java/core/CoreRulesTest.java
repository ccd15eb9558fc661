/*
 * Robolectric tests of small rules in the core package. The clear runnable resets the pending
 * flag, and a stored list comes back with elements of the class asked for. Equal Moments collide
 * as one set key. Each ImageLoader load stores its own callable's drawable under its own key, even
 * when two loads are queued before either runs.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import core.prefs.PrefStore;
import core.view.DrawableCache;
import core.view.Moment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clearRunnableClearsThePendingFlag() {
        // The static fields are set and read directly, so this test works on state shared by
        // everything that uses MemoryUtils.
        MemoryUtils.clearPending = 1;
        MemoryUtils.clearRunnable.run();
        assertEquals(0, MemoryUtils.clearPending);
    }

    @Test
    public void storedListComesBackAsTheGivenClass() {
        PrefStore store = PrefStore.open(context);
        store.put("numbers", Arrays.asList(1, 2));
        // Unboxing in the sum casts each element to Integer, so elements read back as another type
        // would fail here with a ClassCastException.
        List<Integer> numbers = store.getList("numbers", Integer.class);
        assertEquals(3, numbers.get(0) + numbers.get(1));
    }

    @Test
    public void equalMomentsAreOneKey() {
        // Two distinct objects with the same value count as one entry, so equals and hashCode must
        // both depend on that value.
        HashSet<Moment> moments = new HashSet<>(Arrays.asList(new Moment(5000), new Moment(5000)));
        assertEquals(1, moments.size());
    }

    @Test
    public void eachLoadCachesWhatItsOwnCallableGives() {
        List<Runnable> queued = new ArrayList<>();
        // AsyncTask work is queued instead of run, so both loads are pending before either starts.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        DrawableCache<String> cache = new DrawableCache<>();
        DrawableCache<String>.ImageLoader loader = cache.newLoader();
        Drawable first = new ColorDrawable(1);
        Drawable second = new ColorDrawable(2);

        loader.load("first", new ImageView(context), () -> first);
        loader.load("second", new ImageView(context), () -> second);
        // Runs the background parts, then idles the main looper for their result steps; each key
        // must then hold its own drawable, not whichever was queued last.
        for (Runnable task : queued) task.run();
        ShadowLooper.idleMainLooper();

        assertSame(first, cache.getDrawable("first"));
        assertSame(second, cache.getDrawable("second"));
    }
}
