/*
 * Save button listener that asks for storage permission on each press and gives a
 * SavePhotoCallback the activity and the shared saved flag it holds.
 */
package com.zentevia.vsco.activty;

import android.Manifest;
import android.view.View;

import com.zentevia.vsco.util.PermissionHelper;

import kotlin.jvm.internal.Ref.BooleanRef;

final class SavePhotoClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    final BooleanRef saved;

    SavePhotoClickListener(PhotoActivity activity, BooleanRef savedFlag) {
        this.activity = activity;
        saved = savedFlag;
    }

    @Override
    public final void onClick(View view) {
        // saved is not checked here, so each press can write the photo again once permission is
        // granted.
        PermissionHelper.request(activity, new SavePhotoCallback(this), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }
}
