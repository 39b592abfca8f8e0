/*
 * Shows one news article in a WebView. onCreate wires the views, starts loading the article and
 * attaches the shared ad manager. initData takes the article link from
 * BreakingNewsFragment.datasend and asks a full-text feed service for it as RSS. It then extracts
 * and sanitizes the HTML with RSSReader and Jsoup and renders it inline, or loads the original
 * page when no usable text comes back. A progress dialog opens when the request starts and is
 * closed either by onFailure or by the WebView client once a page finishes loading.
 */
package com.zenneto.zodiacsings.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.fragment.BreakingNewsFragment;
import com.zenneto.zodiacsings.utils.RSSReader;
import com.zenneto.zodiacsings.utils.SmartDialog;
import com.zenneto.zodiacsings.utils.SmartNetworkUtility;
import com.zenneto.zodiacsings.utils.StringUtility;

import cz.msebera.android.httpclient.Header;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class DetailBreakingActivity extends Activity implements View.OnClickListener {

    /**
     * This is set in onCreate and not cleared anywhere in this class, so it refers to the last
     * created instance, or null before the first.
     */
    public static DetailBreakingActivity me = null;

    private WebView wvDetailTamly;
    private ImageView imgreload;
    private ImageView imgDetailBack;
    TextView tvTitleBar, tvdata;
    private myWebViewClient mWebViewClient;

    /**
     * Holds the last sanitized article HTML, before the wrapper and link renaming are applied; it
     * stays empty until a request succeeds.
     */
    private String htmlshare = "";
    private RSSReader rssReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailbreakingnews);
        me = this;
        initUI();
        initData();
        setupAds();

    }

    public static DetailBreakingActivity getInstance() {
        return me;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initUI() {
        imgDetailBack = findViewById(R.id.imgDetailBack);
        imgDetailBack.setOnClickListener(this);
        tvTitleBar = findViewById(R.id.tvTitleBar);
        imgreload = findViewById(R.id.imgreload);
        imgreload.setOnClickListener(this);
        tvdata = findViewById(R.id.tvdata);
        tvTitleBar.setText("ZODIAC NEWS DETAILS");
        // This client closes the progress dialog when a page finishes, which ends the dialog on
        // both the inline and the fallback path.
        mWebViewClient = new myWebViewClient();
        wvDetailTamly = findViewById(R.id.wvDetailTamly);
        wvDetailTamly.setWebViewClient(mWebViewClient);
        // JavaScript matters for the fallback page, which loads unfiltered; the inline HTML has
        // already passed through Jsoup.clean, which drops script elements.
        wvDetailTamly.getSettings().setJavaScriptEnabled(true);
        wvDetailTamly.setBackgroundColor(Color.TRANSPARENT);

    }

    public void setupAds() {
        // The singleton ad manager is shared, so this screen's rootadView becomes the banner
        // container and this activity owns the next interstitial.
        AdmobManager.getInstance(this).init(this, this.findViewById(R.id.rootadView));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDetailBack:
                this.finish();
                break;
            case R.id.imgreload:
                // Reload repeats the whole request, including a fresh progress dialog.
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * When offline, this shows the CheckInternet dialog instead of sending a request and leaves
     * the current content as it is.
     */
    public void initData() {

        if (SmartNetworkUtility.isConnected(DetailBreakingActivity.this)) {
            AsyncHttpClient client = new AsyncHttpClient();
            String datasend = BreakingNewsFragment.datasend;

            // strip the leading scheme, "http://" or "https://"
            int prefixLength = datasend.indexOf("://") + 3;
            String link = datasend.substring(prefixLength);

            client.get("http://ftr.fivefilters.org/makefulltextfeed.php?url=" + Uri.encode("http://" + link), new AsyncHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            // called before request is started
                            SmartDialog.showProgressDialog(DetailBreakingActivity.this);

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                            // called when response HTTP status is "200 OK"
                            wvDetailTamly.setVisibility(View.VISIBLE);
                            tvdata.setVisibility(View.GONE);
                            try {
                                // The response bytes are decoded with the platform default
                                // charset.
                                String html = new String(response);
                                // parsing the rss feed.
                                rssReader = new RSSReader(html);
                                rssReader.parseRSS();
                                while (rssReader.parsingComplete) {
                                }
                                // get the content. this is the data in html
                                String content = rssReader.getContent();
                                String adNotice = "<p><strong><a href=\"https://blockads.fivefilters.org\">Let's block ads!</a></strong> <a href=\"https://blockads.fivefilters.org/acceptable.html\">(Why?)</a></p>";
                                // Drops the service's fixed promotional paragraph; only an exact
                                // match of this markup is removed.
                                content = content.replace(adNotice, "");
                                // The relaxed whitelist keeps text formatting, lists, tables,
                                // images and links, but strips scripts, styles and event
                                // attributes.
                                content = Jsoup.clean(content, Whitelist.relaxed());
                                htmlshare = content;
                                // pish and pas wrap the content in a page with a device-width
                                // viewport and images capped at the screen width.
                                String pish = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>img { max-width: 100%; height:auto}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>";
                                String pas = "</body></html>";

                                String myHtmlString = pish + content + pas;

                                // Content containing this phrase is handled like empty content:
                                // the original page is loaded instead.
                                if (!StringUtility.isEmptyString(content) && !content.contains("unable to retrieve full-text content")) {

                                    // This is a plain text replace, so every href becomes hrefa
                                    // and anchors in the inline page no longer navigate. It also
                                    // changes that word anywhere else in the text.
                                    myHtmlString = myHtmlString.replace("href", "hrefa");
                                    myHtmlString = myHtmlString.replace("<iframe", "<iframea");
                                    // With a null base URL, relative links and images in the
                                    // content do not resolve against the article's site.
                                    wvDetailTamly.loadDataWithBaseURL(null, myHtmlString, "text/html", "charset=UTF-8", null);
                                } else {
                                    // The fallback loads the live page over plain http, and the
                                    // dialog closes in onPageFinished.
                                    wvDetailTamly.loadUrl("http://" + link);
                                }


                            } catch (Exception e) {
                                // A parsing error takes the same path as a failed request: the
                                // WebView is hidden, tvdata is shown and the dialog closes.
                                onFailure(statusCode, headers, response, e);
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                            // called when response HTTP status is "4XX" (eg. 401, 403, 404)

                            wvDetailTamly.setVisibility(View.GONE);
                            // tvdata takes the WebView's place when no article could be shown.
                            tvdata.setVisibility(View.VISIBLE);
                            SmartDialog.hideProgressDialog();

                        }
                    }
            );
        } else {
            CheckInternet dialog = new CheckInternet(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();

        }

    }

    /**
     * Link handling is left to the default, so links that still navigate open inside this WebView.
     */
    class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            SmartDialog.hideProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();

    }
}
