/*
 * Removes a file, or a directory tree depth-first, using only java.io.File.
 */
package com.zenvidex.dhbplugin.util.file;

import java.io.File;

/** Deletes a file, or a folder with everything in it. */
public final class FileCleaner {

    public static void clean(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            // Children are deleted before their parent because File.delete does not remove a
            // directory that still has entries. listFiles returns null for a plain file, so the
            // recursion stops there.
            for (File child : children) clean(child);
        }
        file.delete();
    }
}
