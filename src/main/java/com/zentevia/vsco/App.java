/*
 * Sets up process-wide services when the app starts. MultiDex is installed as the base context
 * attaches. onCreate then stores the single instance statically and initialises, in this order,
 * permission checks, LitePal, swipe-back tracking, AppInitializer, MagicParams' context and the
 * analytics pre-init.
 */
package com.zentevia.vsco;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.zentevia.vsco.ad.AdConfig;
import com.zentevia.vsco.util.AppInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;

import androidx.multidex.MultiDex;

import com.hjq.permissions.XXPermissions;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    /**
     * Returns null if called before onCreate has run.
     */
    public static App getContext() {
        return instance;
    }

    public String getPicturePath() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Joins the shared Pictures directory with the app name; the path is returned whether or
        // not that folder exists.
        String sdPath = file.getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.isDirectory(sdPath));
        return sdPath;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XXPermissions.setCheckMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        AppInitializer.init(this);
        MagicParams.context = this;
        //友盟
        UMConfigure.preInit(this,AdConfig.umengKey,getString(R.string.channel));
    }


}
