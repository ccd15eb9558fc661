package com.ixlezo.gamebooster;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import core.prefs.PrefStore;

/**
 * Base of every screen: gives it the app's preferences.
 */
public class BaseActivity extends AppCompatActivity {

    protected PrefStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened after super.onCreate, so a subclass can use preferences once its own
        // super.onCreate call has returned.
        preferences = PrefStore.open(this);
    }
}
