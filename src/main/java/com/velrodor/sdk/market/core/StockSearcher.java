/*
 * Looks up and searches stocks in the local code database and turns the rows into QuoteData.
 * findEntity is an exact lookup by set code and code. searchEntities normalizes the key and builds
 * an SQL filter suited to the kind of key. It ranks the rows and keeps at most 50, then drops
 * former-name rows whose stock already appeared under its current name. Finally it works out, for
 * each result, which part of the code, name or pinyin matched, and maps that part back to a
 * highlight range in the displayed text.
 */
package com.velrodor.sdk.market.core;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.net.codec.HqConverter;
import com.velrodor.sdk.net.codec.TextUtil;
import com.velrodor.sdk.network.model.CodeEntity;
import com.velrodor.sdk.market.store.CodeDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SDK内部使用的股票数据搜索辅助类。
 */
final class StockSearcher {

    /**
     * Returns null for an empty code or when no row is found; if several rows match, only the
     * first is used.
     */
    static QuoteData findEntity(Context context, int setCode, String code) {
        if (!TextUtils.isEmpty(code)) {
            List<CodeEntity> entities = CodeDatabase.getInstance(context).queryCodesByCode(setCode, code);
            if (!entities.isEmpty()) {
                return HqConverter.toStockData(entities.get(0));
            }
        }
        return null;
    }

    /**
     * Returns null for an empty normalized key or when no rows are found, but it can still return
     * an empty list when no row yields a highlight range.
     */
    static List<QuoteData> searchEntities(Context context, String key, boolean searchCode, String selection) {
        String normalizedKey = TextUtil.normalizeText(key);
        if (TextUtils.isEmpty(normalizedKey)) {
            return null;
        }
        // Quotes are doubled so the key stays inside the SQL string literals.
        String sqlKey = normalizedKey.replace("'", "''");
        // The caller's selection and the search filter are each wrapped in parentheses because the
        // filter is an OR chain; without them, "a AND b OR c" would bind the AND only to the first
        // term.
        String searchSelection = buildSearchWhere(sqlKey, searchCode);
        if (!TextUtils.isEmpty(selection)) {
            searchSelection = "(" + selection + ") AND (" + searchSelection + ")";
        }
        // Rows are ranked 3 when simple_pinyin equals the key, 2 when the name starts with it, 1
        // when the code starts with it, and 0 otherwise; ties are broken by weight.
        String order = "(CASE WHEN simple_pinyin = '" + sqlKey + "' THEN 3 WHEN normalized_name LIKE '" + sqlKey + "%' THEN 2 WHEN normalized_code LIKE '" + sqlKey + "%' THEN 1 ELSE 0 END) DESC,weight DESC";
        // The limit of 50 applies before duplicates are removed, so fewer than 50 results can come
        // back.
        List<CodeEntity> entities = CodeDatabase.getInstance(context).queryCodes(searchSelection, null, order, 50);
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        return buildSearchResults(removeDuplicateEntities(entities), normalizedKey);
    }

    /**
     * Code-only searches check the code. An all-digit key checks the code and name, a key with
     * Chinese characters checks only the name, and any other key also checks both pinyin columns.
     */
    private static String buildSearchWhere(String key, boolean searchCode) {
        if (searchCode) {
            return "normalized_code LIKE '%" + key + "%'";
        }
        if (TextUtil.isDigits(key)) {
            return "normalized_code LIKE '%" + key + "%' OR normalized_name LIKE '%" + key + "%'";
        }
        if (TextUtil.containsChinese(key)) {
            return "normalized_name LIKE '%" + key + "%'";
        }
        return "normalized_code LIKE '%" + key
                + "%' OR normalized_name LIKE '%" + key
                + "%' OR simple_pinyin LIKE '%" + key
                + "%' OR normalized_pinyin LIKE '%" + key + "%'";
    }

    /**
     * Makes two passes and keeps the original order. For example, the rows (1, "600000", used 0)
     * and (1, "600000", used 5) reduce to the first row. Two former-name rows of one stock with no
     * current-name row are both kept.
     */
    private static List<CodeEntity> removeDuplicateEntities(List<CodeEntity> entities) {
        Set<Object> distinct = new HashSet<>();
        for (CodeEntity entity : entities) {
            if (entity.usedNameId == 0) {
                distinct.add(StockData.getKey(entity.setCode, entity.code));
            }
        }
        List<CodeEntity> copy = new ArrayList<>();
        for (CodeEntity entity : entities) {
            if (entity.usedNameId == 0) {
                copy.add(entity);
            } else if (!distinct.contains(StockData.getKey(entity.setCode, entity.code))) {
                copy.add(entity);
            }
        }
        return copy;
    }

