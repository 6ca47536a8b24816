package com.zalronor.securities.user;

import static com.zalronor.securities.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.zalronor.securities.R;
import com.zalronor.securities.news.fragment.UPHKNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The news tab: its columns, the depth list from the local server, the "N new" bar and read marks. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Test
    public void depthTabListsTheServersNewsAndMarksARead() throws Exception {
        UserTestSupport.startServer();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new UPHKNewsFragment()).commitNow();

        ViewPager pager = host.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("深度", pager.getAdapter().getPageTitle(0));

        Fragment depthTab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor("depth tab shown", () -> depthTab.getView() != null);
        View depth = depthTab.getView();
        UPPullToRefreshRecyclerView ptr = depth.findViewById(R.id.up_news_pull_to_refresh_view);
        RecyclerView list = ptr.getRefreshableView();
        // banner row + the two depth items of stubs/server/data/news.json
        waitFor("depth list", () -> list.getAdapter().getItemCount() == 3);
        TextView floatText = depth.findViewById(R.id.up_news_float_text_tv);
        assertEquals("为您更新了2条资讯", floatText.getText().toString());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        TextView title = first.itemView.findViewById(R.id.up_news_intro);
        assertEquals("深度：内银股估值修复还有多远", title.getText().toString());
        assertEquals(Color.BLACK, title.getCurrentTextColor());

        first.itemView.performClick();
        waitFor("read mark", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(1);
            return ((TextView) h.itemView.findViewById(R.id.up_news_intro)).getCurrentTextColor() == Color.parseColor("#999999");
        });
    }
}
