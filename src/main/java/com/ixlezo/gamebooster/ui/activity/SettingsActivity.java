/*
 * Settings screen with one entry that edits the whitelist of apps spared when boosting. Tapping it
 * opens AppListActivity with a copy of the saved SET_WHITE_LIST list, or an empty one. On
 * RESULT_OK with data, the returned package list replaces SET_WHITE_LIST, which both boost screens
 * read. Any other result leaves the stored list unchanged.
 */
package com.ixlezo.gamebooster.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appboost.uwucrazy.R;
import com.ixlezo.gamebooster.BaseActivity;

import core.widget.SpinnerSetting;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.set_whitelist)
    SpinnerSetting set_whitelist;
    /**
     * The only request this screen makes; onActivityResult matches on it.
     */
    static int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        set_whitelist.bindSpinner(getString(R.string.choose_apps_setting), new View.OnClickListener() {
            public void onClick(View v) {
                List<String> whitelist = preferences.getList("SET_WHITE_LIST", String.class);
                if (whitelist == null) whitelist = new ArrayList<String>();
                AppListActivity.start(SettingsActivity.this, new ArrayList<String>(whitelist), requestCode);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Save the chosen whitelist when result comes
        if (this.requestCode == requestCode && RESULT_OK == resultCode && data != null) {
            ArrayList<String> result = (ArrayList<String>) data.getSerializableExtra(AppListActivity.EXTRA_SELECTED_PACKAGES_KEY);
            preferences.put("SET_WHITE_LIST", result);
        }
    }
}
