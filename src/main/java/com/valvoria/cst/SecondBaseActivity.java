/*
 * Abstract base for screens with a title bar. onCreate finds the title and right_image views and
 * sends taps on the image to the subclass's setOnRightImageClick. setTitle and
 * setRightImageViewVisible change those views later, and setTitle(String) overloads
 * Activity.setTitle(CharSequence) rather than overriding it.
 */
package com.valvoria.cst;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the screens whose layout holds a title bar: a title and an image on its right.
 */
public abstract class SecondBaseActivity extends Activity {
	private TextView title;
	private ImageView right_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These lookups run right after super.onCreate, so a subclass must set its content view
		// before calling super.onCreate; otherwise both lookups give null and setOnClickListener
		// throws.
		title = (TextView) findViewById(R.id.title);
		right_image = (ImageView) findViewById(R.id.right_image);
		right_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setOnRightImageClick();
			}
		});
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setRightImageViewVisible(int visibility) {
		right_image.setVisibility(visibility);
	}

	/** 标题栏右侧图片点击 **/
	public abstract void setOnRightImageClick();
}
