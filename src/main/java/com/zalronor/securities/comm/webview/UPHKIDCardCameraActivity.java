/*
 * Full-screen camera screen that photographs one side of an ID card and returns the saved photo
 * path as the activity result. The KEY_ID_CARD_TYPE extra (1 or 0) picks the hint text and the
 * mask drawn by UPHKIDCardMaskView. Once the surface exists, the camera opens through the
 * CameraManager singleton, and onCameraOpened starts the preview and sizes a centred card frame.
 * The shutter asks for a picture at a size derived from that frame, and onPictureTaken stores the
 * path. A second shutter tap or Back returns the path, while Cancel exits or restarts the preview
 * for a retake.
 */
package com.zalronor.securities.comm.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.comm.R;
import com.zalronor.securities.comm.webview.camera.CameraManager;
import com.zalronor.securities.comm.webview.camera.ScreenUtils;
import com.zalronor.securities.comm.webview.camera.UPHKCameraSurfaceView;
import com.zalronor.securities.comm.webview.camera.UPHKIDCardMaskView;

public class UPHKIDCardCameraActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener, CameraManager.CameraCallback {
    private ImageButton shutterButton;

    private TextView topText;
    private TextView bottomText;
    private ImageButton cancelButton;

    private UPHKCameraSurfaceView cameraSurface = null;
    private UPHKIDCardMaskView maskView = null;
    /**
     * Read from ScreenUtils in layoutViews and passed to startPreview.
     */
    private float previewScale = -1;
    /**
     * Computed on the first shutter tap that has a card frame and camera resolution, then reused
     * for later shots.
     */
    private Point pictureSize = null;
    /**
     * Card frame size in screen pixels, zero until onCameraOpened sets it; the shutter ignores
     * taps while either dimension is zero.
     */
    private int cardWidth;
    private int cardHeight;
    private float rotation;
    private PopupWindow loadingPopup;
    private int idCardType = -1;   // front id = 1 or back id = 0
    /**
     * Path of the last photo: empty means no photo yet, and it is null after onBackPressed.
     * Whether it is empty decides what the shutter and Back do.
     */
    private String resultUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_id_card_camera);
        // Stays -1 when the extra is missing, in which case layoutViews sets no top text.
        idCardType = getIntent().getIntExtra("KEY_ID_CARD_TYPE", -1);
        bindViews();
        layoutViews();
    }

    @Override
    public void onClick(View view) {
        if (view == shutterButton) {
            // No photo yet, so take one. Taps before the camera has opened return without effect,
            // because the size needs the camera resolution and the card frame.
            if (resultUri == null || resultUri.isEmpty()) {
                if (pictureSize == null) {
                    if (cardWidth == 0 || cardHeight == 0
                            || CameraManager.getInstance().getCameraResolution() == null) {
                        return;
                    }
                    pictureSize = computePictureSize(cardWidth, cardHeight);
                }
                Log.i("CameraActivity", "mRectPictureSize ---- X = " + pictureSize.x + "<===> Y =" + pictureSize.y);
                showLoading();
                // The loading popup shown first is hidden by onPictureTaken; rotation is truncated
                // to int.
                CameraManager.getInstance().takePicture(pictureSize.x, pictureSize.y, (int)rotation);
            } else if (!resultUri.isEmpty()) {
                // A photo already exists, so the second tap delivers it the same way Back does.
                onBackPressed();
            }
        } else if (view == cancelButton) {
            resultUri = "";
            // While previewing there is nothing to retake, so the screen closes without calling
            // setResult. Otherwise the shot is discarded, the shutter icon is restored and the
            // preview restarts.
            if (CameraManager.getInstance().isPreviewing()) {
                finish();
            } else {
                shutterButton.setBackgroundResource(R.drawable.up_hk_id_card_photo_selector);
                CameraManager.getInstance().restartPreview();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (resultUri == null || resultUri.isEmpty()) {
            setResult(RESULT_CANCELED, intent);
        } else {
            intent.setData(Uri.parse(resultUri));
            setResult(RESULT_OK, intent);
        }
        // Cleared so the onClick checks treat the screen as having no photo.
        resultUri = null;
        finish();
    }

    private void startCamera() {
        // Opens the camera 100 ms later on the thread that called this method. Any exception is
        // reported as a permission problem in a toast, and the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    CameraManager.getInstance().openCamera(UPHKIDCardCameraActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(UPHKIDCardCameraActivity.this, getString(R.string.up_hk_camera_permission),
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, 100);
    }

    private void showLoading() {
        // Built once and reused; it is focusable and ignores outside touches, so it holds focus
        // over the preview while a shot is processed.
        if (loadingPopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.up_hk_pop_loading_dialog, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            loadingPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingPopup.setOutsideTouchable(false);
            loadingPopup.setFocusable(true);
        }
        loadingPopup.showAtLocation((View) findViewById(R.id.camera_body), Gravity.CENTER, 0, 0);
    }

    private void dismissLoading() {
        // Goes through runOnUiThread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingPopup != null && loadingPopup.isShowing()) {
                    loadingPopup.dismiss();
                }
            }
        });
    }

    private void bindViews() {
        cameraSurface = findViewById(R.id.camera_surfaceview);
        // Registers for surface lifecycle events, which drive opening and closing the camera.
        cameraSurface.getSurfaceHolder().addCallback(this);
        shutterButton = findViewById(R.id.btn_shutter);
        maskView = findViewById(R.id.view_mask);
        cancelButton = findViewById(R.id.btn_cancel);
        bottomText = findViewById(R.id.bot_details);
        topText = findViewById(R.id.top_details);
        shutterButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        bottomText.setVisibility(View.VISIBLE);
        topText.setVisibility(View.VISIBLE);
    }

    private void layoutViews() {
        // Runs from onCreate and again from surfaceCreated, so rotation and preview scale are
        // refreshed whenever the surface is recreated.
        rotation = ScreenUtils.getRotation(this);
        ViewGroup.LayoutParams layoutParams = cameraSurface.getLayoutParams();
        Point screenSize = ScreenUtils.getScreenSize(this);
        layoutParams.width = screenSize.x;
        layoutParams.height = screenSize.y;
        Log.i("CameraActivity", "screen: w = " + screenSize.x + " y = " + screenSize.y);
        previewScale = ScreenUtils.getPreviewScale(this);
        cameraSurface.setLayoutParams(layoutParams);

        layoutParams = shutterButton.getLayoutParams();
        layoutParams.width = ScreenUtils.dpToPx(this, 60.0F);
        layoutParams.height = ScreenUtils.dpToPx(this, 60.0F);
        shutterButton.setLayoutParams(layoutParams);
        // Any other type leaves the layout's default text.
        if (idCardType == 1) {
            topText.setText(R.string.up_hk_id_camera_front_msg);
        } else if (idCardType == 0) {
            topText.setText(R.string.up_hk_id_camera_back_msg);
        }
        maskView.setIDCardType(idCardType);
    }

    private Point computePictureSize(int width, int height) {
        int screenWidth = ScreenUtils.getScreenSize(this).x;
        int screenHeight = ScreenUtils.getScreenSize(this).y;
        // Camera resolution x and y are read swapped, so the ratios compare resolution.x with
        // screen width and resolution.y with screen height.
        int width2 = CameraManager.getInstance().getCameraResolution().y;
        int height2 = CameraManager.getInstance().getCameraResolution().x;
        // 取相机分辨率与屏幕尺寸在两个方向上较小的比例
        float scale0 = (float) height2 / screenWidth;
        float scale1 = (float) width2 / screenHeight;
        float scale;
        // Example: a 2340x1080 screen and a 1920x1080 resolution give scale0 = 0.8205 and scale1 =
        // 1.0, so 0.8205 is used, and a 1198x756 card becomes Point(620, 982).
        if (scale0 <= scale1) {
            scale = scale0;
        } else {
            scale = scale1;
        }
        // 相机坐标下宽高互换
        return new Point((int) (scale * height), (int) (width * scale));
    }

    /**
     * Centres a w by h rectangle on the screen; with a 2340x1080 screen and a 1198x756 card, left
     * = 1170 - 599 = 571 and top = 540 - 378 = 162.
     */
    private Rect computeMaskRect(int w, int h) {
        int left = ScreenUtils.getScreenSize(this).x / 2 - w / 2;
        int top = ScreenUtils.getScreenSize(this).y / 2 - h / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    public void onCameraOpened() {
        Log.i("CameraActivity", "cameraHasOpened...");
        Point screenSize = ScreenUtils.getScreenSize(this);
        SurfaceHolder surfaceHolder = cameraSurface.getSurfaceHolder();
        CameraManager.getInstance().startPreview(surfaceHolder, previewScale);
        CameraManager.getInstance();
        CameraManager.cameraState = 0;
        // Card height is 70% of screen height; for example, 1080 gives 756 and a width of 1198.
        cardHeight = (int) (screenSize.y * 0.7);
        cardWidth = (int) (cardHeight * 1.585); // 宽高比约为 1.585
        if (maskView != null) {
            Rect rectMask = computeMaskRect(cardWidth, cardHeight);
            maskView.setCenterRect(rectMask); // 设置rectMask
        }
    }

    @Override
    public void onPictureTaken(String photoPath) {
        // Stored even when null or empty; the shutter switches to the done icon only for a
        // non-empty path.
        resultUri = photoPath;
        if (photoPath != null && !photoPath.isEmpty()) {
            shutterButton.setBackgroundResource(R.drawable.up_hk_icon_takc_pic_ok);
        }
        dismissLoading();
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        Log.i("CameraActivity", "surfaceCreated...");
        layoutViews();
        startCamera();
        // Each time the surface is recreated, the previous photo and the UI are reset, so capture
        // starts fresh.
        resultUri = "";
        bottomText.setVisibility(View.VISIBLE);
        topText.setVisibility(View.VISIBLE);
        shutterButton.setBackgroundResource(R.drawable.up_hk_id_card_photo_selector);
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        Log.i("CameraActivity", "surfaceChanged...");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        Log.i("CameraActivity", "surfaceDestroyed...");
        // The camera is released when the surface goes away; surfaceCreated reopens it.
        CameraManager.getInstance().closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSurface != null && cameraSurface.getSurfaceHolder() != null) {
            // Stops surface events from reaching this destroyed activity.
            cameraSurface.getSurfaceHolder().removeCallback(this);
        }
    }
}
