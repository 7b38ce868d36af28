/*
 * Runs one numbered block of a multi-part download on its own thread. It asks the server for that
 * block's remaining byte range and writes it into the shared file at the matching offset. After
 * every chunk it reports progress to the FileDownloader. The owner polls isFinished and
 * getDownloadedSize. It stops early when the downloader reports isStopped.
 */
package com.zenvidex.dhbplugin.file;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one byte block of a FileDownloader's file (HTTP Range), resuming after downLength bytes. */
public class DownloadThread extends Thread {
    private FileDownloader downloader;
    private URL url;
    private File saveFile;
    private int blockSize;
    /**
     * Bytes of this block already on disk; set to -1 after a failure.
     */
    private int downLength;
    private int threadId = -1;
    private boolean finished;

    public DownloadThread() {
    }

    public DownloadThread(FileDownloader downloader, URL url, File saveFile, int blockSize, Integer downLength, int threadId) {
        this.downloader = downloader;
        this.url = url;
        this.saveFile = saveFile;
        this.blockSize = blockSize;
        // A null previous length means the block starts from scratch.
        this.downLength = downLength == null ? 0 : downLength;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        // A block that is already complete makes no request and is only marked finished.
        if (downLength < blockSize) {
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                // threadId counts from 1. For blockSize 1000, threadId 2 and downLength 300, the
                // range is bytes 1300 to 1999, resuming inside block 2.
                int startPos = blockSize * (threadId - 1) + downLength;
                int endPos = blockSize * threadId - 1;
                conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
                conn.setRequestProperty("Connection", "Keep-Alive");
                InputStream in = conn.getInputStream();
                // "rwd" writes file content through to storage on each write; seeking to startPos
                // keeps each thread inside its own region of the one file.
                RandomAccessFile out = new RandomAccessFile(saveFile, "rwd");
                out.seek(startPos);
                byte[] buffer = new byte[1024];
                int len;
                // The stop flag is checked before each read. Leaving the loop because of a stop
                // still reaches finished = true.
                while (!downloader.isStopped() && (len = in.read(buffer, 0, 1024)) != -1) {
                    out.write(buffer, 0, len);
                    downLength += len;
                    // The running block total and the chunk size are reported separately: one
                    // records where to resume, the other adds to the overall count.
                    downloader.updateThreadProgress(threadId, downLength);
                    downloader.addDownloadedSize(len);
                }
                out.close();
                in.close();
                finished = true;
            } catch (Exception e) {
                // Any exception marks the block with -1 and leaves finished false.
                downLength = -1;
            }
        } else {
            finished = true;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /** Bytes of this block done so far; -1 when the thread failed. */
    public long getDownloadedSize() {
        return downLength;
    }
}
