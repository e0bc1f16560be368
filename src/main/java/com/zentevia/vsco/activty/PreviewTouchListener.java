/*
 * Shared touch listener that calls CameraEngine.focus() on every touch event of the preview view.
 */
package com.zentevia.vsco.activty;

import android.view.MotionEvent;
import android.view.View;

import com.zero.magicshow.core.camera.CameraEngine;

final class PreviewTouchListener implements View.OnTouchListener {
  public static final PreviewTouchListener INSTANCE = new PreviewTouchListener();

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    CameraEngine.focus();
    // Returning false leaves the event unconsumed so the view's own handling still runs.
    return false;
  }
}
