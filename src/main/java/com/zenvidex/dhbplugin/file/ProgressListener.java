/*
 * Callback that download calls on each poll, about every 900 ms, with the total bytes downloaded
 * so far.
 */
package com.zenvidex.dhbplugin.file;

public interface ProgressListener {
    void onProgress(final int progress);
}
