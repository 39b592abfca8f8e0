/*
 * Tests HoroscopeActivity. It takes the sign from the static Defi.zodiac_name, puts it in the
 * title bar, and pages through four period fragments. The first two tests load against Sites. The
 * last one runs offline and adds a ZodiacFragment directly.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenneto.zodiacsings.activity.HoroscopeActivity;
import com.zenneto.zodiacsings.fragment.DailyFragment;
import com.zenneto.zodiacsings.fragment.MonthFragment;
import com.zenneto.zodiacsings.fragment.WeekFragment;
import com.zenneto.zodiacsings.fragment.YesterdayFragment;
import com.zenneto.zodiacsings.fragment.ZodiacFragment;
import com.zenneto.zodiacsings.utils.Defi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The period pager, and a ZodiacFragment page in it. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeActivityTest {

    @Test
    public void showsTheSignsFourPeriodsOpenedAtToday() throws Exception {
        Sites.start();
        Defi.zodiac_name = "scorpio";
        HoroscopeActivity activity = Robolectric.setupActivity(HoroscopeActivity.class);
        assertEquals("scorpio", ((TextView) activity.findViewById(R.id.tvTitleBar)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The adapter and the four fragments appear only after loading, so this waits for both.
        Sites.idleUntil(() -> pager.getAdapter() != null && activity.getSupportFragmentManager().getFragments().size() == 4);
        // Item 1, Today, is the page shown first.
        assertEquals(1, pager.getCurrentItem());
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        String[] titles = {"Yesterday", "Today", "Week", "Month"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        Class<?>[] pages = {YesterdayFragment.class, DailyFragment.class, WeekFragment.class, MonthFragment.class};
        String[] readings = {"Scorpio Yesterday Horoscope", "Scorpio Daily Horoscope", "Scorpio Weekly Horoscope",
                "Scorpio Monthly Horoscope"};
        // getFragments() need not follow page order, so each fragment's class picks its expected
        // reading by the class's index in pages.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            int i = java.util.Arrays.asList(pages).indexOf(page.getClass());
            String html = Sites.pageIn(page.getView().findViewById(R.id.wvHoroscope));
            assertTrue(html, html.contains(readings[i]));
            // A missing reading must never appear as the text null in the body.
            assertFalse(html.contains("<body>null</body>"));
        }
    }

    @Test
    public void periodsThatCameWithoutTheirReadingSayThereIsNoData() throws Exception {
        Sites.start();
        Defi.zodiac_name = "scorpio";
        Sites.blank(() -> {
            HoroscopeActivity activity = Robolectric.setupActivity(HoroscopeActivity.class);
            ViewPager pager = activity.findViewById(R.id.viewpager);
            Sites.idleUntil(() -> pager.getAdapter() != null && activity.getSupportFragmentManager().getFragments().size() == 4);
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                // While Sites.blank is in effect, every page's body must be exactly the no-data
                // text.
                assertTrue(Sites.pageIn(page.getView().findViewById(R.id.wvHoroscope)).contains("<body>No data. Please try again.</body>"));
            }
        });
    }

    @Test
    public void aZodiacFragmentShowsTheHtmlItIsGiven() throws Exception {
        // Runs offline; the page must still show the HTML passed to newInstance.
        Offline.disconnect();
        HoroscopeActivity activity = Robolectric.setupActivity(HoroscopeActivity.class);
        ZodiacFragment page = ZodiacFragment.newInstance("<p>Stars <a href=\"http://x\">here</a></p>");
        // commitNow adds the page synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.viewpager, page).commitNow();
        String html = Sites.pageIn(page.getView().findViewById(R.id.wvHoroscope));
        // The body holds the given HTML unchanged except that href becomes hrefa, so the link is
        // no longer an href attribute.
        assertTrue(html.contains("<body><p>Stars <a hrefa=\"http://x\">here</a></p></body>"));
    }
}
