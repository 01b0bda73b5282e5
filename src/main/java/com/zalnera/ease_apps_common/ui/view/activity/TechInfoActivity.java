package com.zalnera.ease_apps_common.ui.view.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.infrastructure.AppInfo;
import app.ui.actions.email.EmailClickListener;

/**
 * Stands in for the shared apps library's tech info screen, which is not part of this tree.
 * Shows the device and app details; its button sends them to support by e-mail.
 */
public class TechInfoActivity extends Activity {
	public TextView reportView;
	public Button sendButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final AppInfo appInfo = new AppInfo(this);
		final String reportText = getReportText(appInfo);

		reportView = new TextView(this);
		reportView.setText(reportText);
		reportView.setTextIsSelectable(true);
		sendButton = new Button(this);
		sendButton.setText("Send to support");
		sendButton.setOnClickListener(new EmailClickListener(this, appInfo, reportText));

		final LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final int padding = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(reportView);
		layout.addView(sendButton);
		final ScrollView scrollView = new ScrollView(this);
		scrollView.addView(layout);
		setContentView(scrollView);
	}

	/**
	 * The details sent to support: app name, package and version, device and Android version.
	 */
	public static String getReportText(AppInfo appInfo) {
		return "App: " + appInfo.getAppLabel() + "\n"
				+ "Package: " + appInfo.getPackageName() + "\n"
				+ "Version: " + appInfo.getVersionName() + " (" + appInfo.getVersionCode() + ")\n"
				+ "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
				+ "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n";
	}
}
