// Stand-in for the MagicShow camera preview view (not served): no camera and no renderer; it
// records what it is told and hands back a blank picture the size of the view.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicCameraView extends GLSurfaceView {

    public interface TakePictureCallback {
        void onPictureTaken(Bitmap bitmap, int width, int height);
    }

    public int mode;
    public MagicFilterType filterType = MagicFilterType.NONE;
    public boolean mirrored;

    public MagicCameraView(Context context) {
        super(context);
    }

    public MagicCameraView(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    public void setFilter(MagicFilterType type) {
        filterType = type;
    }

    public void takePicture(TakePictureCallback callback) {
        post(() -> {
            int width = Math.max(1, getWidth());
            int height = Math.max(1, getHeight());
            callback.onPictureTaken(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), width, height);
        });
    }

    /** Mirror flip of the preview. */
    public void l(boolean mirror) {
        mirrored = mirror;
    }
}
