package com.meltano.mobileoazw.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Static shortcut for a short toast; the text is shown as given, with no resource lookup.
 */
public class ToastHelper {

    public static void showString(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
