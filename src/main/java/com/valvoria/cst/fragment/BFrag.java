/*
 * Supplies a placeholder page. Instead of inflating a layout, it builds one plain View that fills
 * its parent and shows the platform's light blue colour, with no data or listeners.
 */
package com.valvoria.cst.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BFrag extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		View view = new View(getActivity());
		view.setLayoutParams(layoutParams);
		view.setBackgroundResource(android.R.color.holo_blue_light);
		return view;
	}
}
