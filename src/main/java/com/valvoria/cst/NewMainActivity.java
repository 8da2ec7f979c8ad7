/*
 * Hosts the main ViewPager with four pages: a MUFragment on page 0, a FindFragment on page 1 and a
 * separate BFrag on each of pages 2 and 3. setCurrentItem lets code outside the pager switch
 * pages, and the find_fujin_friend_layout row of page 1 is expected to lead to page 3.
 */
package com.valvoria.cst;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valvoria.cst.fragment.BFrag;
import com.valvoria.cst.fragment.FindFragment;
import com.valvoria.cst.fragment.MUFragment;

/**
 * 主界面: 促销, 发现, and two blank pages, the last one the nearby page.
 */
public class NewMainActivity extends FragmentActivity {
	private ViewPager view_pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_main_layout);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new MUFragment();
				case 1:
					return new FindFragment();
				// Positions 2 and 3 both fall here, so each gets its own new BFrag.
				default:
					return new BFrag();
				}
			}

			@Override
			public int getCount() {
				return 4;
			}
		});
	}

	public void setCurrentItem(int item) {
		view_pager.setCurrentItem(item);
	}
}
