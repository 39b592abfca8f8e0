/*
 * Loads and shows Google Mobile Ads banners and interstitials through one shared instance.
 * getInstance returns the same object to every caller. init or initLargeBanner then points it at
 * the calling activity and a container view and creates a banner inside that container; init also
 * loads an interstitial. The show methods display the loaded interstitial only while the shared
 * allowShowQCFull flag is set, then clear the flag for 90 seconds, and when the ad closes they
 * load the next interstitial and run a follow-up action. Because the fields are shared, the
 * activity that called init last owns both the banner and the interstitial.
 */
package com.zenneto.zodiacsings.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.utils.Defi;

@SuppressLint("NewApi")
public class AdmobManager {

    /**
     * These hold the activity and container from the latest init call, and every load method
     * builds its views from them, so init or initLargeBanner must run before any load or show.
     */
    public Activity viewParent;
    public ViewGroup rootadView;
    private AdView adView;
    private AdRequest adRequestAdview;
    /**
     * This is overwritten on every getInstance call, so it holds whichever context asked last;
     * none of the methods in this class read it.
     */
    public static Context mContext;
    /**
     * This flag gates all three show methods. It is cleared when an interstitial is shown and set
     * again 90 seconds later, so at most one interstitial appears in any 90-second window.
     */
    public boolean allowShowQCFull = true;
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static AdmobManager adManager = null;

    public static AdmobManager getInstance(Context cxt) {
        mContext = cxt;

        if (adManager == null) {
            adManager = new AdmobManager();
        }

        return adManager;
    }

    /**
     * Attaches the manager to an activity and loads both a banner and an interstitial. Calling it
     * again from another activity adds a new banner to that activity's container and replaces the
     * interstitial.
     */
    public void init(Activity ct, ViewGroup rootad) {

        viewParent = ct;
        rootadView = rootad;
        loadQuangCaoBanner();
        loadQuangCaoFull();
    }

    /**
     * Attaches the manager like init but loads only a large banner. adFull is left as it was, so a
     * later show call still needs an earlier init or loadQuangCaoFull to have created it.
     */
    public void initLargeBanner(Activity ct, ViewGroup rootad) {

        viewParent = ct;
        rootadView = rootad;
        loadQuangCaoBannerLarge();

    }

