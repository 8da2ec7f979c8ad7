/*
 * Robolectric tests of MenuActivity covering its title bar, floating layout, back button and
 * promotions, and checking that a pull-to-refresh on its scroll view ends on its own.
 * NewMainActivityTest reuses assertPromotions to check MUFragment's page the same way.
 */
package com.valvoria.cst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valvoria.cst.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** The four header images and the ten promotion rows, as MenuActivity and MUFragment show them. */
    static void assertPromotions(View root) {
        // These are parallel arrays: header image i must have been created from drawable i.
        int[] images = {R.id.sales_promotion_1, R.id.sales_promotion_2, R.id.sales_promotion_3, R.id.sales_promotion_4};
        int[] drawables = {R.drawable.sales_promotion_1, R.drawable.sales_promotion_2,
                R.drawable.sales_promotion_3, R.drawable.sales_promotion_4};
        for (int i = 0; i < 4; i++) {
            ImageView image = root.findViewById(images[i]);
            // getCreatedFromResId reports which resource Robolectric built the drawable from, so
            // the check does not depend on the image data.
            assertEquals(drawables[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        ListView list = root.findViewById(R.id.today_new_listview);
        // Child views are counted, not adapter items, so the list must be tall enough for all ten
        // rows to be laid out.
        assertEquals(10, list.getChildCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getChildAt(i);
            // Every row is expected to hold the same sample promotion.
            assertEquals("夏季大促", ((TextView) row.findViewById(R.id.promotion_title)).getText().toString());
            assertEquals("卡西欧", ((TextView) row.findViewById(R.id.promotion_brand)).getText().toString());
            assertEquals("剩3时", ((TextView) row.findViewById(R.id.promotion_time_left)).getText().toString());
        }
    }

    @Test
    public void showsTitleAndPromotionsAndBackFinishes() {
        // The screen title is expected to come from the title extra.
        Intent intent = new Intent().putExtra("title", "今日促销");
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();

        assertEquals("今日促销", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.search_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.float_layout).getVisibility());
        assertPromotions(activity.getWindow().getDecorView());

        // left_button is expected to act as back and finish the activity.
        activity.findViewById(R.id.left_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pullRefreshClosesWhenTheTaskEnds() throws InterruptedException {
        // No extras are passed here, so the activity has to start without a title extra.
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        PullToRefreshScrollView scrollView = activity.findViewById(R.id.pull_refresh_scrollview);

        // The pull-down starts a refresh at once, and the loop then waits for the work that ends
        // it.
        Gestures.pullDown(scrollView);
        assertTrue(scrollView.isRefreshing());
        // The deadline uses the wall clock, 20 s ahead. Work that ends the refresh is posted to
        // the main looper, so the looper is idled every 50 ms to run it.
        long deadline = System.currentTimeMillis() + 20000;
        while (scrollView.isRefreshing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the deadline passes while still refreshing, the test fails here.
        assertTrue(!scrollView.isRefreshing());
    }
}
