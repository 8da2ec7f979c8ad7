/*
 * Application whose onCreate runs once per process, before any activity is created, and
 * initializes Fresco there.
 */
package com.valvoria.cst;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts Fresco, which every SimpleDraweeView in the layouts needs before it is inflated.
 */
public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Fresco.initialize(this);
	}
}
