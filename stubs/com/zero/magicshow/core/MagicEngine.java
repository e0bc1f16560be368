// Stand-in for the MagicShow camera engine (not served): no camera device; it records what it
// is told in public fields and takes pictures through the camera view.
package com.zero.magicshow.core;

import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.widget.MagicCameraView;

public class MagicEngine {

    public static class Builder {
        public MagicEngine build(MagicCameraView view) {
            return new MagicEngine(view);
        }
    }

    public final MagicCameraView cameraView;
    public boolean previewing;
    public int beautyLevel;
    /** Split/mirror preview mode: h() turns it on, g() off. */
    public boolean splitMode;

    MagicEngine(MagicCameraView view) {
        cameraView = view;
    }

    public void startPreview() {
        previewing = true;
    }

    public void takePicture(MagicCameraView.TakePictureCallback callback) {
        cameraView.takePicture(callback);
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    public void setFilter(MagicFilterType type) {
        cameraView.setFilter(type);
    }

    public void g() {
        splitMode = false;
    }

    public void h() {
        splitMode = true;
    }
}
