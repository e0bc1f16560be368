/*
 * Shared Runnable that triggers CameraEngine.focus(); MagnifierActivity posts it after building
 * the preview.
 */
package com.zentevia.vsco.activty;

import com.zero.magicshow.core.camera.CameraEngine;

final class PreviewRunnable implements Runnable {
  public static final PreviewRunnable INSTANCE = new PreviewRunnable();

  @Override
  public final void run() {
    CameraEngine.focus();
  }
}
