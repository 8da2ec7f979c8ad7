/*
 * Builds a promotions page inside a pull-to-refresh scroll view. It shows four fixed banner images
 * from bundled drawables and a list fed by ten identical, locally built SalesPromotion entries.
 * Pulling down starts GetDataTask, which waits about four seconds off the UI thread and then ends
 * the refresh animation. The task neither fetches nor changes the list data.
 */
package com.valvoria.cst.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valvoria.cst.R;
import com.valvoria.cst.adapter.SalesPromotionAdapter;
import com.valvoria.cst.bean.SalesPromotion;
import com.valvoria.cst.view.CustomListView;

import java.util.ArrayList;

public class MUFragment extends Fragment {
	private LayoutInflater inflater;
	private Activity activity;
	private CustomListView today_new_listview;
	
	private SimpleDraweeView sales_promotion_1, sales_promotion_2, sales_promotion_3, sales_promotion_4;
	private SalesPromotionAdapter salesPromotionAdapter;
	private ArrayList<SalesPromotion> datas;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ScrollView mScrollView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View rootView = this.inflater.inflate(R.layout.fragment_today_new_layout, container, false);
		// Both helpers look up views in the freshly inflated rootView, so they must run before it
		// is returned.
		initSalesPromotionImage(rootView);
		initSalesPromotionList(rootView);
		mPullRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// A new task instance is made on every pull, because an AsyncTask can be executed
				// only once.
				new GetDataTask().execute();
			}
		});
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		mScrollView.smoothScrollTo(0, 0);
		return rootView;
	}

	/**
	 * The String[] result is unused: doInBackground returns null, and onPostExecute passes it on
	 * without reading it.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

	    @Override
	    protected String[] doInBackground(Void... params) {
	        // Simulates a background job.
	        try {
	            // Keeps the refresh indicator visible for about 4000 ms. An interrupt ends the
	            // wait early and is swallowed, so the task still completes normally and reaches
	            // onPostExecute.
	            Thread.sleep(4000);
	        } catch (InterruptedException e) {
	        }

	        return null;
	    }

	    @Override
	    protected void onPostExecute(String[] result) {
	        // onPostExecute runs on the UI thread, where the pull-to-refresh view can safely be
	        // told to hide its indicator. Without this call the spinner would stay after the pull.
	        mPullRefreshScrollView.onRefreshComplete();
	        super.onPostExecute(result);
	    }
	}
	
	private void initSalesPromotionList(View rootView){
		today_new_listview = (CustomListView)rootView.findViewById(R.id.today_new_listview);
		// A new list is made on each view creation, so recreating the view does not append to old
		// entries.
		datas = new ArrayList<SalesPromotion>();
		
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		datas.add(new SalesPromotion("", "", "夏季大促", "", "", "卡西欧", "剩3时"));
		// The adapter is built with getActivity(), which is non-null here because onCreateView
		// runs while the fragment is attached.
		salesPromotionAdapter = new SalesPromotionAdapter(getActivity(), datas);
		today_new_listview.setAdapter(salesPromotionAdapter);
	}
	
	private void initSalesPromotionImage(View rootView){
		sales_promotion_1 = (SimpleDraweeView)rootView.findViewById(R.id.sales_promotion_1);
		sales_promotion_2 = (SimpleDraweeView)rootView.findViewById(R.id.sales_promotion_2);
		sales_promotion_3 = (SimpleDraweeView)rootView.findViewById(R.id.sales_promotion_3);
		sales_promotion_4 = (SimpleDraweeView)rootView.findViewById(R.id.sales_promotion_4);
		// Banners are set directly from bundled drawables, not loaded from a URI, so they appear
		// without any network access.
		sales_promotion_1.setImageResource(R.drawable.sales_promotion_1);
		sales_promotion_2.setImageResource(R.drawable.sales_promotion_2);
		sales_promotion_3.setImageResource(R.drawable.sales_promotion_3);
		sales_promotion_4.setImageResource(R.drawable.sales_promotion_4);
	}
}
