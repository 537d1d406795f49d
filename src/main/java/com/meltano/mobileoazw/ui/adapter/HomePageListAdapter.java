/*
 * Renders a vertical list of categories; each row holds a title and a nested grid whose cells come
 * from the shared image-text cell builder. A tap on a cell goes to a single ItemClick listener set
 * by the owner and carries the tapped HGItem. The data is swapped as a whole through
 * notifyAdapter.
 */
package com.meltano.mobileoazw.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.ui.view.gridview.HomeBanShiImageTextGridAdapter;
import com.meltano.mobileoazw.ui.view.gridview.ImageTextGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories of shortcut items: a row a category, its name over a grid of its items.
 */
public class HomePageListAdapter extends BaseAdapter {
    private final Context context;
    private List<HolderItem> data = new ArrayList<>();
    /**
     * Null until setItemClick is called, and taps before then are ignored. It is read at tap time,
     * so a listener set after the rows are drawn still receives their taps.
     */
    private ItemClick itemClick;

    public interface ItemClick {
        void hgItemClick(HGItem hgItem);
    }

    /**
     * One shortcut. imgurl is a path under the server root used for the cell image; url is exposed
     * only through getUrl, for the listener to act on.
     */
    public static class HGItem {
        private final String id;
        private final String name;
        private final String imgurl;
        private final String url;

        public HGItem(String id, String name, String imgurl, String url) {
            this.id = id;
            this.name = name;
            this.imgurl = imgurl;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One category row: its title and its grid cells. catalogName must not be null, since getView
     * calls isEmpty on it.
     */
    public static class HolderItem {
        private final String catalogName;
        private final String catalogImgUrl;
        private final List<HGItem> items;

        public HolderItem(String catalogName, String catalogImgUrl, List<HGItem> items) {
            this.catalogName = catalogName;
            this.catalogImgUrl = catalogImgUrl;
            this.items = items;
        }
    }

    public HomePageListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void notifyAdapter(List<HolderItem> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row; every shown field is reset below, including the title's
        // visibility.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_home_list, parent, false);
        HolderItem holderItem = getItem(position);
        TextView title = view.findViewById(R.id.catalog_name);
        title.setText(holderItem.catalogName);
        // An empty title is not shown.
        title.setVisibility(holderItem.catalogName.isEmpty() ? View.GONE : View.VISIBLE);
        ImageTextGridView grid = view.findViewById(R.id.gridview);
        // A fresh ItemAdapter on every bind, so a recycled row never shows the cells of the
        // previous category.
        grid.setAdapter(new ItemAdapter(holderItem.items));
        return view;
    }

    /** The cells of one category; a tap hands the item to the ItemClick. */
    private class ItemAdapter extends BaseAdapter {
        private final List<HGItem> items;

        ItemAdapter(List<HGItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public HGItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final HGItem item = getItem(position);
            // Leaves inflation and image loading to the grid adapter's static helper, so category
            // cells look like catalogue cells.
            View view = HomeBanShiImageTextGridAdapter.cellView(context, convertView, parent, item.name, item.imgurl);
            // A new listener on each bind captures this position's item, so a recycled cell
            // reports its current item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        itemClick.hgItemClick(item);
                    }
                }
            });
            return view;
        }
    }
}
