/*
 * Shows the top strip of news rows in a RecyclerView: title, time, source, one tag and a read or
 * unread title color. Callers fill the list through setNewsListData or addNewsListData, and a tap
 * on a row opens its URL through DeepLinkRouter. Tapping an unread row marks it read in
 * NewsCacheManager and reloads the read ids. The reload's callback posts MSG_NOTIFY to mHandler,
 * whose handleMessage redraws the rows.
 */
package com.zalronor.securities.news.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.news.NewsResource;
import com.zalronor.securities.news.NewsTimeFormatter;
import com.velrodor.sdk.news.cache.NewsCacheManager;
import com.velrodor.sdk.news.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯界面顶部条目上的Adapter
 */
public class UPHKNewsTopAdapter extends RecyclerView.Adapter<UPHKNewsTopAdapter.ViewHolder> implements Handler.Callback {
    private static final int MSG_NOTIFY = 0;

    private List<NewsItem> mNewsList;
    /**
     * Stays null until the first click on an unread item starts a load. Until then, all titles are
     * drawn unread.
     */
    private List<String> mIsReadNewsIds;
    private Context mContext;
    private Handler mHandler;

    /**
     * Unlike the watch-list adapter, no read-id load starts here, so items read before stay black
     * until something triggers a load.
     */
    public UPHKNewsTopAdapter(Context context) {
        mContext = context;
        mHandler = new Handler(this);
    }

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
     * A direction of 0 prepends the items and any other value appends them. Null or empty input
     * still triggers a full rebind.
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

    public List<NewsItem> getNewsListData() {
        return mNewsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(NewsResource.layout.up_hk_news_top_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewsItem newsItem = mNewsList.get(position);
        if (newsItem != null) {
            holder.intro.setText(newsItem.title);
            // The time is in seconds and is formatted again on every bind rather than cached on
            // the item.
            holder.time.setText(NewsTimeFormatter.formatNewsTime(newsItem.time * 1000L));
            if (TextUtils.isEmpty(newsItem.source)) {
                holder.source.setVisibility(View.GONE);
            } else {
                holder.source.setVisibility(View.VISIBLE);
                holder.source.setText(newsItem.source);
            }
            // Every tag writes to the same view, so the last tag in the list decides its text and
            // visibility. Only the important and company titles set their own background and color.
            if (newsItem.tags != null && !newsItem.tags.isEmpty()) {
                for (int i = 0; i < newsItem.tags.size(); i++) {
                    String tagTitle = newsItem.tags.get(i).title;
                    if (TextUtils.isEmpty(tagTitle)) {
                        holder.tag.setVisibility(View.GONE);
                    } else {
                        holder.tag.setVisibility(View.VISIBLE);
                        holder.tag.setText(tagTitle);
                        // The tag title is compared with localized string resources, so the
                        // special styles apply only when the text matches the current locale's
                        // strings exactly.
                        if (TextUtils.equals(tagTitle, mContext.getString(NewsResource.string.up_news_tag_import_text))) {
                            // 重要文字使用shape
                            holder.tag.setBackgroundResource(NewsResource.drawable.up_hk_broker_buy_shape);
                            holder.tag.setTextColor(Color.parseColor("#ff686f"));
                        } else if (TextUtils.equals(tagTitle, mContext.getString(NewsResource.string.up_news_tag_company_text))) {
                            // 公司文字使用shape
                            holder.tag.setBackgroundResource(NewsResource.drawable.up_hk_broker_sell_shape);
                            holder.tag.setTextColor(Color.parseColor("#59afee"));
                        } else {
                            // Puts back the layout's own background and colors saved in the
                            // ViewHolder. This matters because a recycled view may still carry the
                            // important or company styling.
                            holder.tag.setBackgroundDrawable(holder.defaultTagBackground);
                            holder.tag.setTextColor(holder.defaultTagTextColors);
                        }
                    }
                }
            } else {
                // With no tags, the tag is hidden so that a recycled view does not show a previous
                // row's tag.
                holder.tag.setVisibility(View.GONE);
            }
            // Unread titles are black and read ones are grey.
            if (mIsReadNewsIds == null || mIsReadNewsIds.isEmpty() || !mIsReadNewsIds.contains(newsItem.id)) {
                holder.intro.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.intro.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mNewsList != null ? mNewsList.size() : 0;
    }

    /**
     * Replaces mIsReadNewsIds with the loaded list and then posts MSG_NOTIFY, so the redraw runs
     * on the handler's looper.
     */
    private void notifyIsReadDataSetChanged() {
        NewsCacheManager.getInstance(mContext).loadReadNewsIds(new NewsCacheManager.NewsReadListener() {
            @Override
            public void onReadNewsIdsLoaded(List<String> list) {
                mIsReadNewsIds = list;
                mHandler.sendEmptyMessage(MSG_NOTIFY);
            }
        });
    }

    /**
     * Redraws only when there are rows to recolor.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_NOTIFY) {
            if (mNewsList != null && !mNewsList.isEmpty()) {
                notifyDataSetChanged();
            }
        }
        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView intro;
        TextView tag;
        TextView source;
        TextView time;
        Drawable defaultTagBackground;
        ColorStateList defaultTagTextColors;

        public ViewHolder(View itemView) {
            super(itemView);
            intro = itemView.findViewById(NewsResource.id.up_news_intro);
            tag = itemView.findViewById(NewsResource.id.up_news_tag);
            // Captured once from the inflated layout, before any bind changes it, so
            // onBindViewHolder can restore these defaults for ordinary tags.
            defaultTagBackground = tag.getBackground();
            defaultTagTextColors = tag.getTextColors();
            source = itemView.findViewById(NewsResource.id.up_news_source);
            time = itemView.findViewById(NewsResource.id.up_news_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row is no longer bound, for example while it is being removed,
            // so the click is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            NewsItem item = mNewsList.get(position);
            DeepLinkRouter.openUrl(mContext, item.url);
            String newsId = item.id;
            // The item is marked only if it is not already in the loaded ids. When none are loaded
            // yet, it is always marked, and the load that follows fills mIsReadNewsIds.
            if (mIsReadNewsIds == null || mIsReadNewsIds.isEmpty() || !mIsReadNewsIds.contains(newsId)) {
                NewsCacheManager.getInstance(mContext).markRead(newsId);
                notifyIsReadDataSetChanged();
            }
        }
    }
}
