/*
 * Text view styled as a bordered tag for notices and research reports, picking its text and color
 * from resource arrays by a 1-based key and, for reports, a rating. Notice tags index parallel
 * name and color arrays by key; report tags show the rating name, with the key's name after a
 * colon, in the rating's color. updateTagView hides the view on empty text and otherwise tints
 * border and text.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zalronor.securities.base.R;

/**
 * 公告和研报的标签控件,根据标签对应的type和key，设置不同的颜色和文案
 * 这里按照对应名称列表的顺序处理，后期显示名称和颜色在arrays里面修改就行了
 */
public class UPHKNewsTagView extends AppCompatTextView {

    public static final int TAG_TYPE_NOTICE = 1; //公告

    public static final int TAG_TYPE_REPORT = 2; // 研报

    public UPHKNewsTagView(Context context) {
        super(context);
        init(context);
    }

    public UPHKNewsTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UPHKNewsTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.up_common_news_tag_view_bg);
    }


    /**
     * 标签类型，1公告，其他为研报
     * 标签,对应的key，从1开始
     */
    public void setTagType(int tagType, int tagKey) {
        setTagType(tagType, tagKey, 0);
    }

    /**
     * @param tagType        标签类型，1公告，其他为研报
     * @param tagKey         标签的key 1---N
     * @param tagRatingValue 标签评级值 1---N
     */
    public void setTagType(int tagType, int tagKey, int tagRatingValue) {
        // 1-based inputs become array indexes; the two-argument overload passes rating 0, which
        // becomes -1 and so hides a report tag.
        tagKey -= 1;
        tagRatingValue -= 1;

        Resources res = getResources();

        if (tagType == TAG_TYPE_NOTICE) {
            //公告

            String[] keys = res.getStringArray(R.array.up_common_news_tag_notice_names);
            int[] colors = res.getIntArray(R.array.up_common_news_notice_colors);

            // An out-of-range key leaves the view unchanged; the color array needs at least as
            // many entries as the names.
            if (tagKey >= 0 && tagKey < keys.length) {
                updateTagView(keys[tagKey], colors[tagKey]);
            }
        } else {
            //研报
            int[] colors = res.getIntArray(R.array.up_common_news_tag_research_colors);
            String[] keys = res.getStringArray(R.array.up_common_news_tag_research_names);
            String[] ratings = res.getStringArray(R.array.up_common_news_tag_research_rate_names);

            String tagName = "";
            int color = 0;
            // Example: rating 2, key 3 gives ratings[1] + ":" + keys[2] in colors[1]; without a
            // valid rating the text stays empty and the view is hidden.
            if (tagRatingValue >= 0 && tagRatingValue < ratings.length) {
                tagName = tagName + ratings[tagRatingValue];
                color = colors[tagRatingValue];
            }

            if (!TextUtils.isEmpty(tagName) && tagKey >= 0 && tagKey < keys.length) {
                //如果有评级数据
                tagName = tagName + ":" + keys[tagKey];
            }

            updateTagView(tagName, color);
        }
    }

    private void updateTagView(String text, int color) {
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            ((GradientDrawable)getBackground().mutate()).setStroke(2, color);
            setTextColor(color);
            setText(text);
        }
    }
}
