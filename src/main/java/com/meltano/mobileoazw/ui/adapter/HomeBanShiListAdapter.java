/*
 * Backs a list with HolderItems, each pairing a display name with the raw server map it came from,
 * so click handlers can read any server field through getItem. Rows use the platform's simple
 * one-line layout. The context and data are protected so that subclasses can draw cells
 * differently and replace the data.
 */
package com.meltano.mobileoazw.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * List of services: a row an item, showing its name.
 */
public class HomeBanShiListAdapter extends BaseAdapter {
    protected final Context context;
    protected List<HolderItem> data = new ArrayList<>();

    public HomeBanShiListAdapter(Context context) {
        this.context = context;
    }

    /** An item's name and the server's map that it came from. */
    public static class HolderItem {
        private final String name;
        private final Map<String, String> content;

        public HolderItem(String name, Map<String, String> content) {
            this.name = name;
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public Map<String, String> getContent() {
            return content;
        }
    }

    public void notifyAdapter(List<HolderItem> data) {
        // The list is replaced, not copied; later changes to the passed list show on the next
        // redraw.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HolderItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not stay the same across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and resets only its text.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return view;
    }
}
