// Stand-in for the chat service client (not served by any registry we reach): a public chat room.
package com.easemob.chat;

public class EMChatRoom {
	private final String id;
	private final String name;

	public EMChatRoom(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
