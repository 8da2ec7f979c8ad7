/*
 * Lists public chat rooms fetched from the Easemob server in a list that can be pulled down or up,
 * and opens a chat screen for a tapped room. initView wires the pull, tap and data setup, and
 * initChatRoomData makes the first load. Each load runs refreshChatRoom, which fetches up to rows
 * rooms after cursor on a new thread and posts the result to the UI thread. It also re-registers
 * the room-change listener. The cursor, the shown list and isLoading are shared between the worker
 * thread and the UI thread, and onDestroy unregisters the listener.
 */
package com.valvoria.cst.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMCursorResult;
import com.easemob.exceptions.EaseMobException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.valvoria.cst.R;
import com.valvoria.cst.SecondBaseActivity;
import com.valvoria.cst.adapter.ChatRoomAdapter;
import com.valvoria.cst.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组
 */
@ContentView(R.layout.activity_chat_room)
public class ChatRoomActivity extends SecondBaseActivity {
		
	protected LayoutInflater inflater;
	protected Activity activity;

	// listview相关
	private PullToRefreshListView pull_refresh_list;
	private ListView actualListView;
	private ChatRoomAdapter chatRoomAdapter;
	private List<EMChatRoom> chatRoomListViewData;
	
	/**
	 * Paging position for the server fetch: null asks for the first page, and it only advances
	 * when a fetch returns at least one room.
	 */
	private String cursor;
	/**
	 * Page size passed to each fetch, so each load returns at most 5 rooms.
	 */
	private int rows = 5;
	/**
	 * Raised by one on each pull-up and reset to 1 on each pull-down.
	 */
	private int page = 1;
	private boolean isFirstLoading = true;
	private boolean hasMoreData = true;
	/**
	 * Set to true on the worker thread when a fetch starts and cleared on the UI thread once its
	 * result or failure is handled.
	 */
	private boolean isLoading;
	private EMChatRoomChangeListener chatRoomChangeListener;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before the content view is set, which the injection
		// on the next line does through @ContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);
		
		setRightImageViewVisible(View.INVISIBLE);
		setTitle("群组");
		initView();
		
	}
	
	/**
	 * 初使化控件
	 */
	private void initView(){
        pull_refresh_list = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
        // BOTH enables pull-down and pull-up, which arrive as the two callbacks of
        // OnRefreshListener2.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.BOTH);
        /**下拉刷新 上拉加载更多**/
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            	// Pull-down starts over. Example: after pull-ups have moved cursor past the first
            	// ten rooms, this clears the list and nulls cursor, so the next fetch returns
            	// rooms one to five again.
            	chatRoomListViewData.clear();
        		page = 1;
        		cursor = null;
        		refreshChatRoom(true);
            }	
 
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            	// Shows the time of the pull-up as an abbreviated date and time in the footer's
            	// last-updated label.
            	String label = DateUtils.formatDateTime(ChatRoomActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                /**查询条件加1**/
     			page++;
            	// This requests the next rows after the stored cursor.
            	refreshChatRoom(true);
            }
        });
        pull_refresh_list.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
            }
        });
        actualListView = pull_refresh_list.getRefreshableView();
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The room is taken at position minus one, so a tap at position 1 opens the first
				// room in the list.
				EMChatRoom room = chatRoomListViewData.get(position - 1);
				Intent intent = new Intent(ChatRoomActivity.this, ChatActivity.class);
				intent.putExtra("userNick", Utils.getUser(ChatRoomActivity.this).getHeadUrl());
				// The chat screen receives type 3 and the room id under "groupId".
				intent.putExtra("chatType", 3);
				intent.putExtra("groupId", room.getId());
				startActivity(intent);
			}
		});
        initChatRoomData();
	}
        
	
	/**
	 * 初始化数据
	 * */
	private void initChatRoomData(){
		// The list and adapter must exist before the first load, whose UI-thread step calls the
		// adapter. That load passes false because no pull indicator is open.
		chatRoomListViewData = new ArrayList<EMChatRoom>();
		chatRoomAdapter = new ChatRoomAdapter(this, chatRoomListViewData);
		actualListView.setAdapter(chatRoomAdapter);
		refreshChatRoom(false);
	}
	
	private void refreshChatRoom(final boolean fromPull) {
		loadAndShowData(fromPull);
		// This listener clears the shown rooms when any room is destroyed. The callback may arrive
		// off the UI thread, so the clear and the adapter refresh are posted there. It replaces the
		// previous load's listener.
		EMChatManager.getInstance().removeChatRoomChangeListener(chatRoomChangeListener);
		chatRoomChangeListener = new EMChatRoomChangeListener(){
			@Override
			public void onChatRoomDestroyed(String roomId, String roomName) {
				if(chatRoomAdapter!=null){
					runOnUiThread(new Runnable(){
						public void run() {
							chatRoomListViewData.clear();
							if(chatRoomAdapter!=null) {
								chatRoomAdapter.notifyDataSetChanged();
							}
						}
					});
				}
			}

			@Override
			public void onMemberJoined(String roomId, String participant) {
				
			}

			@Override
			public void onMemberExited(String roomId, String roomName, String participant) {
				
			}
			
			@Override
			public void onMemberKicked(String roomId, String roomName, String participant) {
				
			}
		};
		EMChatManager.getInstance().addChatRoomChangeListener(chatRoomChangeListener);
		
	}

	/**
	 * 关联列表视图ListView与数据
	 */
	private void loadAndShowData(final boolean fromPull) {
		new Thread(new Runnable() {
			public void run() {
				try {
	                isLoading = true;
					// Blocking server call, made off the UI thread, for up to rows public rooms
					// after the current cursor.
					final EMCursorResult<EMChatRoom> result = EMChatManager.getInstance().fetchPublicChatRoomsFromServer(rows, cursor);
					final List<EMChatRoom> chatRooms = result.getData();
					runOnUiThread(new Runnable() {
						public void run() {
							// The fetched page replaces the shown list rather than extending it.
							// After a pull-up, the list therefore holds only the newest page.
							chatRoomListViewData = chatRooms;
							// Example: if a pull-up returns zero rooms, cursor keeps its old
							// value, so the next pull-up asks for the same position again.
							if (chatRooms.size() != 0) {
	                            cursor = result.getCursor();
	                        }
							isFirstLoading = false;
							chatRoomAdapter.setData(chatRoomListViewData);
							chatRoomAdapter.notifyDataSetChanged();
			                isLoading = false;
			                // Only pull-started loads have an open refresh indicator to close.
			                if(fromPull) {
			    				pull_refresh_list.onRefreshComplete();
			    			}
						}
					});
					
				} catch (EaseMobException e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
			                // On failure, the loading flag is reset, a pull's refresh indicator is
			                // closed and a short message is shown.
			                isLoading = false;
			                if(fromPull) {
			    				pull_refresh_list.onRefreshComplete();
			    			}
							Toast.makeText(ChatRoomActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
						}
					});
					
				}
			}
		}).start();
	}
	
	@Override
	public void setOnRightImageClick() {
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops destroy events from reaching this finished screen's list and
		// adapter.
		EMChatManager.getInstance().removeChatRoomChangeListener(chatRoomChangeListener);
		super.onDestroy();
	}
		
	

}
