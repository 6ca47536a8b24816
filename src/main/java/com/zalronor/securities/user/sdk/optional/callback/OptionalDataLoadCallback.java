/*
 * Callback that receives the list of optional items once the data has been loaded.
 */
package com.zalronor.securities.user.sdk.optional.callback;

import com.zalronor.securities.user.sdk.model.OptionalItem;

import java.util.List;

public interface OptionalDataLoadCallback {
    /**
     * 数据加载
     */
    void onDataLoaded(List<OptionalItem> items);
}
