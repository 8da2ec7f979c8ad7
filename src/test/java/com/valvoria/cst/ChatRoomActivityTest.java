/*
 * Robolectric tests of ChatRoomActivity against the in-memory EMChatManager. Each test gets rooms
 * r1 to r7, named 房间1 to 房间7, plus a stored head URL. It starts the activity, drives its
 * pull-to-refresh list with Gestures and uses waitFor to wait for loads that finish off the main
 * thread. The tests check that rooms are paged five at a time, that pull-down reloads the first
 * page, what a room tap sends, that a destroyed room clears the list exactly once, and the toast
 * on a failed fetch. @After resets the shared singleton so that no test sees another's rooms.
 */
package com.valvoria.cst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valvoria.cst.activity.chat.ChatActivity;
import com.valvoria.cst.activity.chat.ChatRoomActivity;
import com.valvoria.cst.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {
    /**
     * The expected first page is the first five rooms in the order they were added.
     */
    private static final List<String> PAGE_1 = Arrays.asList("房间1", "房间2", "房间3", "房间4", "房间5");
    private final EMChatManager service = EMChatManager.getInstance();
    private ActivityController<ChatRoomActivity> controller;
    private ChatRoomActivity activity;
    private PullToRefreshListView pullList;

    @Before
    public void addRooms() {
        // Rooms are appended, so without the cleanup each test would add seven more and shift
        // every page.
        for (int i = 1; i <= 7; i++) {
            service.addPublicChatRoom("r" + i, "房间" + i);
        }
        // commit() stores the head URL before the activity starts; the room-tap check expects this
        // URL back as userNick.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utils.USER_PREFS, Context.MODE_PRIVATE)
                .edit().putString(Utils.HEAD_URL, "http://head/1.png").commit();
    }

    @After
    public void removeRooms() {
        // Reachability is restored first because failedLoadToastsAndEndsThePull turns it off and
        // the singleton would keep it that way.
        service.setReachable(true);
        for (int i = 1; i <= 7; i++) {
            service.destroyChatRoom("r" + i);
        }
    }

    private void start() {
        // setup() takes the activity through create, start, resume and visible, so the list is
        // attached when the test begins.
        controller = Robolectric.buildActivity(ChatRoomActivity.class).setup();
        activity = controller.get();
        pullList = activity.findViewById(R.id.pull_refresh_list);
    }

    private Adapter adapter() {
        // The cast holds because ListView wraps its adapter in a HeaderViewListAdapter once the
        // pull-to-refresh list adds header or footer views; getWrappedAdapter gives back the
        // activity's own adapter.
        return ((HeaderViewListAdapter) pullList.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /**
     * Names are read from adapter items, not child views, so the result does not depend on which
     * rows are laid out.
     */
    private List<String> shownNames() {
        Adapter adapter = adapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((EMChatRoom) adapter.getItem(i)).getName());
        }
        return names;
    }

    /** The load runs on its own thread and posts back to the UI thread: runs the UI thread until it has. */
    private static <T> void waitFor(T expected, Supplier<T> actual) throws InterruptedException {
        // Polls at most 500 times at 10 ms each, about five seconds. Each pass gives the worker
        // time and then runs whatever it posted to the main looper.
        for (int i = 0; i < 500 && !expected.equals(actual.get()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserting after the loop reports the last value seen if the wait ran out.
        assertEquals(expected, actual.get());
    }

    @Test
    public void pagesRoomsAndOpensOne() throws InterruptedException {
        start();
        // The title bar is expected to read 群组, with its right image hidden.
        assertEquals("群组", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.right_image).getVisibility());
        waitFor(PAGE_1, this::shownNames);

        // Pulling up from the bottom fetches the next page and replaces the list with it: rooms 6
        // and 7, the last two of the seven.
        Gestures.pullUp(pullList);
        waitFor(Arrays.asList("房间6", "房间7"), this::shownNames);
        // The pull must also end, with isRefreshing going back to false once the page is shown.
        waitFor(false, pullList::isRefreshing);

        // Pulling down from the top starts again at the first page.
        Gestures.pullDown(pullList);
        waitFor(PAGE_1, this::shownNames);
        waitFor(false, pullList::isRefreshing);

        ListView list = pullList.getRefreshableView();
        // Position 1 maps to r1 because the list's header view takes position 0.
        list.performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // userNick is expected to carry the head URL stored in @Before.
        assertEquals("http://head/1.png", intent.getStringExtra("userNick"));
        assertEquals(3, intent.getIntExtra("chatType", 0));
        assertEquals("r1", intent.getStringExtra("groupId"));
    }

    @Test
    public void destroyedRoomClearsTheListOnceWhileTheScreenIsOpen() throws InterruptedException {
        start();
        waitFor(PAGE_1, this::shownNames);
        Gestures.pullUp(pullList);
        waitFor(Arrays.asList("房间6", "房间7"), this::shownNames);
        // The count is kept in a one-element array because the anonymous observer cannot change a
        // local int.
        final int[] changes = {0};
        // The observer is registered on the wrapped adapter after page two is shown, so only later
        // changes count.
        adapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // The stub calls listeners at once; the whole list, not just r7, is expected to empty with
        // exactly one change notification.
        service.destroyChatRoom("r7");
        waitFor(new ArrayList<String>(), this::shownNames);
        assertEquals(1, changes[0]);

        // Once the screen is torn down, a further destroy must not reach its adapter, so the
        // activity must stop listening by onDestroy.
        controller.pause().stop().destroy();
        service.destroyChatRoom("r6");
        // Idling runs anything that was posted, so a late update would show up in the count here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes[0]);
    }

    @Test
    public void failedLoadToastsAndEndsThePull() throws InterruptedException {
        // From now on every fetch throws EaseMobException, including the first load.
        service.setReachable(false);
        start();
        waitFor("数据加载失败", ShadowToast::getTextOfLatestToast);
        Gestures.pullDown(pullList);
        // A second toast shows that the pull-down fetch failed too, and the pull must still end.
        waitFor(2, ShadowToast::shownToastCount);
        waitFor(false, pullList::isRefreshing);
    }
}
