/*
 * Shows a searchable checklist of launchable apps, leaving out apps flagged as games, and returns
 * the checked package names to whoever started it. A caller opens it through start with its
 * current selection. onCreate builds the apps list once, sorted by label, and pre-checks each
 * entry whose package is in that selection. Each search keystroke swaps in a new adapter built
 * from apps. The ok item collects the selected entries from the full apps list, not from the
 * filtered view, and finishes with RESULT_OK. Any other way out leaves RESULT_CANCELED.
 */
package com.ixlezo.gamebooster.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appboost.uwucrazy.R;
import com.ixlezo.gamebooster.BaseActivity;
import com.ixlezo.gamebooster.adapter.AppListAdapter;
import com.ixlezo.gamebooster.model.SelectableApp;

import core.AppInfo;
import core.ListWrapper;
import core.sequence.Transform;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.list)
    ListView list;
    /**
     * Replaced on every search change, so it always reflects the current filter rather than the
     * full list.
     */
    AppListAdapter adapter;
    /**
     * Full sorted list built once in onCreate; both the search filters and the ok result read from
     * it.
     */
    ListWrapper<SelectableApp> apps;
    /**
     * Packages to show as already checked; an empty list when the caller sent no extra.
     */
    List<String> selectedPackages;
    /**
     * The same key carries the caller's initial selection in and the chosen packages back out in
     * the result intent.
     */
    public static String EXTRA_SELECTED_PACKAGES_KEY = "EXTRA_SELECTED_PACKAGES";

    /**
     * The caller receives the chosen list in onActivityResult under requestCode; the list travels
     * as a Serializable extra, which is why onCreate reads it back with getSerializableExtra.
     */
    public static void start(Activity activity, ArrayList<String> selectedPackages, int requestCode) {
        Intent intent = new Intent(activity, AppListActivity.class);
        intent.putExtra(EXTRA_SELECTED_PACKAGES_KEY, selectedPackages);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_app);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set before anything else, so leaving by back or up without pressing ok reports
        // RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);

        // The cast matches start, which always puts an ArrayList under this key.
        selectedPackages = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_SELECTED_PACKAGES_KEY);
        if (selectedPackages == null) selectedPackages = new ArrayList<String>();

        // Filters out games, wraps each remaining app with its checked state, then sorts by label.
        // On devices before Lollipop isGame is always false, so nothing is dropped there.
        apps = AppInfo.getLaunchableApps(this, false)
                .except(new Transform<AppInfo, Boolean>() {
                    public Boolean apply(AppInfo app) {
                        return isGame(app.appInfo);
                    }
                })
                .select(new Transform<AppInfo, SelectableApp>() {
                    public SelectableApp apply(AppInfo appInfo) {
                        SelectableApp app = new SelectableApp();
                        app.info = appInfo;
                        // A linear search of selectedPackages for every app, so the cost grows
                        // with both list sizes.
                        app.selected = selectedPackages.contains(appInfo.packageName);
                        return app;
                    }
                })
                .orderBy(new Transform<SelectableApp, String>() {
                    public String apply(SelectableApp app) {
                        return app.info.label;
                    }
                })
                .toList();

        adapter = new AppListAdapter(this, apps);
        list.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    /**
     * FLAG_IS_GAME exists only from API 21, so older versions report every app as not a game.
     */
    boolean isGame(ApplicationInfo appInfo){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return (appInfo.flags & ApplicationInfo.FLAG_IS_GAME) != 0;
        } else {
            return false;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Finishing here without setting a new result keeps the RESULT_CANCELED set in onCreate.
        return super.onSupportNavigateUp();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row view must carry the AppListAdapter.ViewHolder as its tag, or the cast fails.
        AppListAdapter.ViewHolder holder = (AppListAdapter.ViewHolder) view.getTag();
        boolean isChecked = !holder.checkbox.isChecked();
        holder.checkbox.setChecked(isChecked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_app, menu);
        MenuItem searchItem = menu.findItem(R.id.search);

        SearchView searchView = null;
        // searchItem is null if the inflated menu has no search id, and getActionView is null if
        // no action view is attached; either case skips the listener.
        if (searchItem != null) searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit to SearchView's default handling, since
                    // filtering already runs on every change.
                    return false;
                }

                public boolean onQueryTextChange(String query) {
                    applySearchFilter(query);
                    return false;
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Picks one of three filters by query length. An empty or null query restores the full list.
     * One or two characters match label prefixes: "ch" keeps "Chrome" but not "Each". Three or
     * more match anywhere in the label or package name: "hro" keeps "Chrome".
     */
    void applySearchFilter(final String query) {
        if (query == null || query.isEmpty()) {
            adapter = new AppListAdapter(this, apps);
        } else if (query.length() < 3) {
            adapter = new AppListAdapter(this, apps
                    .where(new Transform<SelectableApp, Boolean>() {
                        // Lowercased once per filter instance instead of once per item.
                        String lowerQuery = query.toLowerCase();

                        public Boolean apply(SelectableApp item) {
                            return item.info.label.toLowerCase().startsWith(lowerQuery);
                        }
                    }).toList());
        } else {
            adapter = new AppListAdapter(this, apps
                    .where(new Transform<SelectableApp, Boolean>() {
                        String lowerQuery = query.toLowerCase();

                        public Boolean apply(SelectableApp item) {
                            return item.info.label.toLowerCase().contains(lowerQuery) ||
                                    item.info.packageName.contains(lowerQuery);
                        }
                    }).toList());
        }
        list.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            // Prepare result and return
            ListWrapper<String> selectedApps = apps
                    .where(new Transform<SelectableApp, Boolean>() {
                        public Boolean apply(SelectableApp item) {
                            return item.selected;
                        }
                    })
                    .select(new Transform<SelectableApp, String>() {
                        public String apply(SelectableApp item) {
                            return item.info.packageName;
                        }
                    })
                    .toList();
            Intent resultIntent = new Intent();
            // toArrayList gives the Serializable ArrayList that both callers cast the extra back
            // to.
            resultIntent.putExtra(EXTRA_SELECTED_PACKAGES_KEY, selectedApps.toArrayList());
            setResult(RESULT_OK, resultIntent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
