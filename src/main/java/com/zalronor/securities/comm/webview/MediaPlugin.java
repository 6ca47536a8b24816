/*
 * Serves two web page requests: "getImage", which returns a chosen or captured picture, and
 * "viewImage", which opens a URL in a photo viewer activity. A getImage call runs through three
 * callbacks in order: onAction stores the options and asks for permissions, onPermissionResult
 * starts a camera, ID card camera or gallery activity with request code 0, and onActivityResult
 * decodes a downscaled bitmap and replies with it as a base64 JPEG. The option fields, busy, the
 * temp file and the capture URI are shared across those callbacks, so busy blocks a second
 * getImage until the first one ends.
 */
package com.zalronor.securities.comm.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.zalronor.securities.comm.webview.camera.FileUtil;
import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.hybrid.HybridResources;
import com.velrodor.sdk.hybrid.UPHybridPhotoViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5与客户端交互插件：图片处理
 */
public class MediaPlugin extends HybridPlugin {
    // 照片类型:-1
    private int idPhotoType = -1;
    // 是否忙碌中
    private boolean busy = false;
    // 是否拍照
    private boolean capture;
    // 宽，高
    private int width;
    /**
     * width and height hold the requested maximum size in pixels; -1, or any value at or below 0,
     * means half the screen size is used instead (see decodeScaledBitmap).
     */
    private int height;
    // 临时文件
    private File tempFile = null;
    // 拍照路径
    private Uri captureUri = null;

    public MediaPlugin() {
        super("Media");
    }

