/*
 * Activity base whose one helper makes a given floating layout visible and never hides it again.
 */
package com.valvoria.cst;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class BaseActivity extends Activity {

	/** 显示悬浮窗 **/
	protected void initFloatWindow(LinearLayout floatLayout) {
		floatLayout.setVisibility(View.VISIBLE);
	}
}
