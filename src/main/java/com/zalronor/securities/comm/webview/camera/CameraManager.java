/*
 * Runs one process-wide back-camera session for taking a photo. openCamera opens the camera, sets
 * the largest picture size and calls back; startPreview shows a preview at the size whose aspect
 * ratio is nearest the given scale; takePicture captures a JPEG that savePicture rotates,
 * centre-crops and writes to a file before calling back with the path. The shared instance holds
 * the Camera, the callback from the latest openCamera and the previewing flag. openCamera first
 * calls closeCamera, so reopening releases the earlier camera.
 */
package com.zalronor.securities.comm.webview.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 身份证拍照的相机管理（android.hardware.Camera 后置摄像头）
 */
public class CameraManager {
    private static final String TAG = "CameraManager";
    private static CameraManager instance;

    /** 相机状态，预览开始后由页面置为0 */
    public static int cameraState = -1;

    private Camera camera;
    private CameraCallback callback;
    /**
     * True after startPreview succeeds or after restartPreview; false after a shot or closeCamera.
     */
    private boolean previewing;
    /**
     * The chosen picture size, or the current one when no sizes are listed.
     */
    private Point cameraResolution;

    public interface CameraCallback {
        void onCameraOpened();

        void onPictureTaken(String photoPath);
    }

    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * 打开后置摄像头，选用最大的照片尺寸，然后回调onCameraOpened。打开失败时抛出异常。
     */
    public void openCamera(CameraCallback cameraCallback) {
        closeCamera();
        camera = Camera.open();
        if (camera == null) {
            throw new IllegalStateException("no back camera");
        }
        callback = cameraCallback;
        Camera.Parameters parameters = camera.getParameters();
        // Largest by pixel count: 4000x3000 (12,000,000) beats 4160x2340 (9,734,400).
        Camera.Size pictureSize = largest(parameters.getSupportedPictureSizes());
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            camera.setParameters(parameters);
            cameraResolution = new Point(pictureSize.width, pictureSize.height);
        } else {
            Camera.Size size = parameters.getPictureSize();
            cameraResolution = new Point(size.width, size.height);
        }
        if (callback != null) {
            callback.onCameraOpened();
        }
    }

    /**
     * 以与屏幕宽高比最接近的预览尺寸开始预览
     */
    public void startPreview(SurfaceHolder holder, float previewScale) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The ratio is width over height: scale 1.78 picks 1920x1080 (1.778) over 1280x960
            // (1.333).
            Camera.Size previewSize = closest(parameters.getSupportedPreviewSizes(), previewScale);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                camera.setParameters(parameters);
            }
            // If this throws, the preview size set above stays but previewing remains false.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            Log.e(TAG, "startPreview failed", e);
        }
    }

    public void restartPreview() {
        if (camera != null) {
            // Reuses the surface and size set by startPreview; needed after a shot, since the
            // camera stops its preview when it takes one.
            camera.startPreview();
            previewing = true;
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * 拍照：照片按rotation旋转后，从中央裁出 width x height（相机坐标）的区域，存到 FileUtil.getCatchPath()，
     * 回调 onPictureTaken；失败时回调空路径。
     */
    public void takePicture(final int width, final int height, final int rotation) {
        if (camera == null) {
            if (callback != null) {
                callback.onPictureTaken(null);
            }
            return;
        }
        // Only the JPEG callback is given, and the result arrives later, asynchronously.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                previewing = false;
                String path = savePicture(data, width, height, rotation);
                if (callback != null) {
                    callback.onPictureTaken(path);
                }
            }
        });
    }

    public void closeCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignore) {
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    private String savePicture(byte[] data, int width, int height, int rotation) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            return null;
        }
        // The crop is clamped to the photo: asking 5000x3000 of a 4000x3000 photo crops 4000x3000.
        int cropW = Math.min(width, bitmap.getWidth());
        int cropH = Math.min(height, bitmap.getHeight());
        Matrix matrix = new Matrix();
        // Rotation applies after cropping, so width and height are unrotated: a 1000x600 crop
        // rotated 90 is saved as 600x1000.
        matrix.postRotate(rotation);
        // The offsets centre the crop: photo width 4000 with cropW 1000 gives x = 1500.
        Bitmap card = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2, (bitmap.getHeight() - cropH) / 2,
                cropW, cropH, matrix, true);
        String path = FileUtil.getCatchPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // JPEG at quality 90; the stream closes even on failure, and any IOException yields
            // null.
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            Log.e(TAG, "savePicture failed", e);
            return null;
        }
    }

    /**
     * A null or empty list gives null, and the strict comparison keeps the first of equal areas.
     */
    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    private static Camera.Size closest(List<Camera.Size> sizes, float scale) {
        Camera.Size best = null;
        // Starting at Float.MAX_VALUE means the first size is always taken, and ties keep the
        // earlier size.
        float bestDiff = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - scale);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }
}
