/*
 * Robolectric tests of the app picker screen, run through the real screens. Each test either opens
 * the picker from the main grid's add cell or the settings whitelist row, or builds it directly
 * with an intent. Helpers read labels and ticks from laid-out child rows, tap rows by item click,
 * find the SearchView in the view tree, and hand the picker's result back to its caller. Installed
 * packages, memory and saved lists come from ScreenTest, and the expected labels include a "Game
 * Booster" row that no test installs.
 */
package com.ixlezo.gamebooster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.appboost.uwucrazy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest extends ScreenTest {

    /**
     * Only rows laid out as children are read, so callers first wait with runUntil until at least
     * one child exists.
     */
    static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
        return labels;
    }

    static boolean ticked(ListView list, int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.checkbox)).isChecked();
    }

    /**
     * Clicks the row rather than its checkbox, so these tests expect a row click to toggle the
     * tick; the row index is passed as both position and id.
     */
    static void tap(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /**
     * Hands the picker's result back to the screen that started it, as Android does when it closes.
     */
    static void returnResult(Activity caller, AppListActivity picker) {
        // The picker must already have finished; its result code and intent then reach the
        // caller's result callback, paired with the picker's start intent.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Depth-first search of the view tree that returns the first SearchView met, or null if there
     * is none.
     */
    static SearchView searchView(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Two launchable non-games, with one saved as boosted, so the grid opens with one app cell
     * plus the add cell.
     */
    MainActivity mainWithOneSavedApp() throws Exception {
        install("com.example.saved", "Saved", false, true);
        install("com.example.chat", "Chat", false, true);
        save("SET_GAMES_TO_BOOST", "com.example.saved");
        return launchMain();
    }

    /**
     * Opens the picker that the caller started, once its rows are laid out.
     */
    AppListActivity openPicker(Activity caller) throws Exception {
        AppListActivity picker = openStarted(caller, AppListActivity.class);
        runUntil(() -> picker.list.getChildCount() > 0);
        return picker;
    }

    AppListActivity openAddCell(MainActivity main) throws Exception {
        // The add cell sits at index boostedApps.size(), just past the last app cell; with one
        // saved app that is index 1.
        main.grid.performItemClick(main.grid.getChildAt(main.boostedApps.size()), main.boostedApps.size(), 0);
        return openPicker(main);
    }

    @Test
    public void addCellPicksAppsForTheGrid() throws Exception {
        MainActivity main = mainWithOneSavedApp();

        AppListActivity picker = openAddCell(main);
        // Rows come in label order, and "Saved", row 2, starts ticked because it is already in the
        // saved list.
        assertEquals(Arrays.asList("Chat", "Game Booster", "Saved"), labels(picker.list));
        assertTrue(ticked(picker.list, 2));
        // Ticking row 0, "Chat", and confirming saves both packages; the grid then has two app
        // cells plus the add cell, three in all, with Chat first.
        tap(picker.list, 0);
        shadowOf(picker).clickMenuItem(R.id.ok);
        returnResult(main, picker);

        assertEquals(Arrays.asList("com.example.chat", "com.example.saved"), saved("SET_GAMES_TO_BOOST"));
        assertEquals(3, main.grid.getAdapter().getCount());
        assertEquals("Chat", main.boostedApps.get(0).label);
    }

    @Test
    public void upReturnsNothingAndTheGridStays() throws Exception {
        MainActivity main = mainWithOneSavedApp();

        AppListActivity picker = openAddCell(main);
        tap(picker.list, 0);
        // Up finishes with RESULT_CANCELED and no data, so the tick made on row 0 is dropped and
        // both the saved list and the grid stay as they were.
        shadowOf(picker).clickMenuItem(android.R.id.home);
        returnResult(main, picker);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
        assertEquals(Arrays.asList("com.example.saved"), saved("SET_GAMES_TO_BOOST"));
        assertEquals(2, main.grid.getAdapter().getCount());
    }

    @Test
    public void pickerListsLaunchableNonGamesAndReturnsTheTicked() throws Exception {
        // A game and an app with no launcher entry are installed only to show that neither is
        // listed.
        install("com.example.game", "A Game", true, true);
        install("com.example.service", "A Service", false, false);
        install("com.example.beta", "Beta", false, true);
        install("com.example.alpha", "Alpha", false, true);
        Intent intent = new Intent(app, AppListActivity.class).putExtra(
                AppListActivity.EXTRA_SELECTED_PACKAGES_KEY, new ArrayList<>(Arrays.asList("com.example.beta")));
        AppListActivity picker = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        runUntil(() -> picker.list.getChildCount() > 0);

        assertEquals(Arrays.asList("Alpha", "Beta", "Game Booster"), labels(picker.list));
        assertEquals(Arrays.asList(false, true, false),
                Arrays.asList(ticked(picker.list, 0), ticked(picker.list, 1), ticked(picker.list, 2)));
        // Ticking Alpha and unticking the preselected Beta leaves only Alpha in the returned list.
        tap(picker.list, 0);
        tap(picker.list, 1);
        shadowOf(picker).clickMenuItem(R.id.ok);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("com.example.alpha"), shadowOf(picker).getResultIntent()
                .getSerializableExtra(AppListActivity.EXTRA_SELECTED_PACKAGES_KEY));
    }

    @Test
    public void searchMatchesLabelPrefixesThenLabelsAndPackagesAnywhere() throws Exception {
        install("com.example.chrome", "Chrome", false, true);
        install("com.example.orchid", "Orchid", false, true);
        install("com.google.maps", "Maps", false, true);
        AppListActivity picker = Robolectric.buildActivity(AppListActivity.class).setup().get();
        runUntil(() -> picker.list.getChildCount() > 0);
        SearchView search = searchView(picker.getWindow().getDecorView());

        // "ch" starts the label Chrome, so only Chrome shows, though Orchid's label holds "ch"
        // further in; prefix matches win when there are any.
        search.setQuery("ch", false);
        // A condition that is already true steps exactly one frame, enough for the filter result
        // to be applied.
        runUntil(() -> true);
        assertEquals(Arrays.asList("Chrome"), labels(picker.list));
        // No label starts with "chi", so the match falls back to labels holding it anywhere:
        // Orchid.
        search.setQuery("chi", false);
        runUntil(() -> true);
        assertEquals(Arrays.asList("Orchid"), labels(picker.list));
        tap(picker.list, 0);
        // "goo" is in no label, only inside the package name com.google.maps, which is why Maps
        // matches.
        search.setQuery("goo", false);
        runUntil(() -> true);
        assertEquals(Arrays.asList("Maps"), labels(picker.list));

        // A tick made in a filtered list stays when the filter goes.
        search.setQuery("", false);
        runUntil(() -> true);
        // With the filter cleared, Orchid is row 3 and still carries the tick made on it while it
        // was the only row shown.
        assertEquals(Arrays.asList("Chrome", "Game Booster", "Maps", "Orchid"), labels(picker.list));
        assertTrue(ticked(picker.list, 3));
    }

    @Test
    public void settingsWhitelistIsSavedAndSparedByBoosts() throws Exception {
        // Other is saved beforehand and so starts ticked at row 2; ticking Keep at row 1 saves
        // both packages.
        install("com.example.keep", "Keep", false, true);
        install("com.example.other", "Other", false, true);
        save("SET_WHITE_LIST", "com.example.other");
        MainActivity main = launchMain();
        main.settings.performClick();
        SettingsActivity settings = openStarted(main, SettingsActivity.class);

        settings.set_whitelist.performClick();
        AppListActivity picker = openPicker(settings);
        assertEquals(Arrays.asList("Game Booster", "Keep", "Other"), labels(picker.list));
        assertTrue(ticked(picker.list, 2));
        tap(picker.list, 1);
        shadowOf(picker).clickMenuItem(R.id.ok);
        returnResult(settings, picker);
        assertEquals(Arrays.asList("com.example.keep", "com.example.other"), saved("SET_WHITE_LIST"));

        // A fresh main screen boosts with both test packages on the whitelist, and the test
        // expects nothing to be killed.
        MainActivity next = launchMain();
        next.percent.performClick();
        // The " freed" text marks the end of the boost, so the kill record is complete once it
        // appears.
        runUntil(() -> next.boostText.getText().toString().endsWith(" freed"));
        assertTrue(KillRecorder.killed.isEmpty());
    }
}
