/*
 * Shows a list of news headlines scraped from a search page, with time headers mixed in, and
 * fetches older pages on demand. initDataListView fetches the first page, parses it with Jsoup and
 * replaces the list. loadmoreListView fetches the next page using the cursor kept in datatime and
 * appends to the same list. Both take the first div.newsbox_inner, turn each div.hl_time and a.hll
 * into a BreakingNew in document order, record the header texts in arrTime and read the next
 * cursor from the last span.time. A tap stores the entry's link in datasend, then shows either the
 * full-screen ad or the detail screen.
 */
package com.zenneto.zodiacsings.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.activity.AdmobManager;
import com.zenneto.zodiacsings.activity.DetailBreakingActivity;
import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.adapter.BreakingAdapter;
import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.model.BreakingNew;
import com.zenneto.zodiacsings.utils.LoadMoreListView;
import com.zenneto.zodiacsings.utils.SmartNetworkUtility;
import com.zenneto.zodiacsings.utils.StringUtility;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressLint("SetJavaScriptEnabled")
public class BreakingNewsFragment extends Fragment {

    View parentView;

    /**
     * Created when the first page's response arrives, on success or failure; load-more only
     * updates it, so loading more relies on that first response having set it.
     */
    BreakingAdapter adap;

    /**
     * Static so the value outlives this fragment. It is set to the clicked entry's link before
     * either the full-screen ad or the detail screen is opened.
     */
    public static String datasend = "";

    TextView tvdata;
    /**
     * Rows shown by the list and handed to the adapter; the first page replaces its contents and
     * later pages append to it.
     */
    ArrayList<BreakingNew> arrBreaking = new ArrayList<>();
    LoadMoreListView lvbreaking;

