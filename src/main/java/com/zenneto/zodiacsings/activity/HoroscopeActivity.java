/*
 * Shows yesterday's, daily, weekly and monthly horoscope readings for the sign in Defi.zodiac_name
 * as tabbed pages. initData fires four independent HTTP requests, one per period. Each scrapes one
 * div from the returned page with Jsoup and stores its HTML, or a no-data string, in the shared
 * Horoscope object. Every request, whether it succeeds or fails, calls showPager, which counts
 * answers and builds the adapter, pager and tabs only on the fourth. It then closes the progress
 * dialog opened by the yesterday request's onStart.
 */
package com.zenneto.zodiacsings.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.adapter.HoroscopeAdapter;
import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.model.Horoscope;
import com.zenneto.zodiacsings.utils.Defi;
import com.zenneto.zodiacsings.utils.SmartDialog;
import com.zenneto.zodiacsings.utils.SmartNetworkUtility;

import cz.msebera.android.httpclient.Header;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HoroscopeActivity extends FragmentActivity implements View.OnClickListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    private ImageView imgDetailBack;
    HoroscopeAdapter adapter;
    /**
     * The four responses fill this field by field, and the adapter reads it only after all four
     * have set their period.
     */
    Horoscope horoscope = new Horoscope();
    HoroscopeActivity me;
    private TextView tvTitleBar;
    /**
     * Counts finished requests; showPager builds the UI when the count reaches 4.
     */
    private int answers = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope);
        me = this;
        initUI();
        initData();
    }

    private void initUI() {
        viewPager = findViewById(R.id.viewpager);
        // Keeps two pages on each side alive. At index 1, pages 0, 2 and 3 are all within two, so
        // all four pages stay created.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.sliding_tabs);
        // Unselected tab text is white and the selected tab's text is red.
        tabLayout.setTabTextColors(Color.WHITE, Color.RED);
        imgDetailBack = findViewById(R.id.imgDetailBack);
        tvTitleBar = findViewById(R.id.tvTitleBar);
        imgDetailBack.setOnClickListener(this);
    }

    private void initData() {
        // The sign name is the title and is also inserted unencoded into each URL path.
        tvTitleBar.setText(Defi.zodiac_name);
        // The four requests run concurrently and may answer in any order; showPager waits for all
        // of them.
        getDataYesterday("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name + "/yesterday/");
        getDataDaily("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name + "/daily/");
        getDataWeek("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name + "/weekly/");
        getDataMonth("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name + "/monthly/");

    }

    private void getDataYesterday(String s) {
        // Each fetch repeats the connectivity check, but only getDataMonth shows the CheckInternet
        // dialog. Offline, the dialog appears once, and because no request starts, showPager is
        // never called.
        if (SmartNetworkUtility.isConnected(me)) {

            AsyncHttpClient client = new AsyncHttpClient();
            client.get(s, new AsyncHttpResponseHandler() {
                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }

                @Override
                public void onStart() {
                    // called before request is started
                    SmartDialog.showProgressDialog(HoroscopeActivity.this);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String html = new String(response);
                    Document document = Jsoup.parse(html);
                    // first() returns null when no element matches, and the ternary below then
                    // stores the no-data string.
                    Element elementYesterday = document.select("div.yesterdaysHoroscope").first();
                    // outerHtml keeps the div itself along with its markup, so Horoscope stores
                    // HTML rather than plain text.
                    horoscope.setYesterday(elementYesterday != null ? elementYesterday.outerHtml() : getString(R.string.no_data));
                    // This counts toward the four answers whether or not the div was found.
                    showPager();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                    horoscope.setYesterday(getString(R.string.no_data));
                    // A failed request still counts, so one failing period shows the no-data text
                    // while the others display normally.
                    showPager();
                }
            });
        }
    }

    private void getDataDaily(String s) {
        if (SmartNetworkUtility.isConnected(me)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(s, new AsyncHttpResponseHandler() {
                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String html = new String(response);
                    Document document = Jsoup.parse(html);
                    // Same scrape as yesterday's, using the dailyHoroscope class, and stored as
                    // today's reading.
                    Element elementDaily = document.select("div.dailyHoroscope").first();
                    horoscope.setToday(elementDaily != null ? elementDaily.outerHtml() : getString(R.string.no_data));
                    showPager();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                    horoscope.setToday(getString(R.string.no_data));
                    showPager();
                }
            });
        }
    }

    private void getDataWeek(String s) {
        if (SmartNetworkUtility.isConnected(me)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(s, new AsyncHttpResponseHandler() {
                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String html = new String(response);
                    Document document = Jsoup.parse(html);
                    // Same scrape, using the weeklyHoroscope class.
                    Element elementDiv = document.select("div.weeklyHoroscope").first();
                    horoscope.setWeek(elementDiv != null ? elementDiv.outerHtml() : getString(R.string.no_data));
                    showPager();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                    horoscope.setWeek(getString(R.string.no_data));
                    showPager();
                }
            });
        }
    }

    private void getDataMonth(String s) {
        if (SmartNetworkUtility.isConnected(me)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(s, new AsyncHttpResponseHandler() {
                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    String html = new String(response);
                    Document document = Jsoup.parse(html);
                    // Same scrape, using the monthlyHoroscope class.
                    Element elementDiv = document.select("div.monthlyHoroscope").first();
                    horoscope.setMonth(elementDiv != null ? elementDiv.outerHtml() : getString(R.string.no_data));
                    showPager();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                    horoscope.setMonth(getString(R.string.no_data));
                    showPager();
                }
            });
        } else {
            // This is reached only when offline, and it is the one place in this activity that
            // reports a missing connection.
            CheckInternet dialog = new CheckInternet(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
        }
    }

    /**
     * Builds the pager once all four periods have answered, so that no page is made before its
     * reading has arrived.
     */
    private void showPager() {
        // Pre-increment: the first three calls see 1, 2 and 3 and return, and the fourth sees 4
        // and falls through.
        if (++answers < 4) {
            return;
        }
        adapter = new HoroscopeAdapter(me, getSupportFragmentManager(), horoscope);
        viewPager.setAdapter(adapter);
        // Opens on the page at index 1 instead of the first.
        viewPager.setCurrentItem(1);
        // Tabs take their titles from the adapter, so this must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Closes the dialog opened in getDataYesterday's onStart.
        SmartDialog.hideProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDetailBack:
                this.finish();
                break;
            default:
                break;
        }
    }
}
