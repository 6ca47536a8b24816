/*
 * Lets the page pick or take a photo, open an image URL in a viewer, and save an image URL to
 * shared storage. getImage and saveImage first ask for permissions through the manager with
 * request code 0 or 1. onPermissionResult then starts the picker or camera with code 0, or
 * downloads the image on the background thread. The chosen image returns in onActivityResult,
 * where it is scaled, encoded as JPEG and sent back as base64. Capture mode, target size and the
 * save URL are kept in fields between these calls, and busy allows one getImage flow at a time.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.hybrid.HybridResources;
import com.velrodor.sdk.hybrid.UPHybridPhotoViewActivity;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media功能插件。
 */
public class MediaPlugin extends HybridPlugin {

    /**
     * Set when getImage starts. Cleared when permission is denied, when no intent can be built,
     * and on any activity result for code 0.
     */
    private boolean busy = false;
    /**
     * Temp file the camera writes into. It is set together with captureUri in createCaptureUri and
     * reset by cleanupCapture.
     */
    private File captureFile = null;
    private Uri captureUri = null;
    /**
     * Set from the "capture" argument. It chooses camera or gallery and decides which permission
     * message is shown.
     */
    private boolean capturing;
    /**
     * Zero or below means no limit was given for this side; decodeScaledBitmap then uses half the
     * screen size.
     */
    private int targetWidth;
    private int targetHeight;
    /**
     * Holds a single URL, so a second saveImage before the permission answer replaces the first.
     */
    private String pendingSaveUrl;

    public MediaPlugin() {
        super("Media");
    }

