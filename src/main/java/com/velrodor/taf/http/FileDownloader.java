/*
 * Downloads one URL into a local file on a shared pool and reports progress, completion or failure
 * to a listener on the main thread. start marks the downloader running and queues run, which
 * issues a GET through a fresh HttpClient, copies the body through pooled 4096-byte buffers and
 * posts percentages as it goes. The volatile state field is the channel between callers and the
 * worker: cancel sets it, and the copy loop checks it before each read and each progress post.
 */
package com.velrodor.taf.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.velrodor.taf.util.StreamUtils;

public class FileDownloader implements Runnable {
    public static int STATE_IDLE = 0;
    public static int STATE_RUNNING = 1;
    public static int STATE_CANCELLED = 2;
    public static int STATE_FAILED = 3;
    public static int STATE_FINISHED = 4;

    /**
     * Shared by every downloader, so at most two downloads copy at once and the rest wait in the
     * queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private final String url;
    private final File file;
    private final DownloadListener listener;

    private volatile int state = STATE_IDLE;
    /**
     * Written only by runnables posted to the main handler, so it holds the last percentage
     * delivered there.
     */
    private int progress = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileDownloader(String url, File file, DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    public File getFile() {
        return file;
    }

    /**
     * The state is set before submitting, so a run that fails or finishes at once keeps its state.
     */
    public void start() {
        state = STATE_RUNNING;
        EXECUTOR.submit(this);
    }

    public void cancel() {
        state = STATE_CANCELLED;
    }

    @Override
    public void run() {
        // A cancel that lands between start and the executor picking up the task ends the run
        // before any request, and no listener call is made.
        if (state == STATE_CANCELLED) {
            return;
        }

        HttpClient httpClient = HttpClient.create();

        InputStream stream = null;
        FileOutputStream fos = null;
        byte[] buf = StreamUtils.BufferPool.obtain(4096);
        try {
            HttpResponse response = httpClient.execute(HttpRequest.get(url));
            if (response.isSuccessful()) {
                stream = response.getStream();
            }
            // Non-2xx responses and requests that failed inside HttpClient both arrive here with a
            // null stream and are reported as one failure.
            if (stream == null) {
                notifyFailed(new IOException("Could not get data."));
                return;
            }
            final long totalSize = response.contentLength;

            fos = new FileOutputStream(file);

            long readSize = 0;
            int len;
            // Cancelling stops the loop at the next read; the partial file stays on disk and
            // neither finish nor failure is reported.
            while (state != STATE_CANCELLED && (len = stream.read(buf)) != -1) {
                readSize += len;
                fos.write(buf, 0, len);
                if (state != STATE_CANCELLED) {
                    updateProgress(totalSize, readSize);
                }
            }

            fos.flush();
            fos.close();

            if (state != STATE_CANCELLED) {
                notifyFinished();
            }

        } catch (Exception e) {
            notifyFailed(e);
        } finally {
            StreamUtils.closeQuietly(stream);
            StreamUtils.closeQuietly(fos);
            StreamUtils.BufferPool.release(buf);
        }
    }

    /**
     * Turns bytes read into a whole percentage: 512 of 2048 bytes gives 25. An unknown length
     * (zero or negative) or a count past the total yields 0, and 0 is never posted, so such
     * downloads report no progress.
     */
    private void updateProgress(long totalSize, long progress) {
        int value = 0;
        if (totalSize > 0 && progress <= totalSize) {
            value = (int) ((float) progress / totalSize * 100f);
        }
        if (value > 0) {
            final int currentPercent = value;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.this.progress = currentPercent;
                    if (listener != null) {
                        listener.onHttpDownloaderProgress(url, FileDownloader.this.progress);
                    }
                }
            });
        }
    }

    private void notifyFinished() {
        state = STATE_FINISHED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onHttpDownloaderFinished(url);
                }
            }
        });
    }

    private void notifyFailed(final Exception exception) {
        state = STATE_FAILED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onHttpDownloaderFailed(url, exception);
                }
            }
        });
    }

    public interface DownloadListener {
        void onHttpDownloaderFinished(String url);

        void onHttpDownloaderFailed(String url, Exception exception);

        void onHttpDownloaderProgress(String url, int progress); // 0-100
    }

}
