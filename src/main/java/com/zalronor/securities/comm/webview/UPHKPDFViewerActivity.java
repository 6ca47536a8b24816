/*
 * Shows a PDF named by a "url" parameter as swipeable pages, downloading it first when no local
 * copy exists. onCreate reads the URL, sets up the views and calls downloadAndDisplayPDF, which
 * either opens the saved file or starts a FileDownloader. The downloader's listener callbacks
 * update the tips text and, on success, open the file. The opened MuPDF Document is handed to
 * PDFPagerAdapter, which renders each page into a bitmap fitted to the screen width and reuses
 * bitmaps through a small size-keyed pool. The title shows "page/total", and onDestroy cancels an
 * unfinished download and frees the document.
 */
package com.zalronor.securities.comm.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.zalronor.securities.base.view.UPHKAlertDialog;
import com.zalronor.securities.base.view.UPHKViewPager;
import com.zalronor.securities.comm.AppResources;
import com.zalronor.securities.comm.webview.widget.PDFPageImageView;
import com.velrodor.base.network.HashUtils;
import com.velrodor.taf.http.FileDownloader;

import java.io.File;

/**
 * PDF View
 */
public class UPHKPDFViewerActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        FileDownloader.DownloadListener {
    private View mBackView;
    private TextView mTitle;
    private TextView mFilePlace;
    private UPHKViewPager mPDFViewPager;
    private TextView mDownloadTips;
    private View mLoadView;

