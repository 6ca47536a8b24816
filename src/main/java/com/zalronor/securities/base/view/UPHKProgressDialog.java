/*
 * Dialog with its own progress style and layout. onCreate sets the layout and stops taps outside
 * the dialog from closing it.
 */
package com.zalronor.securities.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalronor.securities.base.R;

public class UPHKProgressDialog extends Dialog {

    public UPHKProgressDialog(@NonNull Context context) {
        super(context, R.style.UPHKProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_layout_progress_dialog);
        // Only outside taps are blocked; the back key can still cancel unless setCancelable(false)
        // is also called.
        setCanceledOnTouchOutside(false);
    }
}
