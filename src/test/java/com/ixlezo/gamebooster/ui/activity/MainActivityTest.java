/*
 * Robolectric tests of the main screen, covering several behaviours. They check the memory
 * percentage and boost text at start, and which apps the grid shows and in what order. They also
 * cover the boost that kills non-whitelisted packages and reports freed memory, the refusal of a
 * second boost within thirty seconds, closing on a touch outside the card, and the rate prompt on
 * the tenth fresh launch. Memory reads 8000 total and 5000 available unless a test changes it
 * through setMemory.
 */
package com.ixlezo.gamebooster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.appboost.uwucrazy.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {

    String cellLabel(MainActivity main, int position) {
        // Builds a fresh cell with no recycled view, so labels can be read even for positions not
        // laid out.
        View cell = main.grid.getAdapter().getView(position, null, main.grid);
        return ((TextView) cell.findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void mainScreenOpens() throws Exception {
        // The grid shows the saved Alpha, then the game Zed Run even though it has no launcher
        // entry, then the add cell; Chat, neither saved nor a game, is left out.
        install("com.example.zgame", "Zed Run", true, false);
        install("com.example.chat", "Chat", false, true);
        install("com.example.saved", "Alpha", false, true);
        save("SET_GAMES_TO_BOOST", "com.example.saved");

        MainActivity main = launchMain();

        // 3000 of 8000 used is 37.5 %, shown as 38.
        assertEquals("38", main.percent.text.getText().toString());
        assertEquals(app.getString(R.string.ready_to_boost), main.boostText.getText().toString());
        assertEquals(View.GONE, main.progressBar.getVisibility());
        assertEquals(View.GONE, main.recommended.getVisibility());
        assertEquals(3, main.grid.getAdapter().getCount());
        assertEquals("Alpha", cellLabel(main, 0));
        assertEquals("Zed Run", cellLabel(main, 1));
        assertEquals(app.getString(R.string.add), cellLabel(main, 2));
    }

    MainActivity boostOnce() throws Exception {
        install("com.example.game", "Game", true, false);
        install("com.example.keep", "Keep", false, true);
        install("com.example.other", "Other", false, false);
        save("SET_WHITE_LIST", "com.example.keep");
        MainActivity main = launchMain();

        main.percent.performClick();
        // The "..." and boosting text appear at once on the click, before any frame runs.
        assertEquals("...", main.percent.text.getText().toString());
        assertEquals(app.getString(R.string.boosting), main.boostText.getText().toString());
        // Memory is changed mid-boost, so the figures read after the boost are 7000 available of
        // 8000.
        setMemory(8000, 7000);
        runUntil(() -> main.boostText.getText().toString().endsWith(" freed"));
        return main;
    }

    @Test
    public void boostKillsAllButWhitelistAndShowsFreedMemory() throws Exception {
        MainActivity main = boostOnce();

        assertEquals(Arrays.asList("com.example.game", "com.example.other"), KillRecorder.killed);
        // 1000 of 8000 used is 12.5 %; 2000 bytes more available.
        assertEquals("12", main.percent.text.getText().toString());
        // 2000 bytes / 1024 = 1.953..., shown as 1.95 KB.
        assertEquals("1.95 KB freed", main.boostText.getText().toString());
    }

    @Test
    public void secondBoostWithinThirtySecondsIsRefused() throws Exception {
        MainActivity main = boostOnce();
        KillRecorder.killed.clear();

        // Clicking the title starts a boost too; this one comes straight after the first, inside
        // the thirty seconds.
        main.findViewById(R.id.title).performClick();
        runUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals(app.getString(R.string.already_optimized), ShadowToast.getTextOfLatestToast());
        assertTrue(KillRecorder.killed.isEmpty());
        // The refused boost leaves the earlier result text in place.
        assertEquals("1.95 KB freed", main.boostText.getText().toString());
    }

    boolean touchCloses(MainActivity main, float x, float y) {
        long now = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        return main.isFinishing();
    }

    @Test
    public void touchOutsideTheCardClosesTheScreen() throws Exception {
        MainActivity main = launchMain();
        int[] card = new int[2];
        main.layout.getLocationOnScreen(card);

        // A touch 2 px inside the card's bottom-left corner keeps the screen open; a touch 2 px
        // above and to the left of its top-left corner closes it.
        assertFalse(touchCloses(main, card[0] + 2, card[1] + main.layout.getHeight() - 2));
        assertTrue(touchCloses(main, card[0] - 2, card[1] - 2));
    }

    @Test
    public void ratePromptShowsOnTheTenthFreshStart() throws Exception {
        // Fresh starts 1 to 9, then a recreation with saved state that does not count, so the
        // following fresh start is the tenth and shows the dialog.
        for (int start = 1; start < 10; start++) launchMain();
        // A recreation is no new launch.
        launchMain(new Bundle());
        assertNull(ShadowDialog.getLatestDialog());

        launchMain();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
