/*
 * getSticker builds a new array on each call, so a caller can change its copy without affecting
 * other callers.
 */
package com.zentevia.vsco.util;

import com.zentevia.vsco.R;

public class ThisUtils {

    /**
     * The sticker drawables, in the order the sticker list shows them.
     */
    public static int[] getSticker() {
        return new int[]{R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
                R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};
    }
}
