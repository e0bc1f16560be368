/*
 * Permission callback run once storage access is granted: it marks the shared saved flag, writes
 * PhotoHolder's bitmap to the app's picture path, and passes the returned file path to the media
 * scan helper.
 */
package com.zentevia.vsco.activty;

import android.graphics.Bitmap;

import com.zentevia.vsco.App;
import com.zentevia.vsco.util.MediaScanHelper;
import com.zentevia.vsco.util.PhotoHolder;
import com.zentevia.vsco.util.PermissionHelper;
import com.quexin.pickmedialib.MediaSaver;

import kotlin.jvm.internal.Intrinsics;

final class SavePhotoCallback implements PermissionHelper.Callback {
    final SavePhotoClickListener clickListener;

    SavePhotoCallback(SavePhotoClickListener listener) {
        clickListener = listener;
    }

    @Override
    public final void onGranted() {
        // The flag is set before the write, so the done button treats the photo as saved from this
        // point on.
        clickListener.saved.element = true;
        PhotoActivity photoActivity = clickListener.activity;

        Bitmap bitmap = PhotoHolder.bitmap;
        App context = App.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "App.getContext()");
        // The path returned by saveBitmap is what gets scanned, so the scan covers the file that
        // was just written.
        String savepath = MediaSaver.saveBitmap(photoActivity, bitmap, context.getPicturePath());

        MediaScanHelper.scanFile(clickListener.activity, savepath);
    }
}
