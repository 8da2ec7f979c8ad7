/*
 * Inflates the discovery screen, looks up five clickable rows and attaches one shared click
 * listener to all of them; the listener branches on the clicked view's id. Two rows open
 * FriendCircleActivity with different typeId extras, but only when Utils.getUser finds a logged-in
 * user; otherwise a toast asks the user to log in. One row switches the hosting activity's page,
 * and the other two open CompanyActivity and ProductActivity without any login check.
 */
package com.valvoria.cst.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valvoria.cst.CompanyActivity;
import com.valvoria.cst.FriendCircleActivity;
import com.valvoria.cst.NewMainActivity;
import com.valvoria.cst.ProductActivity;
import com.valvoria.cst.R;
import com.valvoria.cst.util.Utils;

public class FindFragment extends Fragment {
	private LayoutInflater inflater;
	private Activity activity;
	private LinearLayout find_friend_circle_layout,find_tongcheng_friend_circle_layout,find_fujin_friend_layout,find_gouwu_layout,find_product_layout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View rootView = this.inflater.inflate(R.layout.find_layout, container, false);
		find_friend_circle_layout = (LinearLayout) rootView.findViewById(R.id.find_friend_circle_layout);
		find_tongcheng_friend_circle_layout = (LinearLayout) rootView.findViewById(R.id.find_tongcheng_friend_circle_layout);
		find_fujin_friend_layout = (LinearLayout) rootView.findViewById(R.id.find_fujin_friend_layout);
		find_gouwu_layout = (LinearLayout) rootView.findViewById(R.id.find_gouwu_layout);
		find_product_layout = (LinearLayout) rootView.findViewById(R.id.find_product_layout);
		
		find_friend_circle_layout.setOnClickListener(listener);
		find_tongcheng_friend_circle_layout.setOnClickListener(listener);
		find_fujin_friend_layout.setOnClickListener(listener);
		find_gouwu_layout.setOnClickListener(listener);
		find_product_layout.setOnClickListener(listener);
		return rootView;
	}
	
	/**
	 * Created during field initialisation, so it already exists when onCreateView attaches it. The
	 * switch has no default, so clicks from any other view id do nothing.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.find_friend_circle_layout:
				// A null user means nobody is logged in; the activity is then not started and only
				// the toast is shown.
				if(Utils.getUser(getActivity()) != null){
					Intent intent = new Intent(getActivity(), FriendCircleActivity.class);
					// typeId 1 here and 2 in the next branch is the only difference between the
					// two friend circle entries.
					intent.putExtra("typeId", 1);
					startActivity(intent);
				}else{
					Utils.toast(getActivity(), "请先登录!");
				}
				break;
			case R.id.find_tongcheng_friend_circle_layout:
				if(Utils.getUser(getActivity()) != null){
					Intent intent = new Intent(getActivity(), FriendCircleActivity.class);
					intent.putExtra("typeId", 2);
					startActivity(intent);
				}else{
					Utils.toast(getActivity(), "请先登录!");
				}
				break;
			case R.id.find_fujin_friend_layout:
				((NewMainActivity)getActivity()).setCurrentItem(3);
				break;
			case R.id.find_gouwu_layout:
				startActivity(new Intent(getActivity(), CompanyActivity.class));
				break;
			case R.id.find_product_layout:
				startActivity(new Intent(getActivity(), ProductActivity.class));
				break;
			}
		}
	};
}
