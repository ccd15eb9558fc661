package com.ixlezo.gamebooster;

import android.app.Application;

import core.view.DrawableCache;

/**
 * The application. It creates the app-wide component that the screens share.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; Android creates the Application before any screen, so screens can
     * read it.
     */
    public static Component component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = new Component();
    }

    public static class Component {
        /**
         * App icons, keyed by package name.
         */
        public final DrawableCache<String> iconCache = new DrawableCache<String>();
    }
}
