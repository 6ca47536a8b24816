/*
 * Builds the Intents for taking a head photo with the camera, picking one from the gallery and
 * cropping it, and names one fixed file in external storage that these steps can share. Each start
 * method hands the caller's request code to startActivityForResult, so the Activity's
 * onActivityResult must tell the three results apart by those codes.
 */
package com.zalronor.securities.user.errors;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像选取：拍照、相册、裁剪，共用一个临时文件
 */
public class PhotoPicker {

    private static final String TEMP_PHOTO_NAME = "up_hk_head_photo.jpg";
    private static final int CROP_SIZE = 300;

    /**
     * Each call returns a new File object for the same path in the external storage root; the file
     * itself is not created here.
     */
    public static File createTempPhotoFile() {
        return new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_NAME);
    }

    public static void clearTempPhotoFile() {
        File file = createTempPhotoFile();
        if (file.exists()) {
            file.delete();
        }
    }

    public static void takePhoto(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Requests a 1:1 crop scaled to 300 by 300, saved as JPEG to output; with return-data false
     * the bitmap is not placed in the result Intent, so the caller reads it from output.
     */
    public static void cropImage(Activity activity, Uri source, Uri output, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }
}
