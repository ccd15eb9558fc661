/*
 * Adapts a list of SelectableApp to ListView rows, keeping the list it is given by reference so
 * that a row's checkbox writes straight into the caller's objects. getView reuses a recycled row
 * and its ViewHolder when one is passed in. It then rebinds the icon, label and tick from the item
 * at that position and installs a fresh listener bound to that same item. Item ids are simply
 * positions.
 */
package com.ixlezo.gamebooster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.appboost.uwucrazy.R;
import com.ixlezo.gamebooster.model.SelectableApp;

import java.util.List;

/**
 * One row per app: icon, label and a checkbox that keeps the item's selected field.
 */
public class AppListAdapter extends BaseAdapter {

    Context context;
    List<SelectableApp> apps;

    public AppListAdapter(Context context, List<SelectableApp> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public SelectableApp getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an app if the list is reordered or filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its three
        // views are looked up once and stored as the tag; later binds of that row read them back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is final so the listener below captures it; because each bind replaces the
        // listener, a recycled row always writes to the item it currently shows.
        final SelectableApp app = getItem(position);
        holder.icon.setImageDrawable(app.info.getIcon());
        holder.label.setText(app.info.label);
        // The old row's listener goes first, so showing this item's state changes no other item.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(app.selected);
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the model changes; no notify is needed since the checkbox already shows the
                // new state.
                app.selected = isChecked;
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView label;
        public CheckBox checkbox;
    }
}
