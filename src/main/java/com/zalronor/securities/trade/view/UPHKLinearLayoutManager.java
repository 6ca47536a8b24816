/*
 * A LinearLayoutManager built only from a Context, so it lays items out vertically and adds no
 * behavior of its own.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 纵向列表的 LayoutManager（转入股票列表用）。
 */
public class UPHKLinearLayoutManager extends LinearLayoutManager {

    public UPHKLinearLayoutManager(Context context) {
        super(context);
    }
}
