/*
 * Turns "image", "text" and "link" share requests from a web page into a ShareParam of type 2, 0
 * or 1 and passes it to the share SDK for the platform named by the "type" argument. The link gets
 * an extra "up_xua" query parameter, and an image is attached either as a file path (platform code
 * 0) or as raw bytes (link shares on other platforms), falling back to a bundled icon when none is
 * given. The share callbacks do nothing, so no result is sent back to callbackId.
 */
package com.zalronor.securities.comm.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zalronor.securities.comm.AppResources;
import com.velrodor.sdk.hybrid.HybridPlugin;
import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.model.ShareParam;
import com.velrodor.taf.TAFManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5与客户端交互插件：分享
 */
public class SharePlugin extends HybridPlugin {

    public SharePlugin() {
        super("Share");
    }

    @Override
    public boolean onAction(final String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("UPHKSharePlugin", "execute: callbackId: " + callbackId + " action: " + action + " args: " + args.toString());
        final String type = args.optString("type");
        final int platformCode = OpenSdk.ShareChannel.platformCode(type);
        ShareParam shareParam = null;
        if (TextUtils.equals(action, "image")) {
            shareParam = new ShareParam(2);
        } else if (TextUtils.equals(action, "text")) {
            shareParam = new ShareParam(0);
        } else if (TextUtils.equals(action, "link")) {
            shareParam = new ShareParam(1);
        }
        // Any other action leaves shareParam null, so nothing is shared and onAction still returns
        // true.
        if (shareParam != null) {
            shareParam.title = args.optString("title");
            shareParam.message = args.optString("message");
            shareParam.linkUrl = args.optString("linkurl");
            if (!TextUtils.isEmpty(shareParam.linkUrl)) {
                Uri uri = Uri.parse(shareParam.linkUrl);
                if (uri != null && uri.isHierarchical()) {
                    Uri.Builder builder = uri.buildUpon();
                    builder.appendQueryParameter("up_xua", TAFManager.getSimpleXUA(context));
                    shareParam.linkUrl = builder.build().toString();
                }
            }
            // platform 0 takes an image path; for other platforms links carry raw image bytes
            if (platformCode == 0) {
                // Link shares never read "imageurl", so on platform 0 they always carry the cached
                // default icon path.
                if (!TextUtils.equals(action, "link")) {
                    shareParam.imageUrl = args.optString("imageurl");
                }
                if (TextUtils.isEmpty(shareParam.imageUrl)) {
                    // cacheDefaultIcon returns null when the file cannot be opened, which leaves
                    // imageUrl null.
                    shareParam.imageUrl = cacheDefaultIcon(context);
                }
            } else {
                // On other platforms only link shares (type 1) get image bytes; image and text
                // shares carry none here.
                if (shareParam.type == 1) {
                    String image = args.optString("image");
                    if (!TextUtils.isEmpty(image)) {
                        try {
                            shareParam.imageData = Base64.decode(image, Base64.DEFAULT);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // A missing or malformed base64 "image" leaves imageData null, so the bundled
                    // icon bytes are used.
                    if (shareParam.imageData == null) {
                        shareParam.imageData = loadDefaultIconBytes(context);
                    }
                }
            }
            // context is cast to Activity, so this plugin needs an Activity context or the cast
            // throws ClassCastException.
            OpenSdk.share((Activity) context, platformCode, shareParam, new OpenSdk.ShareCallback() {

                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onError(int errorCode) {
                    if (!OpenSdk.isPlatformSupported(context, android.R.attr.type)) {

                    }

                }

                @Override
                public void onCancel(int i) {

                }
            });
        }
        return true;
    }

    /**
     * Returns the bundled share icon as PNG bytes; PNG is lossless so quality 100 has no effect,
     * and the bitmap is recycled once its bytes are copied out.
     */
    private byte[] loadDefaultIconBytes(Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawables.up_hk_common_webview_share_icon);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        bitmap.recycle();
        return output.toByteArray();
    }

    /**
     * Writes the bundled icon to a fixed file in the external cache on first use and returns its
     * absolute path; later calls reuse the existing file without rewriting it, and null is
     * returned if the file cannot be opened.
     */
    private String cacheDefaultIcon(Context context) {
        File dir = context.getExternalCacheDir();
        File file = new File(dir, "up_share_default_icon.jpg");
        if (!file.exists()) {
            FileOutputStream fos = null;
            Bitmap bitmap = null;
            try {
                fos = new FileOutputStream(file);
                bitmap = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawables.up_hk_common_webview_share_icon);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getAbsolutePath();
    }
}
