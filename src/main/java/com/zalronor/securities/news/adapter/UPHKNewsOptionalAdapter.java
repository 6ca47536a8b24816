/*
 * Shows news rows for the user's watched stocks in a RecyclerView and greys out titles the user
 * has already read. Callers fill the list through setNewsListData or addNewsListData and supply
 * the watch list through setStockInfoList. onBindViewHolder uses that watch list to pick which
 * stock to show, and it draws a rating tag for notice and research rows. Read ids load
 * asynchronously from NewsCacheManager, both at construction and after each click on an unread
 * row, and each load ends in a refresh through mHandler. The adapter and its ViewHolder share
 * mNewsList, mStockInfoList and mIsReadNewsIds.
 */
package com.zalronor.securities.news.adapter;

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
import com.zalronor.securities.news.NewsResource;
import com.zalronor.securities.news.NewsTimeFormatter;
import com.velrodor.base.network.FormatUtils;
import com.velrodor.sdk.news.cache.NewsCacheManager;
import com.velrodor.sdk.news.model.NewsItem;
import com.velrodor.sdk.news.entity.NewsTag;
import com.velrodor.sdk.news.entity.StockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股资讯界面上的Adapter
 *
 */
public class UPHKNewsOptionalAdapter extends RecyclerView.Adapter<UPHKNewsOptionalAdapter.ViewHolder> implements Handler.Callback {
    /**
     * The only message code handleMessage reacts to. It is sent once each time a read-id load
     * completes.
     */
    private static final int MSG_NOTIFY = 0;

    private List<NewsItem> mNewsList;
    private List<StockInfo> mStockInfoList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Tag titles in resource order. setTagTvColor uses a title's position in this array to pick
     * its color band.
     */
    private String[] mTagTitle;
    /**
     * Ids of news already read, replaced whole by each load. Until the first load finishes it is
     * null, and every title is then drawn unread.
     */
    private List mIsReadNewsIds;
    /**
     * Bound to the looper of the thread that builds the adapter, so the refresh after a load runs
     * there whichever thread delivers the callback.
     */
    private Handler mHandler;

