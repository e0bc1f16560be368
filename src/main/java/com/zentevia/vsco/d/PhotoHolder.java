package com.zentevia.vsco.d;

import android.graphics.Bitmap;

/**
 * The photo just taken, handed from the camera to the photo screen.
 */
public class PhotoHolder {
    public static Bitmap bitmap;
}
