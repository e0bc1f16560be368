/*
 * Passes a null mime type and a null callback, so the type comes from the file name and nothing is
 * notified when the scan ends.
 */
package com.zentevia.vsco.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanHelper {

    /**
     * Asks the media scanner to index the file, so galleries show it.
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
