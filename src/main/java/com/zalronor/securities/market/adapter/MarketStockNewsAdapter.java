/*
 * Shows a RecyclerView of news items with title, source and time, plus either a text tag or a
 * counted tag view, and draws the titles of items the user has opened in grey. Read state comes
 * asynchronously from NewsCacheManager: the constructor, and each click on an unread item, request
 * the read ids. The listener stores them and posts MSG_NOTIFY to a Handler on the constructing
 * thread, and handleMessage then refreshes the list. Clicking a row opens its url through
 * DeepLinkRouter and records the id as read, while the list type given to the constructor decides
 * which parts of a row appear.
 */
package com.zalronor.securities.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.base.view.UPHKNewsTagView;
import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.market.util.DoubleUtil;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.news.cache.NewsCacheManager;
import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.entity.NewsTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：新闻adapter
 */

public class MarketStockNewsAdapter extends RecyclerView.Adapter<MarketStockNewsAdapter.ViewHolder> implements Handler.Callback {

    /**
     * The only message the handler acts on; it is sent after the read ids arrive.
     */
    private static final int MSG_NOTIFY = 0;

    private Context mContext;
    private List<NewsItem> mNewsList;
    /**
     * Ids of news already read, replaced as a whole by each NewsCacheManager reply; null until the
     * first reply arrives.
     */
    private List mIsReadNewsIds;
    /**
     * Types 23 and 255 hide the source and use user tags, 24 and 256 use market tags, and 255 and
     * 256 also replace a time of 00:00 with a month-day date.
     */
    private int mListType;
    /**
     * Tag titles from resources; a title's index decides the tag color in setTagTvColor.
     */
    private String[] mTagTitle;

    private Handler mHandler;

