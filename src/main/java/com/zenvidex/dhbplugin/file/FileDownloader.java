/*
 * Downloads one HTTP resource into a local file using several threads, each filling a block of the
 * same size, and keeps each thread's progress through FileService so an interrupted download can
 * resume. The constructor sends a GET request to learn the size and file name and loads any saved
 * progress for the URL. download then sets the file's length, starts a DownloadThread for each
 * unfinished block, and polls the threads about every 900 ms, restarting failed threads that made
 * progress and passing the running total to a ProgressListener. addDownloadedSize and
 * updateThreadProgress change the shared total and the progress map under the object lock.
 */
package com.zenvidex.dhbplugin.file;

import android.content.Context;

import com.zenvidex.dhbplugin.text.StringUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileDownloader {
    private static final String TAG = "FileDownloader";
    /** 上下文对象 */
    private Context context;
    /** 已下载文件大小 */
    private int downloadedSize = 0;
    /** 原始文件大小 */
    private int fileSize = 0;
    /** 下载线程 */
    private DownloadThread[] downloadThreads;
    /** 本地保存文件 */
    private File saveFile;
    /** 每线程应该下载的字节数 */
    private int blockSize;
    /** 下载路径 */
    private String url;
    /** 缓存各线程下载的长度 */
    private Map<Integer, Integer> threadProgress = new ConcurrentHashMap<Integer, Integer>();
    /** 下载器状态 */
    private boolean stopped;
    /** 文件下载服务 */
    private FileService fileService;

    /**
     * 获取线程数
     */
    public int getThreadCount() {
        // Equals the threadCount passed to the constructor.
        return downloadThreads.length;
    }

    /**
     * @param context
     * @param downloadUrl
     * @param localDirectory
     * @param alternateFileName 可选
     * @param threadCount
     */
    public FileDownloader(Context context, String downloadUrl, File localDirectory, String alternateFileName, int threadCount) {
        // Every failure below, including a non-200 response or an unknown length, is only logged.
        // The object is still built, with the remaining fields left at their defaults.
        try {
            this.context = context;
            this.url = downloadUrl;
            fileService = new FileService(this.context);
            URL addressUrl = new URL(this.url);
            if (!localDirectory.exists()) {
                localDirectory.mkdirs();
            }

            // Placeholders sized to threadCount; download replaces them with real threads or null.
            downloadThreads = new DownloadThread[threadCount];

            for (int i = 0; i < threadCount; i++) {
                downloadThreads[i] = new DownloadThread();
            }

            HttpURLConnection conn = (HttpURLConnection) addressUrl.openConnection();
            // Waits at most 5 seconds to connect.
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept",  "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap,"
                    + " application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Referer", downloadUrl);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("User-Agent",  "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30;"
                    + " .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            logHeaders(conn);

            final int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new RuntimeException("server no response ");
            }

            // getContentLength returns -1 when the length header is missing or too large for an
            // int, and the next check rejects that.
            this.fileSize = conn.getContentLength();
            if (this.fileSize <= 0) {
                throw new RuntimeException("Unkown file size "); // 未知的文件长度
            }

            // The server-derived name is used only when alternateFileName is null or empty.
            final String filename = (StringUtils.isEmpty(alternateFileName)) ? getFileName(conn) : alternateFileName;
            this.saveFile = new File(localDirectory, filename);// 保存文件
            // Saved progress is keyed by thread id, starting at 1.
            Map<Integer, Integer> logData = fileService.getData(downloadUrl);

            if (logData.size() > 0) {
                for (Map.Entry<Integer, Integer> entry : logData.entrySet())
                    threadProgress.put(entry.getKey(), entry.getValue());
            }

            // 如果已经下载过，则直接在数据库中拿到数字
            if (threadProgress.size() == downloadThreads.length) {
                // Sums the saved progress for ids 1 to n; saved data for a different thread count
                // is skipped here and reset in download.
                for (int i = 0; i < downloadThreads.length; i++)
                    this.downloadedSize += threadProgress.get(i + 1);
                log("\u5df2\u7ecf\u4e0b\u8f7d\u7684\u957f\u5ea6" + this.downloadedSize);
            }
            // 计算每条线程下载的数据长度
            this.blockSize = (this.fileSize % downloadThreads.length) == 0 ? this.fileSize / downloadThreads.length : this.fileSize / downloadThreads.length + 1;
        } catch (Exception e) {
            log(e.toString());
        }
    }

    private String getFileName(HttpURLConnection conn) {
        // Takes the text after the URL's last '/': ".../files/report.pdf?x=1" gives
        // "report.pdf?x=1", while a URL ending in '/' gives null, which leads to the header
        // search.
        String filename = lastSegment(this.url.substring(this.url.lastIndexOf('/') + 1));
        if (filename == null) { // 如果获取不到文件名称
            // Walks the headers by index until getHeaderField returns null.
            for (int i = 0;; i++) {
                String mine = conn.getHeaderField(i);
                if (mine == null)
                    break;
                if ("content-disposition".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
                    // Matching runs on the lowercased value, so the name comes out lowercased and
                    // keeps any quotes: attachment; filename="A.txt" yields "\"a.txt\"".
                    Matcher m = Pattern.compile(".*filename=(.*)").matcher(mine.toLowerCase());
                    if (m.find()) {
                        String name = lastSegment(m.group(1));
                        if (name != null)
                            return name;
                    }
                }
            }
            // Used when neither the URL nor any Content-Disposition header gives a usable name.
            filename = UUID.randomUUID() + ".tmp";// 默认取一个文件名
        }
        return filename;
    }

    private static String lastSegment(String name) {
        if (name == null) {
            return null;
        }
        // Drops any directory part before either kind of separator: "a/b\\c.txt" gives "c.txt".
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(idx + 1);
        String trimmed = base.trim();
        // Names that are blank, "." or ".." are rejected so the result cannot refer to the
        // directory itself or its parent; otherwise the untrimmed base is returned.
        if (trimmed.isEmpty() || ".".equals(trimmed) || "..".equals(trimmed)) {
            return null;
        }
        return base;
    }

    public static Map<String, String> getResponseHeaders(HttpURLConnection httpConn) {
        // LinkedHashMap keeps the headers in server order; a header name that repeats keeps only
        // its last value.
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (int i = 0;; i++) {
            String mine = httpConn.getHeaderField(i);
            if (mine == null)
                break;
            headers.put(httpConn.getHeaderFieldKey(i), mine);
        }
        return headers;
    }
    private static void log(String print){
      com.rs.dhb.utils.AppEnv.logD(TAG, print);
    }
    public static void logHeaders(HttpURLConnection httpConn) {
        Map<String, String> map = getResponseHeaders(httpConn);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // HttpURLConnection gives a null key for the status line, which is logged without a
            // prefix.
            String key = entry.getKey() != null ? entry.getKey() + ":" : "";
            String value = entry.getValue();
            log(key + value);
        }
    }
    protected synchronized void addDownloadedSize(int size) {
        downloadedSize += size;
    }

    public int download(ProgressListener downloaderListener) throws Exception {
        try {
            // Creates or reuses saveFile and sets its length to fileSize before any thread starts.
            RandomAccessFile randOut = new RandomAccessFile(this.saveFile, "rw");
            if (this.fileSize > 0)
                randOut.setLength(this.fileSize);
            randOut.close();
            URL url = new URL(this.url);
            // Loaded progress is used only if it has one entry per thread; otherwise every thread
            // starts from 0 and the total is reset.
            if (this.threadProgress.size() != downloadThreads.length) {
                this.threadProgress.clear();
                for (int i = 0; i < downloadThreads.length; i++) {
                    this.threadProgress.put(i + 1, 0);
                }
                this.downloadedSize = 0;
            }
            // Holds each thread's progress at its last start, which the polling loop uses to
            // decide whether a failed thread moved forward.
            int[] startedFrom = new int[downloadThreads.length];
            for (int i = 0; i < downloadThreads.length; i++) {
                int downLength = this.threadProgress.get(i + 1);
                startedFrom[i] = downLength;
                // A thread starts only if its block is unfinished: with blockSize 4, a saved
                // progress of 4 leaves that slot null.
                if (downLength < this.blockSize && this.downloadedSize < this.fileSize) {
                    downloadThreads[i] = new DownloadThread(this, url, this.saveFile, this.blockSize, this.threadProgress.get(i + 1), (i + 1));
                    downloadThreads[i].setPriority(7);
                    downloadThreads[i].start();
                } else {
                    downloadThreads[i] = null;
                }
            }
            // Deleting first and then saving replaces the stored records for this URL with the
            // current map.
            fileService.delete(this.url);
            fileService.save(this.url, threadProgress);
            boolean notFinished = true;
            while (notFinished) {
                Thread.sleep(900);
                notFinished = false;
                for (int i = 0; i < downloadThreads.length; i++) {
                    if (downloadThreads[i] != null && !downloadThreads[i].isFinished()) {
                        notFinished = true;
                        // A downloaded size of -1 marks a failed thread. It is restarted from its
                        // last recorded progress only if it advanced since its last start;
                        // otherwise it is dropped and its progress stays saved for resuming.
                        if (downloadThreads[i].getDownloadedSize() == -1) {
                            int progress = this.threadProgress.get(i + 1);
                            if (progress <= startedFrom[i]) {
                                downloadThreads[i] = null;
                                continue;
                            }
                            startedFrom[i] = progress;
                            downloadThreads[i] = new DownloadThread(this, url, saveFile, blockSize, progress, (i + 1));
                            downloadThreads[i].setPriority(7);
                            downloadThreads[i].start();
                        }
                    }
                }
                // The listener gets the total byte count once per poll, including the final pass.
                if (downloaderListener != null)
                    downloaderListener.onProgress(downloadedSize);
            }
            // Stored progress is cleared only when the total matches the file size; otherwise it
            // stays for a later resume.
            if (downloadedSize == this.fileSize)
                fileService.delete(this.url);
        } catch (Exception e) {
            log(e.toString());
            // The cause is only logged, and the caller gets a generic message.
            throw new Exception("file download error");
        }
        // Can be less than fileSize when failed threads were dropped.
        return this.downloadedSize;
    }

    public void stop() {
        // Only sets the flag that isStopped reports; the polling loop in download does not read
        // it.
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * Updates both the in-memory map and the stored record, under the same lock, so the two stay
     * in step.
     */
    protected synchronized void updateThreadProgress(int threadId, int progress) {
        this.threadProgress.put(threadId, progress);
        fileService.update(this.url, threadId, progress);
    }
}
