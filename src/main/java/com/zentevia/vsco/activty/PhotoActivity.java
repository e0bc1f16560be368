/*
 * Shows the captured bitmap held in PhotoHolder and offers three buttons. Cancel recycles and
 * clears the bitmap; save asks for storage permission and writes it through
 * SavePhotoClickListener; done writes it unless save already did, then shows a toast and leaves.
 * The two save paths share the saved flag, which SavePhotoCallback sets when its permission is
 * granted. With no bitmap, the screen shows a failure toast and closes.
 */
package com.zentevia.vsco.activty;

import android.Manifest;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.zentevia.vsco.App;
import com.zentevia.vsco.R;
import com.zentevia.vsco.ViewIds;
import com.zentevia.vsco.ad.AdBaseActivity;
import com.zentevia.vsco.util.PermissionHelper;
import com.zentevia.vsco.util.PhotoHolder;
import com.quexin.pickmedialib.MediaSaver;

import kotlin.jvm.internal.Ref.BooleanRef;

import java.util.HashMap;

public final class PhotoActivity extends AdBaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initViews() 
    {
        // Checked before any view is touched, so when there is no bitmap the buttons and banner
        // below are never wired.
        if (PhotoHolder.bitmap == null) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewCached(ViewIds.ivPhoto)).setImageBitmap(PhotoHolder.bitmap);
        findViewCached(ViewIds.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // The holder is cleared after recycle so no later reader gets a recycled
                    // bitmap; any exception is printed and the screen still closes.
                    PhotoHolder.bitmap.recycle();
                    PhotoHolder.bitmap = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PhotoActivity.this.finish();
            }
        });

        // BooleanRef lets the anonymous done listener and SavePhotoClickListener share one mutable
        // flag; in this code only SavePhotoCallback sets it to true.
        BooleanRef saved = new BooleanRef();
        saved.element = false;
        findViewCached(ViewIds.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override

            public final void onClick(View view) {
                // Skips a second write when the save button's permission callback has already run.
                if(saved.element == false)
                {
                    PermissionHelper.request(
                            PhotoActivity.this,
                            new PermissionHelper.Callback() {
                                @Override
                                public final void onGranted() {

                                    MediaSaver.saveBitmap(
                                            PhotoActivity.this,
                                            PhotoHolder.bitmap,
                                            App.getContext().getPicturePath());

                                }
                            },
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                }
                Toast.makeText(PhotoActivity.this, "保存成功~", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        // The save button gets the shared flag, so its callback can tell the done button that a
        // save has happened.
        findViewCached(ViewIds.btnSave).setOnClickListener(new SavePhotoClickListener(this, saved));
        loadBanner((FrameLayout) findViewCached(ViewIds.bannerContainer));
    }


    /**
     * The same id-to-view cache as in MirrorActivity: a missing view is stored as null and looked
     * up again on the next call.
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
