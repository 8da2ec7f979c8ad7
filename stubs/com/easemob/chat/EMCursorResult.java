// Stand-in for the chat service client (not served by any registry we reach): one page and where it ended.
package com.easemob.chat;

import java.util.List;

public class EMCursorResult<T> {
	private final List<T> data;
	private final String cursor;

	public EMCursorResult(List<T> data, String cursor) {
		this.data = data;
		this.cursor = cursor;
	}

	public List<T> getData() {
		return data;
	}

	public String getCursor() {
		return cursor;
	}
}
