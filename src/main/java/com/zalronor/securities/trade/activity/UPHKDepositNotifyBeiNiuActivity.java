/*
 * Collects a deposit notice: the chosen account, the bank details passed in by the previous step,
 * an amount, a remark and up to two proof photos, and submits them through
 * UPHKTradeManager.commitRemit. Each photo comes from the camera or the gallery after a runtime
 * permission check, is shown as a DepositProofItem in mProofLayout, and is uploaded at once. Only
 * the ids returned by successful uploads go into mUploadImgs, and submitDeposit sends just those.
 * mBitmapList holds the decoded bitmaps shown on screen; it sets the photo limit and is recycled
 * in onDestroy. On success the earlier deposit pages are closed and the deposit history page is
 * opened.
 */
package com.zalronor.securities.trade.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.image.BitmapCache;
import com.zalronor.securities.trade.model.TradeInfo;
import com.zalronor.securities.trade.util.AccountSelectHelper;
import com.zalronor.securities.trade.util.ImageUtils;
import com.zalronor.securities.trade.view.DepositProofItem;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.BankAccount;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存款通知补录界面
 *
 */
public class UPHKDepositNotifyBeiNiuActivity extends UPHKTradeBaseActivity implements View.OnClickListener, AccountSelectHelper.AccountSelectListener {

    // 1:从相机获取；2：从相册获取
    private static final int REQUEST_PERMISSION_FOR_CAMERA = 1;
    /**
     * Request codes 1 and 2 are used for the permission requests, and 100 and 101 for the results
     * of the camera and gallery activities.
     */
    private static final int REQUEST_PERMISSION_FOR_ALUMB  = 2;
    private static final int REQUEST_TAKE_PHOTO          = 100;
    private static final int REQUEST_ALBUM_PHOTO         = 101;
    private static final String PHOTO_TYPE               = ".jpg";
    private UPHKTradeManager mTradeManager;

    private RelativeLayout mPickLayout;
    /**
     * Bitmaps currently shown as proof items, including ones still uploading; its size is checked
     * against the two-photo limit.
     */
    private List<Bitmap> mBitmapList;
    private Uri mTakePhotoUri;
    /**
     * Permissions for the pending request; checkPermission blanks the granted entries to "" in
     * place.
     */
    private String[] mNeedPermissions = new String[]{};
    private UPHKSelectListView mAccountSpinner;
    private EditText mAmount;
    private EditText mRemark;
    private BankAccount mUPHKBankInfo;
    /**
     * Upload ids of finished uploads whose item was not deleted; submitDeposit turns each entry
     * into a string.
     */
    private List mUploadImgs = new ArrayList();

