/*
 * Lets the user pick a zodiac sign from a grid, then reads that sign's horoscope for yesterday,
 * today, this week and this month from a horoscope website, with one WebView per tab. The chosen
 * sign is saved in preferences under "key1" as "number-name" and copied into the static Defi
 * fields, which build each tab's URL. Each fetch goes through AsyncHttpClient, cuts one div out of
 * the page with Jsoup, cleans it, wraps it in a styled HTML shell and loads it into that tab's
 * WebView. The isBtHsN flags make each tab fetch at most once per sign unless the fetch fails. The
 * activity's progress dialog opens when a request starts and closes on failure or when the WebView
 * finishes loading.
 */
package com.zenneto.zodiacsings.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.adapter.ZodiacAdapter;
import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.model.Itemlist;
import com.zenneto.zodiacsings.utils.Defi;
import com.zenneto.zodiacsings.utils.PreferenceUtil;
import com.zenneto.zodiacsings.utils.SmartNetworkUtility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;

/**
 * Suppresses the lint warning for turning on JavaScript in the four WebViews set up in initUI.
 */
@SuppressLint("SetJavaScriptEnabled")
public class HSFragment extends Fragment implements View.OnClickListener {
    private View parentView;
    /**
     * The host activity cast to MainActivity, which supplies showProgressDialog and
     * hideProgressDialog; onCreateView throws ClassCastException if the fragment sits in any other
     * activity.
     */
    private MainActivity parentActivity;

    /**
     * rlZodiac and ivPick are visible while a sign is chosen and hidden while the grid gvZodiac is
     * shown; tapping rlPick goes back to the grid.
     */
    private RelativeLayout rlZodiac, rlPick;
    private ImageView ivPick;
    private GridView gvZodiac;
    /**
     * Tab buttons: bths1 is yesterday, bths2 daily, bths3 weekly and bths4 monthly, each paired
     * with the WebView of the same number.
     */
    private Button bths1, bths2, bths3, bths4;
    /**
     * Each isBtHsN is true once its tab's fetch has been started for the current sign, and false
     * again when that fetch fails or cannot start. A tab tap fetches only while its flag is false,
     * and picking a sign from the grid clears all four.
     */
    private boolean isBtHs1 = false;
    private boolean isBtHs2 = false;
    private boolean isBtHs3 = false;
    private boolean isBtHs4 = false;
    /**
     * Shows the chosen sign's name in upper case, or the zodiac_choose prompt while the grid is
     * up.
     */
    TextView tvTitleBar;
    /**
     * Raw preference value read in getData, in the form onItemClick writes, e.g. "3-aries"; empty
     * when no sign has been saved.
     */
    String myPreZodiac = "";
    private WebView wvHoroscope1, wvHoroscope2, wvHoroscope3,
            wvHoroscope4;
    /**
     * One client is shared by all four WebViews, so whichever one finishes loading closes the
     * progress dialog.
     */
    private myWebViewClient mWebViewClient;


    /**
     * initUI must run before getData, because getData writes to the views and WebViews that initUI
     * looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_horoscope, container,
                false);
        parentActivity = (MainActivity) getActivity();
        initUI(parentView);
        getData();
        return parentView;

    }

    /**
     * Looks up every view and registers this fragment as the click listener for rlPick and the
     * four tabs. Each WebView gets the shared client, JavaScript and a transparent background, so
     * the layout behind shows through the page's white text.
     */
    private void initUI(View view) {
        tvTitleBar = view.findViewById(R.id.tvTitleBar);
        gvZodiac = view.findViewById(R.id.gvZodiac);
        rlZodiac = view.findViewById(R.id.rlZodiac);
        ivPick = view.findViewById(R.id.ivPick);
        rlPick = view.findViewById(R.id.rlPick);
        rlPick.setOnClickListener(this);
        bths1 = view.findViewById(R.id.bths1);
        bths2 = view.findViewById(R.id.bths2);
        bths3 = view.findViewById(R.id.bths3);
        bths4 = view.findViewById(R.id.bths4);

        wvHoroscope1 = view.findViewById(R.id.wvHoroscope1);
        wvHoroscope2 = view.findViewById(R.id.wvHoroscope2);
        wvHoroscope3 = view.findViewById(R.id.wvHoroscope3);
        wvHoroscope4 = view.findViewById(R.id.wvHoroscope4);

        mWebViewClient = new myWebViewClient();
        wvHoroscope1.setWebViewClient(mWebViewClient);
        wvHoroscope2.setWebViewClient(mWebViewClient);
        wvHoroscope3.setWebViewClient(mWebViewClient);
        wvHoroscope4.setWebViewClient(mWebViewClient);
        // Enable JavaScript
        wvHoroscope1.getSettings().setJavaScriptEnabled(true);
        wvHoroscope1.setBackgroundColor(Color.TRANSPARENT);

        wvHoroscope2.getSettings().setJavaScriptEnabled(true);
        wvHoroscope2.setBackgroundColor(Color.TRANSPARENT);

        wvHoroscope3.getSettings().setJavaScriptEnabled(true);
        wvHoroscope3.setBackgroundColor(Color.TRANSPARENT);

        wvHoroscope4.getSettings().setJavaScriptEnabled(true);
        wvHoroscope4.setBackgroundColor(Color.TRANSPARENT);


        bths1.setOnClickListener(this);
        bths2.setOnClickListener(this);
        bths3.setOnClickListener(this);
        bths4.setOnClickListener(this);
    }

