/*
 * Shows one block of horoscope HTML, passed in through newInstance, in a transparent WebView.
 * newInstance stores the text in the arguments bundle under YESTERDAY. onCreateView inflates the
 * shared horoscope layout and binds the WebView, then initData reads the argument back and loads
 * it wrapped in a styled page.
 */
package com.zenneto.zodiacsings.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.activity.HoroscopeActivity;

@SuppressLint("SetJavaScriptEnabled")
public class ZodiacFragment extends Fragment {
	protected WebView wvHoroscope;

	private View parentView;
	private HoroscopeActivity parentActivity;
	private String content;
	protected View rootView;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run before initData, because initData loads into the WebView that initView
		// binds.
		this.rootView = inflater.inflate(R.layout.fragment_horoscope,
				container, false);
		parentActivity = (HoroscopeActivity) getActivity();
		initView(rootView);
		initData();
		return rootView;
	}

	/**
	 * Create this fragment through this factory: getData reads getArguments(), which is null for a
	 * fragment built without arguments.
	 */
	public static ZodiacFragment newInstance(String content) {
		ZodiacFragment f = new ZodiacFragment();

		Bundle args = new Bundle();

		// getData reads this same YESTERDAY key, so the two strings must be changed together.
		args.putString("YESTERDAY", content);
		f.setArguments(args);

		return f;
	}

	private void getData() {
		this.content = getArguments().getString("YESTERDAY");

	}

	private void initView(View rootView) {
		this.wvHoroscope = rootView.findViewById(R.id.wvHoroscope);

		wvHoroscope.getSettings().setJavaScriptEnabled(true);
		
		wvHoroscope.setBackgroundColor(Color.TRANSPARENT);

	}

	/**
	 * The argument is inserted as given, and a null value shows up as the text null through string
	 * concatenation. Each href becomes hrefa, which leaves links without targets.
	 */
	private void initData() {
		getData();
		String myHtmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
				+ this.content + "</body></html>";

		myHtmlString = myHtmlString.replace("href", "hrefa");
		wvHoroscope.loadDataWithBaseURL(null, myHtmlString, "text/html",
				"charset=UTF-8", null);

	}
}
