/*
 * Wraps one inflated deposit proof row and lets a caller add it to, or remove it from, a shared
 * LinearLayout. The row is inflated but not attached, so attach decides where it goes. The setters
 * change the image and show or hide the delete icon, the detail icon and the progress spinner. The
 * tag is a free string the caller can use to tell items apart.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.zalronor.securities.trade.R;

/**
 * 入金凭证item类，对应当前界面的一个item.
 */
public class DepositProofItem {
    private LinearLayout container;

    public DepositProofItem(Context context,
                            LinearLayout container) {
        this.container = container;
        // The container is passed with attachToRoot false, so the row gets layout params that suit
        // the container but is only added when attach runs.
        root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.up_hk_layout_deposit_proof, this.container, false);

        deleteIv = (ImageView) root.findViewById(R.id.delete_ib);
        imageIv = (ImageView) root.findViewById(R.id.image_iv);
        detailIv = (ImageView) root.findViewById(R.id.detail_iv);
        progressBar = (ProgressBar) root.findViewById(R.id.progress);

    }

    public String tag;

    public ImageView deleteIv;
    public ImageView imageIv;
    public ImageView detailIv;
    public ProgressBar progressBar;

    private RelativeLayout root;

    public void setImageRes(int rid) {
        imageIv.setImageResource(rid);
    }

    /**
     * A null bitmap is ignored, so the previous image stays shown.
     */
    public void setImage(Bitmap bm) {
        if (bm != null) {
            imageIv.setImageBitmap(bm);
        }
    }

    public void showDelete() {
        deleteIv.setVisibility(View.VISIBLE);
    }

    public void hideDetail() {
        detailIv.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * An empty container gets the row as its only child. Otherwise the row is inserted at index 1,
     * after the first existing child. For example, children [A, B] become [A, row, B]. The row
     * must be detached before attach is called again, because addView throws IllegalStateException
     * for a view that already has a parent.
     */
    public void attach() {
        if (container.getChildCount() == 0) {
            container.addView(root);
        } else {
            container.addView(root, 1);
        }
    }

    public void detach() {
        // The count check only skips empty containers; removeView does nothing for a view that is
        // not a child.
        if (container.getChildCount() > 0) {
            container.removeView(root);
        }
    }
}
