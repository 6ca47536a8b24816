/*
 * Shows a paging banner of news items, where each page is an image taken from the item's image URL
 * or a default drawable, and tapping a page routes the item's link URL. The pager, the circle
 * indicator and the caption are looked up only after inflation finishes, and that is also when the
 * adapter and the scroll listener are wired. `setBannerList` replaces the shared list that both
 * the adapter and the listener read, then notifies the adapter. The caption follows the page being
 * scrolled, and `startLoop`/`stopLoop` just call the pager's `start` and `stop`.
 */
package com.zalronor.securities.news.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.password.DeepLinkRouter;
import com.zalronor.securities.base.view.UPHKLoopViewPager;
import com.zalronor.securities.news.NewsResource;
import com.velrodor.base.network.ScreenUtils;
import com.velrodor.base.ui.image.ImageLoader;
import com.velrodor.sdk.hybrid.widget.indicator.UPCirclePageIndicator;
import com.velrodor.sdk.news.model.NewsItem;

import java.util.LinkedList;
import java.util.List;

public class UPHKNewsBannerView extends RelativeLayout {

    private UPHKLoopViewPager viewPager;
    private TextView titleView;

    /**
     * Target pixel height for resized banner images; the target width is the screen width.
     */
    private int bannerHeight;
    /**
     * Read by both the adapter and the scroll listener; null is treated as zero pages. The
     * caller's list is held by reference, so its changes show only after the next notify.
     */
    private List<NewsItem> bannerList;
    private NewsBannerPagerAdapter pagerAdapter;

    public UPHKNewsBannerView(Context context) {
        super(context, null);
    }

    public UPHKNewsBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPHKNewsBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Resolved once here from the dimension resource.
        bannerHeight = context.getResources().getDimensionPixelOffset(NewsResource.dimen.up_news_banner_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views exist only after inflation completes, so the lookup must wait until now;
        // until then pagerAdapter is null and setBannerList only stores the list.
        initViews();
    }

    private void initViews() {
        viewPager = findViewById(NewsResource.id.up_news_viewpager);
        UPCirclePageIndicator indicatorView = findViewById(NewsResource.id.up_news_index_indicator);
        titleView = findViewById(NewsResource.id.up_news_banner_title);

        pagerAdapter = new NewsBannerPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        indicatorView.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The range check keeps get() in bounds. ViewPager passes the index of the
                // leftmost visible page, so dragging from page 0 toward page 1 keeps the caption
                // on item 0 until page 1 reaches the left edge.
                if (bannerList != null && !bannerList.isEmpty() && position >= 0 && position < bannerList.size()) {
                    NewsItem item = bannerList.get(position);
                    if (item != null) {
                        titleView.setText(item.title);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setBannerList(List<NewsItem> bannerList) {
        this.bannerList = bannerList;
        // The adapter is null before inflation, and getCount will read the stored list once it is
        // attached.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void startLoop() {
        viewPager.start();
    }

    public void stopLoop() {
        viewPager.stop();
    }

    private class NewsBannerPagerAdapter extends PagerAdapter {

        /**
         * Views released by destroyItem are queued here and reused first-in, first-out by
         * instantiateItem, so paging back and forth does not build a new ImageView per page.
         */
        private LinkedList<ImageView> mDestroyViewCache = new LinkedList<>();

        @Override
        public int getCount() {
            return bannerList != null ? bannerList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView;
            if (mDestroyViewCache.size() > 0) {
                imageView = mDestroyViewCache.remove();
            } else {
                imageView = new ImageView(getContext());
            }
            // With a null or empty list a bare ImageView is still added, so the pager always gets
            // a view object back.
            if (bannerList != null && !bannerList.isEmpty()) {
                NewsItem item = bannerList.get(position);
                imageView.setLayoutParams(new ViewPager.LayoutParams());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A null or empty URL gets the default drawable without a load; otherwise the
                // image is resized to screen width × bannerHeight, with the default shown while
                // loading and on error.
                if (TextUtils.isEmpty(item.imageUrl)) {
                    imageView.setImageResource(NewsResource.drawable.up_news_banner_default_img);
                } else {
                    ImageLoader.load(getContext(), item.imageUrl).resize(ScreenUtils.getScreenWidth(getContext()), bannerHeight)
                            .placeholder(NewsResource.drawable.up_news_banner_default_img).error(NewsResource.drawable.up_news_banner_default_img).into(imageView);
                }
                // Copied into a final local so the click opens the link of the item bound at this
                // moment, not whatever the list holds later.
                final String linkUrl = item.linkUrl;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeepLinkRouter.openUrl(getContext(), linkUrl);
                    }
                });
            }

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The removed view goes into the reuse queue.
            mDestroyViewCache.add((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == o;
        }
    }
}
