/*
 * Maps the host part of an app link to one of the app's activities through a fixed table filled
 * once when the class loads. Callers pass the host and get back an explicit Intent, or null for an
 * unknown host, so they must check for null before starting it.
 */
package com.meltano.mobileoazw.config;

import android.content.Context;
import android.content.Intent;

import com.meltano.mobileoazw.ui.activites.banshi.BanshiActivity;
import com.meltano.mobileoazw.ui.activites.banshi.BanshiListActivity;
import com.meltano.mobileoazw.ui.activites.banshi.BanshiZhiNanActivity;
import com.meltano.mobileoazw.ui.activites.login.UserLoginActivity;
import com.meltano.mobileoazw.ui.activites.webview.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own screens that an "ac://HOST?..." link opens, by HOST.
 */
public class ClassMapper {
    private static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("banshi", BanshiActivity.class);
        SCREENS.put("banshilist", BanshiListActivity.class);
        SCREENS.put("banshizhinan", BanshiZhiNanActivity.class);
        SCREENS.put("web", WebActivity.class);
        SCREENS.put("login", UserLoginActivity.class);
    }

    /** An intent for the screen mapped to host, or null when none is. */
    public static Intent getIntent(Context context, String host) {
        Class<?> screen = SCREENS.get(host);
        // The lookup is exact and case-sensitive: "Web" yields null.
        return screen == null ? null : new Intent(context, screen);
    }
}
