/*
 * A single shared Runnable that asks the camera engine to focus, posted once with a delay by
 * MirrorActivity when it builds the preview.
 */
package com.zentevia.vsco.activty;

import com.zero.magicshow.core.camera.CameraEngine;

final class MirrorDelayedTask implements Runnable {
    public static final MirrorDelayedTask INSTANCE = new MirrorDelayedTask();

    @Override
    public final void run() {
        CameraEngine.focus();
    }
}
