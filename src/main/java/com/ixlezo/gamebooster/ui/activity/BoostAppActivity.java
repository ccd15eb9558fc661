/*
 * Boosts one chosen app, then launches it. onCreate resolves the package from the intent and
 * finishes with a toast if it is missing or cannot be found. It then shows the app's icon on the
 * FAB, starts the progress circle after 300 ms, and in a background task kills background apps
 * other than the whitelist and the target. When that task ends the circle plays its final
 * animation. The animation's end callback waits 500 ms, starts the app's launch intent if there is
 * one, and finishes. Both delays run through a Handler created on the main thread.
 */
package com.ixlezo.gamebooster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appboost.uwucrazy.R;
import com.github.jorgecastilloprz.FABProgressCircle;
import com.github.jorgecastilloprz.listeners.FABProgressListener;
import com.ixlezo.gamebooster.App;
import com.ixlezo.gamebooster.BaseActivity;

import core.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class BoostAppActivity extends BaseActivity implements FABProgressListener {
    /**
     * Key for the single package-name extra that start writes and onCreate reads.
     */
    static String EXTRA_PACKAGE_NAME_KEY = "EXTRA_PACKAGE_NAME";

    @BindView(R.id.text)
    TextView title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.fabCircle)
    FABProgressCircle fabCircle;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Set once in onCreate; the background task and the launch step after the animation both read
     * its packageName.
     */
    AppInfo app;
    Handler handler;

    public static void start(Context context, String packageName) {
        Intent intent = new Intent(context, BoostAppActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME_KEY, packageName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_boost_app);
        ButterKnife.bind(this);
        handler = new Handler();

        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME_KEY);
        if (packageName == null) {
            Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        app = AppInfo.getApp(this, packageName);
        if (app == null) {
            Toast.makeText(this, R.string.app_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The title's hint serves as the format pattern, and the app label fills its placeholder.
        title.setText(String.format(title.getHint().toString(), app.label));

        // On a cache miss the icon is loaded once from the app and stored, so later screens reuse
        // the same drawable.
        Drawable drawable = App.component.iconCache.getDrawable(app.packageName);
        if (drawable == null) {
            drawable = app.getIcon();
            App.component.iconCache.put(app.packageName, drawable);
        }

        // The listener is attached before the circle is shown, so the end-of-animation callback
        // reaches this activity.
        fabCircle.attachListener(this);
        fab.setImageDrawable(drawable);

        handler.postDelayed(new Runnable() {
            public void run() {
                fabCircle.show();
            }
        }, 300);

        new AsyncTask<Void, Void, Void>() {
            protected Void boostApps(Void... params) {
                try {
                    List<String> whitelist = preferences.getList("SET_WHITE_LIST", String.class);
                    if (whitelist == null) whitelist = new ArrayList<String>();
                    // The target app is added to the whitelist so the kill step spares the app
                    // about to be launched.
                    whitelist.add(app.packageName);
                    AppInfo.killBackgroundApps(BoostAppActivity.this, whitelist);
                    // Wait...
                    Thread.sleep(300);
                } catch (Exception ignored) {
                }
                return null;
            }

            protected void onBoostComplete(Void result) {
                fabCircle.beginFinalAnimation();
            }

            protected Void doInBackground(Void[] params) {
                return boostApps(params);
            }

            protected void onPostExecute(Void aVoid) {
                onBoostComplete(aVoid);
            }
        }.execute();
    }

    @Override
    public void onFABProgressAnimationEnd() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = AppInfo.getLaunchIntent(BoostAppActivity.this, app.packageName);
                if (intent != null) startActivity(intent);
                finish();
            }
        }, 500);
    }
}
