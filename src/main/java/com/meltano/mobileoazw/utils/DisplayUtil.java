package com.meltano.mobileoazw.utils;

import android.app.Activity;

/**
 * Static helper that reads the screen width from the activity's resource display metrics.
 */
public class DisplayUtil {

    /** The window's width in pixels. */
    public static int getWindowsWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