    private String mDepositAccount;
    private char mAccountType;
    /**
     * Static, so it is shared by all instances; it is reset from the intent extra in each
     * onCreate, with -1 when no extra is present.
     */
    private static short CURRENCY = -1;
    private LinearLayout mProofLayout;
    private boolean isHKBank;
    private TextView mCurrency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_deposit_notify_beiniu);

        mTakePhotoUri = Uri.fromFile(getTempFile());
        mTradeManager = new UPHKTradeManager(UPHKDepositNotifyBeiNiuActivity.this);
        mBitmapList = new ArrayList<>();
        isHKBank = getIntent().getBooleanExtra("is_hk_bank", false);
        // Must be set before initView, which picks the currency label from it.
        CURRENCY = getIntent().getShortExtra("deposit_currency", (short) -1);

        initView();
        initDepositTypeView();
        initProofView();
        initAccountSpinner();
        repairSystemBug();
    }

    public static File getTempFile() {
        // Every camera capture writes to this same fixed name.
        return getImageFile("up_hk_deposit_proof.jpg");
    }

    public static File getImageFile(String preName) {
        // A single directory level under the external storage root; mkdir's result is not checked.
        File directory = new File(Environment.getExternalStorageDirectory() + "/UPHK");
        if (!directory.exists()) {
            directory.mkdir();
        }
        return new File(directory, preName);
    }

    private void initView() {
        mProofLayout = (LinearLayout) findViewById(R.id.proof_layout);
        mPickLayout = (RelativeLayout) findViewById(R.id.pick_layout);
        mAccountSpinner = (UPHKSelectListView) findViewById(R.id.deposit_account_spinner);
        mAmount = (EditText) findViewById(R.id.deposit_money);
        mRemark = (EditText) findViewById(R.id.deposit_remark);
        mCurrency = (TextView) findViewById(R.id.deposit_currency);

        // The photo picker sheet stays hidden until the add-photo item is tapped.
        mPickLayout.setVisibility(View.GONE);
        // Cleared so that initProofView adds the add item and the example item first, ahead of any
        // uploaded photos.
        mProofLayout.removeAllViews();

        // 0, 1 and 2 select HKD, RMB and USD labels; any other value, including the -1 default,
        // leaves the layout's text.
        if (CURRENCY == 2) {
            mCurrency.setText(getString(R.string.money_type_dollar_name));
        } else if (CURRENCY == 0) {
            mCurrency.setText(getString(R.string.money_type_hkd_name));
        } else if (CURRENCY == 1) {
            mCurrency.setText(getString(R.string.money_type_rmb_name));
        }

        findViewById(R.id.deposit_type_modify).setOnClickListener(this);
        findViewById(R.id.last_step_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.pick_take).setOnClickListener(this);
        findViewById(R.id.pick_album).setOnClickListener(this);
        findViewById(R.id.pick_cancel).setOnClickListener(this);
        findViewById(R.id.pick_space_view).setOnClickListener(this);
    }

    private void initDepositTypeView() {
        TradeInfo info = getIntent().getParcelableExtra("deposit_bank");
        // Without this extra mUPHKBankInfo stays null, and submitDeposit then stops with the
        // bank-fail toast.
        if (info != null) {
            ((TextView) findViewById(R.id.deposit_type)).setText(getString(R.string.deposit_type));
            ((TextView) findViewById(R.id.deposit_type_text)).setText(getIntent().getStringExtra("deposit_type"));
            ((TextView) findViewById(R.id.deposit_fee)).setText(info.third.substring(0, 3));
            ((TextView) findViewById(R.id.deposit_fee_text)).setText(info.third.substring(4));
            ((TextView) findViewById(R.id.deposit_time)).setText(info.fourth.substring(0, 4));
            ((TextView) findViewById(R.id.deposit_time_text)).setText(info.fourth.substring(5));

            // Only the name, fee and arrival time are copied into the BankAccount that commitRemit
            // receives.
            mUPHKBankInfo = new BankAccount();
            mUPHKBankInfo.bankName = info.first;
            mUPHKBankInfo.bankFee = info.third;
            mUPHKBankInfo.arriveTime = info.fourth;
        }
    }

    private void initProofView() {
        final DepositProofItem proofAddView = new DepositProofItem(UPHKDepositNotifyBeiNiuActivity.this, mProofLayout);
        proofAddView.setImageRes(R.drawable.up_hk_deposit_add_img);
        proofAddView.hideDetail();
        proofAddView.attach();
        proofAddView.imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit counts pending uploads as well, because showAndUploadImage adds a
                // bitmap before its upload starts.
                if (mBitmapList.size() >= 2) {
                    showToast(getString(R.string.deposit_photo_impose_tip));
                } else {
                    KeyboardUtils.hideKeyboard(UPHKDepositNotifyBeiNiuActivity.this);
                    mPickLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        final DepositProofItem proofExectView = new DepositProofItem(UPHKDepositNotifyBeiNiuActivity.this, mProofLayout);
        proofExectView.setImageRes(R.drawable.up_hk_deposit_example_img);
        proofExectView.attach();
        proofExectView.imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sample image shown depends on whether the intent marked the bank as a Hong
                // Kong bank.
                if (isHKBank) {
                    goPreviewActivity(false, R.drawable.up_hk_deposit_hk_proof);
                } else {
                    goPreviewActivity(false, R.drawable.up_hk_deposit_mainland_proof);
                }
            }
        });
    }

    private void initAccountSpinner() {
        // The helper reports the initial choice through initAccountDone and later changes through
        // itemSelect; until then mDepositAccount is null.
        AccountSelectHelper.show(getApplicationContext(), mAccountSpinner, this);
    }

    @Override
    public void initAccountDone(AccountEntry selected) {
        // The id is turned into a string by concatenating it with "".
        mDepositAccount = "" + selected.accountId;
        mAccountType = selected.accountType;
    }

    @Override
    public void itemSelect(List<AccountEntry> accountList, int position) {
        mDepositAccount = "" + accountList.get(position).accountId;
        mAccountType = accountList.get(position).accountType;
    }

    @Override
    public void onClick(View v) {
        int ptrId = v.getId();

        if (ptrId == R.id.pick_space_view) {
            // The spacer has a listener so that taps on it are consumed and the sheet stays open.
            ;
        } else if (ptrId == R.id.deposit_type_modify) {
            // Result code 1100 lets the caller tell "change deposit type" apart from
            // last_step_btn, which finishes without setting a result.
            setResult(1100);
            finish();
        } else if (ptrId == R.id.pick_take) {
            // The sheet is hidden right after the request starts, whether or not a permission
            // dialog follows.
            pickPhotoFromTake();
            mPickLayout.setVisibility(View.GONE);
        } else if (ptrId == R.id.pick_album) {
            pickPhotoFromAlbum();
            mPickLayout.setVisibility(View.GONE);
        } else if (ptrId == R.id.pick_cancel) {
            mPickLayout.setVisibility(View.GONE);
        } else if (ptrId == R.id.last_step_btn) {
            finish();
        } else if (ptrId == R.id.submit_btn) {
            submitDeposit();
        }
    }

    /**
     * 修复一些bug
     */
    private void repairSystemBug() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * 从拍摄照片
     */
    private void pickPhotoFromTake() {
        String state = Environment.getExternalStorageState();
        mNeedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // The camera path needs mounted external storage because the photo is written to the temp
        // file there.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // If everything is already granted the camera opens at once; otherwise
            // onRequestPermissionsResult continues the flow.
            if (checkAndRequestPermissions(REQUEST_PERMISSION_FOR_CAMERA)) {
                permissionGranted(REQUEST_PERMISSION_FOR_CAMERA);
            }
        } else {
            showToast(getString(R.string.deposit_sdcard_state_tip));
        }

    }

    /**
     * 从相册选择照片
     */
    private void pickPhotoFromAlbum() {
        mNeedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (checkAndRequestPermissions(REQUEST_PERMISSION_FOR_ALUMB)) {
            permissionGranted(REQUEST_PERMISSION_FOR_ALUMB);
        }
    }

    private boolean checkAndRequestPermissions(int requestPermission) {
        boolean isPermissionGranted = true;
        // checkPermission blanks granted entries, so a later check of the same array only tests
        // the permissions that were still missing.
        if (!checkPermission()) {
            isPermissionGranted = false;
            ActivityCompat.requestPermissions(UPHKDepositNotifyBeiNiuActivity.this, mNeedPermissions, requestPermission);
        }
        return isPermissionGranted;
    }

    public boolean checkPermission() {
        boolean checkStatus = true;
        // Empty entries are skipped; a granted entry is set to "" and a missing one makes the
        // result false.
        for (int i = 0; i < mNeedPermissions.length; i++) {
            if (!TextUtils.isEmpty(mNeedPermissions[i])) {
                if (ContextCompat.checkSelfPermission(UPHKDepositNotifyBeiNiuActivity.this, mNeedPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    checkStatus = false;
                } else {
                    mNeedPermissions[i] = "";
                }
            }
        }
        return checkStatus;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean isAllRequestedPermissionGranted = false;
        if (requestCode == REQUEST_PERMISSION_FOR_CAMERA || requestCode == REQUEST_PERMISSION_FOR_ALUMB) {
            // Both flags start true, so a permission not in this request counts as granted; for
            // example the gallery request asks only for storage, so the camera flag stays true.
            boolean cameraPermissionIsGranted = true;
            boolean sdcardPermissionIsGranted = true;
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    // A permission with no matching entry in grantResults counts as denied.
                    if (grantResults.length <= i) {
                        cameraPermissionIsGranted = false;
                    } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        cameraPermissionIsGranted = false;
                    }
                }
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults.length <= i) {
                        sdcardPermissionIsGranted = false;
                    } else if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        sdcardPermissionIsGranted = false;
                    }
                }
            }

            if (cameraPermissionIsGranted && sdcardPermissionIsGranted) {
                isAllRequestedPermissionGranted = true;
            }
            //if all granted
            if (isAllRequestedPermissionGranted) {
                permissionGranted(requestCode);
            } else if (!cameraPermissionIsGranted) {
                showToast(getString(R.string.permission_camera_denied));
            } else {
                showToast(getString(R.string.permission_sdcard_denied));
            }
        } else {
            // Any other request code shows the camera-denied message.
            showToast(getString(R.string.permission_camera_denied));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void permissionGranted(int requestCode) {
        if (requestCode == REQUEST_PERMISSION_FOR_CAMERA) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full image to the temp file; onActivityResult then reads
            // it from mTakePhotoUri rather than from the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
            try {
                // Launch failures, such as no camera app being found, are reported with the
                // camera-denied message.
                startActivityForResult(intent, REQUEST_TAKE_PHOTO);
            } catch (Exception e) {
                showToast(getString(R.string.permission_camera_denied));
            }
        } else if (requestCode == REQUEST_PERMISSION_FOR_ALUMB) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_ALBUM_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and captures are ignored without a message.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALBUM_PHOTO) {
                if (data == null || data.getData() == null) {
                    showToast(getString(R.string.deposit_pick_photo_fail));
                } else {
                    // An empty path returned here is caught at the start of showAndUploadImage.
                    String fileName = ImageUtils.getFilePathFromUri(this, data.getData());
                    showAndUploadImage(fileName);
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                // The URI's string form, not a plain file path, is passed on for the camera case.
                showAndUploadImage(mTakePhotoUri.toString());
            }
        }
    }

    /**
     * 显示并且上传图片
     */
    private void showAndUploadImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            showToast(getString(R.string.deposit_pick_photo_fail));
            return;
        }

        // This decode is only for display; a second decode below produces the file that is
        // uploaded.
        final Bitmap bitmap = ImageUtils.loadCompressedBitmap(this, filePath);
        if (bitmap == null) {
            showToast(getString(R.string.deposit_pick_photo_fail));
            return;
        }

        // The new item is added after the existing children, so photos appear after the add and
        // example items.
        final DepositProofItem proofItem = new DepositProofItem(UPHKDepositNotifyBeiNiuActivity.this, mProofLayout);
        proofItem.setImage(bitmap);
        proofItem.showDelete();
        proofItem.showProgress();
        proofItem.attach();
        // The bitmap is counted at once, before the upload finishes, which keeps the two-photo
        // limit in force during uploads.
        mBitmapList.add(bitmap);

        proofItem.imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview page reads the image from this static field rather than from the
                // intent.
                BitmapCache.bitmap = bitmap;
                goPreviewActivity(true, 0);
            }
        });

        proofItem.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proofItem.detach();
                // The tag is the upload id, set only after a successful upload; deleting earlier
                // removes null from the list.
                mUploadImgs.remove(proofItem.getTag());
                if (bitmap != null) {
                    mBitmapList.remove(bitmap);
                    bitmap.recycle();
                }
            }
        });

        // Decodes the file a second time and writes the result to a separate file; on failure the
        // item is rolled back as if the photo had not been picked.
        final File file = ImageUtils.saveBitmapToFile(ImageUtils.loadCompressedBitmap(this, filePath));
        if (file == null || !file.exists()) {
            showToast(getString(R.string.deposit_upload_image_fail_tip));
            proofItem.detach();
            mBitmapList.remove(bitmap);
            bitmap.recycle();
            return;
        }

        mTradeManager.uploadFile(file, new DataCallback<String>() {
            @Override
            public void onData(DataResult<String> dataResult) {
                proofItem.hideProgress();
                // This branch is taken when dataResult.isEmpty() returns true, and it is treated
                // as the successful upload.
                if (dataResult.isEmpty()) {
                    String uploadImg = dataResult.getData();
                    proofItem.setTag(uploadImg);
                    // If the user deleted the item while the upload was running, its bitmap is
                    // already gone from mBitmapList, so its id is not kept.
                    if (mBitmapList.contains(bitmap)) {
                        mUploadImgs.add(uploadImg);
                    }
                } else {
                    showToast(getString(R.string.deposit_upload_image_fail_tip));
                    proofItem.detach();
                    if (bitmap != null) {
                        mBitmapList.remove(bitmap);
                        bitmap.recycle();
                    }
                }
                // The temporary upload file is deleted after both success and failure.
                if (file != null && file.exists()) {
                    file.delete();
                }
            }
        });
    }

    private void goPreviewActivity(boolean isBitmap, int resId) {
        Intent intent = new Intent(this, UPHKDepositPreviewActivity.class);
        intent.putExtra("is_bitmap", isBitmap);
        // Ignored by the preview page when is_bitmap is true; callers pass 0 then.
        intent.putExtra("preview_image", resId);
        startActivity(intent);
    }

    private void submitDeposit() {

        // Checks run in this order: at least one uploaded image, the account, the bank info, then
        // the amount; the first one to fail shows its toast and stops.
        if (mUploadImgs.isEmpty() || mUploadImgs.size() == 0) {
            showToast(getString(R.string.deposit_upload_proof_tip));
            return;
        }

        // The raw list entries are turned into strings by concatenating each with "".
        String[] uploadImgs = new String[mUploadImgs.size()];
        for (int i = 0; i < mUploadImgs.size(); i++) {
            uploadImgs[i] = "" + mUploadImgs.get(i);
        }

        if (TextUtils.isEmpty("" + mAccountType) || TextUtils.isEmpty(mDepositAccount)) {
            showToast(getString(R.string.deposit_get_account_fail));
            return;
        }

        if (mUPHKBankInfo == null) {
            showToast(getString(R.string.deposit_get_bank_fail));
            return;
        }

        if (TextUtils.isEmpty(mAmount.getText())) {
            showToast(getString(R.string.deposit_input_amount_tip));
            return;
        }

        double amount;
        try {
            // For example "abc" throws and shows the amount prompt, while "0" parses to 0.0 and
            // fails the check below.
            amount = Double.parseDouble(mAmount.getText() + "");
        } catch (NumberFormatException e) {
            showToast(getString(R.string.deposit_input_amount_tip));
            return;
        }
        if (amount <= 0) {
            showToast(getString(R.string.deposit_input_amount_more_zero_tip));
            return;
        }

        // The loading indicator stays until the callback calls stopLoading, on either outcome.
        startLoading();
        mTradeManager.commitRemit(mAccountType, mUPHKBankInfo, uploadImgs, mDepositAccount, Double
                .parseDouble(mAmount.getText() + ""), CURRENCY, "" + mRemark.getText(), new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                // As with uploads, result.isEmpty() returning true is handled as success.
                if (result.isEmpty()) {
                    showToast(getString(R.string.deposit_commit_success_tip));
                    Intent intent = new Intent(UPHKDepositNotifyBeiNiuActivity.this, UPHKDepositHistoryActivity.class);
                    // The account type char is passed as a one-character string.
                    intent.putExtra("account_type", mAccountType + "");
                    startActivity(intent);

                    // Closes the earlier steps of the deposit flow through their static instances.
                    // A page whose instance is not set is skipped.
                    if (UPHKDepositChooseCurrencyActivity.sInstance != null) UPHKDepositChooseCurrencyActivity.sInstance.finish();
                    if (UPHKDepositChooseCardActivity.sInstance != null) UPHKDepositChooseCardActivity.sInstance.finish();
                    if (UPHKDepositChooseBankActivity.sIntance != null) UPHKDepositChooseBankActivity.sIntance.finish();
                    if (UPHKDepositFinishActivity.sIntance != null) UPHKDepositFinishActivity.sIntance.finish();
                    // This page closes last, after the history page has been started.
                    finish();
                } else {
                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.error_unknown) : result
                            .getMessage());
                }

                // The bank name is saved after both success and failure, under a key that depends
                // on the bank region.
                String keyBankName = isHKBank ? "hk_bank_name" : "main_bank_name";
                SettingStore.getInstance(UPHKDepositNotifyBeiNiuActivity.this).putString(keyBankName, mUPHKBankInfo.bankName);
            }
        });
    }

    @Override
    protected void onDestroy() {

        // The shared preview bitmap is also one of mBitmapList's bitmaps; it is recycled first and
        // then cleared, and the isRecycled checks below keep the list from recycling a bitmap
        // twice.
        if (BitmapCache.bitmap != null && !BitmapCache.bitmap.isRecycled()) {
            BitmapCache.bitmap.recycle();
            BitmapCache.bitmap = null;
        }

        if (mBitmapList != null && !mBitmapList.isEmpty()) {
            for (int i = 0; i < mBitmapList.size(); i++) {
                Bitmap bitmap = mBitmapList.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        super.onDestroy();
    }
}