    /**
     * Cursor for the next page: the data-time attribute of the last span.time on the latest page
     * parsed. Empty means there is nothing further to request.
     */
    private String datatime = "";
    /**
     * Texts of the time headers seen so far, in page order; static, so it is shared by all
     * instances and outlives this one. addToList compares against its last element.
     */
    public static ArrayList<String> arrTime = new ArrayList<>();
    private MainActivity parentActivity;
    private TextView tvTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_breakingnews, container, false);
        // The cast needs the host to be a MainActivity, whose progress dialog is shown and hidden
        // around the first fetch.
        parentActivity = (MainActivity) getActivity();
        // initUI must run before initData because the response handlers use lvbreaking and tvdata.
        initUI(parentView);
        initData();
        return parentView;
    }

    private void initUI(View view) {
        tvdata = parentView.findViewById(R.id.tvdata);
        tvTitleBar = parentView.findViewById(R.id.tvTitleBar);
        tvTitleBar.setText(getString(R.string.breaking_title));
        lvbreaking = parentView.findViewById(R.id.lvbreaking);
        lvbreaking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries built from div.hl_time have no href, and Jsoup returns "" for a missing
                // attribute. So a tap on a time header has an empty link and does nothing.
                datasend = arrBreaking.get(position).getLink();
                if (!StringUtility.isEmptyString(datasend)) {
                    // The ad path is taken only when the ad manager allows it and the ad has
                    // finished loading; otherwise the detail screen opens directly.
                    if (AdmobManager.getInstance(getActivity()).allowShowQCFull && AdmobManager.getInstance(getActivity()).adFull.isLoaded()) {
                        AdmobManager.getInstance(getActivity()).showQuangCaoFull(getActivity(), 1);
                    } else {
                        startActivity(new Intent(parentActivity, DetailBreakingActivity.class));
                    }
                }
            }
        });

        lvbreaking.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Do the work to load more items at the end of list
                // here
                if (StringUtility.isEmptyString(datatime)) {
                    // The last page gave no cursor, so loading ends at once and the user is told
                    // there is no more.
                    lvbreaking.onLoadMoreComplete();
                    Toast.makeText(parentActivity, "All information downloaded.", Toast.LENGTH_SHORT).show();
                } else {
                    loadmoreListView(datatime);
                }
            }
        });

    }

    public void initData() {
        initDataListView();
    }

    public void initDataListView() {
        // When offline, no request is sent, the current list stays, and a centered dialog without
        // a title is shown instead.
        if (SmartNetworkUtility.isConnected(parentActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("http://www.newsnow.co.uk/h/?search=zodiac+signs&lang=a&searchheadlines=1", new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    // The progress dialog shown here is hidden again on every success and failure
                    // path below.
                    parentActivity.showProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] response) {

                    try {
                        // Cleared on each successful response so that a reload replaces the list
                        // instead of appending to it.
                        arrBreaking.clear();
                        arrTime.clear();
                        // Decodes the bytes with the platform default charset.
                        String html = new String(response);
                        // Xử lý html ở trong này
                        Document doc = Jsoup.parse(html);
                        Element topicList = doc.select("div.newsbox_inner").first();
                        // No news box on the page, so the empty-state text replaces the list.
                        if (topicList == null) {
                            parentActivity.hideProgressDialog();
                            lvbreaking.setVisibility(View.GONE);
                            tvdata.setVisibility(View.VISIBLE);
                        } else {
                            Elements timeHeaders = topicList.select("div.hl_time");
                            Element element_datatime = topicList.select("span.time").last();
                            // If the page has no span.time, the cursor becomes empty and the next
                            // load-more request is never sent.
                            datatime = element_datatime == null ? "" : element_datatime.attr("data-time");
                            // Headers and links come back in document order, so each header sits
                            // above its own links. Example: a header Today followed by links A and
                            // B gives three rows with Today first, and Today also goes into
                            // arrTime.
                            Elements rows = topicList.select("div.hl_time,a.hll");

                            if (rows == null) {
                                parentActivity.hideProgressDialog();
                                lvbreaking.setVisibility(View.GONE);
                                tvdata.setVisibility(View.VISIBLE);
                            } else {
                                for (Element topic : rows) {
                                    String data = topic.text();
                                    String linkHref = topic.attr("href");
                                    BreakingNew bn = new BreakingNew();
                                    bn.setContent(data);
                                    bn.setLink(linkHref);
                                    arrBreaking.add(bn);
                                }
                                for (Element topic : timeHeaders) {
                                    arrTime.add(topic.text());
                                }
                                lvbreaking.setVisibility(View.VISIBLE);
                                tvdata.setVisibility(View.GONE);
                                // A new adapter is set each time the first page loads.
                                adap = new BreakingAdapter(getActivity(), R.layout.item_breaking, arrBreaking);
                                lvbreaking.setAdapter(adap);
                                parentActivity.hideProgressDialog();
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or UI error is handled as a failed request, so the list is
                        // cleared and the empty state is shown.
                        onFailure(statusCode, headers, response, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] errorResponse, Throwable e) {
                    // Clears both lists and sets an empty adapter so rows from an earlier load do
                    // not stay on screen.
                    arrBreaking.clear();
                    arrTime.clear();
                    lvbreaking.setVisibility(View.GONE);
                    tvdata.setVisibility(View.VISIBLE);
                    adap = new BreakingAdapter(getActivity(), R.layout.item_breaking, arrBreaking);
                    lvbreaking.setAdapter(adap);
                    parentActivity.hideProgressDialog();
                }

                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }
            });
        } else {
            final CheckInternet dialog = new CheckInternet(parentActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

            dialog.show();
        }
    }

    public void loadmoreListView(String cursor) {
        if (SmartNetworkUtility.isConnected(parentActivity)) {
            AsyncHttpClient client = new AsyncHttpClient();
            // The cursor goes into the d query parameter and is appended without URL encoding.
            client.get("http://www.newsnow.co.uk/h/?type=ln&search=zodiac+signs&lang=a&searchheadlines=1&d=" + cursor,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] response) {

                            try {
                                String html = new String(response);
                                // Xử lý html ở trong này
                                Document doc = Jsoup.parse(html);
                                Element topicList = doc.select("div.newsbox_inner").first();
                                if (topicList == null) {
                                    // Nothing more came: the list stays and load-more ends.
                                    lvbreaking.onLoadMoreComplete();
                                } else {
                                    Elements timeHeaders = topicList.select("div.hl_time");
                                    Element element_datatime = topicList.select("span.time").last();
                                    // Each page moves the cursor on; a page with no span.time
                                    // empties it, which stops further loading.
                                    datatime = element_datatime == null ? "" : element_datatime.attr("data-time");
                                    Elements rows = topicList.select("div.hl_time,a.hll");
                                    if (rows == null) {
                                        lvbreaking.setVisibility(View.GONE);
                                        tvdata.setVisibility(View.VISIBLE);
                                    } else {
                                        // Example: arrTime ends with Today and this page gives
                                        // Today, link C, Yesterday, link D. addToList skips the
                                        // repeated Today and appends C, Yesterday and D.
                                        for (Element topic : rows) {
                                            String data = topic.text();
                                            String linkHref = topic.attr("href");
                                            // Arguments are link first, then text.
                                            addToList(linkHref, data);
                                        }
                                        // Headers are stored only after the loop, so addToList
                                        // compares against the previous page's last header rather
                                        // than this page's.
                                        for (Element topic : timeHeaders) {
                                            arrTime.add(topic.text());
                                        }

                                        lvbreaking.setVisibility(View.VISIBLE);
                                        tvdata.setVisibility(View.GONE);
                                        // Pushes the grown list into the adapter that the first
                                        // load created.
                                        adap.updateList(arrBreaking);
                                        lvbreaking.onLoadMoreComplete();
                                    }
                                }


                            } catch (Exception e) {
                                // A parse error only ends the load-more state; the rows already
                                // shown are kept.
                                lvbreaking.onLoadMoreComplete();

                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] errorResponse, Throwable e) {
                            // The list and the cursor are left unchanged, so the next load-more
                            // asks for the same page again.
                            lvbreaking.onLoadMoreComplete();
                        }

                        @Override
                        public void onRetry(int retryNo) {
                            // called when request is retried
                        }
                    });
        } else {
            final CheckInternet dialog = new CheckInternet(parentActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

            dialog.show();
        }
    }

    /**
     * Skips an entry whose text equals the last stored time header. This drops the repeat of the
     * previous page's final header. With no stored header every entry is kept.
     */
    private void addToList(String link, String content) {
        if (arrTime.isEmpty() || !content.equals(arrTime.get(arrTime.size() - 1))) {
            BreakingNew bn = new BreakingNew();
            bn.setLink(link);
            bn.setContent(content);
            arrBreaking.add(bn);
        }
    }
}
