/*
 * Shows the splash layout, then closes itself 1500 ms after creation through a delayed finish
 * posted on its handler.
 */
package com.zalnera.ease_apps_common.ui.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.zalnera.ease_joystick.R;

public class SplashActivity extends Activity {
	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity, here the
	 * main thread.
	 */
	public final Handler handler = new Handler();
	public final Runnable finishRunnable = this::finish;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash_layout);
		this.handler.postDelayed(this.finishRunnable, 1500);
	}
}
