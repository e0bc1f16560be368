/*
 * One static slot for the whole process; each new photo replaces the last one.
 */
package com.zentevia.vsco.util;

import android.graphics.Bitmap;

/**
 * The photo just taken, handed from the camera to the photo screen.
 */
public class PhotoHolder {
    public static Bitmap bitmap;
}