    @Override
    public void onPermissionResult(String callbackId, int requestCode, boolean granted) throws JSONException {
        // Code 0 belongs to getImage and 1 to saveImage. These are the plugin's own codes, which
        // the manager maps back.
        if (requestCode == 0) {
            Intent intent = null;
            if (granted) {
                if (capturing) {
                    // When no capture URI results, no intent is built and the flow ends with "can
                    // not create intent".
                    createCaptureUri();
                    if (captureUri != null) {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    }
                } else {
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                }
                if (intent != null) {
                    startActivityForResult(callbackId, intent, 0);
                } else {
                    busy = false;
                    sendError(callbackId, "can not create intent");
                }
            } else {
                busy = false;
                if (capturing) {
                    Toast.makeText(context, HybridResources.StringRes.up_sdk_hybrid_media_camera_permission, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, HybridResources.StringRes.up_sdk_hybrid_media_file_permission, Toast.LENGTH_SHORT).show();
                }
                sendError(callbackId, "no permission");
            }
        } else if (requestCode == 1) {
            if (granted) {
                if (!TextUtils.isEmpty(pendingSaveUrl)) {
                    final String url = pendingSaveUrl;
                    // Download, write and scan run on the manager's single background thread, and
                    // the task keeps its own copy of the URL. The field is cleared right after
                    // posting, so a later saveImage does not reuse it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            FileOutputStream fos = null;
                            try {
                                HttpResponse resp = HttpClient.create().execute(HttpRequest.get(url));
                                if (!resp.isSuccessful()) {
                                    sendError(callbackId, "save image failed");
                                    return;
                                }
                                byte[] data = resp.readBytes();
                                // Files go to the public Downloads folder, named after the URL's
                                // last path segment.
                                File picDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
                                if (!picDir.exists()) {
                                    picDir.mkdirs();
                                }
                                Uri uri = Uri.parse(url);
                                final File file = new File(picDir, "" + uri.getLastPathSegment());
                                // The resolved file must lie inside picDir. A name that resolves
                                // anywhere else ends with an error, and nothing is written.
                                if (!file.getCanonicalPath().startsWith(picDir.getCanonicalPath() + File.separator)) {
                                    sendError(callbackId, "save image failed");
                                    return;
                                }
                                fos = new FileOutputStream(file);
                                StreamUtils.copy(new ByteArrayInputStream(data), fos);
                                // Also inserts the image into the media image store, then asks the
                                // media scanner to index the file; a failing broadcast is ignored.
                                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), uri.getLastPathSegment(), null);
                                try {
                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(Uri.fromFile(file));
                                    context.sendBroadcast(mediaScanIntent);
                                } catch (Exception e) {
                                }
                                // Success carries no data, so the page receives an empty JSON
                                // object.
                                sendResult(callbackId, (JSONObject) null);
                            } catch (Exception e) {
                                sendError(callbackId, "save image failed");
                            } finally {
                                StreamUtils.closeQuietly(fos);
                            }
                        }
                    });
                    pendingSaveUrl = null;
                }
            } else {
                Toast.makeText(context, HybridResources.StringRes.up_sdk_hybrid_save_image_permission, Toast.LENGTH_SHORT).show();
                sendError(callbackId, "no permission");
            }
        }
    }

    @Override
    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
        // Only code 0 is handled. busy is cleared first, so a new getImage can start whatever the
        // outcome.
        if (requestCode == 0) {
            busy = false;
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                // When the result has no data URI, the prepared capture URI is used instead.
                if (uri == null && captureUri != null) {
                    uri = captureUri;
                }
                if (uri != null) {
                    Bitmap bmp = decodeScaledBitmap(uri, targetWidth, targetHeight);
                    if (bmp != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // JPEG quality is 80. The reported width and height are those of the
                        // decoded, scaled bitmap, not of the source image.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);

                        String base64 = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                        JSONObject res = new JSONObject();
                        res.put("type", "image/jpeg");
                        res.put("width", bmp.getWidth());
                        res.put("height", bmp.getHeight());
                        res.put("data", base64);
                        sendResult(callbackId, res);
                        // Cleanup runs on this success path and also after every other result
                        // below.
                        cleanupCapture();
                        return;
                    }
                }
                sendError(callbackId, "get image failed");
            } else {
                sendError(callbackId, "user cancel");
            }
            cleanupCapture();
        }
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        // A second getImage while one is running gets an error at once and leaves the first flow
        // untouched. Example: args {"capture":true,"width":400} mean camera mode, a width limit of
        // 400 and a height of -1.
        if (TextUtils.equals(action, "getImage")) {
            if (!busy) {
                busy = true;

                capturing = args.optBoolean("capture");
                targetWidth = args.optInt("width", -1);
                targetHeight = args.optInt("height", -1);
                if (capturing) {
                    requestPermissions(callbackId, new String[] {
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
                } else {
                    requestPermissions(callbackId, new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
                }
            } else {
                sendError(callbackId, "already getting image");
            }
        } else if (TextUtils.equals(action, "viewImage")) {
            // A missing or empty url does nothing and sends no reply; saveImage behaves the same
            // way.
            String url = args.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, UPHybridPhotoViewActivity.class);
                intent.putExtra("image_url", url);
                context.startActivity(intent);
            }
        } else if (TextUtils.equals(action, "saveImage")) {
            String url = args.optString("url");
            if (!TextUtils.isEmpty(url)) {
                pendingSaveUrl = url;
                requestPermissions(callbackId, new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        }
        // Returns true for every action, including unknown ones, which get no reply.
        return true;
    }

    /**
     * Before Android N a file URI is used. From N on, a content URI is made by inserting a row for
     * the file into the external images table, and cleanupCapture deletes that row later. Any
     * failure here leaves captureUri null.
     */
    private void createCaptureUri() {
        File baseDir = new File(context.getExternalCacheDir(), "uphybrid_media_capture");
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        try {
            captureFile = File.createTempFile("temp", "", baseDir);
        } catch (IOException e) {
        }
        if (captureFile != null && captureFile.exists()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                captureUri = Uri.fromFile(captureFile);
            } else {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.ImageColumns.DATA, captureFile.getAbsolutePath());
                try {
                    captureUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Deletes the temp file and, from Android N on, the image row matching its path, then clears
     * both fields so the next capture starts fresh.
     */
    private void cleanupCapture() {
        if (captureFile != null && captureFile.exists()) {
            captureFile.delete();
        }
        if (captureFile != null && captureUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data = ?", new String[] { captureFile.getAbsolutePath() });
            } catch (Exception e) {

            }
        }
        captureFile = null;
        captureUri = null;
    }

    /**
     * Reads the image twice: first only its bounds, then the pixels with a sample size. Each side
     * gets a scale of at most 1 from its target or, when the target is 0 or below, from half the
     * screen size. The smaller scale wins. Example: a 4000x3000 source, target width 1000, no
     * target height and a 1080x1920 screen give maxH 960, scaleW 0.25, scaleH 0.32 and sample size
     * 4. Returns null on any failure.
     */
    private Bitmap decodeScaledBitmap(Uri uri, int targetW, int targetH) {
        Bitmap bmp = null;
        InputStream is = null;
        try {
            int maxW = context.getResources().getDisplayMetrics().widthPixels / 2;
            int maxH = context.getResources().getDisplayMetrics().heightPixels / 2;
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, op);
            // The stream is closed and opened again because the bounds-only pass has consumed it.
            is.close();

            float scaleW = 1f;
            float scaleH = 1f;
            if (targetW <= 0) {
                if (op.outWidth > maxW) {
                    scaleW = (float) maxW / op.outWidth;
                }
            } else {
                if (op.outWidth > targetW) {
                    scaleW = (float) targetW / op.outWidth;
                }
            }
            if (targetH <= 0) {
                if (op.outHeight > maxH) {
                    scaleH = (float) maxH / op.outHeight;
                }
            } else {
                if (op.outHeight > targetH) {
                    scaleH = (float) targetH / op.outHeight;
                }
            }
            // BitmapFactory rounds this value down to a power of two, so a value of 3 acts as 2
            // and the result can be larger than the target.
            int sampleSize = (int) Math.ceil(1 / Math.min(scaleW, scaleH));
            op.inSampleSize = sampleSize;
            op.inJustDecodeBounds = false;

            is = context.getContentResolver().openInputStream(uri);
            bmp = BitmapFactory.decodeStream(is, null, op);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return bmp;
    }
}
