package com.fr.stable;

import java.io.File;

/**
 * Stand-in for the report engine's StableUtils: deletes a file, or a folder with all it holds.
 */
public class StableUtils {
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
