/*
 * Caches ad images on disk and decides which stored ad may be shown. storeAd saves a response
 * through AdResponseStore under a position-plus-material key, records the material id for the
 * position, and starts the image download. getAvailableAd reads these back, checks the time window
 * and the gap since the last show, and loads the cached bitmap. A download writes to a "_temp"
 * file that is renamed to the target when it finishes. The static map, shared by all instances,
 * stops the same URL from being fetched twice at once. Each instance tracks a single download in
 * its fields.
 */
package com.zalronor.securities.comm.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.velrodor.base.network.BitmapUtils;
import com.velrodor.base.utils.FileNameUtils;
import com.velrodor.taf.http.FileDownloader;
import com.velrodor.taf.util.ErrorReporter;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public class AdFileStorage implements FileDownloader.DownloadListener {
    /**
     * Keyed by URL. Entries are added when a download starts and removed when it finishes or
     * fails.
     */
    private static ConcurrentHashMap<String, FileDownloader> downloadingTasks = new ConcurrentHashMap<>();
    private Context context;
    private File cacheDir;
    private File targetFile;
    private File tempFile;
    private String url;
    private FileDownloader downloader;

    public AdFileStorage(Context context) {
        this.context = context;
        this.cacheDir = resolveCacheDir(context);
    }

    /**
     * Nothing happens for an empty URL, a URL already downloading, an empty file name, or a file
     * already on disk.
     */
    public void download(String url) {
        if (!TextUtils.isEmpty(url) && !downloadingTasks.containsKey(url)) {
            this.url = url;
            String filename = FileNameUtils.toFileName(url);
            if (!TextUtils.isEmpty(filename)) {
                this.targetFile = new File(cacheDir, filename);
                if (!this.targetFile.exists()) {
                    // If the file name is F, the bytes go to cacheDir/F_temp and only become
                    // cacheDir/F once the download finishes.
                    this.tempFile = new File(cacheDir, filename + "_temp");
                    this.tempFile.deleteOnExit();
                    this.downloader = new FileDownloader(url, tempFile, this);
                    this.downloader.start();
                    downloadingTasks.put(url, this.downloader);
                }
            }
        }
    }

    @Override
    public void onHttpDownloaderProgress(String s, int i) {
    }

    @Override
    public void onHttpDownloaderFinished(String url) {
        // Uses the targetFile and tempFile fields set by this instance's download call, so one
        // instance serves one download.
        downloadingTasks.remove(url);
        this.targetFile.deleteOnExit();
        this.tempFile.renameTo(this.targetFile);
    }

    @Override
    public void onHttpDownloaderFailed(String url, Exception e) {
        // Only the map entry is removed, so a later download call can retry the same URL.
        downloadingTasks.remove(url);
    }

    /**
     * Returns null for an empty URL or file name or a missing file. A file of 1024*1024*5 =
     * 5,242,880 bytes or more is logged and deleted, so it is never decoded and is not found
     * again.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(url)) {
            String filename = FileNameUtils.toFileName(url);
            if (!TextUtils.isEmpty(filename)) {
                File file = new File(cacheDir, filename);
                if (file.exists()) {
                    if (file.length() >= 1024 * 1024 * 5) {
                        ErrorReporter.log("[UPADFileStorage] file too big, size: " + file.length() + " for url: " + url);
                        file.delete();
                    } else {
                        bitmap = BitmapUtils.decodeFile(context, file);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Uses the external cache when storage is mounted and the directory is available. Otherwise it
     * uses the internal cache, and any exception during the external check also falls back to
     * internal. Either way an "ad" subfolder is created if missing.
     */
    private File resolveCacheDir(Context context) {
        File cacheDir = null;
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                cacheDir = context.getExternalCacheDir();
            }
        } catch (Exception ignore) {
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        cacheDir = new File(cacheDir, "ad");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * An empty material list removes the entry under the position itself, which holds the material
     * id, so getAvailableAd then finds nothing. Only the first material is stored and downloaded.
     * Copying the old showTime keeps the interval from restarting when the same material arrives
     * again. The response must not be null.
     */
    public static void storeAd(Context context, String position, UPADResponse response) {
        if (response.materials.isEmpty()) {
            AdResponseStore.removeResponse(context, position);
        } else {
            String materialId = response.materials.get(0).id;
            String key = position + "_" + materialId;
            UPADResponse old = AdResponseStore.loadResponse(context, key);
            if (old != null) {
                response.showTime = old.showTime;
            }
            AdResponseStore.putRaw(context, position, materialId);
            AdResponseStore.saveResponse(context, key, response);
            String imageUrl = response.materials.get(0).image;
            if (!TextUtils.isEmpty(imageUrl)) {
                new AdFileStorage(context).download(imageUrl);
            }
        }
    }

    /**
     * Example: with startTime 1000, endTime 5000, showTime 2000, interval 500 and now 3000, the
     * window holds and |3000 - 2000| = 1000 > 500, so an AdInfo is built. showTime is saved only
     * when the bitmap loaded, so an ad whose image is not cached yet is returned with a null
     * bitmap without using up its interval.
     */
    public static AdInfo getAvailableAd(Context context, String position, long interval) {
        AdInfo info = null;
        if (context != null) {
            String materialId = AdResponseStore.getRaw(context, position);
            if (!TextUtils.isEmpty(materialId)) {
                String key = position + "_" + materialId;
                UPADResponse response = AdResponseStore.loadResponse(context, key);
                if (response != null && !response.materials.isEmpty()) {
                    long now = new Date().getTime();
                    if (response.endTime >= now && response.startTime <= now
                            && Math.abs(now - response.showTime) > interval) {
                        info = new AdInfo();
                        UPADResponse.Material material = response.materials.get(0);
                        info.position = material.position;
                        info.adId = material.adId;
                        info.materialId = material.id;
                        info.url = material.url;
                        info.bitmap = new AdFileStorage(context).loadBitmap(material.image);
                        if (info.bitmap != null) {
                            response.showTime = now;
                            AdResponseStore.saveResponse(context, key, response);
                        }
                    }
                }
            }
        }
        return info;
    }
}
