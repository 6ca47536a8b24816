/*
 * Keeps per-type news and banner lists and a read-id history in serialized files under the app's
 * files directory. Every disk access runs on one single-thread executor. Operations therefore run
 * in submission order, and only that thread touches the in-memory readIds list, so it needs no
 * locking. Results return to the main thread through mainHandler. Several public methods are plain
 * aliases that forward to loadCache, saveCache, loadReadNewsIds or markRead.
 */
package com.velrodor.sdk.news.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.model.NewsListResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 资讯本地缓存：按新闻类型保存最近的新闻列表和横幅，以及已读新闻 id（最多 MAX_READ_IDS 条，新的在后）。
 * 读写在后台线程，回调在主线程。
 */
public final class NewsCacheManager {
    private static final int MAX_READ_IDS = 1000;
    private static NewsCacheManager instance;

    private final File dir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Lazily loaded copy of the read-id file, kept in memory once loaded. Only the executor thread
     * reads or writes it.
     */
    private ArrayList<String> readIds;

    public interface CacheCallback {
        void onCacheLoaded(NewsListResponse response);
    }

    public interface LoadCallback {
        void onLoaded(NewsListResponse response);
    }

    /**
     * 已读 id 回调，实现其中一个方法即可
     */
    public interface NewsReadListener {
        /**
         * The defaults chain onReadNewsIdsLoaded to onReadIdsLoaded to onReadNewsIds, so
         * overriding any one of the three receives the ids. Overriding none drops them.
         */
        default void onReadNewsIdsLoaded(List<String> ids) {
            onReadIdsLoaded(ids);
        }

        default void onReadIdsLoaded(List<String> ids) {
            onReadNewsIds(ids);
        }

        default void onReadNewsIds(List<String> ids) {
        }
    }

    public static synchronized NewsCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new NewsCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    private NewsCacheManager(Context context) {
        dir = new File(context.getFilesDir(), "up_news_cache");
    }

    public void loadCache(final int type, final CacheCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the list file, then the banner file, on the executor. Either may be null
                // when missing or unreadable, and fromCache receives both as they are.
                final NewsListResponse response = NewsListResponse.fromCache(
                        NewsCacheManager.this.<ArrayList<NewsItem>>read(file(type, false)),
                        NewsCacheManager.this.<ArrayList<NewsItem>>read(file(type, true)));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheLoaded(response);
                    }
                });
            }
        });
    }

    public void queryCache(int type, final LoadCallback callback) {
        loadCache(type, new CacheCallback() {
            @Override
            public void onCacheLoaded(NewsListResponse response) {
                callback.onLoaded(response);
            }
        });
    }

    /**
     * 保存某类型的新闻列表（banner 为 true 时保存横幅），替换原有缓存
     */
    public void saveCache(final int type, List<NewsItem> list, final boolean banner) {
        // Copied on the caller's thread so later changes to the caller's list do not reach the
        // background write. A null list deletes the file instead of writing one.
        final ArrayList<NewsItem> copy = list == null ? null : new ArrayList<>(list);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = file(type, banner);
                if (copy == null) {
                    file.delete();
                } else {
                    write(file, copy);
                }
            }
        });
    }

    public void saveNewsList(int type, List<NewsItem> list, boolean banner) {
        saveCache(type, list, banner);
    }

    public void clearCache(final int type) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                file(type, false).delete();
                file(type, true).delete();
            }
        });
    }

    public void loadReadNewsIds(final NewsReadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Hands the main thread a snapshot, since the shared list may change in a later
                // markRead.
                final List<String> ids = new ArrayList<>(readIds());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReadNewsIdsLoaded(ids);
                    }
                });
            }
        });
    }

    public void loadReadIds(NewsReadListener listener) {
        loadReadNewsIds(listener);
    }

    public void requestReadNewsIds(NewsReadListener listener) {
        loadReadNewsIds(listener);
    }

    public void markRead(final String newsId) {
        if (newsId == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> ids = readIds();
                // Removing first makes a repeated id move to the end instead of appearing twice.
                // At 1000 ids, adding a new one gives 1001, and the oldest, at index 0, is
                // dropped.
                ids.remove(newsId);
                ids.add(newsId);
                while (ids.size() > MAX_READ_IDS) {
                    ids.remove(0);
                }
                write(new File(dir, "read_ids"), ids);
            }
        });
    }

    public void addReadNewsId(String newsId) {
        markRead(newsId);
    }

    // 以下在后台线程执行
    private ArrayList<String> readIds() {
        if (readIds == null) {
            ArrayList<String> ids = read(new File(dir, "read_ids"));
            readIds = ids != null ? ids : new ArrayList<String>();
        }
        return readIds;
    }

    private File file(int type, boolean banner) {
        // Type 5, for example, maps to 5_list and 5_banner.
        return new File(dir, type + (banner ? "_banner" : "_list"));
    }

    @SuppressWarnings("unchecked")
    private <T> T read(File file) {
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (Exception e) {
            // A file that cannot be deserialized, such as one written with an incompatible class,
            // is deleted so the next read returns null at once.
            file.delete();
            return null;
        }
    }

    private void write(File file, Object value) {
        // Creates the cache directory on first write. A failed write deletes the partial file so
        // it is never read back half-written.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            file.delete();
        }
    }
}
