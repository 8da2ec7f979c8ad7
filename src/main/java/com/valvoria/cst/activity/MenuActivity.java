/*
 * Shows a promotion screen inside a pull-to-refresh scroll view: a title taken from the launching
 * intent, four fixed promotion images and a list of ten identical sample promotion entries.
 * onCreate injects the annotated views, builds the content through initView, then sets up the
 * title bar. Each pull starts a GetDataTask, which waits about four seconds on a background
 * thread. It then closes the refresh indicator on the UI thread without changing the list.
 */
package com.valvoria.cst.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valvoria.cst.BaseActivity;
import com.valvoria.cst.R;
import com.valvoria.cst.adapter.SalesPromotionAdapter;
import com.valvoria.cst.bean.SalesPromotion;
import com.valvoria.cst.view.CustomListView;

import java.util.ArrayList;

@ContentView(R.layout.menu_activity_layout)
public class MenuActivity extends BaseActivity {
	
	@ViewInject(R.id.title)
	private TextView title;
	
	// 标题栏搜索按钮，默认invisible
	@ViewInject(R.id.search_button)
	private Button search_button;
	
	// 返回按钮
	@ViewInject(R.id.left_button)
	private Button left_button;
	
	@ViewInject(R.id.float_layout)
	private LinearLayout float_layout;
	
	@ViewInject(R.id.pull_refresh_scrollview)
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ScrollView mScrollView;
	private ArrayList<SalesPromotion> datas;
	
	// 促销列表Adapter
	private SalesPromotionAdapter salesPromotionAdapter;
	
	@ViewInject(R.id.today_new_listview)
	private CustomListView today_new_listview;
	
	/** 店铺促销推荐**/
    @ViewInject(R.id.sales_promotion_1)
    private SimpleDraweeView sales_promotion_1;
    @ViewInject(R.id.sales_promotion_2)
    private SimpleDraweeView sales_promotion_2;
    @ViewInject(R.id.sales_promotion_3)
    private SimpleDraweeView sales_promotion_3;
    @ViewInject(R.id.sales_promotion_4)
    private SimpleDraweeView sales_promotion_4;
    
    private LayoutInflater inflater;
    private Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// xUtils sets the @ContentView layout and fills every @ViewInject field here, so this must
		// run before initView and the title bar setup, which all dereference those fields.
		ViewUtils.inject(this);
		super.onCreate(savedInstanceState);

		initView();
		// Hands the injected floating layout to the base class, which sets it up.
		initFloatWindow(float_layout);
		
		search_button.setVisibility(View.INVISIBLE);
		// The title comes from the "title" string extra of the launching intent; when the extra is
		// absent, getStringExtra yields null and the title shows empty.
		title.setText(getIntent().getStringExtra("title"));
		left_button.setBackgroundResource(R.drawable.new_back_btn_selector);
		left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button only closes this screen and returns to whatever launched it.
				MenuActivity.this.finish();
			}
		});
	}
	
	private void initView(){
		initSalesPromotionImage();
		initSalesPromotionList();
		
		// 设置刷新监听
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each pull starts a fresh task, because an AsyncTask instance can be executed
                // only once.
                new GetDataTask().execute();
            }
        });
 
        // Keeps the inner ScrollView that the pull-to-refresh wrapper scrolls.
        mScrollView = mPullRefreshScrollView.getRefreshableView();
	}
	
	/** 初始化店铺促销项 **/
    private void initSalesPromotionList() {
        // Builds a new list on each call and fills it with ten entries that have the same values.
        // The adapter receives this list object as its data.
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
        salesPromotionAdapter = new SalesPromotionAdapter(MenuActivity.this, datas);
        today_new_listview.setAdapter(salesPromotionAdapter);
    }
    
	/** 初始化促销图片 **/
	private void initSalesPromotionImage() {
        // Looks the four image views up again by the same ids that injection already used and
        // stores them in the same fields.
        sales_promotion_1 = (SimpleDraweeView) findViewById(R.id.sales_promotion_1);
        sales_promotion_2 = (SimpleDraweeView) findViewById(R.id.sales_promotion_2);
        sales_promotion_3 = (SimpleDraweeView) findViewById(R.id.sales_promotion_3);
        sales_promotion_4 = (SimpleDraweeView) findViewById(R.id.sales_promotion_4);
        
        // Each view shows a local drawable, so no image is loaded over the network.
        sales_promotion_1.setImageResource(R.drawable.sales_promotion_1);
        sales_promotion_2.setImageResource(R.drawable.sales_promotion_2);
        sales_promotion_3.setImageResource(R.drawable.sales_promotion_3);
        sales_promotion_4.setImageResource(R.drawable.sales_promotion_4);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Runs the refresh work. Background work returns an unused String array and the UI thread then
	 * ends the refresh.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Blocks the background thread for 4000 ms; an interruption ends the wait early
				// and is ignored, and the result is always null.
				Thread.sleep(4000);
			} catch (InterruptedException e) {
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String[] result) {
			// onPostExecute runs on the UI thread, so the pull indicator can be reset here and the
			// next pull can start.
			mPullRefreshScrollView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
}
