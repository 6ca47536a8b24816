/*
 * Shows a swipeable sequence of full-screen introduction images, one page per drawable in
 * imageResIds, through a ViewPager whose adapter reuses a fixed array of ImageViews. The Back key
 * is ignored, so the only way out is tapping the last page. That tap opens the main activity,
 * marks the first start as done, stores a fixed version name and closes this screen.
 */
package com.zalronor.securities.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.zalronor.securities.R;
import com.zalronor.securities.common.AppPrefs;

public class UPHKIntroduceActivity extends Activity {
    /**
     * The order of these ids is the page order, and the last entry becomes the page that exits the
     * introduction.
     */
    private static final int[] imageResIds = {
            R.mipmap.first_introduce_01,
            R.mipmap.first_introduce_02,
            R.mipmap.first_introduce_03,
            R.mipmap.first_introduce_04};
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_introduce);

        initViewPager();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.intro_view_pager);
        // One view is built per image up front, and the adapter adds and removes these same
        // instances instead of creating new ones.
        final View[] mViews = new View[imageResIds.length];

        for (int i = 0; i < imageResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(getResources().getDrawable(imageResIds[i]));
            // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mViews[i] = imageView;
        }
        viewPager.setAdapter(new MyViewPagerAdapter(mViews));
    }

    /**
     * Back is swallowed, so this screen can't be left without reaching and tapping the last page.
     */
    @Override
    public void onBackPressed() {
        //Do nothing
    }

    /**
     *  ViewPager adapter
     */
    class MyViewPagerAdapter extends PagerAdapter {
        private final View[] mViews;

        public MyViewPagerAdapter(View[] views) {
            this.mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // This holds because instantiateItem returns the page view itself as its key object.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; it stays in mViews, so a later instantiateItem for the
            // same position re-adds it.
            container.removeView(mViews[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViews[position], 0);

            // With four images only position 3 gets the listener; it is set again each time that
            // page is instantiated, replacing the previous one.
            if (position == mViews.length - 1) {
                mViews[position].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(UPHKIntroduceActivity.this, UPHKMainActivity.class));
                        AppPrefs.markFirstStartDone(UPHKIntroduceActivity.this);
                        AppPrefs.setVersionName(UPHKIntroduceActivity.this, "1.0.9");
                        UPHKIntroduceActivity.this.finish();
                    }
                });
            }
            return mViews[position];
        }
    }

}
