/*
 * Loads photos from file paths into bitmaps of bounded size and bytes. decodeSampledBitmap reads
 * only the bounds first, picks a sample size aimed at about 640x960, decodes the image, then has
 * rotateBitmapByExif turn it upright. compressBitmapToQuality re-encodes as JPEG at falling
 * quality until the bytes fit in 1024 KB, and loadCompressedBitmap chains both after asking for
 * storage permission. saveBitmapToFile writes a bitmap out as a JPEG in external storage, and
 * getFilePathFromUri resolves a Uri to a path through MediaStore's data column. No state is kept
 * besides the constant permission list.
 */
package com.zalronor.securities.trade.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 读取压缩的Bitmap
     */
    public static Bitmap loadCompressedBitmap(Activity activity, String path) {
        // The permission request is asynchronous and its answer is not awaited, so decoding runs
        // in this same call whether or not access is granted.
        requestStoragePermission(activity);

        return compressBitmapToQuality(decodeSampledBitmap(path));
    }

    /**
     * 读取压缩的Bitmap
     */
    public static Bitmap decodeSampledBitmap(String path) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(path)) {
            if(path.startsWith("file://")){
                path = path.replace("file://","");
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call only fills outWidth and outHeight without
            // allocating pixels. For an unreadable file both are -1, so the else branch below
            // picks a sample size of 1.
            BitmapFactory.decodeFile(path, options);

            // Calculate inSampleSize
            options.inJustDecodeBounds = false;
            float maxWidth = 640.0f;
            float maxHeight = 960.0f;
            // Only the longer side is tested. A 4000x3000 landscape gives 4000/640 = 6.25, cast to
            // 6, and a 3000x4000 portrait gives 4000/960 ≈ 4.17, cast to 4. Square images of any
            // size take the else branch and decode at full size. The decoder uses a power of two
            // no larger than the value set here.
            if (options.outWidth > options.outHeight && options.outWidth > maxWidth) {
                options.inSampleSize = (int) (options.outWidth / maxWidth);
            } else if (options.outWidth < options.outHeight && options.outHeight > maxHeight) {
                options.inSampleSize = (int) (options.outHeight / maxHeight);
            } else {
                options.inSampleSize = 1;
            }

            // Decode bitmap with inSampleSize set
            options.inSampleSize = options.inSampleSize > 0 ? options.inSampleSize : 1;
            bitmap = BitmapFactory.decodeFile(path, options);
            bitmap = rotateBitmapByExif(path, bitmap);
        }

        return bitmap;
    }

    /**
     * 图片质量压缩到1M以内
     */
    public static Bitmap compressBitmapToQuality(Bitmap bmp) {
        Bitmap bitmap = null;

        if (bmp != null) {
            Log.e("UPHKCompressUtil", "compressForQuality before :  h - " + bmp.getHeight() + "  w - " + bmp.getWidth() + " size - " + (bmp.getByteCount() / 1024));
            int quality = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            // The limit is in KB, and the integer division floors the count. Quality falls by 10
            // from 100 until the floored KB count is at most 1024, so output of up to 1024 KB plus
            // 1023 bytes passes.
            int maxLength = 1024;
            while (true) {
                int length = baos.toByteArray().length / 1024;
                if (length > maxLength) {
                    baos.reset();
                    quality -= 10;
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                } else {
                    break;
                }
            }

            // The result is a new bitmap decoded from the final JPEG bytes. The input bmp is left
            // untouched and is still the caller's to recycle.
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            bitmap = BitmapFactory.decodeStream(bais, null, null);
            Log.e("UPHKCompressUtil", "compressForQuality behind :  h - " + bitmap.getHeight() + "  w - " + bitmap.getWidth() + " size - " + (bitmap.getByteCount() / 1024));
        }

        return bitmap;
    }

    /**
     * 保存图片到文件系统
     */
    public static File saveBitmapToFile(Bitmap bmp) {
        File imageFile = null;

        if (bmp != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            // The file sits at the top level of external storage and is named by the current epoch
            // milliseconds plus ".jpg". It is encoded at full quality with no size limit.
            imageFile = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(imageFile);
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();

                // After a successful write the input bitmap is recycled, so callers must not draw
                // it afterwards. When writing throws, the partial file is deleted and null returned.
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                imageFile.delete();
                imageFile = null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        return imageFile;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        String selectedPicturePath = "";

        if (context != null && uri != null && !TextUtils.isEmpty(uri.toString())) {
            String[] filePathColumns = {MediaStore.MediaColumns.DATA};
            // Only MediaStore's DATA column is requested. If the cursor has no row or lacks that
            // column, the result stays "", and getString may also return null for a null value.
            Cursor c = context.getContentResolver().query(uri, filePathColumns, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        if (columnIndex >= 0) {
                            selectedPicturePath = c.getString(columnIndex);
                        }
                    }
                } finally {
                    c.close();
                }
            } else {
                // This fallback applies only when the query returns no cursor: the Uri's own path
                // component is returned unchanged.
                selectedPicturePath = uri.getPath();
            }
        }

        return selectedPicturePath;
    }

    public static Bitmap rotateBitmapByExif(String filePath, Bitmap bitmap) {
        if (!TextUtils.isEmpty(filePath) && bitmap != null) {
            int orientation = 0;
            try {
                ExifInterface exif = new ExifInterface(filePath);
                int exifOrientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                // Only the three pure rotations are handled. Mirrored or transposed orientations,
                // and a missing tag read as NORMAL, leave orientation at 0 and the bitmap
                // unrotated, as does an IOException below.
                switch (exifOrientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientation = 270;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(orientation);
                // createBitmap returns a new filtered bitmap, and for 90 or 270 degrees its sides
                // swap, so 640x480 becomes 480x640. The unrotated source is not recycled here.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } else {
            bitmap = null;
        }

        return bitmap;
    }

    private static void requestStoragePermission(Activity activity) {
        // Only the write permission is checked, but both entries of storagePermissions are
        // requested. Request code 100 comes back in the activity's onRequestPermissionsResult,
        // which nothing here reads.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    storagePermissions,
                    100
            );
        }
    }
}