    public MarketStockNewsAdapter(Context context, int listType) {
        mContext = context;
        mListType = listType;

        mTagTitle = mContext.getResources().getStringArray(MarketResource.ArrayRes.market_news_tag_title);

        // Handler(Callback) binds to the Looper of the thread running the constructor, so the
        // refresh that follows a read-id reply runs on that thread.
        mHandler = new Handler(this);

        notifyIsReadDataSetChanged();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen; null
     * or empty input gives zero rows.
     */
    public void setNewsListData(List<NewsItem> newsList) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        } else {
            mNewsList.clear();
        }
        if (newsList != null && !newsList.isEmpty()) {
            mNewsList.addAll(newsList);
        }
        notifyDataSetChanged();
    }

    /**
     * The listener may be invoked later; the resulting rebind goes through mHandler instead of
     * calling notifyDataSetChanged from the listener.
     */
    private void notifyIsReadDataSetChanged() {
        NewsCacheManager.getInstance(mContext).requestReadNewsIds(new NewsCacheManager.NewsReadListener() {
            @Override
            public void onReadNewsIds(List<String> isReadNewsIdList) {
                mIsReadNewsIds = isReadNewsIdList;
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNewsList == null ? 0 : mNewsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(MarketResource.LayoutRes.market_stock_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsItem newsItem = mNewsList.get(position);
        if (newsItem == null) {
            return;
        }

        boolean isUserNews = (mListType == 23 || mListType == 255);
        boolean isMarketNews = (mListType == 24 || mListType == 256);
        if (isUserNews) {
            holder.sourceTv.setVisibility(View.GONE);
        } else {
            holder.sourceTv.setVisibility(View.VISIBLE);
            holder.sourceTv.setText(newsItem.source);
        }
        // displayTime is computed once and written back into the item, so later binds reuse it;
        // publishTime is in seconds and is scaled to milliseconds by multiplying by 1000.
        if (TextUtils.isEmpty(newsItem.displayTime)) {
            newsItem.displayTime = DoubleUtil.formatSmartDate((long) newsItem.publishTime * 1000);
            // For types 255 and 256, a smart-formatted result of exactly "00:00" is replaced by
            // the month-day form of the same instant.
            if ((mListType == 255 || mListType == 256)
                    && TextUtils.equals(newsItem.displayTime, "00:00")) {
               newsItem.displayTime = FormatUtils.formatMonthDay((long) newsItem.publishTime * 1000);
            }
        }

        holder.titleTv.setText(newsItem.title);
        holder.timeTv.setText(newsItem.displayTime);
        // Both tag views start hidden, so a recycled holder shows no stale tag when the item has
        // no tags or the list type uses none.
        holder.tagTv.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);

        // Read titles are drawn in #999999 and all others in #000000; both branches set a color
        // because holders are recycled.
        if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsItem.id)) {
            holder.titleTv.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.titleTv.setTextColor(Color.parseColor("#000000"));
        }

        if (isUserNews || isMarketNews) {
            // Defaults are tag type 1 for user lists and 2 for market lists, with majorCount 3 and
            // minorCount 0 unless a tag overrides them.
            int tagType = isUserNews ? 1 : 2;
            if (newsItem.tags != null && !newsItem.tags.isEmpty()) {
                int majorCount = 3;
                int minorCount = 0;
                boolean isSetText = false;
                // User lists take the value of the first tag of type 1 and stop. Market lists scan
                // every tag: type 2 sets majorCount, type 3 sets minorCount and type 8 sets the
                // text label, with a later tag of the same type overwriting an earlier one.
                for (NewsTag newsTag : newsItem.tags) {
                    if (isUserNews && newsTag.type == 1) {
                        tagType = 1;
                        majorCount = newsTag.value;
                        break;
                    }
                    if (isMarketNews) {
                        tagType = 2;
                        if (newsTag.type == 2) {
                            majorCount = newsTag.value;
                        } else if (newsTag.type == 3) {
                            minorCount = newsTag.value;
                        } else if (newsTag.type == 8) {
                            isSetText = true;
                            holder.tagTv.setText(newsTag.text);
                            holder.tagTv.setBackgroundResource(0);
                            setTagTvColor(holder.tagTv, newsTag.text);
                        }
                    }
                }
                // A type 8 tag wins over the counted tag view: a market item with a type 2 tag of
                // value 5 and a type 8 tag shows only the text label.
                if (isSetText) {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagTv.setVisibility(View.VISIBLE);
                } else {
                    holder.tagTv.setVisibility(View.GONE);
                    holder.tagView.setVisibility(View.VISIBLE);
                    holder.tagView.setTagType(tagType, majorCount, minorCount);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Refreshes only when there are rows to redraw; returning true marks the message as
        // handled.
        if (msg.what == MSG_NOTIFY && mNewsList != null && !mNewsList.isEmpty()) {
            notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Colors a text tag by the index of its text in mTagTitle: 0-2 rise, 3-13 rise_next, 14-20
     * equal, 21 fall and 22 and above fall_next. Text not in the array counts as index 0, so an
     * unknown label gets the rise colors, while a title at index 15 gets the equal colors.
     */
    private void setTagTvColor(TextView textView, String text) {
        // Returns without styling, leaving the background of 0 set by the caller.
        if (TextUtils.isEmpty(text) || textView == null || mTagTitle == null) {
            return;
        }

        int position = 0;
        boolean isFindIndex = false;
        for (int i = 0; i < mTagTitle.length; i++) {
            if (TextUtils.equals(text, mTagTitle[i])) {
                isFindIndex = true;
                position = i;
                break;
            }
        }
        if (!isFindIndex) {
            position = 0;
        }

        int nColor = 0;
        int nBgResId = 0;
        if (position < 3) {
            nColor = mContext.getResources().getColor(MarketResource.ColorRes.market_news_tag_rise);
            nBgResId = MarketResource.DrawableRes2.market_stock_news_tag_rise_bg;
        } else if (2 < position && position < 14) {
            nColor = mContext.getResources().getColor(MarketResource.ColorRes.market_news_tag_rise_next);
            nBgResId = MarketResource.DrawableRes2.market_stock_news_tag_rise_next_bg;
        } else if (13 < position && position < 21) {
            nColor = mContext.getResources().getColor(MarketResource.ColorRes.market_news_tag_equal);
            nBgResId = MarketResource.DrawableRes2.market_stock_news_tag_equal_bg;
        } else if (position == 21) {
            nColor = mContext.getResources().getColor(MarketResource.ColorRes.market_news_tag_fall);
            nBgResId = MarketResource.DrawableRes2.market_stock_news_tag_fall_bg;
        } else if (21 < position) {
            nColor = mContext.getResources().getColor(MarketResource.ColorRes.market_news_tag_fall_next);
            nBgResId = MarketResource.DrawableRes2.market_stock_news_tag_fall_next_bg;
        }

        textView.setTextColor(nColor);
        textView.setBackgroundResource(nBgResId);
    }

    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleTv;
        private TextView sourceTv;
        private TextView timeTv;
        private TextView tagTv;
        private UPHKNewsTagView tagView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleTv = (TextView) itemView.findViewById(MarketResource.IdRes.news_common_title_tv);
            sourceTv = (TextView) itemView.findViewById(MarketResource.IdRes.news_common_source_tv);
            timeTv = (TextView) itemView.findViewById(MarketResource.IdRes.news_common_time_tv);
            tagTv = (TextView) itemView.findViewById(MarketResource.IdRes.news_tag_tv);
            tagView = (UPHKNewsTagView) itemView.findViewById(MarketResource.IdRes.news_common_tag_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (!(mNewsList == null || mNewsList.isEmpty())) {
                NewsItem newsItem = null;
                // getAdapterPosition can be negative while the holder is being removed or rebound,
                // so it is range-checked before indexing.
                int position = getAdapterPosition();
                if (position >= 0 && position < mNewsList.size()) {
                    newsItem = mNewsList.get(position);
                }
                if (newsItem != null) {
                    // 跳转到新闻详情
                    DeepLinkRouter.openUrl(mContext, newsItem.url);
                    // 点击后更新为已阅读
                    String newsId = newsItem.id;
                    // Items already read are not stored again; otherwise the id is saved and the
                    // read ids are requested anew, which recolors the title once the reply
                    // arrives.
                    boolean isContains = (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsId));
                    if (!isContains) {
                        NewsCacheManager.getInstance(mContext).addReadNewsId(newsId);
                        notifyIsReadDataSetChanged();
                    }
                }
            }
        }
    }
}
