/*
 * BaseAdapter that shows one chat room per row, using the platform's simple_list_item_1 layout
 * with the room name in text1.
 */
package com.valvoria.cst.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMChatRoom;

import java.util.List;

/** 群组列表Adapter: one row a room, showing its name **/
public class ChatRoomAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<EMChatRoom> datas;

	public ChatRoomAdapter(Context context, List<EMChatRoom> datas) {
		this.inflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	/**
	 * Only the reference is swapped and notifyDataSetChanged is not called, so the caller must
	 * call it before the list redraws.
	 */
	public void setData(List<EMChatRoom> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// An empty list shows no rows, and a null list makes this throw.
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated layout, and only its text is rewritten.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(datas.get(position).getName());
		return convertView;
	}
}
