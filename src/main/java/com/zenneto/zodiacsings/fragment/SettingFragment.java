/*
 * Builds a settings screen of four clickable rows: share the app's store link, open its store page
 * for rating, compose a feedback email, and open the link in Defi.appGroup. A single click handler
 * dispatches on the view id. When offline, the first three actions show the same centered,
 * title-less no-connection dialog instead of starting anything. The last action opens its link
 * without checking connectivity.
 */
package com.zenneto.zodiacsings.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.utils.Defi;
import com.zenneto.zodiacsings.utils.SmartNetworkUtility;

@SuppressLint("SetJavaScriptEnabled")
public class SettingFragment extends Fragment implements OnClickListener {

	private View parentView;
	private MainActivity parentActivity;
	private TextView tvTitleBar;
	private RelativeLayout rlchiase, rldanhgia, rlphanhoi, rlmoreapp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater
				.inflate(R.layout.fragment_setting, container, false);
		parentActivity = (MainActivity) getActivity();
		initUI(parentView);
		return parentView;
	}

	/**
	 * Registers this fragment as the listener of all four rows, which is how onClick receives
	 * their ids.
	 */
	private void initUI(View view) {
		rlchiase = view.findViewById(R.id.rlchiase);
		rldanhgia = view.findViewById(R.id.rldanhgia);
		rlphanhoi = view.findViewById(R.id.rlphanhoi);
		rlmoreapp = view.findViewById(R.id.rlmoreapp);
		tvTitleBar = view.findViewById(R.id.tvTitleBar);
		tvTitleBar.setText(getString(R.string.setting_title));
		rlchiase.setOnClickListener(this);
		rldanhgia.setOnClickListener(this);
		rlphanhoi.setOnClickListener(this);
		rlmoreapp.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlchiase:
			if (SmartNetworkUtility.isConnected(parentActivity)) {
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_title));
                // The shared text is Applications "<app name>": followed by the store URL built
                // from this package name, so it points at this app's own listing.
                share.putExtra(Intent.EXTRA_TEXT, "Applications \"" + getResources().getString(R.string.app_name) + "\": https://play.google.com/store/apps/details?id=" + parentActivity.getPackageName());
                // A chooser makes the user pick the target app each time.
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share)));
            } else {
				// The no-connection dialog is title-less, closable by a touch outside it and
				// centered. The window feature is requested before show().
				CheckInternet dialog = new CheckInternet(parentActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.CENTER;
				dialog.show();
			}
			
			break;
		case R.id.rldanhgia:
			if (SmartNetworkUtility.isConnected(parentActivity)) {
				// ACTION_VIEW on the store URL opens it in whatever installed app is registered
				// for that URL.
				Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + parentActivity.getPackageName()));
				startActivity(rate);
			} else {
				CheckInternet dialog = new CheckInternet(parentActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.CENTER;
				dialog.show();
			}
			break;
		case R.id.rlphanhoi:
			if (SmartNetworkUtility.isConnected(parentActivity)) {
				// ACTION_SENDTO with a mailto URI limits handlers to email apps. The address comes
				// from email_support and the subject from feedback_title.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getResources().getString(R.string.email_support), null));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.feedback_title));
				startActivity(Intent.createChooser(emailIntent, "Send email..."));
			} else {
				CheckInternet dialog = new CheckInternet(parentActivity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.CENTER;
				dialog.show();
			}
			
			break;
		case R.id.rlmoreapp:
			// Unlike the other three rows, this one is not gated on connectivity.
			vMoreApp(Defi.appGroup);
			break;
		default:
			break;
		}

	}
	
	/**
	 * Parses chuoi as a URI and views it. startActivity throws ActivityNotFoundException when no
	 * installed app handles that URI.
	 */
	public void vMoreApp(String chuoi) {
		Intent market = new Intent(Intent.ACTION_VIEW,Uri.parse(chuoi));
		startActivity(market);
	}
}
