/*
 * Robolectric tests of NewMainActivity started through App. They cover the four pager pages, the
 * rows of the 发现 page with and without a stored login, and the toasts and login redirect of
 * HandleHessianError.handleResCode. page(n) switches the pager and finds the fragment by the tag
 * that FragmentPagerAdapter gives it; tap(id) clicks a row on page 1.
 */
package com.valvoria.cst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valvoria.cst.exception.HandleHessianError;
import com.valvoria.cst.fragment.BFrag;
import com.valvoria.cst.fragment.FindFragment;
import com.valvoria.cst.fragment.MUFragment;
import com.valvoria.cst.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    private NewMainActivity activity;
    private ViewPager pager;

    @Before
    public void start() {
        // Each test gets a fresh application with empty preferences from Robolectric, so every
        // test starts logged out.
        activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        pager = activity.findViewById(R.id.view_pager);
    }

    private Fragment page(int position) {
        // Selecting a page makes the pager create it and its neighbours, and idling runs the
        // pending fragment transaction.
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<item id>, and the
        // item id defaults to the position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private void tap(int rowId) {
        page(1).getView().findViewById(rowId).performClick();
    }

    private static void logIn() {
        // Any stored head URL makes Utils.getUser return a user.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utils.USER_PREFS, Context.MODE_PRIVATE)
                .edit().putString(Utils.HEAD_URL, "http://head/1.png").commit();
    }

    @Test
    public void startsThroughTheApplicationWithFourPages() {
        // Robolectric builds the application class declared in the manifest, so this checks that
        // App is the one declared.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(page(0) instanceof MUFragment);
        // Page 0 is expected to show the same header images and promotion rows as MenuActivity.
        MenuActivityTest.assertPromotions(page(0).getView());
        assertTrue(page(1) instanceof FindFragment);
        assertTrue(page(2) instanceof BFrag);
        Fragment nearby = page(3);
        // Page 3 being the current item confirms that page() switched the pager.
        assertEquals(3, pager.getCurrentItem());
        assertTrue(nearby instanceof BFrag);
        // The nearby page is expected to have a holo_blue_light background and the full width of
        // the pager.
        assertEquals(activity.getColor(android.R.color.holo_blue_light), ((ColorDrawable) nearby.getView().getBackground()).getColor());
        assertEquals(pager.getWidth(), nearby.getView().getWidth());
    }

    @Test
    public void friendCircleNeedsALogin() {
        tap(R.id.find_friend_circle_layout);
        // Without a login, the row only shows a toast and starts nothing.
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        logIn();
        tap(R.id.find_friend_circle_layout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendCircleActivity.class.getName(), intent.getComponent().getClassName());
        // Once logged in, the two friend-circle rows open FriendCircleActivity with typeId 1 and
        // 2.
        assertEquals(1, intent.getIntExtra("typeId", 0));
        tap(R.id.find_tongcheng_friend_circle_layout);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendCircleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("typeId", 0));
    }

    @Test
    public void otherRowsOpenWithoutLogin() {
        tap(R.id.find_gouwu_layout);
        assertEquals(CompanyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.find_product_layout);
        assertEquals(ProductActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This row moves the pager to page 3 instead of starting an activity.
        tap(R.id.find_fujin_friend_layout);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void responseCodeOpensLoginOnlyForExpiredSession() {
        // Code 0001 only shows the message as a toast.
        HandleHessianError.handleResCode(activity, "0001", "失败");
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Code 0002 shows the toast and then opens LoginActivity. CLEAR_TOP is its only flag and
        // removes any activities above an existing LoginActivity in the task.
        HandleHessianError.handleResCode(activity, "0002", "请重新登录");
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
    }
}
