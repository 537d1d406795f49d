/*
 * Reuses the services list adapter's data model but draws each item as an image-over-name grid
 * cell. The static cellView is also used by HomePageListAdapter, so a change to the cell layout
 * affects both grids.
 */
package com.meltano.mobileoazw.ui.view.gridview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltano.mobile.de.config.NetConfig;
import com.meltano.mobileoazw.R;
import com.meltano.mobileoazw.ui.adapter.HomeBanShiListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of catalogues, holding the items of the services list: each cell the item's image (imgurl)
 * over its name.
 */
public class HomeBanShiImageTextGridAdapter extends HomeBanShiListAdapter {

    public HomeBanShiImageTextGridAdapter(Context context) {
        super(context);
    }

    public void setData(List<HomeBanShiListAdapter.HolderItem> data) {
        // Unlike notifyAdapter, this does not redraw; callers must call notifyDataSetChanged
        // afterwards, as BanshiActivity does.
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeBanShiListAdapter.HolderItem item = getItem(position);
        return cellView(context, convertView, parent, item.getName(), item.getContent().get("imgurl"));
    }

    /** An image-over-name cell; the image path is relative to the server root. */
    public static View cellView(Context context, View convertView, ViewGroup parent, String name, String imgurl) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_image_text, parent, false);
        ((TextView) view.findViewById(R.id.cell_name)).setText(name);
        // The path is appended to the root with no separator, so a root of "r/" and an imgurl of
        // "a.png" give "r/a.png".
        ImageLoader.getInstance().displayImage(NetConfig.serverRootUrl() + imgurl, (ImageView) view.findViewById(R.id.cell_image));
        return view;
    }
}
