/*
 * Displays one image, given as a path string in the "path" intent extra, in a zoomable PhotoView
 * loaded by Glide, with a back button in the top bar and a banner below it.
 */
package com.zentevia.vsco.activty;

import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import cc.shinichi.library.view.photoview.PhotoView;

import com.zentevia.vsco.R;
import com.zentevia.vsco.ViewIds;
import com.zentevia.vsco.ad.AdBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class PreviewPhotoActivity extends AdBaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                PreviewPhotoActivity.this.finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        boolean isEmpty = true;
        // A null or empty path closes the screen right away, and the return also skips loading the
        // banner.
        if (path != null && path.length() != 0) {
            isEmpty = false;
        }
        if (isEmpty) {
            finish();
            return;
        } else {
            // Glide loads the image asynchronously and places it in the PhotoView once it is
            // ready.
            Glide.with(this).load(path).into((PhotoView) findViewCached(ViewIds.photoView));
        }
        loadBanner((FrameLayout) findViewCached(ViewIds.bannerContainer));
    }

    /**
     * Caches views by id; a lookup that finds nothing stores null, so that id is searched again on
     * every call.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        Object obj = viewCache.get(Integer.valueOf(i));
        View view = (View) obj;
        if (obj == null) {
            View findViewById = findViewById(i);
            viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