    @Override
    public void onPermissionResult(String callbackId, int requestCode, boolean granted) throws JSONException {
        // The intent depends on capture and idPhotoType: capture with type -1 opens the system
        // camera writing into captureUri, capture with any other type opens the ID card camera,
        // and no capture opens the image picker.
        if (granted) {
            Intent intent = null;
            if (capture) {
                if (idPhotoType == -1) {
                    prepareCaptureUri();
                    // captureUri stays null if the temp file or its MediaStore entry could not be
                    // made, leaving intent null so the request fails below with busy cleared.
                    if (captureUri != null) {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    }
                } else {
                    intent = new Intent(context, UPHKIDCardCameraActivity.class);
                    intent.putExtra("KEY_ID_CARD_TYPE", idPhotoType);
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
            // busy has to be cleared on every path that ends the request, otherwise each later
            // getImage call would get "already getting image".
            busy = false;
            if (capture) {
                Toast.makeText(context, HybridResources.StringRes.up_sdk_hybrid_media_camera_permission, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, HybridResources.StringRes.up_sdk_hybrid_media_file_permission, Toast.LENGTH_SHORT).show();
            }
            sendError(callbackId, "no permission");
        }
    }

    @Override
    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
        // Only request code 0 is handled, matching startActivityForResult above.
        if (requestCode == 0) {
            busy = false;
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = null;
                // The ID card camera reports no URI, so the image is read from the file at
                // FileUtil.getCatchPath(); storing it in tempFile makes cleanupCapture delete it
                // afterwards.
                if (capture && idPhotoType != -1) {
                    String path = FileUtil.getCatchPath();
                    tempFile = new File(path);
                    if (tempFile.exists()) {
                        imageUri = Uri.fromFile(tempFile);
                    }
                } else {
                    if (data != null) {
                        imageUri = data.getData();
                    }
                    // The system camera started with EXTRA_OUTPUT may return no data URI, so the
                    // URI prepared before starting it is used instead.
                    if (imageUri == null && captureUri != null) {
                        imageUri = captureUri;
                    }
                }
                if (imageUri != null) {
                    Bitmap bitmap = decodeScaledBitmap(imageUri, width, height);
                    if (bitmap != null) {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // The reply's width and height are those of the downscaled bitmap, not of
                        // the source image.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        String image = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);

                        JSONObject detail = new JSONObject();
                        detail.put("type", "image/jpeg");
                        detail.put("width", bitmap.getWidth());
                        detail.put("height", bitmap.getHeight());
                        detail.put("data", image);
                        sendResult(callbackId, detail);
                        // Cleanup runs on this success return and after each error below, so every
                        // finished request removes its temp file and MediaStore row.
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
        // Every action returns true, including unknown ones; only getImage and viewImage do
        // anything.
        if (TextUtils.equals(action, "getImage")) {
            if (!busy) {
                busy = true;
                // A missing "capture" reads as false, so the picker is used; a missing
                // "idphotoType" reads as -1, meaning the system camera rather than the ID card
                // camera.
                capture = args.optBoolean("capture");
                width = args.optInt("width", -1);
                height = args.optInt("height", -1);
                idPhotoType = args.optInt("idphotoType", -1);

                if (capture) {
                    // Both branches use permission request code 0, and the answer arrives through
                    // onPermissionResult.
                    requestPermissions(callbackId, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
                } else {
                    requestPermissions(callbackId, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
                }
            } else {
                sendError(callbackId, "already getting image");
            }
        } else if (TextUtils.equals(action, "viewImage")) {
            String url = args.optString("url");
            // An empty or missing url is ignored without any reply to callbackId.
            if (!(TextUtils.isEmpty(url))) {
                Intent intent = new Intent(context, UPHybridPhotoViewActivity.class);
                intent.putExtra("image_url", url);
                context.startActivity(intent);
            }
        }
        return true;
    }

    private void prepareCaptureUri() {
        // Creates an empty temp file in a subfolder of the external cache for the camera to write
        // into.
        File tempDir = new File(context.getExternalCacheDir(), "uphybrid_media_capture");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        try {
            tempFile = File.createTempFile("temp", "", tempDir);
        } catch (IOException e) {
        }

        if (tempFile != null && tempFile.exists()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                captureUri = Uri.fromFile(tempFile);
            } else {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.ImageColumns.DATA, tempFile.getAbsolutePath());
                try {
                    captureUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                }
            }
        }
    }

    private void cleanupCapture() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        // On N and above, also removes the MediaStore row inserted by prepareCaptureUri, matched
        // by the file's absolute path.
        if (tempFile != null && captureUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + " = ?", new String[]{tempFile.getAbsolutePath()});
            } catch (Exception e) {
            }
        }
        // Resetting both fields keeps a later gallery pick from falling back to an old captureUri.
        tempFile = null;
        captureUri = null;
    }

    private Bitmap decodeScaledBitmap(Uri uri, int width, int height) {
        Bitmap scaledBitmap = null;
        InputStream input = null;
        try {
            // When no size was requested, the limit is half the screen width or height in pixels.
            final int sMaxWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
            final int sMaxHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
            input = context.getContentResolver().openInputStream(uri);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass only reads the image size into outWidth and outHeight; it consumes
            // the stream, which is why it is closed and reopened for the real decode below.
            BitmapFactory.decodeStream(input, null, options);
            input.close();

            // Find the correct scale value.
            float scaleX = 1.0f;
            // Each axis keeps scale 1 unless the image exceeds its limit. Example: a 4000x3000
            // image with width 1000 and height -1 on a 1080x1920 screen gives scaleX 1000/4000 =
            // 0.25 and scaleY 960/3000 = 0.32.
            if (width <= 0) {
                if (options.outWidth > sMaxWidth) {
                    scaleX = sMaxWidth / (float) options.outWidth;
                }
            } else if (options.outWidth > width) {
                scaleX = width / (float)options.outWidth;
            }
            float scaleY = 1.0f;
            if (height <= 0) {
                if (options.outHeight > sMaxHeight) {
                    scaleY = sMaxHeight / (float)options.outHeight;
                }
            } else if (options.outHeight > height) {
                scaleY = height / (float)options.outHeight;
            }
            // The smaller scale wins so both limits are met; in the example 0.25 gives
            // inSampleSize ceil(4.0) = 4 and a 1000x750 bitmap. The decoder may round a sample
            // size that is not a power of two down to one.
            float scale = scaleX < scaleY ? scaleX : scaleY;
            options.inSampleSize = (int) Math.ceil(1.0f / scale);
            options.inJustDecodeBounds = false;

            input = context.getContentResolver().openInputStream(uri);
            scaledBitmap = BitmapFactory.decodeStream(input, null, options);
        } catch (Exception e) {
            // Any failure, including an unreadable URI, returns null, which onActivityResult
            // reports as "get image failed".
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
        }
        return scaledBitmap;
    }
}
