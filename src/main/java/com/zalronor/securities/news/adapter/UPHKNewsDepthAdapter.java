/*
 * RecyclerView adapter for a news list with an optional banner row at the top, followed by one row
 * per news item, where already-read titles are drawn in grey. The banner row exists only while the
 * banner list is non-empty, and getHeadCount supplies the one-row offset between adapter positions
 * and news indexes. Read ids load asynchronously from NewsCacheManager; the callback stores them
 * and sends MSG_NOTIFY to mHandler, whose handleMessage refreshes the list. Clicking a row opens
 * its url, marks it read and reloads the ids. The host forwards onStart and onStop so the bound
 * banner starts or stops looping.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.news.NewsResource;
import com.zalronor.securities.news.NewsTimeFormatter;
import com.zalronor.securities.news.view.UPHKNewsBannerView;
import com.velrodor.base.ui.image.ImageLoader;
import com.velrodor.sdk.news.cache.NewsCacheManager;
import com.velrodor.sdk.news.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class UPHKNewsDepthAdapter extends RecyclerView.Adapter<UPHKNewsDepthAdapter.ViewHolder> implements Handler.Callback {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_BODY = 1;
    private static final int MSG_NOTIFY = 2;
    /**
     * Pixel size each list image is resized to before it is shown.
     */
    private final int mImageWidth;
    private final int mImageHeight;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<NewsItem> mBannerList;
    private List<NewsItem> mNewsList;
    /**
     * Null until the first load of read ids finishes, so until then every title is drawn in black.
     */
    private List<String> mIsReadNewsIds;
    /**
     * Banner view from the last bound header row; stays null until a header row is bound.
     */
    private UPHKNewsBannerView mBannerView;
    private int mListType;
    private Handler mHandler;

    public UPHKNewsDepthAdapter(Context context, int listType) {
        this.mContext = context;
        this.mListType = listType;
        this.mInflater = LayoutInflater.from(context);
        this.mImageWidth = context.getResources().getDimensionPixelOffset(NewsResource.dimen.up_news_list_item_image_width);
        this.mImageHeight = context.getResources().getDimensionPixelOffset(NewsResource.dimen.up_news_list_item_image_height);
        // The handler uses the looper of the thread that builds the adapter, so the refresh sent
        // from the read-id callback runs on that thread.
        mHandler = new Handler(this);
        // Starts loading read ids at once, so read colours appear after the first MSG_NOTIFY.
        notifyIsReadDataSetChanged();
    }

    public void onStart() {
        // Does nothing before a header row has been bound.
        if (mBannerView != null) {
            mBannerView.startLoop();
        }
    }

    public void onStop() {
        if (mBannerView != null) {
            mBannerView.stopLoop();
        }
    }

    /**
     * Replaces the banner contents; null or empty input clears them, which also removes the header
     * row.
     */
    public void setNewsBannerData(List<NewsItem> newsList) {
        if (mBannerList == null) {
            mBannerList = new ArrayList<>();
        } else {
            mBannerList.clear();
        }
        if (newsList != null && !newsList.isEmpty()) {
            mBannerList.addAll(newsList);
        }
        notifyDataSetChanged();
    }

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
     * Direction 0 inserts at the front and any other value appends; with [A,B] and input [X],
     * direction 0 gives [X,A,B] and direction 1 gives [A,B,X].
     */
    public void addNewsListData(List<NewsItem> newsList, int direction) {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        if (newsList != null && !newsList.isEmpty()) {
            if (direction == 0) {
                mNewsList.addAll(0, newsList);
            } else {
                mNewsList.addAll(newsList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, and it is null until news data has been set or
     * added.
     */
    public List<NewsItem> getNewsListData() {
        return mNewsList;
    }

    public void setListType(int listType) {
        this.mListType = listType;
        notifyDataSetChanged();
    }

    /**
     * Returns 1 when the banner list has entries and 0 otherwise; every position offset between
     * rows and news indexes uses this value.
     */
    private int getHeadCount() {
        boolean hasHeadView = mBannerList != null && !mBannerList.isEmpty();
        return hasHeadView ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_BODY ? new ViewHolder(mInflater.inflate(NewsResource.layout.up_hk_news_depth_item, parent, false), TYPE_BODY) : new ViewHolder(mInflater.inflate(NewsResource.layout.up_hk_news_banner_view, parent, false), TYPE_HEAD);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_BODY) {
            // Subtracts the header row; with a banner, adapter position 3 reads mNewsList index 2.
            NewsItem item = mNewsList.get(position - getHeadCount());
            if (item != null) {
                holder.intro.setText(item.title);
                if (!TextUtils.isEmpty(item.source)) {
                    holder.source.setText(item.source);
                    holder.source.setVisibility(View.VISIBLE);
                } else {
                    holder.source.setVisibility(View.GONE);
                }
                // The timestamp is multiplied by 1000 to give milliseconds, and the L suffix
                // forces long arithmetic.
                holder.time.setText(NewsTimeFormatter.formatNewsTime(item.time * 1000L));
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    ImageLoader.load(mContext, item.imageUrl)
                            .resize(mImageWidth, mImageHeight)
                            .placeholder(NewsResource.drawable.up_news_default_img)
                            .error(NewsResource.drawable.up_news_default_img)
                            .into(holder.imageView);
                } else {
                    // Clears the image so that a reused holder does not keep the picture of an
                    // earlier item.
                    holder.imageView.setImageDrawable(null);
                    holder.imageView.setVisibility(View.GONE);
                }

                // Both branches set a colour because holders are reused, so a grey title could
                // otherwise carry over to an unread item.
                if (mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(item.id)) {
                    holder.intro.setTextColor(Color.parseColor("#999999"));
                } else {
                    holder.intro.setTextColor(Color.parseColor("#000000"));
                }
            }
        } else if (getItemViewType(position) == TYPE_HEAD) {
            // The header's banner view is kept here so that onStart and onStop can drive its loop.
            mBannerView = holder.bannerView;
            holder.bannerView.setBannerList(mBannerList);
        }
    }

    @Override
    public int getItemViewType(int position) {
        boolean hasHeadView = getHeadCount() == 1;
        return hasHeadView && position == 0 ? TYPE_HEAD : TYPE_BODY;
    }

    @Override
    public int getItemCount() {
        // News rows plus the optional header; for example, 5 news items with a banner give 6 rows.
        return (mNewsList != null && !mNewsList.isEmpty() ? mNewsList.size() : 0) + getHeadCount();
    }

    /**
     * 已读未读Holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView intro;
        TextView source;
        TextView time;
        UPHKNewsBannerView bannerView;

        /**
         * Body holders get views and a click listener; header holders get only the banner view,
         * and their text and image fields stay null.
         */
        public ViewHolder(View itemView, int type) {
            super(itemView);
            if (type == TYPE_BODY) {
                itemView.setOnClickListener(this);
                imageView = itemView.findViewById(NewsResource.id.up_news_image_view);
                intro = itemView.findViewById(NewsResource.id.up_news_intro);
                source = itemView.findViewById(NewsResource.id.up_news_source);
                time = itemView.findViewById(NewsResource.id.up_news_time);
            } else if (type == TYPE_HEAD) {
                bannerView = itemView.findViewById(NewsResource.id.up_news_head_banner_view);
            }
        }

        @Override
        public void onClick(View view) {
            if (mNewsList != null && !mNewsList.isEmpty()) {
                // getAdapterPosition can return -1 while the item has no position, so the range
                // check below skips clicks that map outside the list.
                int position = getAdapterPosition() - getHeadCount();
                if (position >= 0 && position < mNewsList.size()) {
                    NewsItem newsItem = mNewsList.get(position);
                    DeepLinkRouter.openUrl(mContext, newsItem.url);
                    String newsId = newsItem.id;
                    // Marks the item and reloads the ids only when it is not already known as
                    // read, so repeat clicks just open the url.
                    if (mIsReadNewsIds == null || mIsReadNewsIds.isEmpty() || !mIsReadNewsIds.contains(newsId)) {
                        NewsCacheManager.getInstance(mContext).markRead(newsId);
                        notifyIsReadDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NOTIFY:
                // Skips the refresh while there are no news rows, because only those rows use the
                // read ids.
                if (mNewsList != null && !mNewsList.isEmpty()) {
                    notifyDataSetChanged();
                }
                break;
        }
        return false;

    }

    /**
     * Reloads the read ids from the cache; the list is redrawn later through MSG_NOTIFY, not
     * within this call.
     */
    private void notifyIsReadDataSetChanged() {
        NewsCacheManager.getInstance(mContext).loadReadIds(new NewsCacheManager.NewsReadListener() {
            @Override
            public void onReadIdsLoaded(List<String> newsIds) {
                mIsReadNewsIds = newsIds;
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }
}
