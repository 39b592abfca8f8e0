/*
 * Hosts the app's five bottom tabs and swaps the matching fragment into
 * R.id.activity_home_layout_content. onCreate sets up the ad views, schedules a delayed first-ad
 * check and opens the horoscope tab. onClick then handles each tab tap by resetting all icons and
 * highlighting the tapped one. It then either hands the tab's number to
 * AdmobManager.showQuangCaoFull_Fragment or opens the fragment directly. AdmobManager is fetched
 * through getInstance on every use, and its allowShowQCFull flag together with adFull.isLoaded()
 * decides which branch runs.
 */
package com.zenneto.zodiacsings.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.fragment.BreakingNewsFragment;
import com.zenneto.zodiacsings.fragment.HSFragment;
import com.zenneto.zodiacsings.fragment.InfoFragment;
import com.zenneto.zodiacsings.fragment.LoveFragment;
import com.zenneto.zodiacsings.fragment.SettingFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in onCreate, so it refers to the most recently created MainActivity; nothing in
     * this class clears it.
     */
    public static MainActivity me;
    protected RelativeLayout rootadView, rlNews, rlHoroscope, rlInfo, rlLove, rlMore;
    protected ImageView ivNews, ivHoroscope, ivInfo, ivLove, ivMore;
    /**
     * The ad container that the delayed check in setUpAdFirst either hands to AdmobManager or
     * hides.
     */
    RelativeLayout rlads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_main);
        me = this;
        // rlads is looked up before setUpAdFirst because that method's delayed Runnable reads it.
        rlads = findViewById(R.id.rlads);
        setUpAdFirst();
        initView();
        openHoroscope();
    }


    /**
     * Passes this activity and the rootadView container to AdmobManager.init; it is called from
     * onCreate and again from every onResume.
     */
    public void setupAds() {
        AdmobManager.getInstance(this).init(this, findViewById(R.id.rootadView));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlHoroscope) {
            refreshImageView();
            ivHoroscope.setImageResource(R.drawable.icn_horoscope_press);
            if (AdmobManager.getInstance(MainActivity.this).allowShowQCFull && AdmobManager.getInstance(MainActivity.this).adFull.isLoaded()) {
                AdmobManager.getInstance(MainActivity.this).showQuangCaoFull_Fragment(1);
            } else {
                openHoroscope();
            }
        } else if (view.getId() == R.id.rlNews) {
            refreshImageView();
            ivNews.setImageResource(R.drawable.icn_home_news);
            if (AdmobManager.getInstance(MainActivity.this).allowShowQCFull && AdmobManager.getInstance(MainActivity.this).adFull.isLoaded()) {
                AdmobManager.getInstance(MainActivity.this).showQuangCaoFull_Fragment(2);
            } else {
                openBreakingNews();
            }
        } else if (view.getId() == R.id.rlInfo) {
            refreshImageView();
            ivInfo.setImageResource(R.drawable.icn_info_press);
            if (AdmobManager.getInstance(MainActivity.this).allowShowQCFull && AdmobManager.getInstance(MainActivity.this).adFull.isLoaded()) {
                AdmobManager.getInstance(MainActivity.this).showQuangCaoFull_Fragment(3);
            } else {
                openInfo();
                // Only the info tab follows its open call with the static InfoFragment.getData(),
                // and only on the path without the ad.
                InfoFragment.getData();
            }
        } else if (view.getId() == R.id.rlLove) {
            refreshImageView();
            ivLove.setImageResource(R.drawable.icn_love_press);
            if (AdmobManager.getInstance(MainActivity.this).allowShowQCFull && AdmobManager.getInstance(MainActivity.this).adFull.isLoaded()) {
                AdmobManager.getInstance(MainActivity.this).showQuangCaoFull_Fragment(4);
            } else {
                openLove();
            }
        } else if (view.getId() == R.id.rlMore) {
            refreshImageView();
            ivMore.setImageResource(R.drawable.icn_home_more);
            if (AdmobManager.getInstance(MainActivity.this).allowShowQCFull && AdmobManager.getInstance(MainActivity.this).adFull.isLoaded()) {
                AdmobManager.getInstance(MainActivity.this).showQuangCaoFull_Fragment(5);
            } else {
                openMore();
            }
        }
    }

    /**
     * Registers this activity as click listener for the five tab containers and caches the five
     * icons used by refreshImageView and onClick; this must run before any tab can be tapped.
     */
    private void initView() {
        rlNews = findViewById(R.id.rlNews);
        rlNews.setOnClickListener(this);
        rlHoroscope = findViewById(R.id.rlHoroscope);
        rlHoroscope.setOnClickListener(this);
        rlInfo = findViewById(R.id.rlInfo);
        rlInfo.setOnClickListener(this);
        rlLove = findViewById(R.id.rlLove);
        rlLove.setOnClickListener(this);
        rlMore = findViewById(R.id.rlMore);
        rlMore.setOnClickListener(this);

        rootadView = findViewById(R.id.rootadView);
        ivNews = findViewById(R.id.ivNews);
        ivHoroscope = findViewById(R.id.ivHoroscope);
        ivInfo = findViewById(R.id.ivInfo);
        ivLove = findViewById(R.id.ivLove);
        ivMore = findViewById(R.id.ivMore);
    }

    /**
     * All five open methods call BaseActivity.openFragment with the same container, a null
     * argument and true; only the fragment class differs.
     */
    public void openHoroscope() {
        openFragment(R.id.activity_home_layout_content, HSFragment.class, null, true);
    }

    public void openBreakingNews() {
        openFragment(R.id.activity_home_layout_content, BreakingNewsFragment.class, null, true);
    }

    public void openInfo() {
        openFragment(R.id.activity_home_layout_content, InfoFragment.class, null, true);
    }

    public void openLove() {
        openFragment(R.id.activity_home_layout_content, LoveFragment.class, null, true);
    }

    public void openMore() {
        openFragment(R.id.activity_home_layout_content, SettingFragment.class, null, true);
    }

    /**
     * Puts all five icons back to their not-pressed images, so only the icon set after this call
     * looks selected.
     */
    private void refreshImageView() {
        ivNews.setImageResource(R.drawable.icn_home_news_not_press);
        ivHoroscope.setImageResource(R.drawable.icn_horoscope_not_press);
        ivInfo.setImageResource(R.drawable.icn_info_not_press);
        ivLove.setImageResource(R.drawable.icn_love_not_press);
        ivMore.setImageResource(R.drawable.icn_home_more_not_press);
    }

    /**
     * Calls setupAds at once, then checks the ad state a single time after 5000 ms (5 seconds) on
     * a Handler bound to the calling thread's Looper.
     */
    private void setUpAdFirst() {
        setupAds();
        Handler handler = new Handler();
        // After a delay, show the first full-screen ad if it is ready, otherwise hide its container
        handler.postDelayed(new Runnable() {
            public void run() {
                if (AdmobManager.getInstance(MainActivity.this).allowShowQCFull && AdmobManager.getInstance(MainActivity.this).adFull.isLoaded()) {
                    AdmobManager.getInstance(MainActivity.this).showQuangCaoAds_First(rlads);
                } else {
                    rlads.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so init is called twice at launch and once more
        // each time the activity returns to the foreground.
        setupAds();
    }
}
