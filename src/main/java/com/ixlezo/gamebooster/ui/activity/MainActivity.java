/*
 * Dialog-style home screen that shows memory use, offers a boost, and lists apps to boost in a
 * grid. On Lollipop and later, onCreate first loads installed games in a background task and then
 * builds the grid; earlier versions build it with no games. The grid merges the packages saved
 * under SET_GAMES_TO_BOOST with the detected games, sorted by label. Its extra last cell opens
 * AppListActivity, and the returned selection is saved and the grid rebuilt. Tapping the percent
 * view, boost text or title kills background apps outside the whitelist, at most once per
 * 30-second window, and reports the memory gained.
 */
package com.ixlezo.gamebooster.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.appboost.uwucrazy.R;
import com.ixlezo.gamebooster.BaseActivity;
import com.ixlezo.gamebooster.adapter.BoostGridAdapter;
import com.ixlezo.gamebooster.view.PercentView;

import core.AppInfo;
import core.FormatUtils;
import core.ListWrapper;
import core.MemoryStats;
import core.MemoryUtils;
import core.sequence.Sequence;
import core.sequence.Transform;
import core.view.Moment;
import core.widget.NonScrollGridView;
import core.widget.NonScrollListView;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.boostText)
    TextView boostText;
    @BindView(R.id.percentView)
    PercentView percent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recommended)
    LinearLayout recommended;
    @BindView(R.id.list)
    NonScrollListView list;
    @BindView(R.id.grid)
    NonScrollGridView grid;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.settings)
    ImageButton settings;
    @BindView(R.id.layout)
    ViewGroup layout;

    /**
     * Null until the background load finishes, and refreshBoostList treats null as empty.
     */
    ListWrapper<AppInfo> gameApps;
    /**
     * Backs the grid; onItemClick indexes into it, so it must be rebuilt together with
     * gridAdapter.
     */
    ListWrapper<AppInfo> boostedApps;
    BoostGridAdapter gridAdapter;
    List<String> selectedPackages;
    /**
     * Matches the AppListActivity result in onActivityResult.
     */
    final int requestCode = 1;
    /**
     * Starts at Moment.EPOCH; onPercentViewClick moves it 30 seconds ahead each time a boost
     * begins.
     */
    Moment boostState = Moment.EPOCH;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Shows the current used-memory percentage before any boost has run.
        MemoryStats stats = MemoryUtils.getMemoryStats(this);
        percent.setPercentage(stats.getUsedPercent().intValue());
        boostText.setText(R.string.ready_to_boost);

        // Runs only on a fresh start, not when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            showTutorial();
        }

        // Game detection relies on FLAG_IS_GAME, which exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setVisibility(View.VISIBLE);

            new AsyncTask<Void, Void, Void>() {
                // Runs on a worker thread and writes gameApps; the grid is rebuilt only
                // afterwards, on the main thread in onPostExecute.
                protected Void loadGameApps(Void... params) {
                    gameApps = AppInfo.getInstalledApps(MainActivity.this, false)
                            .where(new Transform<AppInfo, Boolean>() {
                                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                                public Boolean apply(AppInfo app) {
                                    return (app.appInfo.flags & ApplicationInfo.FLAG_IS_GAME) != 0;
                                }
                            }).toList();
                    return null;
                }

                protected void onGameAppsLoaded(Void result) {
                    refreshBoostList();
                    hideRecommended();
                    progressBar.setVisibility(View.GONE);
                }

                protected Void doInBackground(Void[] params) {
                    return loadGameApps(params);
                }

                protected void onPostExecute(Void aVoid) {
                    onGameAppsLoaded(aVoid);
                }
            }.execute();
        } else {
            progressBar.setVisibility(View.GONE);
            gameApps = new ListWrapper<AppInfo>();
            refreshBoostList();
            hideRecommended();
        }
    }

    void hideRecommended() {
        recommended.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // A touch landing outside the layout's bounds in the window closes the screen, so it
        // behaves like a dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            layout.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];

            Rect viewRect = new Rect(x, y,
                    x + layout.getWidth(),
                    y + layout.getHeight()
            );
            if (!viewRect.contains((int) event.getX(), (int) event.getY())) {
                // Close view
                finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.percentView, R.id.boostText, R.id.title})
    void onPercentViewClick() {
        if (boostState.isPast()) {
            // Moved ahead before boost starts, so taps made during the one-second background task
            // are already rejected.
            boostState = Moment.now().plusSeconds(30);
            boost();
        } else Toast.makeText(this, R.string.already_optimized, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.settings)
    void onSettingsClick() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @OnItemClick(R.id.grid)
    void onItemClick(int pos) {
        // The cell after the last app is the "add" item: BoostGridAdapter shows one more cell
        // than boostedApps holds.
        if (pos == boostedApps.size()) {
            // Add item clicked
            List<String> selectedPackages = preferences.getList("SET_GAMES_TO_BOOST", String.class);
            if (selectedPackages == null) selectedPackages = new ArrayList<String>();
            // Start add app activity
            AppListActivity.start(this, new ArrayList<String>(selectedPackages), requestCode);
        } else {
            // This screen closes and BoostAppActivity takes over the kill-and-launch flow.
            BoostAppActivity.start(this, boostedApps.get(pos).packageName);
            finish();
        }
    }

    /**
     * Resolves each saved package with getApp, appends the detected games, drops null entries
     * (packages getApp cannot resolve), and sorts by label. The adapter is recreated and the
     * scroll reset to the top. It is called after the game load and after every AppListActivity
     * result.
     */
    void refreshBoostList() {
        selectedPackages = preferences.getList("SET_GAMES_TO_BOOST", String.class);

        if (selectedPackages == null) selectedPackages = new ArrayList<String>();

        boostedApps = Sequence.of(selectedPackages)
                .select(new Transform<String, AppInfo>() {
                    public AppInfo apply(String packageName) {
                        return AppInfo.getApp(MainActivity.this, packageName);
                    }
                })
                .concat(gameApps == null ? new ArrayList<AppInfo>() : gameApps)
                .where(new Transform<AppInfo, Boolean>() {
                    public Boolean apply(AppInfo app) {
                        return app != null;
                    }
                })
                .orderBy(new Transform<AppInfo, String>() {
                    public String apply(AppInfo app) {
                        return app.label;
                    }
                })
                .toList();
        gridAdapter = new BoostGridAdapter(this, boostedApps);
        grid.setAdapter(gridAdapter);
        scroll.scrollTo(0, 0);
    }

    void boost() {
        // Captured on the main thread before the kill, so the freed amount can be computed
        // afterwards.
        final MemoryStats before = MemoryUtils.getMemoryStats(this);
        percent.text.setText("...");
        boostText.setText(R.string.boosting);
        percent.showProgress();

        new AsyncTask<Void, Void, Void>() {
            protected Void boostApps(Void... params) {
                try {
                    List<String> whitelist = preferences.getList("SET_WHITE_LIST", String.class);
                    AppInfo.killBackgroundApps(MainActivity.this, whitelist);
                    // Wait...
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }
                return null;
            }

            protected void onBoostComplete(Void result) {
                percent.reset();
                MemoryStats after = MemoryUtils.getMemoryStats(MainActivity.this);
                percent.setPercentage(after.getUsedPercent().intValue());
                // Example: 1.2 GB available before and 1.5 GB after gives 300 MB reported; if
                // available memory fell, the negative difference is clamped to 0.
                long freeBytes = after.available - before.available;
                if (freeBytes < 0) freeBytes = 0;
                String freeSize = FormatUtils.formatBytes(freeBytes);
                // Display boost amount in text
                boostText.setText(String.format(boostText.getHint().toString(), freeSize));
            }

            protected Void doInBackground(Void[] params) {
                return boostApps(params);
            }

            protected void onPostExecute(Void aVoid) {
                onBoostComplete(aVoid);
            }
        }.execute();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refresh selected list when result comes
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> selectedPackages = (ArrayList<String>) data.getSerializableExtra(AppListActivity.EXTRA_SELECTED_PACKAGES_KEY);
                preferences.put("SET_GAMES_TO_BOOST", selectedPackages);
            }
            refreshBoostList();
        }
    }

    /**
     * Configures the rating prompt with no minimum install days, 10 launches, and a 3-day remind
     * interval after "later". It then shows the prompt only if those conditions are met.
     */
    void showTutorial() {
        AppRate.with(this).setInstallDays(0).setLaunchTimes(10).setRemindInterval(3)
                .setShowLaterButton(true).setDebug(false).monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
    }
}
