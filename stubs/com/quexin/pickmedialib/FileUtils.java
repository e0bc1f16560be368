// Replacement for pickmedialib's folder check (not served).
package com.quexin.pickmedialib;

import java.io.File;

public class FileUtils {

    /** Whether the folder exists; it is not created. */
    public static boolean isDirectory(String path) {
        return new File(path).isDirectory();
    }
}
