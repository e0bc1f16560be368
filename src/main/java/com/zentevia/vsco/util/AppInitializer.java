/*
 * Must run at app start, before any request that relies on the base URL taken from server_url.
 */
package com.zentevia.vsco.util;

import android.app.Application;

import com.zentevia.vsco.R;

import rxhttp.wrapper.param.RxHttp;

public class AppInitializer {

    /**
     * Points the HTTP client at the app's server.
     */
    public static void init(Application app) {
        RxHttp.setBaseUrl(app.getString(R.string.server_url));
    }
}