    /**
     * Builds a plain request with no extra settings; a fresh one is made for every load.
     */
    public AdRequest getAdRequest() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        return adRequest;
    }

    public void loadQuangCaoBannerLarge() {

        // A new AdView replaces the field on each call, and the previous one stays in whatever
        // container it was added to.
        adView = new AdView(viewParent);
        adView.setAdUnitId(Defi.qc_banner);
        adView.setAdSize(AdSize.LARGE_BANNER);
        // The banner stays hidden until onAdLoaded, so an empty slot takes no space while loading
        // or after a failure.
        adView.setVisibility(View.GONE);
        rootadView.setBackgroundResource(R.color.transparent);
        if (rootadView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The banner fills the container's width and takes only its own height.
            rootadView.addView(adView, params);
        }

        AdListener adlistener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The listener reads the adView field rather than a local, so it acts on whichever
                // banner was created most recently.
                adView.setVisibility(View.VISIBLE);

                rootadView.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Only a banner that was already showing is hidden again, for example when a later
                // load fails after an earlier one succeeded.
                if (adView.getVisibility() == View.VISIBLE) {
                    adView.setVisibility(View.GONE);
                    rootadView.setBackgroundResource(R.color.transparent);
                }
            }
        };
        adRequestAdview = getAdRequest();
        adView.setAdListener(adlistener);
        adView.loadAd(adRequestAdview);
    }

    /**
     * Same flow as the large banner, but with the SMART_BANNER size, which spans the screen width.
     */
    public void loadQuangCaoBanner() {

        adView = new AdView(viewParent);
        adView.setAdUnitId(Defi.qc_banner);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setVisibility(View.GONE);
        rootadView.setBackgroundResource(R.color.transparent);
        if (rootadView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rootadView.addView(adView, params);
        }

        AdListener adlistener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

                rootadView.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (adView.getVisibility() == View.VISIBLE) {
                    adView.setVisibility(View.GONE);
                    rootadView.setBackgroundResource(R.color.transparent);
                }
            }
        };
        adRequestAdview = getAdRequest();
        adView.setAdListener(adlistener);
        adView.loadAd(adRequestAdview);
    }

    /**
     * Starts loading a fresh interstitial. isLoaded stays false until the request completes, so a
     * show call made right after this does nothing.
     */
    public void loadQuangCaoFull() {
        adFull = new InterstitialAd(viewParent);
        adFull.setAdUnitId(Defi.qc_full);
        adFull.loadAd(getAdRequest());
    }
    /**
     * This is null until loadQuangCaoFull first runs, and the show methods dereference it
     * directly, so init or loadQuangCaoFull must have run before any of them.
     */
    public InterstitialAd adFull;

    /**
     * Shows the interstitial and, once the user closes it, opens the screen chosen by pos: pos 1
     * starts DetailBreakingActivity from ct, and any other value only reloads. If the flag is
     * cleared or no ad has loaded, the call returns without showing or navigating, so this method
     * navigates only after an ad was closed.
     */
    public void showQuangCaoFull(final Context ct, final int pos) {

        if (allowShowQCFull) {
            if (adFull.isLoaded()) {
                AdListener adlistener1 = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // Loads the next interstitial before navigating, so one can be ready for
                        // the next show call.
                        loadQuangCaoFull();
                        // new Handler() binds to the current thread's Looper, and the 0 ms post
                        // runs the navigation after this close callback has returned.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switch (pos) {
                                    case 1:
                                        ct.startActivity(new Intent(ct, DetailBreakingActivity.class));
                                        break;


                                    default:
                                        break;
                                }
                            }
                        }, 0);

                    }
                };
                // The listener is replaced on each show, so only the latest pos is acted on when
                // the ad closes.
                adFull.setAdListener(adlistener1);
                adFull.show();
                // Example: a show at 0 s blocks every show call until the timer below fires at 90
                // s (90000 ms), however soon the user closes the ad.
                allowShowQCFull = false;
                if (!allowShowQCFull) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allowShowQCFull = true;
                        }
                    }, 90000);
                }
            }
        }

    }

    /**
     * After the ad closes, this calls the MainActivity.me method matching pos: 1 horoscope, 2
     * breaking news, 3 info, 4 love and 5 more, while other values only reload. MainActivity.me
     * must be set when the ad closes, and this method shares the flag and 90-second block with
     * showQuangCaoFull.
     */
    public void showQuangCaoFull_Fragment(final int pos) {
        if (allowShowQCFull) {
            if (adFull.isLoaded()) {
                AdListener adlistener1 = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        loadQuangCaoFull();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                switch (pos) {
                                    case 1:
                                        MainActivity.me.openHoroscope();
                                        break;
                                    case 2:
                                        MainActivity.me.openBreakingNews();

                                        break;
                                    case 3:
                                        MainActivity.me.openInfo();

                                        break;
                                    case 4:
                                        MainActivity.me.openLove();

                                        break;
                                    case 5:
                                        MainActivity.me.openMore();

                                        break;

                                    default:
                                        break;
                                }
                            }
                        }, 0);

                    }
                };
                adFull.setAdListener(adlistener1);
                adFull.show();
                allowShowQCFull = false;
                if (!allowShowQCFull) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allowShowQCFull = true;
                        }
                    }, 90000);
                }
            }
        }

    }


    /**
     * Shows the interstitial with no navigation; closing it hides the given rootad view and starts
     * the next load. When no ad is loaded or the flag is cleared, rootad is left as it is.
     */
    public void showQuangCaoAds_First(final ViewGroup rootad
    ) {
        if (allowShowQCFull) {
            if (adFull.isLoaded()) {
                AdListener adlistener1 = new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        rootad.setVisibility(View.GONE);
                        loadQuangCaoFull();

                    }
                };
                adFull.setAdListener(adlistener1);
                adFull.show();
                allowShowQCFull = false;
                if (!allowShowQCFull) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            allowShowQCFull = true;
                        }
                    }, 90000);
                }
            }
        }

    }

}
