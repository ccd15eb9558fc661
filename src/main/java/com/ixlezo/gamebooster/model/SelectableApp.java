package com.ixlezo.gamebooster.model;

import core.AppInfo;

/**
 * An app in the picker, with whether it is ticked.
 */
public class SelectableApp {
    public AppInfo info;
    /**
     * Written by the list row's checkbox; false until then.
     */
    public boolean selected;
}
