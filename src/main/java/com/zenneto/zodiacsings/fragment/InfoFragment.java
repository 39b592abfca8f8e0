/*
 * Shows the stored description of the sign chosen in HSFragment. The text comes from
 * ZodiacSingsDataBaseHelper by Defi.id_hs, is placed under the sign's icon from the app's assets
 * and is rendered in a WebView. The activity, WebView, database helper and text live in static
 * fields so the static getData can be called without an instance, which works only after
 * onCreateView has filled them. getData renders only when the network is reported as connected;
 * otherwise it shows the CheckInternet dialog.
 */
package com.zenneto.zodiacsings.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.database.ZodiacSingsDataBaseHelper;
import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.utils.Defi;
import com.zenneto.zodiacsings.utils.SmartDialog;
import com.zenneto.zodiacsings.utils.SmartNetworkUtility;

@SuppressLint("SetJavaScriptEnabled")
public class InfoFragment extends Fragment implements View.OnClickListener {

    private View parentView;
    /**
     * Static, so each new onCreateView replaces the activity, WebView and helper that every later
     * getData call uses.
     */
    static MainActivity parentActivity;
    TextView tvTitleBar;
    static WebView wvDetailHS;
    private myWebViewClient mWebViewClient;
    static ZodiacSingsDataBaseHelper zodiacSingsDataBaseHelper;
    /**
     * The last text getData read from the database; it stays unchanged when the device is offline.
     */
    static String detail = "";

    /**
     * Creates the database helper and looks up the WebView before getData runs, since getData
     * reads both statics.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_info, container, false);
        parentActivity = (MainActivity) getActivity();
        zodiacSingsDataBaseHelper = new ZodiacSingsDataBaseHelper(parentActivity);
        initUI(parentView);
        getData();
        return parentView;
    }

    private void initUI(View view) {
        tvTitleBar = view.findViewById(R.id.tvTitleBar);
        // The title shows Defi.zodiac_name_upper as HSFragment last set it, e.g. "ARIES".
        tvTitleBar.setText(Defi.zodiac_name_upper);
        mWebViewClient = new myWebViewClient();
        wvDetailHS = view.findViewById(R.id.wvHoroscope);
        wvDetailHS.setWebViewClient(mWebViewClient);
        // Enable JavaScript
        wvDetailHS.getSettings().setJavaScriptEnabled(true);
        wvDetailHS.setBackgroundColor(Color.TRANSPARENT);
    }

    public static void getData() {
        if (SmartNetworkUtility.isConnected(parentActivity)) {
            detail = zodiacSingsDataBaseHelper
                    .getDetail(Defi.id_hs);
            String linkimage = "file:///android_asset/zodiac/icn_"
                    + Defi.zodiac_name + ".png";
            // The database text goes in without cleaning, after the icon, inside the same styled
            // shell that HSFragment uses.
            String myHtmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body><img src='"
                    + linkimage + "' />" + detail + "</body></html>";
            // Renames every "href" to "hrefa", as HSFragment does, so links in the description
            // have no target.
            myHtmlString = myHtmlString.replace("href", "hrefa");
            wvDetailHS.loadDataWithBaseURL(null, myHtmlString, "text/html",
                    "charset=UTF-8", null);
        } else {
            CheckInternet dialog = new CheckInternet(parentActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes the whole host activity, not just this fragment.
            case R.id.imgDetailBack:
                parentActivity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows SmartDialog's progress dialog when the WebView starts a page and hides it when the
     * page finishes.
     */
    class myWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            SmartDialog.showProgressDialog(parentActivity);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            SmartDialog.hideProgressDialog();
        }
    }

}
