/*
 * Shows the logged-in user's nickname and avatar and lets the user replace the avatar with a
 * camera or album photo. onResume checks the session and refreshes account data when the manager
 * asks for it; updateUI then fills the views, taking the avatar from ImageCache or downloading it.
 * Tapping the header opens a two-item pick dialog. Each choice fills mNeedPermissions, asks for
 * any missing permission, and continues in permissionGranted, either at once or from
 * onRequestPermissionsResult. Results come back to onActivityResult, which crops the camera or
 * album image into the temporary file at mTempPhotoUri, uploads it, saves the returned URL as the
 * avatar and shows it.
 */
package com.zalronor.securities.user.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.cache.ImageCache;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.view.CircleImageView;
import com.zalronor.securities.base.view.UPHKPickDialog;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.errors.PhotoPicker;

import java.io.File;

public class UPHKUserInfoActivity extends UPHKUserBaseActivity implements View.OnClickListener {

    /**
     * Permission request codes 1 and 2 are kept apart from the activity request codes 100-102, so
     * each callback can tell which step answered.
     */
    private static final int REQUEST_PERMISSION_FOR_CAMERA = 1;
    private static final int REQUEST_PERMISSION_FOR_ALUMB = 2;
    private static final int REQUEST_TAKE_PHOTO = 100;
    private static final int REQUEST_ALBUM_PHOTO = 101;
    private static final int REQUEST_CROP_IMAGE = 102;

    /**
     * Permissions for the current pick action. Each pick method overwrites this array,
     * checkPermission and checkAndRequestPermissions read it, and granted entries are blanked in
     * place.
     */
    private String[] mNeedPermissions = {};

    private RelativeLayout mLayoutHeader, mLayoutNickname;
    private CircleImageView mUserInfoHead;
    private TextView mTextNickName;
    /**
     * A single temporary file URI made in onCreate. It is the camera output, the crop input for
     * camera shots and the crop output for every pick, and PhotoPicker clears the file after each
     * upload attempt or any non-OK result.
     */
    private Uri mTempPhotoUri;
    private UserInfo mUserInfo;
    private UPHKPickDialog mPickDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(UserResources.LayoutResources.up_hk_activity_user_info);
        initView();

