/*
 * A single shared, stateless touch listener that triggers a camera focus on every touch event and
 * returns false, so the event is not consumed and the view still handles it.
 */
package com.zentevia.vsco.activty;

import android.view.MotionEvent;
import android.view.View;

import com.zero.magicshow.core.camera.CameraEngine;

final class MirrorTouchListener implements View.OnTouchListener {
    public static final MirrorTouchListener INSTANCE = new MirrorTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CameraEngine.focus();
        return false;
    }
}
