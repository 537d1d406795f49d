/*
 * A subclass that adds nothing, so it behaves exactly like HomePageListAdapter under another name.
 */
package com.meltano.mobileoazw.ui.adapter;

import android.content.Context;

/**
 * Groups of links, in the rows of the home list; its ItemClick, HGItem and HolderItem are that
 * adapter's.
 */
public class GongKaiListAdapter extends HomePageListAdapter {

    public GongKaiListAdapter(Context context) {
        super(context);
    }
}
