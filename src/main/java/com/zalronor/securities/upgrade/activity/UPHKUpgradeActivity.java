/*
 * Shows an upgrade screen that downloads the new APK and hands it to the system installer. The
 * Intent supplies url, desc and isForced, and a forced upgrade hides the cancel button and ignores
 * Back. checkNetworkAndStart may open the link in a browser, install a download that has already
 * finished, or show a dialog about mobile data, no network or no external storage before
 * startDownload runs. The downloader is kept in a static field so a later instance can resume
 * showing its progress. A Handler polls its state every 600 ms through handleMessage and
 * refreshProgress until the download finishes or fails.
 */
package com.zalronor.securities.upgrade.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.base.ui.widget.UPAlertDialog;
import com.velrodor.taf.http.FileDownloader;

import java.io.File;

public class UPHKUpgradeActivity extends Activity implements Handler.Callback, View.OnClickListener {

    private Handler handler;
    
    private String url; // 应用下载链接
    private String desc; // 应用描述
    private boolean forced; // 是否强制升级
    private boolean destroyed = false; // 是否销毁对话框
    private ProgressBar progressBar; // 进度条
    private TextView progressText; // 下载文本
    /**
     * Static so it outlives this activity: a reopened screen resumes showing a running download,
     * or installs a finished one, instead of downloading again.
     */
    private static FileDownloader downloadTask; // 下载任务

    public void installApk(String filePath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a provider declared in the manifest, and that provider's
            // paths must cover the download location.
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.zalronor.securities.fileprovider", new File(filePath));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        url = intent.getStringExtra("url");
        desc = intent.getStringExtra("desc");
        forced = intent.getBooleanExtra("isForced", false);
        // Messages sent to this handler come back to handleMessage on this activity.
        handler = new Handler(this);

        // Without a URL there is nothing to download, so the screen closes.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // 加载对话框视图
        setContentView(R.layout.up_hk_activity_upgrade);
        bindViews(); // 绑定界面

        // A download still running from an earlier instance is not restarted; polling just
        // resumes.
        if (downloadTask != null && downloadTask.getState() == FileDownloader.STATE_RUNNING) { // 恢复下载任务进度显示
            handler.sendEmptyMessage(0);
            return;
        }
        
        // 下载应用
        checkNetworkAndStart();
    }

