/*
 * Displays one horoscope text, passed in as HTML through the fragment arguments, in a transparent
 * WebView. newInstance stores the text under the DAILY key. onCreateView finds the WebView, reads
 * the text back, sanitizes it with Jsoup's relaxed whitelist, wraps it in a page styled with white
 * justified text and scaled images, and loads it.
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

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

@SuppressLint("SetJavaScriptEnabled")
public class DailyFragment extends Fragment {

    private HoroscopeActivity parentActivity;
    private View parentView;
    protected View rootView;
    protected WebView wvHoroscope;
    private String content;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_horoscope, container, false);
        // The cast needs the host to be a HoroscopeActivity.
        parentActivity = (HoroscopeActivity) getActivity();
        initView(rootView);
        // initView runs first because initData loads the page into the WebView it finds.
        initData();
        return rootView;
    }

    public static DailyFragment newInstance(String content) {

        DailyFragment f = new DailyFragment();

        // Supply the content as an argument.
        Bundle args = new Bundle();
        args.putString("DAILY", content);
        f.setArguments(args);

        return f;
    }

    private void getData() {
        // Reads the value newInstance stored; a fragment created any other way has no arguments
        // here.
        content = getArguments().getString("DAILY");
    }

    private void initView(View rootView) {
        wvHoroscope = rootView.findViewById(R.id.wvHoroscope);
        wvHoroscope.getSettings().setJavaScriptEnabled(true);
        wvHoroscope.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initData() {
        getData();
        String myHtmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + cleanContent(content) + "</body></html>";

        // Renaming every href to hrefa leaves anchors without a target, so links in the text
        // cannot be followed; the word is also changed wherever it appears in plain text.
        myHtmlString = myHtmlString.replace("href", "hrefa");
        wvHoroscope.loadDataWithBaseURL(null, myHtmlString, "text/html",
                "charset=UTF-8", null);
    }

    private static String cleanContent(String html) {
        if (html == null) {
            // A null input shows the literal word null on the page instead of failing.
            return "null";
        }
        // The relaxed whitelist keeps common formatting, links and images but strips scripts and
        // other tags it does not list.
        return Jsoup.clean(html, Whitelist.relaxed());
    }
}