    private static List<QuoteData> buildSearchResults(List<CodeEntity> entities, String key) {
        List<QuoteData> results = new ArrayList<>();
        for (CodeEntity entity : entities) {
            QuoteData.QuoteOption option = null;
            if (entity.normalizedCode != null) {
                int start = entity.normalizedCode.indexOf(key);
                if (start > -1) {
                    option = new QuoteData.QuoteOption();
                    option.matchType = 0;
                    // Integer percentage of the field that the key covers: the key "600" in
                    // "600000" gives 300 / 6 = 50, with start 0 and end 2 inclusive.
                    option.ratio = (key.length() * 100) / entity.normalizedCode.length();
                    option.start = start;
                    option.end = start + key.length() - 1;
                }
            }
            // The name is only tried when the code did not contain the key; pinyin words are the
            // last resort.
            if (option == null) {
                if (entity.normalizedName != null) {
                    int start = entity.normalizedName.indexOf(key);
                    if (start > -1) {
                        option = new QuoteData.QuoteOption();
                        option.matchType = 1;
                        option.ratio = (key.length() * 100) / entity.normalizedName.length();
                        option.start = start;
                        option.end = start + key.length() - 1;
                    } else {
                        option = matchByWords(entity, key);
                    }
                } else {
                    option = matchByWords(entity, key);
                }
            }
            if (option != null) {
                option.normalizedCode = entity.normalizedCode;
                option.normalizedName = entity.normalizedName;
                int[] result = null;
                if (option.matchType == 0) {
                    // The match offsets refer to the normalized text and are mapped onto the
                    // displayed code or name. For pinyin matches (type 2) they are syllable
                    // indices mapped against the name. If the mapping yields null, the entity is
                    // dropped.
                    result = TextUtil.findCharRange(entity.code, option.start, option.end);
                } else {
                    result = TextUtil.findCharRange(entity.name, option.start, option.end);
                }
                if (result != null) {
                    option.start = result[0];
                    option.end = result[1];
                    QuoteData stockData = HqConverter.toStockData(entity);
                    stockData.option = option;
                    results.add(stockData);
                }
            }
        }
        return results;
    }

    /**
     * The pinyin is split on "☆" into alternative readings, and each reading into space-separated
     * syllables. The option for the first reading the whole key matches is returned; otherwise the
     * result is null.
     */
    private static QuoteData.QuoteOption matchByWords(CodeEntity entity, String key) {
        String[] words = TextUtil.splitText(entity.pinyin, "☆");
        if (words == null || words.length == 0) {
            return null;
        }
        QuoteData.QuoteOption option = new QuoteData.QuoteOption();
        option.matchType = 2;
        for (String pinyin : words) {
            String newKey = key;
            String[] phrases = TextUtil.splitText(pinyin, " ");
            int unmatched = 0;
            // The first pass uses one character per syllable (initials) only when the key is no
            // longer than the syllable count.
            boolean checkOneChar = key.length() <= phrases.length;
            while (true) {
                for (int i = 0; i < phrases.length; ++i) {
                    boolean matched = false;
                    // In multi-character mode, the longest prefix of the remaining key that starts
                    // the syllable is consumed, trying from the full length down to one character.
                    int end = checkOneChar ? 1 : newKey.length();
                    for (int j = end; j > 0; --j) {
                        String keyword = newKey.substring(0, j);
                        if (phrases[i].startsWith(keyword)) {
                            newKey = newKey.substring(j);
                            matched = true;
                            break;
                        }
                    }
                    if (matched) {
                        if (newKey.length() == 0) {
                            // The ratio is the matched syllable span over all syllables: the key
                            // "ab" on ["x","a","b"] fails at "x", restarts at index 1, and ends at
                            // i = 2, giving (2 + 1 - 1) * 100 / 3 = 66, with start 1 and end 2.
                            option.ratio = ((i + 1 - unmatched) * 100) / phrases.length;
                            option.start = unmatched;
                            option.end = i;
                            return option;
                        }
                    } else {
                        // Restart the whole key one phrase further on.
                        newKey = key;
                        // Setting i to the old start lets the loop's ++i land on the new start,
                        // unmatched.
                        i = unmatched++;
                    }
                }
                // A second, greedy pass runs only after a one-character pass with a key longer
                // than one character.
                if (!checkOneChar || key.length() <= 1) {
                    break;
                }
                newKey = key;
                unmatched = 0;
                checkOneChar = false;
            }
        }
        return null;
    }

}
