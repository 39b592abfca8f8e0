/*
 * Shows a love-compatibility screen where two spinners offer the same twelve zodiac entries.
 * Pressing the result button builds a compatibility page URL from both choices, downloads that
 * page and shows part of it in a WebView. The click handler reads the spinners, and getData checks
 * connectivity, then either fetches the page or shows a no-connection dialog. The response handler
 * extracts, cleans and wraps the HTML before loading it, and a progress dialog stays up from
 * request start until success or failure.
 */
package com.zenneto.zodiacsings.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.adapter.SpinnerAdapterLove;
import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.model.SpinnerObjectLove;
import com.zenneto.zodiacsings.utils.SmartDialog;
import com.zenneto.zodiacsings.utils.SmartLogUtility;
import com.zenneto.zodiacsings.utils.SmartNetworkUtility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 * Suppresses the lint warning raised by enabling JavaScript on the result WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class LoveFragment extends Fragment implements OnClickListener {

	private View parentView;
	private MainActivity parentActivity;
	private String cungnam, cungnu;
	TextView tvTitleBar;
	protected Spinner spCungnam;
	protected Spinner spCungnu;
	protected WebView wvKetqua;
	protected Button btKetQua;
	private Button btShare;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_love, container, false);
		parentActivity = (MainActivity) getActivity();
		initUI(parentView);
		return parentView;
	}

	/**
	 * Binds the inflated views. Both spinners get identical item lists, and only the result button
	 * gets this fragment as its click listener.
	 */
	private void initUI(View view) {
		tvTitleBar = view.findViewById(R.id.tvTitleBar);
		tvTitleBar.setText(getString(R.string.love_title));
		spCungnam = view.findViewById(R.id.sp_cungnam);
		spCungnu = view.findViewById(R.id.sp_cungnu);
		wvKetqua = view.findViewById(R.id.wv_ketqua);
		wvKetqua.getSettings().setJavaScriptEnabled(true);
		wvKetqua.setBackgroundColor(Color.TRANSPARENT);
		initSpinner(spCungnam);
		initSpinner(spCungnu);
		btKetQua = view.findViewById(R.id.btKetQua);
		btKetQua.setOnClickListener(this);
	}

	/**
	 * Fetches link asynchronously only when the device is connected. Otherwise it shows the
	 * no-connection dialog and makes no request.
	 */
	private void getData(final String link) {
		if (SmartNetworkUtility.isConnected(parentActivity)) {
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(link, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					SmartDialog.showProgressDialog(parentActivity);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] response) {
					
					// Decodes the body with the platform default charset, not with a charset taken
					// from the response headers.
					String html = new String(response);

					// Keeps only the first div with class headline-div-block and discards the rest
					// of the page.
					Element elementDiv = Jsoup.parse(html)
							.select("div.headline-div-block").first();
					// A page without that block is routed to onFailure so the progress dialog is
					// still dismissed. Nothing is loaded, and the WebView keeps its previous
					// content.
					if (elementDiv == null) {
						onFailure(statusCode, headers, response, null);
						return;
					}
					// Jsoup's relaxed whitelist removes tags and attributes it does not allow,
					// such as scripts. link is the base URI used to resolve relative URLs in the
					// kept markup.
					String bodyHtml = Jsoup.clean(elementDiv.outerHtml(), link,
							Whitelist.relaxed());
					// Wraps the block in a page whose CSS justifies white text and centers images
					// scaled to the screen width. The white text relies on the transparent WebView
					// background set in initUI.
					String myHtmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
							+ bodyHtml + "</body></html>";

					// Renames every occurrence of href, so anchors lose their target attribute and
					// cannot be followed.
					myHtmlString = myHtmlString.replace("href", "hrefa");
					wvKetqua.loadDataWithBaseURL(null, myHtmlString,
							"text/html", "charset=UTF-8", null);
					SmartDialog.hideProgressDialog();
				}

				@Override
				public void onRetry(int retryNo) {
					// called when request is retried
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] errorResponse, Throwable e) {
					// Only hides the dialog. No message is shown for HTTP errors, network errors
					// or a missing content block.
					SmartDialog.hideProgressDialog();
				}
			});
		} else {
			
			// The dialog is made title-less, closable by a touch outside it and centered. The
			// window feature is requested before show().
			CheckInternet dialog = new CheckInternet(parentActivity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams wmlp = dialog.getWindow()
					.getAttributes();
			wmlp.gravity = Gravity.CENTER;
			dialog.show();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishes the host activity when a view with this id is clicked and has this fragment as
		// its listener.
		case R.id.imgDetailBack:
			parentActivity.finish();
			break;
		case R.id.btKetQua:
			// The spinners are read at click time, so the current selection is used. Names are
			// lower-cased and joined with a hyphen; for example, Aries and Leo give
			// compatibility/aries-leo.
			SpinnerObjectLove spinzodiac1 = (SpinnerObjectLove) spCungnam
					.getSelectedItem();
			SpinnerObjectLove spinzodiac2 = (SpinnerObjectLove) spCungnu
					.getSelectedItem();
			String zodiac1 = spinzodiac1.getName();
			String zodiac2 = spinzodiac2.getName();
			zodiac1 = zodiac1.toLowerCase();
			zodiac2 = zodiac2.toLowerCase();
			getData("http://www.astrology-zodiac-signs.com/compatibility/"
					+ zodiac1 + "-" + zodiac2);
			SmartLogUtility.logD("Link la:"
					+ "http://www.astrology-zodiac-signs.com/compatibility/"
					+ zodiac1 + "-" + zodiac2);
			break;

		default:
			break;
		}

	}

	// init for spinner
	private void initSpinner(Spinner spinner) {
		// Builds a fresh list of twelve items from the resources zodiac_1 to zodiac_12, in that
		// order, so each spinner owns its own list and adapter.
		ArrayList<SpinnerObjectLove> list = new ArrayList<SpinnerObjectLove>();

		SpinnerObjectLove item1 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_1));
		list.add(item1);
		SpinnerObjectLove item2 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_2));
		list.add(item2);
		SpinnerObjectLove item3 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_3));
		list.add(item3);
		SpinnerObjectLove item4 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_4));
		list.add(item4);
		SpinnerObjectLove item5 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_5));
		list.add(item5);
		SpinnerObjectLove item6 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_6));
		list.add(item6);
		SpinnerObjectLove item7 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_7));
		list.add(item7);
		SpinnerObjectLove item8 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_8));
		list.add(item8);
		SpinnerObjectLove item9 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_9));
		list.add(item9);
		SpinnerObjectLove item10 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_10));
		list.add(item10);
		SpinnerObjectLove item11 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_11));
		list.add(item11);
		SpinnerObjectLove item12 = new SpinnerObjectLove(getResources().getString(R.string.zodiac_12));
		list.add(item12);
		SpinnerAdapterLove dataAdapter = new SpinnerAdapterLove(parentActivity,list);
		spinner.setAdapter(dataAdapter);
		// Index 6 is the seventh entry, zodiac_7, which both spinners show first.
		spinner.setSelection(6);

	}

}
