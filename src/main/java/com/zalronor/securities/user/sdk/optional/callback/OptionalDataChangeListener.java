/*
 * Callback that receives the current list of optional items each time that data changes.
 */
package com.zalronor.securities.user.sdk.optional.callback;

import com.zalronor.securities.user.sdk.model.OptionalItem;

import java.util.List;

public interface OptionalDataChangeListener {
    /**
     * 自选数据变化
     */
    void onOptionalDataChange(List<OptionalItem> items);
}
