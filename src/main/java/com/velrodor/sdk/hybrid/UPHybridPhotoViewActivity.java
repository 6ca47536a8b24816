/*
 * Shows a single web image full screen. onCreate inflates the photo layout, binds the photo view
 * and progress bar, reads the "image_url" extra and, when it is non-empty, shows the bar and
 * starts loading the image. The photo view reports back through two callbacks on this activity:
 * its load-finish event hides the bar, and a click on it closes the screen.
 */
package com.velrodor.sdk.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.velrodor.sdk.hybrid.widget.WebImagePhotoView;
import com.velrodor.sdk.hybrid.widget.WebImageView;

public class UPHybridPhotoViewActivity extends Activity implements View.OnClickListener, WebImageView.OnLoadFinishListener {
    private WebImagePhotoView photoView;
    private ProgressBar loadingBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HybridResources.Layout.up_sdk_hybrid_photoview_layout);
        photoView = (WebImagePhotoView) findViewById(HybridResources.Id.up_sdk_hybrid_photo_view);
        loadingBar = (ProgressBar) findViewById(HybridResources.Id.up_sdk_hybrid_load_view);
        photoView.setOnClickListener(this);
        photoView.setOnLoadFinishListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("image_url");
            // With no intent or an empty url nothing loads, so the bar keeps whatever visibility
            // the layout gives it.
            if (!TextUtils.isEmpty(url)) {
                loadingBar.setVisibility(View.VISIBLE);
                photoView.loadImage(url, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onLoadFinish() {
        loadingBar.setVisibility(View.GONE);
    }
}
