/*
 * Screen helpers for the camera page: the photo rotation from the back camera's mount angle and
 * the display rotation, the real screen size in pixels, its width-to-height ratio, and dp to pixel
 * conversion.
 */
package com.zalronor.securities.comm.webview.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

/**
 * 相机页面的屏幕工具类
 */
public class ScreenUtils {

    /**
     * 照片需要旋转的角度：后置摄像头的安装方向减去屏幕当前的旋转角度
     */
    public static float getRotation(Activity activity) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // Falls back to 90 when the back camera's info can't be read, because any exception from
        // the lookup is swallowed.
        int orientation = 90;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            orientation = info.orientation;
        } catch (Exception ignore) {
        }
        // Adding 360 before the modulo keeps the result in 0..359, e.g. orientation 90 with the
        // display at 270 gives (90 - 270 + 360) % 360 = 180.
        return (orientation - degrees + 360) % 360;
    }

    /**
     * 屏幕的实际尺寸（像素）
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /**
     * 屏幕宽高比，预览尺寸按它选取
     */
    public static float getPreviewScale(Context context) {
        Point size = getScreenSize(context);
        // Returns 0 rather than dividing by a zero height; e.g. 1080x2160 gives 0.5.
        return size.y == 0 ? 0 : (float) size.x / size.y;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
