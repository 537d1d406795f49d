/*
 * Application start-up: it sets up the shared image loader and reads the server root from the
 * server_root_url resource, before any screen loads images or sends commands.
 */
package com.meltano.mobileoazw;

import android.app.Application;

import com.meltano.mobile.de.config.NetConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        NetConfig.setServerRootUrl(getString(R.string.server_root_url));
    }
}
