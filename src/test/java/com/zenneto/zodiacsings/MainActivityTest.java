/*
 * Robolectric tests that drive MainActivity through its five bottom tabs, the banner and
 * interstitial ads, the timed cover view and the Info tab. Each test starts the activity through
 * start(), which first sets the shared AdmobManager's allowShowQCFull flag, because the tab clicks
 * read that flag. shown() returns whichever fragment currently fills the content container. Other
 * test classes in this package reuse both helpers. The @Before step writes Leo (id 7) into Defi's
 * static fields before any activity reads them.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zenneto.zodiacsings.activity.AdmobManager;
import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.fragment.BreakingNewsFragment;
import com.zenneto.zodiacsings.fragment.HSFragment;
import com.zenneto.zodiacsings.fragment.InfoFragment;
import com.zenneto.zodiacsings.fragment.LoveFragment;
import com.zenneto.zodiacsings.fragment.SettingFragment;
import com.zenneto.zodiacsings.utils.Defi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The five tabs, the ads around them and the cover, and the Info tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Defi keeps the chosen sign in static fields that outlive a single test, so each test resets
     * them to Leo before the activity is created.
     */
    @Before
    public void chooseLeo() {
        Defi.id_hs = "7";
        Defi.zodiac_name = "leo";
        Defi.zodiac_name_upper = "LEO";
    }

    static MainActivity start(boolean adsAllowed) {
        // The flag must be set before setup because the tab clicks consult it: with true, the
        // first tab click goes through the interstitial ad before switching fragments.
        AdmobManager.getInstance(RuntimeEnvironment.getApplication()).allowShowQCFull = adsAllowed;
        return Robolectric.setupActivity(MainActivity.class);
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_home_layout_content);
    }

    private static int drawableOf(MainActivity activity, int imageId) {
        // Compares drawables by the resource id that Robolectric's shadow records for each one, so
        // the check needs no pixel comparison.
        return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The tabs are clicked in an order that ends back on Horoscope, so every click changes the
     * fragment. For example, after clicking rlLove (i = 2), ivLove must show icn_love_press and
     * none of the other four icons may show its own pressed image.
     */
    @Test
    public void eachTabShowsItsFragmentAndHighlightsOnlyItsIcon() {
        MainActivity activity = start(false);
        assertTrue(shown(activity) instanceof HSFragment);
        int[] tabs = {R.id.rlNews, R.id.rlInfo, R.id.rlLove, R.id.rlMore, R.id.rlHoroscope};
        Class<?>[] fragments = {BreakingNewsFragment.class, InfoFragment.class, LoveFragment.class,
                SettingFragment.class, HSFragment.class};
        int[] icons = {R.id.ivNews, R.id.ivInfo, R.id.ivLove, R.id.ivMore, R.id.ivHoroscope};
        int[] pressed = {R.drawable.icn_home_news, R.drawable.icn_info_press, R.drawable.icn_love_press,
                R.drawable.icn_home_more, R.drawable.icn_horoscope_press};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(fragments[i], shown(activity).getClass());
            for (int j = 0; j < icons.length; j++) {
                // Matching i == j against "icon j shows its pressed drawable" checks both
                // directions at once: the clicked tab is highlighted and no other tab is.
                assertEquals(i == j, pressed[j] == drawableOf(activity, icons[j]));
            }
        }
    }

    @Test
    public void aTabsContentIsLaidOutOnScreenUnderTheLoadedBanner() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.rlNews).performClick();
        // Runs the queued main-looper work, so the banner is added to rootadView and layout is
        // done before positions are measured.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = activity.findViewById(R.id.rootadView);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        View content = shown(activity).getView();
        int[] at = new int[2];
        content.getLocationInWindow(at);
        // The content's top, in window coordinates, must be at or below the banner's bottom edge.
        // The stub AdView measures with zero height, so this checks the order of the views rather
        // than a visible gap.
        assertTrue(at[1] >= banner.getBottom());
        // Requiring more than half the window height catches a content area that has collapsed or
        // been squeezed.
        assertTrue(content.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
    }

    @Test
    public void aLoadedInterstitialIsShownFirstAndTheTabOpensWhenItCloses() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.rlLove).performClick();
        // Right after the click, the Horoscope fragment is still shown and the flag is already
        // cleared, because the tab switch waits for the interstitial.
        assertTrue(shown(activity) instanceof HSFragment);
        assertFalse(AdmobManager.getInstance(activity).allowShowQCFull);
        // Idling runs the queued ad callbacks; only after they run must the Love fragment be
        // showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof LoveFragment);
    }

    @Test
    public void theCoverGoesAwayAfterFiveSeconds() {
        MainActivity activity = start(false);
        View cover = activity.findViewById(R.id.rlads);
        // Idling 4.9 s and then another 0.2 s (5.1 s in total) brackets a five-second delay: the
        // cover must still be visible just before it and gone just after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, cover.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, cover.getVisibility());
    }

    @Test
    public void infoTabShowsTheChosenSignsDescriptionUnderItsIcon() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.rlInfo).performClick();
        View info = shown(activity).getView();
        assertEquals("LEO", ((TextView) info.findViewById(R.id.tvTitleBar)).getText().toString());
        // The Info fragment hands its HTML to the WebView with loadDataWithBaseURL. Robolectric's
        // shadow keeps the last data it received, so the test can search that text.
        String page = shadowOf((WebView) info.findViewById(R.id.wvHoroscope)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<img src='file:///android_asset/zodiac/icn_leo.png' />"));
        assertTrue(page.contains("Leo (July 23 - August 22)"));
    }
}