    private String mDownloadUrl;
    private File mPDFFile;
    private FileDownloader mDownloadTask;
    private int mTotalPageCount = 0; // PDF总页数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        mDownloadUrl = null;
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                mDownloadUrl = data.getQueryParameter("url");
            }

        }
        // When neither source gives a URL there is nothing to load, so the activity finishes
        // before setContentView. onDestroy then finds mPDFViewPager and mDownloadTask null and
        // skips both cleanups.
        if (TextUtils.isEmpty(mDownloadUrl)) {
            // 获取不到URL参数时，使用启动参数
            mDownloadUrl = getIntent().getStringExtra("url");
            if (TextUtils.isEmpty(mDownloadUrl)) {
                finish();
                return;
            }
        }

        setContentView(AppResources.layout.up_hk_uphybrid_pdfviewer_layout);
        mPDFViewPager = (UPHKViewPager) findViewById(AppResources.id.pdf_view_pager);
        mBackView = findViewById(AppResources.id.back_icon);
        mTitle = (TextView) findViewById(AppResources.id.title);
        mFilePlace = (TextView) findViewById(AppResources.id.file_place);
        mDownloadTips = (TextView) findViewById(AppResources.id.download_tips);
        mLoadView = findViewById(AppResources.id.progress_bar);

        mPDFViewPager.setBackgroundColor(Color.LTGRAY);
        mPDFViewPager.setPageMargin(5);
        mPDFViewPager.addOnPageChangeListener(this);
        mBackView.setOnClickListener(this);
        mFilePlace.setOnClickListener(this);
        mFilePlace.setVisibility(View.GONE);
        downloadAndDisplayPDF();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadAndDisplayPDF treats any existing file as complete, so a cancelled partial
        // download is deleted here; otherwise the next open would try to show the partial file.
        if (mDownloadTask != null && mDownloadTask.getState() != FileDownloader.STATE_FINISHED) {
            mDownloadTask.cancel();
            mPDFFile.delete();
        }
        if (mPDFViewPager != null && mPDFViewPager.getAdapter() instanceof PDFPagerAdapter) {
            ((PDFPagerAdapter) mPDFViewPager.getAdapter()).document.destroy();
        }
    }

    /**
     * show pdf from file if it exists, otherwise download it
     */
    private void downloadAndDisplayPDF() {
        mPDFFile = getPDFSavePath();
        if (mPDFFile.exists()) {
            showPDFViewFromFile();
        } else {
            downloadFile();
        }
    }

    /**
     * pdf save file in the cache directory
     */
    private File getPDFSavePath() {
        File dir = new File(getExternalCacheDir(), "pdf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Naming the file by the MD5 of the URL gives each URL one fixed file, so reopening the
        // same link reuses the earlier download, while differing query strings give different
        // files.
        String fileName = HashUtils.md5(mDownloadUrl) + ".pdf";
        File pdfFile = new File(dir, fileName);
        return pdfFile;
    }

    /**
     * download file
     */
    private void downloadFile() {
        mDownloadTask = new FileDownloader(mDownloadUrl, mPDFFile, this);
        mDownloadTask.start();
        mDownloadTips.setVisibility(View.VISIBLE);
        mDownloadTips.setText(AppResources.string.up_pdf_file_downloading);
        mLoadView.setVisibility(View.VISIBLE);
    }

    /**
     * Open the pdf file and show it in the view pager
     */
    private void showPDFViewFromFile() {
        Document document = null;
        try {
            document = Document.openDocument(mPDFFile.getAbsolutePath()); // 打开PDF Doc文档
        } catch (Exception e) {
        }
        // An open that throws leaves document null and falls into the failure branch, as does a
        // file with zero pages. The file is deleted there so the next launch downloads it again
        // instead of reopening the bad copy.
        if (document != null && document.countPages() > 0) {
            mTotalPageCount = document.countPages();
            mTitle.setText("1/" + mTotalPageCount);
            mPDFViewPager.setAdapter(new PDFPagerAdapter(document));
        } else {
            mDownloadTips.setVisibility(View.VISIBLE);
            mDownloadTips.setText(AppResources.string.up_pdf_file_open_failed);
            if (document != null) {
                document.destroy();
            }
            mPDFFile.delete();
        }

        mFilePlace.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so the first page shows "1/N".
        mTitle.setText((position + 1) + "/" + mTotalPageCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onHttpDownloaderProgress(String url, int percent) {
        // Clamps the reported percent into 0..100; for example, 130 shows as 100 and -5 shows as
        // 0.
        int progress = Math.max(0, Math.min(percent, 100));
        mDownloadTips.setText(getResources().getString(AppResources.string.up_pdf_file_downloading_progress,
                progress));
    }

    @Override
    public void onHttpDownloaderFinished(String url) {
        mDownloadTips.setVisibility(View.GONE);
        mLoadView.setVisibility(View.GONE);
        // The file is now on disk, so the same open path used for an already saved file runs.
        showPDFViewFromFile();
    }

    @Override
    public void onHttpDownloaderFailed(String url, Exception e) {
        mDownloadTips.setText(AppResources.string.up_pdf_file_download_failed);
        // Only the spinner is hidden: the tips line stays visible to show the failure, and no
        // retry is started.
        mLoadView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        } else if (v == mFilePlace) {
            if (!TextUtils.isEmpty(mPDFFile.getAbsolutePath())) {
                showFilePathDialog(mPDFFile.getAbsolutePath());
            }
        }
    }

    /**
     * show dialog that PDF file save path
     */
    private void showFilePathDialog(String filePath) {
        String title = getString(AppResources.string.hint);
        String message = getString(AppResources.string.up_pdf_file_path_msg, filePath);
        new UPHKAlertDialog(this).build().setTitle(title).setMessage(message)
                .setPositiveButton(getString(AppResources.string.i_known), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Renders one ImageView per page on demand and holds the Document, which the activity's
     * onDestroy destroys through this field. Bitmaps freed by destroyItem go into bitmapCache
     * keyed by size, so a later page of the same size reuses one instead of allocating a new one.
     */
    static class PDFPagerAdapter extends PagerAdapter {
        final Document document;
        final SparseArray<Bitmap> bitmapCache;

        public PDFPagerAdapter(Document document) {
            this.document = document;
            bitmapCache = new SparseArray<>(6);
        }

        @Override
        public int getCount() {
            return document != null ? document.countPages() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            Page page = document.loadPage(position); // 加载PDF页
            // The scale that makes the page exactly as wide as the screen in pixels; the height
            // follows the page's aspect ratio.
            Matrix matrix = AndroidDrawDevice.fitPageWidth(page, container.getResources().getDisplayMetrics()
                    .widthPixels); // 对齐屏幕宽度
            Rect rect = page.getBounds().transform(matrix); // 获取PDF缩放后页面
            // The bitmap size is the scaled bounds. For example, x0=0, x1=1080, y0=0, y1=1527
            // gives a 1080x1527 bitmap, pooled under key 1080*31+1527 = 35007.
            Bitmap bitmap = getBitmap((int) (rect.x1 - rect.x0), (int) (rect.y1 - rect.y0));
            // The device origin is the scaled rect's top-left, so drawing lands inside the bitmap.
            // The device and page are released right after rendering because the bitmap now holds
            // the result.
            AndroidDrawDevice draw = new AndroidDrawDevice(bitmap, (int) rect.x0, (int) rect.y0);
            page.run(draw, matrix, null);
            draw.close();
            draw.destroy();
            page.destroy();

            PDFPageImageView imageView = new PDFPageImageView(container.getContext());
            imageView.setImageBitmap(bitmap);
            // The bitmap is kept as the tag so destroyItem can return it to the pool.
            imageView.setTag(bitmap);

            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            Bitmap bitmap = (Bitmap) view.getTag();
            recycle(bitmap);
            view.setTag(null);
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 从缓存中提取Bitmap
         */
        private Bitmap getBitmap(int width, int height) {
            // Uses the same key formula as recycle, so equal sizes match. A hit is removed from
            // the cache, so one bitmap is never handed to two pages.
            final int key = width * 31 + height;
            Bitmap bitmap = null;
            int index = bitmapCache.indexOfKey(key);
            if (index >= 0) {
                bitmap = bitmapCache.valueAt(index);
                bitmapCache.removeAt(index);
            }
            return bitmap == null ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : bitmap;
        }

        /**
         * 回收Bitmap到缓存
         */
        private void recycle(Bitmap bitmap) {
            // SparseArray keeps its keys sorted, so index 0 holds the smallest key, and dropping
            // it caps the pool at six before the new bitmap goes in. A put under an existing key
            // replaces that entry.
            if (bitmapCache.size() >= 6) {
                bitmapCache.removeAt(0);
            }

            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final int key = width * 31 + height;
            bitmapCache.put(key, bitmap);
        }

    }

}
