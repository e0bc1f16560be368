// Replacement for pickmedialib's folder check (not served).
package com.quexin.pickmedialib;

import java.io.File;

public class h_2 {

    /** Whether the folder exists; it is not created. */
    public static boolean b(String path) {
        return new File(path).isDirectory();
    }
}