    public UPHKNewsOptionalAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler(this);
        mTagTitle = mContext.getResources().getStringArray(NewsResource.array.market_news_tag_title);
        // Starts the first read-id load so that titles read earlier show grey without waiting for
        // a click.
        notifyIsReadDataSetChanged();
    }

    /**
     * Replaces the whole list. A null or empty argument leaves the adapter empty rather than
     * keeping the old rows.
     */
    public void setNewsListData(List<NewsItem> list) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        } else {
            mNewsList.clear();
        }
        if (list != null && !list.isEmpty()) {
            mNewsList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A direction of 0 puts the new items in front, as for a pull-to-refresh, and any other value
     * appends them. Duplicates are not filtered, so the same item passed twice shows twice.
     */
    public void addNewsListData(List<NewsItem> list, int direction) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        if (list != null && !list.isEmpty()) {
            if (direction == 0) {
                mNewsList.addAll(0, list);
            } else {
                mNewsList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The watch list only affects which stock getStockInfo picks, so every row is rebound after it
     * changes.
     */
    public void setStockInfoList(List<StockInfo> list) {
        if (mStockInfoList == null) {
            mStockInfoList = new ArrayList<>();
        } else {
            mStockInfoList.clear();
        }
        if (list != null) {
            mStockInfoList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy. Changing it without a notify call puts the view
     * out of step.
     */
    public List<NewsItem> getNewsListData() {
        return mNewsList;
    }

    /**
     * Returns the first stock in the news item's list that is also in the watch list, matched with
     * contains and so with equals. If none matches, it returns the item's first stock; for a null
     * or empty list it returns null. For example, if the stocks are [A, B] and only B is watched,
     * it returns B.
     */
    private StockInfo getStockInfo(List<StockInfo> list) {
        StockInfo stockInfo = null;
        if (list != null && !list.isEmpty()) {
            if (mStockInfoList != null && !mStockInfoList.isEmpty()) {
                for (StockInfo item : list) {
                    if (mStockInfoList.contains(item)) {
                        return item;
                    }
                }
            }
            // 没有匹配的自选股时取第一个
            stockInfo = list.get(0);
        }
        return stockInfo;
    }

    private void notifyIsReadDataSetChanged() {
        NewsCacheManager.getInstance(mContext).loadReadNewsIds(new NewsCacheManager.NewsReadListener() {
            @Override
            public void onReadNewsIdsLoaded(List<String> list) {
                mIsReadNewsIds = list;
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(NewsResource.layout.up_hk_news_optional_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // No bounds check is made here; RecyclerView passes positions below getItemCount.
        NewsItem newsItem = mNewsList.get(position);
        if (newsItem != null) {
            StockInfo stockInfo = getStockInfo(newsItem.stocks);
            if (stockInfo != null) {
                holder.stockName.setText(stockInfo.name);
                holder.stockCode.setText(stockInfo.code);
            } else {
                holder.stockName.setText("");
                holder.stockCode.setText("");
            }
            // Holders are recycled, so both tag views are hidden first. If a row has no tags, or
            // is neither a notice nor a research item, both views stay hidden.
            holder.tagTv.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);

            // 255: 公告, 256: 研报
            int newsType = newsItem.type;
            if (newsType == 255 || newsType == 256) {
                // Defaults passed to setTagTvColor's sibling setTagType when no tag of the
                // matching type is found: key and rating 3, with type 1 for notices and 2 for
                // research.
                int tagKey = 3;
                int tagRating = 3;
                int type = newsType == 255 ? 1 : 2;
                boolean isHideTagView = false;
                if (newsItem.tags != null && !newsItem.tags.isEmpty()) {
                    int size = newsItem.tags.size();
                    for (int i = 0; i < size; i++) {
                        NewsTag newsTag = newsItem.tags.get(i);
                        // A notice takes the value of its first type-1 tag and stops. Research
                        // reads every tag: type 2 sets tagKey, type 3 sets tagRating, and any type 8
                        // switches the row to the text tag. Values with no matching tag stay at 3.
                        if (newsType == 255 && newsTag.type == 1) {
                            type = 1;
                            tagKey = newsTag.value;
                            break;
                        } else if (newsType == 256) {
                            type = 2;
                            if (newsTag.type == 2) {
                                tagKey = newsTag.value;
                                type = 2;
                            } else if (newsTag.type == 3) {
                                tagRating = newsTag.value;
                                type = 2;
                            } else if (newsTag.type == 8) {
                                isHideTagView = true;
                                holder.tagTv.setText(newsTag.title);
                                holder.tagTv.setBackgroundResource(0);
                                setTagTvColor(holder.tagTv, newsTag.title);
                            }
                        }
                    }
                    // Type 8 wins over the rating view even if type 2 or 3 tags were also seen,
                    // since isHideTagView is never reset inside the loop.
                    if (isHideTagView) {
                        holder.tagView.setVisibility(View.GONE);
                        holder.tagTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.tagTv.setVisibility(View.GONE);
                        holder.tagView.setVisibility(View.VISIBLE);
                        holder.tagView.setTagType(type, tagKey, tagRating);
                    }
                }
            }
            StringBuilder builder = new StringBuilder();
            if (newsType == 255) {
                builder.append(mContext.getString(NewsResource.string.up_news_tag_type_notice_title));
            } else if (newsType == 256) {
                builder.append(mContext.getString(NewsResource.string.up_news_tag_type_research_title));
            } else {
                builder.append(mContext.getString(NewsResource.string.up_news_tag_type_news_title));
            }
            builder.append(newsItem.title);
            holder.newsTitle.setText(builder.toString());
            // The formatted time is stored on the NewsItem, so it is computed once per item and
            // survives rebinds. The time is in seconds, hence the factor of 1000.
            if (TextUtils.isEmpty(newsItem.timeText)) {
                newsItem.timeText = NewsTimeFormatter.formatNewsTime(newsItem.time * 1000L);
                // For notices and research, a formatted result of exactly "00:00" is replaced by a
                // month-day date.
                if ((newsItem.type == 255 || newsItem.type == 256)
                        && TextUtils.equals(newsItem.timeText, "00:00")) {
                    newsItem.timeText = FormatUtils.formatMonthDay(newsItem.time * 1000L);
                }
            }
            holder.timeView.setText(newsItem.timeText);
            // Unread titles are black and read ones are grey. With no ids loaded yet, every title
            // counts as unread.
            if (mIsReadNewsIds == null || mIsReadNewsIds.isEmpty() || !mIsReadNewsIds.contains(newsItem.id)) {
                holder.newsTitle.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.newsTitle.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mNewsList == null ? 0 : mNewsList.size();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Skips the refresh when there are no rows, since there is nothing to recolor.
        if (msg.what == MSG_NOTIFY) {
            if (mNewsList != null && !mNewsList.isEmpty()) {
                notifyDataSetChanged();
            }
        }
        return true;
    }

    /**
     * Looks the title up in mTagTitle and colors the view by the index it finds. A title that is
     * not in the array keeps index 0 and so takes the first band. An empty title or a null view
     * leaves the cleared background and the old text color in place.
     */
    private void setTagTvColor(TextView tagTv, String title) {
        int backgroundRes = 0;
        if (!TextUtils.isEmpty(title) && tagTv != null && mTagTitle != null) {
            int index = 0;
            for (int i = 0; i < mTagTitle.length; i++) {
                if (TextUtils.equals(title, mTagTitle[i])) {
                    index = i;
                    break;
                }
            }

            // 按标签在market_news_tag_title中的位置选择颜色
            int color = 0;
            // Bands by index: 0–2 rise, 3–13 rise_next, 14–20 equal, 21 fall, and 22 or above
            // fall_next. For example, index 15 gets the equal color and background.
            if (index < 3) {
                color = mContext.getResources().getColor(NewsResource.color.market_news_tag_rise);
                backgroundRes = NewsResource.drawable.market_stock_news_tag_rise_bg;
            } else if (2 < index && index < 14) {
                color = mContext.getResources().getColor(NewsResource.color.market_news_tag_rise_next);
                backgroundRes = NewsResource.drawable.market_stock_news_tag_rise_next_bg;
            } else if (13 < index && index < 21) {
                color = mContext.getResources().getColor(NewsResource.color.market_news_tag_equal);
                backgroundRes = NewsResource.drawable.market_stock_news_tag_equal_bg;
            } else if (index == 21) {
                color = mContext.getResources().getColor(NewsResource.color.market_news_tag_fall);
                backgroundRes = NewsResource.drawable.market_stock_news_tag_fall_bg;
            } else if (21 < index) {
                color = mContext.getResources().getColor(NewsResource.color.market_news_tag_fall_next);
                backgroundRes = NewsResource.drawable.market_stock_news_tag_fall_next_bg;
            }
            tagTv.setTextColor(color);
            tagTv.setBackgroundResource(backgroundRes);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView stockName;
        TextView stockCode;
        TextView newsTitle;
        UPHKNewsTagView tagView;
        TextView timeView;
        TextView tagTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // The stock header has its own listener, so a tap there opens the stock, while a tap
            // elsewhere on the row opens the article.
            itemView.findViewById(NewsResource.id.up_news_stock_header_layout).setOnClickListener(this);
            itemView.setOnClickListener(this);

            stockName = itemView.findViewById(NewsResource.id.up_news_stock_name);
            stockCode = itemView.findViewById(NewsResource.id.up_news_stock_code);
            newsTitle = itemView.findViewById(NewsResource.id.up_news_title);
            tagView = itemView.findViewById(NewsResource.id.up_news_tag_view);
            timeView = itemView.findViewById(NewsResource.id.up_news_time);
            tagTv = itemView.findViewById(NewsResource.id.news_tag_tv);
        }

        @Override
        public void onClick(View v) {
            if (mNewsList != null && !mNewsList.isEmpty()) {
                int position = getAdapterPosition();
                // getAdapterPosition can be NO_POSITION (-1) or stale during a pending update, so
                // it is range-checked before indexing.
                if (position >= 0 && position < mNewsList.size()) {
                    NewsItem newsItem = mNewsList.get(position);
                    if (newsItem != null) {
                        if (v.getId() == NewsResource.id.up_news_stock_header_layout) {
                            StockInfo stockInfo = getStockInfo(newsItem.stocks);
                            if (stockInfo != null) {
                                // Nothing opens when the item has no stocks, because getStockInfo
                                // then returns null.
                                DeepLinkRouter.openStock(mContext, stockInfo.market, stockInfo.code);
                            }
                        } else {
                            DeepLinkRouter.openUrl(mContext, newsItem.url);
                            String newsId = newsItem.id;
                            // Only an unread item is marked. The reload then refreshes
                            // mIsReadNewsIds and recolors the rows through handleMessage.
                            if (mIsReadNewsIds == null || mIsReadNewsIds.isEmpty() || !mIsReadNewsIds.contains(newsId)) {
                                NewsCacheManager.getInstance(mContext).markRead(newsId);
                                notifyIsReadDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }
}