        mTempPhotoUri = Uri.fromFile(PhotoPicker.createTempPhotoFile());
        repairSystemBug();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a nickname edited on the next screen shows when the user
        // returns.
        mUserInfo = mUserManager.getLoginResult();
        // Without a cached session and a login result there is nothing to show, so the screen
        // shows a toast and closes.
        if (mUserManager.hasCachedSession() && mUserInfo != null) {
            if (mUserManager.needRefreshUserInfo()) {
                // The refresh is asynchronous; until it answers, the views keep what they last
                // showed, and on failure only a toast appears.
                mUserManager.queryAccountInfo(mUserInfo.userId, new DataCallback<UserInfo>() {
                    @Override
                    public void onData(DataResult<UserInfo> dataResult) {
                        if (dataResult.isEmpty()) {
                            UserInfo getUserInfo = dataResult.getData();
                            mUserInfo = getUserInfo;
                            updateUI();
                        } else {
                            showToast(getString(UserResources.StringResources.get_user_info_error));
                        }
                    }
                });
            } else {
                mUserInfo = mUserManager.getLoginResult();
                updateUI();
            }
        } else {
            showToast(getString(UserResources.StringResources.login_status_error));
            finish();
        }
    }

    private void updateUI() {
        if (mUserInfo != null) {
            // The nickname falls back to the masked phone when empty; an empty avatar URL leaves
            // the current image untouched.
            if (!TextUtils.isEmpty(mUserInfo.nickname)) {
                mTextNickName.setText(mUserInfo.nickname);
            } else {
                mTextNickName.setText(PhoneUtil.maskPhone(this, mUserInfo.phone));
            }
            if (!TextUtils.isEmpty(mUserInfo.avatar)) {
                updateUserAvatar(mUserInfo.avatar);
            }
        }
    }

    private void initView() {
        TextView title = findViewById(UserResources.IdResources.action_title);
        title.setText(getString(UserResources.StringResources.user_info));
        View action_back = findViewById(UserResources.IdResources.action_back);
        action_back.setVisibility(View.VISIBLE);

        mLayoutHeader = findViewById(UserResources.IdResources.layout_header);
        mUserInfoHead = findViewById(UserResources.IdResources.user_info_head);
        mLayoutNickname = findViewById(UserResources.IdResources.layout_nickname);
        mTextNickName = findViewById(UserResources.IdResources.text_nick_name);

        assignEvent();
    }

    private void assignEvent() {
        mLayoutHeader.setOnClickListener(this);
        mLayoutNickname.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == UserResources.IdResources.layout_header) {
            showPickView();
        } else if (viewId == UserResources.IdResources.layout_nickname) {
            startActivity(new Intent(this, UPHKModifyUserNameActivity.class));
        }
    }

    private void showPickView() {
        // The dialog is built once and reused, with index 1 (album) preselected.
        if (mPickDialog == null) {
            String[] items = new String[2];
            items[0] = getString(UserResources.StringResources.take_photo_from_camera);
            items[1] = getString(UserResources.StringResources.take_photo_from_album);
            mPickDialog = new UPHKPickDialog(this, items);
            mPickDialog.setSelectedIndex(1);
            mPickDialog.setListener(new UPHKPickDialog.PickListener() {
                @Override
                public void onItemClick(String text, int index) {
                    // Indexes 0 and 1 follow the order of the items above; any other index does
                    // nothing.
                    if (index == 0) {
                        pickPhotoFromCamera();
                    } else if (index == 1) {
                        pickPhotoFromAlbum();
                    }
                }

                @Override
                public void cancelItemClick() {
                }
            });
        }
        mPickDialog.show();
    }

    private void pickPhotoFromCamera() {
        // Camera needs storage and camera permission; album needs only storage. When
        // checkAndRequestPermissions returns true, everything is already granted and the flow goes
        // on at once; otherwise it resumes in onRequestPermissionsResult.
        mNeedPermissions = new String[2];
        mNeedPermissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        mNeedPermissions[1] = Manifest.permission.CAMERA;
        if (checkAndRequestPermissions(REQUEST_PERMISSION_FOR_CAMERA))
            permissionGranted(REQUEST_PERMISSION_FOR_CAMERA);
    }

    private void pickPhotoFromAlbum() {
        mNeedPermissions = new String[1];
        mNeedPermissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (checkAndRequestPermissions(REQUEST_PERMISSION_FOR_ALUMB))
            permissionGranted(REQUEST_PERMISSION_FOR_ALUMB);
    }

    private boolean checkAndRequestPermissions(int requestPermissionValue) {
        boolean hasPermission = true;
        if (!checkPermission()) {
            // The request uses the whole array, including entries that checkPermission blanked as
            // already granted.
            ActivityCompat.requestPermissions(UPHKUserInfoActivity.this, mNeedPermissions, requestPermissionValue);
            hasPermission = false;
        }
        return hasPermission;
    }

    public boolean checkPermission() {
        boolean hasAllPermission = true;
        // Example: {WRITE_EXTERNAL_STORAGE, CAMERA} with storage granted and camera not becomes
        // {"", CAMERA} and returns false. Blank entries are skipped, so a later call rechecks only
        // the permissions still missing.
        for (int i = 0; i < mNeedPermissions.length; i++) {
            if (!TextUtils.isEmpty(mNeedPermissions[i])) {
                if (ContextCompat.checkSelfPermission(this, mNeedPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                } else {
                    mNeedPermissions[i] = "";
                }
            }
        }
        return hasAllPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_FOR_CAMERA || requestCode == REQUEST_PERMISSION_FOR_ALUMB) {
            boolean allSuccess = true;
            boolean cameraSuccess = true;
            boolean sdcardSuccess = true;
            //遍历所有的权限请求结果。
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    if (grantResults.length > i) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            cameraSuccess = false;
                            allSuccess = false;
                        }
                    } else {
                        cameraSuccess = false;
                        allSuccess = false;
                    }
                }
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults.length > i) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            allSuccess = false;
                            sdcardSuccess = false;
                        }
                    } else {
                        allSuccess = false;
                        sdcardSuccess = false;
                    }
                }
            }

            // One denied permission stops the pick. A camera denial is reported before a storage
            // denial, so with both denied only the camera message appears.
            if (allSuccess)
                permissionGranted(requestCode);
            else if (!cameraSuccess)
                showToast(getString(UserResources.StringResources.permission_camera_denied));
            else if (!sdcardSuccess)
                showToast(getString(UserResources.StringResources.permission_sdcard_denied));
        } else {
            showToast(getString(UserResources.StringResources.permission_camera_denied));
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void permissionGranted(int requestPermissionValue) {
        if (requestPermissionValue == REQUEST_PERMISSION_FOR_CAMERA) {
            // If takePhoto throws, the camera-denied message is shown instead.
            try {
                PhotoPicker.takePhoto(this, mTempPhotoUri, REQUEST_TAKE_PHOTO);
            } catch (Exception e) {
                showToast(getString(UserResources.StringResources.permission_camera_denied));
            }
        } else if (requestPermissionValue == REQUEST_PERMISSION_FOR_ALUMB) {
            PhotoPicker.pickFromAlbum(this, REQUEST_ALBUM_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, including a cancel from the camera, album or crop screen, clears the
        // temporary file.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALBUM_PHOTO) {
                if (data != null && data.getData() != null) {
                    PhotoPicker.cropImage(this, data.getData(), mTempPhotoUri, REQUEST_CROP_IMAGE);
                } else {
                    showToast(getString(UserResources.StringResources.pick_photo_fail));
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                // When the camera returns no URI, the photo is taken to be in mTempPhotoUri, and
                // the crop reads and writes that same file.
                Uri uri = data == null || data.getData() == null ? mTempPhotoUri : data.getData();
                PhotoPicker.cropImage(this, uri, mTempPhotoUri, REQUEST_CROP_IMAGE);
            } else if (requestCode == REQUEST_CROP_IMAGE) {
                // The crop result is read from the temp file, not from data, so a missing file
                // means the crop produced nothing.
                File file = new File(mTempPhotoUri.getPath());
                if (!file.exists()) {
                    showToast(getString(UserResources.StringResources.pick_photo_fail));
                    PhotoPicker.clearTempPhotoFile();
                } else {
                    //更新用户头像。
                    startLoading();
                    // Three steps chain here: upload the file, send the returned URL to
                    // modifyAvatar for mUserInfo.userId, then show the new image. Each failure
                    // path calls stopLoading and shows the failure message.
                    mUserManager.uploadFile(file, new DataCallback<String>() {
                        @Override
                        public void onData(DataResult<String> dataResult) {
                            if (dataResult.isEmpty()) {
                                final String headUrl = dataResult.getData();
                                if (!TextUtils.isEmpty(headUrl)) {
                                    mUserManager.modifyAvatar(mUserInfo.userId, headUrl, new ResultCallback() {
                                        @Override
                                        public void onResult(Result result) {
                                            stopLoading();
                                            if (result.isEmpty()) {
                                                showToast(getString(UserResources.StringResources.modify_user_info_success));
                                                updateUserAvatar(headUrl);
                                            } else {
                                                showToast(getString(UserResources.StringResources.modify_user_info_failed));
                                            }
                                        }
                                    });
                                } else {
                                    stopLoading();
                                    showToast(getString(UserResources.StringResources.modify_user_info_failed));
                                }
                            } else {
                                stopLoading();
                                showToast(getString(UserResources.StringResources.modify_user_info_failed));
                            }
                            // Runs as soon as the upload answers, before modifyAvatar's callback,
                            // because the file is not needed after the upload.
                            PhotoPicker.clearTempPhotoFile();
                        }
                    });
                }
            }
        } else {
            PhotoPicker.clearTempPhotoFile();
        }
    }

    private void updateUserAvatar(final String headUrl) {
        if (!TextUtils.isEmpty(headUrl)) {
            // A bitmap already cached for the same URL is shown without a download.
            Bitmap bitmap = ImageCache.getInstance(this).getBitmap(headUrl);
            if (bitmap != null) {
                setHeaderView(bitmap);
            } else {
                mUserManager.downloadBytes(headUrl, new DataCallback<byte[]>() {
                    @Override
                    public void onData(DataResult<byte[]> dataResult) {
                        if (dataResult.isEmpty()) {
                            byte[] data = dataResult.getData();
                            if (data != null) {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                if (bitmap != null) {
                                    // clearAll is called before the new bitmap is stored under its
                                    // URL.
                                    ImageCache.getInstance(UPHKUserInfoActivity.this).clearAll();
                                    ImageCache.getInstance(UPHKUserInfoActivity.this).putBitmap(headUrl, bitmap);
                                }
                                // Bytes that fail to decode give a null bitmap, which
                                // setHeaderView ignores, so the old image stays and no toast
                                // appears.
                                setHeaderView(bitmap);
                            } else {
                                showToast(getString(UserResources.StringResources.load_head_image_error));
                            }
                        } else {
                            showToast(getString(UserResources.StringResources.load_head_image_error));
                        }
                    }
                });
            }
        }
    }

    private void setHeaderView(Bitmap bitmap) {
        // The guard covers a failed decode and a callback arriving when the view is not set.
        if (bitmap != null && mUserInfoHead != null) {
            mUserInfoHead.setImageBitmap(bitmap);
        }
    }

    private void repairSystemBug() {
        // Replaces the process-wide StrictMode VM policy with one built from a new builder, which
        // affects the whole app, not only this screen.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 18)
            builder.detectFileUriExposure();
    }
}
