/*
 * Adapts a list of AppInfo to grid cells and appends one extra cell past the end, drawn with an
 * add icon and text. The add cell is told apart only by position: getItem returns null at index
 * apps.size(), and getView draws the add look for that null. Recycled cells are reused, but their
 * two views are looked up on every bind.
 */
package com.ixlezo.gamebooster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appboost.uwucrazy.R;

import core.AppInfo;

import java.util.List;

/**
 * One cell per app, icon and label, then one last "add" cell.
 */
public class BoostGridAdapter extends BaseAdapter {

    Context context;
    List<AppInfo> apps;

    public BoostGridAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // The extra cell is the add cell, e.g. three apps give four cells, and the add cell is at
        // position 3.
        return apps.size() + 1;
    }

    /**
     * Null for the add cell.
     */
    @Override
    public AppInfo getItem(int position) {
        // For example, with two apps, position 2 is the add cell and gives null.
        return position < apps.size() ? apps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_boost_app, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView label = (TextView) convertView.findViewById(R.id.label);

        AppInfo app = getItem(position);
        // Both branches set the icon and the label, so a recycled cell that last showed an app
        // never keeps its old image or text.
        if (app == null) {
            icon.setImageResource(R.drawable.ic_add);
            label.setText(R.string.add);
        } else {
            icon.setImageDrawable(app.getIcon());
            label.setText(app.label);
        }
        return convertView;
    }
}
