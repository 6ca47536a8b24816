/*
 * Shows one image full screen, either the bitmap placed in BitmapCache.bitmap by the caller or a
 * drawable resource id from the intent, chosen by the is_bitmap extra. Tapping the image shows or
 * hides a close button, and the close button finishes the page.
 */
package com.zalronor.securities.trade.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.image.BitmapCache;

/**
 * 图片预览页
 *
 */
public class UPHKDepositPreviewActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

    /**
     * Starts false; each tap on the image flips it together with the button's visibility.
     */
    private boolean isShowCancelBtn;
    private ImageButton mCancelBtn;
    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.up_hk_activity_deposit_preview);

       initView();
       setImageView();
    }

    private void initView(){
        mCancelBtn = (ImageButton) findViewById(R.id.cancel_preview);
        mImageView = (ImageView) findViewById(R.id.preview_iv);

        mImageView.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == mImageView){
            if(isShowCancelBtn){
                mCancelBtn.setVisibility(View.GONE);
                isShowCancelBtn = false;
            }else{
                mCancelBtn.setVisibility(View.VISIBLE);
                isShowCancelBtn = true;
            }
        }else if(v == mCancelBtn){
            finish();
        }
    }

    private void setImageView(){
        boolean isBitmap = getIntent().getBooleanExtra("is_bitmap", false);
        if(isBitmap){
            // Nothing is set when the cache is empty, so the view keeps whatever the layout shows.
            Bitmap bitmap = BitmapCache.bitmap;
            if(bitmap != null){
                mImageView.setImageBitmap(bitmap);
            }
        }else{
            // Falls back to the Hong Kong proof sample when the extra is missing.
            int resId = getIntent().getIntExtra("preview_image", R.drawable.up_hk_deposit_hk_proof);
            mImageView.setImageResource(resId);
        }
    }
}
