/*
 * Turns a list of SalesPromotion into sales_promotion_item rows that show the title, brand and
 * time left; the price, discount and image URL are never shown. The list is held by reference and
 * has no setter, so a caller that changes it must call notifyDataSetChanged itself.
 */
package com.valvoria.cst.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvoria.cst.R;
import com.valvoria.cst.bean.SalesPromotion;

import java.util.ArrayList;

/** 促销列表Adapter **/
public class SalesPromotionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<SalesPromotion> datas;

	public SalesPromotionAdapter(Context context, ArrayList<SalesPromotion> datas) {
		this.inflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they move whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and all three texts are rewritten, so a row never
		// keeps a value from another promotion.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sales_promotion_item, parent, false);
		}
		SalesPromotion salesPromotion = datas.get(position);
		((TextView) convertView.findViewById(R.id.promotion_title)).setText(salesPromotion.getTitle());
		((TextView) convertView.findViewById(R.id.promotion_brand)).setText(salesPromotion.getBrand());
		((TextView) convertView.findViewById(R.id.promotion_time_left)).setText(salesPromotion.getTimeLeft());
		return convertView;
	}
}
