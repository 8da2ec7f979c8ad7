// Stand-in for the chat service client (not served by any registry we reach). The service can't be had:
// this one keeps the public rooms in memory and pages them, in the order they were added.
package com.easemob.chat;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	private final List<EMChatRoom> rooms = new ArrayList<EMChatRoom>();
	private final List<EMChatRoomChangeListener> listeners = new ArrayList<EMChatRoomChangeListener>();
	private boolean reachable = true;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** Up to {@code pageSize} public rooms after {@code cursor} (null: from the first), a new list each call; the cursor is where it ended. */
	public synchronized EMCursorResult<EMChatRoom> fetchPublicChatRoomsFromServer(int pageSize, String cursor) throws EaseMobException {
		if (!reachable) {
			throw new EaseMobException("chat service out of reach");
		}
		// Here the cursor is the decimal index of the next room, read back with parseInt. The real
		// client gets its pages and cursor from the chat server instead.
		int from = cursor == null ? 0 : Math.min(Integer.parseInt(cursor), rooms.size());
		int to = Math.min(from + pageSize, rooms.size());
		return new EMCursorResult<EMChatRoom>(new ArrayList<EMChatRoom>(rooms.subList(from, to)), String.valueOf(to));
	}

	public synchronized void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
		listeners.remove(listener);
	}

	public synchronized void addPublicChatRoom(String id, String name) {
		rooms.add(new EMChatRoom(id, name));
	}

	/** Removes the room and tells every listener. */
	public synchronized void destroyChatRoom(String id) {
		for (EMChatRoom room : new ArrayList<EMChatRoom>(rooms)) {
			if (room.getId().equals(id)) {
				rooms.remove(room);
				for (EMChatRoomChangeListener listener : listeners) {
					listener.onChatRoomDestroyed(id, room.getName());
				}
			}
		}
	}

	/** While out of reach, every fetch fails. */
	public synchronized void setReachable(boolean reachable) {
		this.reachable = reachable;
	}
}