    /**
     * 绑定界面
     */
    private void bindViews() {
        ((TextView) findViewById(R.id.upgrade_title_tv)).setText(R.string.upgrade_title);
        ((TextView) findViewById(R.id.upgrade_content_tv)).setText(desc);

        progressBar = (ProgressBar) findViewById(R.id.upgrade_progress);
        progressText = (TextView) findViewById(R.id.upgrade_progress_tv);
        // A forced upgrade hides the cancel button but keeps its space in the layout (INVISIBLE),
        // and onBackPressed also refuses to close the screen.
        if (forced) {
            findViewById(R.id.upgrade_cancel_btn).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.upgrade_cancel_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.upgrade_cancel_btn).setOnClickListener(this);
        }
        
    }

    /**
     * 检查网络和下载
     */
    private void checkNetworkAndStart() {
        // 链接是否支持跳转到外部浏览器
        Uri linkUri = Uri.parse(url);
        // isHierarchical is checked first because getQueryParameter throws on opaque URIs such as
        // mailto:. A URL whose _external_ query value is true, in any case, is opened in a browser
        // instead of downloaded. If no activity can open it, execution falls through to the in-app
        // download.
        if (linkUri != null && linkUri.isHierarchical()) {
            String external = linkUri.getQueryParameter("_external_");
            if (!TextUtils.isEmpty(external) && "true".equalsIgnoreCase(external)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(linkUri);
                try {
                    startActivity(intent);
                    return;
                } catch (Exception e) {}
            }
        }

        // A finished download is reused only if its file still exists on disk.
        if (downloadTask != null && downloadTask.getState() == FileDownloader.STATE_FINISHED && downloadTask.getFile() != null && downloadTask.getFile().exists()) { // 有完成的下载任务
            installApk(downloadTask.getFile().getAbsolutePath());
            finish();
            return;
        }

        // Type 0 gets an information dialog and no download. Any type other than 0 or 1 asks
        // before downloading, and type 1 downloads at once when external storage is mounted.
        int type = NetworkUtils.getNetworkType(this);
        if (type == 0) { // 无网络
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(R.string.upgrade_title));
            dialog.setMessage(getString(R.string.upgrade_net_error_tip));
            dialog.setConfirmButton(getString(R.string.known), null);
            dialog.show();
        } else if (type != 1) { // 非WIFI网络
            UPAlertDialog dialog = new UPAlertDialog(this);
            dialog.setTitle(getString(R.string.upgrade_title));
            dialog.setMessage(getString(R.string.upgrade_network_tip));
            dialog.setConfirmButton(getString(R.string.upgrade_continue), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startDownload();
                }
            });
            dialog.setCancelButton(getString(R.string.cancel), null);
            dialog.show();
        } else { // WIFI网络
            String state = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                UPAlertDialog dialog = new UPAlertDialog(this);
                dialog.setTitle(getString(R.string.upgrade_title));
                dialog.setMessage(getString(R.string.upgrade_no_sdcard));
                dialog.setConfirmButton(getString(R.string.ok), null);
                dialog.show();
            } else {
                startDownload();
            }
        }
    }

    /**
     * 开始下载应用
     */
    private void startDownload() {
        // Replaces any earlier task in the static field; progress polling starts at once through
        // message 0.
        downloadTask = new FileDownloader(url, getDownloadFile(), null);
        downloadTask.start();
        
        handler.sendEmptyMessage(0);
    }

    /**
     * 获取下载文件
     */
    private File getDownloadFile() {
        File file;
        // With storage permission, the file goes in a folder named after the package on external
        // storage, named by the URL's last path segment with .apk added if missing, e.g. a URL
        // ending in /client becomes client.apk. Without the permission, a fixed upgrade.apk in the
        // app's external cache directory is used.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            File dir = new File(Environment.getExternalStorageDirectory(), getPackageName());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filename = Uri.parse(url).getLastPathSegment();
            if (!filename.endsWith(".apk")) {
                filename = filename + ".apk";
            }
            file = new File(dir, filename);
        } else {
            file = new File(getExternalCacheDir(), "upgrade.apk");
        }
        return file;
    }

    /**
     * 刷新进度
     * @return 是否需要继续刷新
     */
    private boolean refreshProgress() {
        // Returns true only for running or other non-final states, so polling stops after an
        // install, after a failure, and when no task exists.
        boolean goon = false;
        if (downloadTask != null) {
            int state = downloadTask.getState();
            if (state == FileDownloader.STATE_FINISHED) {
                installApk(downloadTask.getFile().getAbsolutePath());

                finish();
            } else if (state == FileDownloader.STATE_FAILED) {
                showDownloadError();
            } else if (state == FileDownloader.STATE_RUNNING) {
                progressText.setText(getString(R.string.upgrade_downloading_text));
                progressBar.setProgress(downloadTask.getProgress());
                goon = true;
            } else {
                progressText.setText(getString(R.string.upgrade_waiting_text));
                goon = true;
            }
        }
        return goon;
    }

    /**
     * Confirming and cancelling this dialog both close the screen.
     */
    private void showDownloadError() {
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setTitle(getString(R.string.upgrade_title));
        dialog.setMessage(getString(R.string.upgrade_download_error));
        dialog.setConfirmButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upgrade_cancel_btn) { // 不升级
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!forced) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The destroyed flag stops a message already being handled from queuing another, and
        // removing all messages ends the polling loop; the download itself is not stopped here.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Every message, whatever its what value, triggers one refresh, and while refreshProgress
     * returns true the next refresh is queued 600 ms later. Returning true marks the message as
     * handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (!destroyed) {
            if (refreshProgress()) {
                handler.sendEmptyMessageDelayed(0, 600);
            }
        }
        return true;
    }
}