    /**
     * Puts all four tabs into their unpressed look and hides all four WebViews. Each caller then
     * highlights one tab and shows its WebView, so exactly one tab appears selected. The first and
     * last tabs use the left and right drawables, and the middle two use the center one.
     */
    private void refreshView() {
        bths1.setBackgroundResource(R.drawable.bg_button_horoscope_left_not_press);
        bths2.setBackgroundResource(R.drawable.bg_button_horoscope_center_not_press);
        bths3.setBackgroundResource(R.drawable.bg_button_horoscope_center_not_press);
        bths4.setBackgroundResource(R.drawable.bg_button_horoscope_right_not_press);
        bths1.setTextColor(ContextCompat.getColor(parentActivity, R.color.text_not_press));
        bths2.setTextColor(ContextCompat.getColor(parentActivity, R.color.text_not_press));
        bths3.setTextColor(ContextCompat.getColor(parentActivity, R.color.text_not_press));
        bths4.setTextColor(ContextCompat.getColor(parentActivity, R.color.text_not_press));
        wvHoroscope1.setVisibility(View.GONE);
        wvHoroscope2.setVisibility(View.GONE);
        wvHoroscope3.setVisibility(View.GONE);
        wvHoroscope4.setVisibility(View.GONE);
    }

    /**
     * Restores the saved sign or falls back to the grid. In both cases it then fills the grid and
     * installs its click handler, so the sign can be changed later.
     */
    private void getData() {
        myPreZodiac = PreferenceUtil.getPreference(parentActivity, "key1",
                "");
        // A saved sign skips the grid and goes straight to the daily tab.
        if (!myPreZodiac.equals("")) {
            ivPick.setVisibility(View.VISIBLE);
            rlZodiac.setVisibility(View.VISIBLE);
            gvZodiac.setVisibility(View.GONE);
            // Splits the saved "number-name" value: "3-aries" gives id_hs "3", zodiac_name "aries"
            // and zodiac_name_upper "ARIES". A value without a '-' makes listZodiac[1] throw, so
            // the stored format must stay as onItemClick writes it.
            String[] listZodiac = myPreZodiac.split("-");
            Defi.id_hs = listZodiac[0];
            String name = listZodiac[1];
            name = name.toLowerCase();
            Defi.zodiac_name = name;
            Defi.zodiac_name_upper = name.toUpperCase();
            tvTitleBar.setText(Defi.zodiac_name_upper);
            // Marks the daily fetch as started before requesting it, so tapping bths2 right away
            // does not start a second request.
            isBtHs2 = true;
            refreshView();
            bths2.setBackgroundResource(R.drawable.bg_button_horoscope_center);
            bths2.setTextColor(ContextCompat.getColor(parentActivity, R.color.white));
            wvHoroscope2.setVisibility(View.VISIBLE);
            // For "aries" this requests the path /horoscope/aries/daily/.
            getDataDaily("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name
                    + "/daily/");
        } else {
            ivPick.setVisibility(View.GONE);
            rlZodiac.setVisibility(View.GONE);
            gvZodiac.setVisibility(View.VISIBLE);
            tvTitleBar.setText(getResources().getString(R.string.zodiac_choose));
        }

        // The adapter gets the twelve signs from putData in their fixed order, starting with
        // Aquarius.
        final ArrayList<Itemlist> image_details = putData();
        gvZodiac.setAdapter(new ZodiacAdapter(parentActivity, image_details));

        // Picking a sign saves it, updates the shared Defi fields read by InfoFragment and by the
        // tab URLs, and reloads the daily tab.
        gvZodiac.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ivPick.setVisibility(View.VISIBLE);
                rlZodiac.setVisibility(View.VISIBLE);
                gvZodiac.setVisibility(View.GONE);
                Itemlist itemlist = (Itemlist) parent
                        .getItemAtPosition(position);
                // id_hs is the image number as text, e.g. "3" for Aries, and is the key
                // InfoFragment passes to the database.
                Defi.id_hs = String.valueOf(itemlist.getImageNumber());
                String name = itemlist.getName();
                name = name.toLowerCase();
                // Saved as e.g. "3-aries", so getData can split it back apart on the next start.
                PreferenceUtil.setPreference(getActivity(), "key1",
                        itemlist.getImageNumber() + "-" + name);
                Defi.zodiac_name = name;
                Defi.zodiac_name_upper = name.toUpperCase();
                tvTitleBar.setText(Defi.zodiac_name_upper);
                // the other tabs still hold the previous sign's content
                isBtHs1 = false;
                isBtHs3 = false;
                isBtHs4 = false;
                // Set to true here because the daily fetch starts immediately below; the other
                // three tabs fetch on their first tap for the new sign.
                isBtHs2 = true;
                refreshView();
                bths2.setBackgroundResource(R.drawable.bg_button_horoscope_center);
                bths2.setTextColor(ContextCompat.getColor(parentActivity, R.color.white));
                wvHoroscope2.setVisibility(View.VISIBLE);
                getDataDaily("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name
                        + "/daily/");


            }
        });
    }

    /**
     * A tab tap always switches which WebView is visible. It only goes to the network until that
     * tab's fetch has been started without failing for the current sign.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bths1:
                refreshView();
                bths1.setBackgroundResource(R.drawable.bg_button_horoscope_left);
                bths1.setTextColor(ContextCompat.getColor(parentActivity, R.color.white));
                wvHoroscope1.setVisibility(View.VISIBLE);
                // The flag is set before the request, so repeated taps while it is in flight do
                // not start another. The request's failure paths set it back to false so the next
                // tap retries. The other three tabs follow the same pattern.
                if (isBtHs1 == false) {
                    isBtHs1 = true;
                    getDataYesterday("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name + "/yesterday/");
                }
                break;
            case R.id.bths2:
                refreshView();
                bths2.setBackgroundResource(R.drawable.bg_button_horoscope_center);
                bths2.setTextColor(ContextCompat.getColor(parentActivity, R.color.white));
                wvHoroscope2.setVisibility(View.VISIBLE);
                if (isBtHs2 == false) {
                    isBtHs2 = true;
                    getDataDaily("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name + "/daily/");
                }
                break;
            case R.id.bths3:
                refreshView();
                bths3.setBackgroundResource(R.drawable.bg_button_horoscope_center);
                bths3.setTextColor(ContextCompat.getColor(parentActivity, R.color.white));
                wvHoroscope3.setVisibility(View.VISIBLE);
                if (isBtHs3 == false) {
                    isBtHs3 = true;
                    getDataWeek("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name + "/weekly/");
                }
                break;
            case R.id.bths4:
                refreshView();
                bths4.setBackgroundResource(R.drawable.bg_button_horoscope_right);
                bths4.setTextColor(ContextCompat.getColor(parentActivity, R.color.white));
                wvHoroscope4.setVisibility(View.VISIBLE);
                if (isBtHs4 == false) {
                    isBtHs4 = true;
                    getDataMonth("http://www.astrology-zodiac-signs.com/horoscope/" + Defi.zodiac_name + "/monthly/");
                }
                break;
            // Returns to the grid without clearing any flag or WebView, so backing out without
            // picking keeps every loaded tab. Only a new pick in onItemClick clears the flags.
            case R.id.rlPick:
                ivPick.setVisibility(View.GONE);
                rlZodiac.setVisibility(View.GONE);
                gvZodiac.setVisibility(View.VISIBLE);
                tvTitleBar.setText(getResources().getString(R.string.zodiac_choose));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the yesterday page and renders its div.yesterdaysHoroscope into wvHoroscope1. With
     * no connection it clears isBtHs1 and shows the CheckInternet dialog instead, so the next tap
     * on bths1 tries again.
     */
    private void getDataYesterday(String link) {
        if (SmartNetworkUtility.isConnected(parentActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            // A new client is made on each call; the handler's callbacks arrive later, after
            // getDataYesterday has returned.
            client.get(link, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                    parentActivity.showProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    // new String(byte[]) decodes the body with the platform's default charset.
                    String html = new String(response);
                    Document doc = Jsoup.parse(html);
                    // Only the first matching div is used; the rest of the page is dropped.
                    Element elementYesterday = doc.select("div.yesterdaysHoroscope").first();
                    // A page without that div is sent to onFailure, which clears isBtHs1 and
                    // closes the progress dialog so a later tap retries.
                    if (elementYesterday == null) {
                        onFailure(statusCode, headers, response, null);
                        return;
                    }
                    // Jsoup.clean keeps only the tags and attributes that the relaxed whitelist
                    // allows, which drops script elements and event attributes. The result is
                    // wrapped in a page whose CSS makes text white and justified and scales images
                    // to the screen width.
                    String myHtmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                            + Jsoup.clean(elementYesterday.outerHtml(), Whitelist.relaxed()) + "</body></html>";
                    // Every "href" substring, whether in a tag or in the text, becomes "hrefa", so
                    // links in the fragment no longer have a target.
                    myHtmlString = myHtmlString.replace("href", "hrefa");
                    // When this page finishes loading, myWebViewClient closes the progress dialog
                    // that onStart opened.
                    wvHoroscope1.loadDataWithBaseURL(null, myHtmlString, "text/html", "charset=UTF-8", null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when the request fails
                    isBtHs1 = false;
                    // The dialog is closed here because a failed request never reaches the
                    // WebView, whose page-finished callback is the only other place in this
                    // fragment that closes it.
                    parentActivity.hideProgressDialog();
                }


                @Override
                public void onRetry(int retryNo) {
                }
            });
        } else {
            // Cleared so the tab is not marked as loaded when nothing was requested.
            isBtHs1 = false;
            // CheckInternet is shown centered with no title, and tapping outside it dismisses it.
            CheckInternet dialog = new CheckInternet(parentActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
        }
    }

    /**
     * Same flow as getDataYesterday for the daily page: it takes div.dailyHoroscope into
     * wvHoroscope2 and clears isBtHs2 on any failure or missing connection. It is called from the
     * bths2 tap, and also directly from getData and onItemClick after they set isBtHs2.
     */
    private void getDataDaily(String link) {

        if (SmartNetworkUtility.isConnected(parentActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(link, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                    parentActivity.showProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    String html = new String(response);
                    Document doc = Jsoup.parse(html);
                    // A page with no div.dailyHoroscope is handled as a failed request.
                    Element elementDaily = doc.select("div.dailyHoroscope").first();
                    if (elementDaily == null) {
                        onFailure(statusCode, headers, response, null);
                        return;
                    }
                    String myHtmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                            + Jsoup.clean(elementDaily.outerHtml(), Whitelist.relaxed()) + "</body></html>";
                    // Renames href to hrefa, the same as the yesterday tab does.
                    myHtmlString = myHtmlString.replace("href", "hrefa");
                    wvHoroscope2.loadDataWithBaseURL(null, myHtmlString, "text/html", "charset=UTF-8", null);

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when the request fails
                    isBtHs2 = false;
                    parentActivity.hideProgressDialog();

                }

                @Override
                public void onRetry(int retryNo) {
                }
            });
        } else {
            // Lets the next bths2 tap retry, including when getData or onItemClick set the flag
            // before this call.
            isBtHs2 = false;
            CheckInternet dialog = new CheckInternet(parentActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
        }
    }

    /**
     * Weekly version of the same flow: it puts div.weeklyHoroscope into wvHoroscope3 and clears
     * isBtHs3 on failure or when there is no connection.
     */
    private void getDataWeek(String link) {
        if (SmartNetworkUtility.isConnected(parentActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(link, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    parentActivity.showProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    String html = new String(response);
                    Document doc = Jsoup.parse(html);
                    Element elementDiv = doc.select("div.weeklyHoroscope").first();
                    // A page without the weekly div goes to onFailure, which clears isBtHs3.
                    if (elementDiv == null) {
                        onFailure(statusCode, headers, response, null);
                        return;
                    }
                    String myHtmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                            + Jsoup.clean(elementDiv.outerHtml(), Whitelist.relaxed()) + "</body></html>";
                    myHtmlString = myHtmlString.replace("href", "hrefa");
                    wvHoroscope3.loadDataWithBaseURL(null, myHtmlString, "text/html", "charset=UTF-8", null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when the request fails
                    isBtHs3 = false;
                    parentActivity.hideProgressDialog();
                }


                @Override
                public void onRetry(int retryNo) {
                }
            });
        } else {
            // Cleared so a later bths3 tap tries again once a connection is available.
            isBtHs3 = false;
            CheckInternet dialog = new CheckInternet(parentActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
        }
    }

    /**
     * Monthly version of the same flow: it puts div.monthlyHoroscope into wvHoroscope4 and clears
     * isBtHs4 on failure or when there is no connection.
     */
    private void getDataMonth(String link) {
        if (SmartNetworkUtility.isConnected(parentActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(link, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                    parentActivity.showProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    String html = new String(response);
                    Document doc = Jsoup.parse(html);
                    Element elementDiv = doc.select("div.monthlyHoroscope").first();
                    // A page without the monthly div goes to onFailure, which clears isBtHs4.
                    if (elementDiv == null) {
                        onFailure(statusCode, headers, response, null);
                        return;
                    }
                    String myHtmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                            + Jsoup.clean(elementDiv.outerHtml(), Whitelist.relaxed()) + "</body></html>";
                    myHtmlString = myHtmlString.replace("href", "hrefa");
                    wvHoroscope4.loadDataWithBaseURL(null, myHtmlString, "text/html", "charset=UTF-8", null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    // called when the request fails
                    isBtHs4 = false;
                    parentActivity.hideProgressDialog();
                }

                @Override
                public void onRetry(int retryNo) {
                }
            });
        } else {
            // Cleared so a later bths4 tap tries again once a connection is available.
            isBtHs4 = false;
            CheckInternet dialog = new CheckInternet(parentActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
        }
    }

    /**
     * Builds the twelve grid entries in display order. Each has a display name, a MM/DD date range
     * as its description and an image number from 1 to 12. The image number is saved with the sign
     * and becomes Defi.id_hs, and the lower-cased name becomes the URL segment, so renaming an
     * entry changes the URLs requested.
     */
    private ArrayList<Itemlist> putData() {
        final ArrayList<Itemlist> results = new ArrayList<Itemlist>();

        Itemlist item_details = new Itemlist();

        item_details.setName("Aquarius");
        item_details.setItemDescription("01/20 - 02/18");
        item_details.setImageNumber(1);
        results.add(item_details);

        Itemlist item_details1 = new Itemlist();

        item_details1.setName("Pisces");
        item_details1.setItemDescription("02/19 - 03/20");
        item_details1.setImageNumber(2);
        results.add(item_details1);

        Itemlist item_details2 = new Itemlist();

        item_details2.setName("Aries");
        item_details2.setItemDescription("03/21 - 04/19");
        item_details2.setImageNumber(3);
        results.add(item_details2);

        Itemlist item_details3 = new Itemlist();

        item_details3.setName("Taurus");
        item_details3.setItemDescription("04/20 - 05/20");
        item_details3.setImageNumber(4);
        results.add(item_details3);

        Itemlist item_details4 = new Itemlist();

        item_details4.setName("Gemini");
        item_details4.setItemDescription("05/21 - 06/20");
        item_details4.setImageNumber(5);
        results.add(item_details4);

        Itemlist item_details5 = new Itemlist();

        item_details5.setName("Cancer");
        item_details5.setItemDescription("06/21 - 07/22");
        item_details5.setImageNumber(6);
        results.add(item_details5);

        Itemlist item_details6 = new Itemlist();

        item_details6.setName("Leo");
        item_details6.setItemDescription("07/23 - 08/22");
        item_details6.setImageNumber(7);
        results.add(item_details6);

        Itemlist item_details7 = new Itemlist();

        item_details7.setName("Virgo");
        item_details7.setItemDescription("08/23 - 09/22");
        item_details7.setImageNumber(8);
        results.add(item_details7);

        Itemlist item_details8 = new Itemlist();

        item_details8.setName("Libra");
        item_details8.setItemDescription("09/23 - 10/22");
        item_details8.setImageNumber(9);
        results.add(item_details8);

        Itemlist item_details9 = new Itemlist();

        item_details9.setName("Scorpio");
        item_details9.setItemDescription("10/23 - 11/21");
        item_details9.setImageNumber(10);
        results.add(item_details9);

        Itemlist item_details10 = new Itemlist();

        item_details10.setName("Sagittarius");
        item_details10.setItemDescription("11/22 - 12/21");
        item_details10.setImageNumber(11);
        results.add(item_details10);

        Itemlist item_details11 = new Itemlist();

        item_details11.setName("Capricorn");
        // Capricorn's range crosses the year end; the description is only display text and is not
        // compared as a date here.
        item_details11.setItemDescription("12/22 - 01/19");
        item_details11.setImageNumber(12);
        results.add(item_details11);
        return results;
    }

    /**
     * Closes the progress dialog whenever any of the four WebViews finishes a page. This is the
     * success path's counterpart to onStart opening the dialog.
     */
    class myWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            parentActivity.hideProgressDialog();
        }
    }

}
