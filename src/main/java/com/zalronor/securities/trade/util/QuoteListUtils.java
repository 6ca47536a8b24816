package com.zalronor.securities.trade.util;

import com.velrodor.sdk.market.data.Index;

import java.util.ArrayList;
import java.util.List;

public final class QuoteListUtils {

    /**
     * The result may be src itself, mutated in place, or the append list itself. Callers should
     * not assume a fresh list.
     */
    public static List<Index> mergeQuoteLists(List<Index> src, List<Index> append) {
        final List<Index> list;
        if (append == null || append.isEmpty()) {
            list = src;
        } else if (src == null || src.isEmpty()) {
            list = append;
        } else {
            int srcSize = src.size();
            Index item0 = append.get(0);
            // Trailing src items at or after the first appended item, by date and then
            // time, are dropped so the overlap is replaced rather than duplicated.
            for (int i = src.size() - 1; i >= 0; i--) {
                Index index = src.get(i);
                if (index.date > item0.date
                        || (index.date == item0.date && index.time >= item0.time)) {
                    src.remove(index);
                } else {
                    break;
                }
            }
            src.addAll(append);
            // Keeps only the newest srcSize items, so the merged list never grows beyond the
            // original src length.
            if (src.size() > srcSize) {
                src = new ArrayList<>(src.subList(src.size() - srcSize, src.size()));
            }
            list = src;
        }
        return list;
    }
}
