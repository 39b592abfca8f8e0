/*
 * Tests the Horoscope tab, the fragment MainActivity shows first. A picked sign is saved under
 * preference key key1 as its 1-based number and lower-case name, such as "7-leo". A saved value
 * brings the tab up on that sign's daily reading instead of the grid. Each of the period buttons
 * bths1 to bths4 shows its own WebView, wvHoroscope1 to wvHoroscope4, in place of the daily one.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** The Horoscope tab. */
@RunWith(RobolectricTestRunner.class)
public class HSFragmentTest {

    @Before
    public void startSites() throws Exception {
        Sites.start();
    }

    @Test
    public void pickingASignSavesItAndShowsItsReadingsPeriodByPeriod() throws Exception {
        View tab = MainActivityTest.shown(MainActivityTest.start(false)).getView();
        GridView grid = tab.findViewById(R.id.gvZodiac);
        TextView title = tab.findViewById(R.id.tvTitleBar);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rlZodiac).getVisibility());
        assertEquals("CHOOSE YOUR SIGN", title.getText().toString());

        // Position 6 is the seventh sign, so it gives the saved value "7-leo" and the title LEO.
        grid.performItemClick(null, 6, 6);
        assertEquals("7-leo", PreferenceUtil.getPreference(RuntimeEnvironment.getApplication(), "key1", ""));
        assertEquals("LEO", title.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlZodiac).getVisibility());
        String daily = Sites.pageIn(tab.findViewById(R.id.wvHoroscope2));
        assertTrue(daily.contains("Leo Daily Horoscope"));
        // The daily page must carry today's date, written as the English month name, the day and
        // the year.
        assertTrue(daily.contains(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH).format(LocalDate.now())));

        // The three arrays are parallel: button i must show view i holding the reading for period
        // i.
        int[] buttons = {R.id.bths1, R.id.bths3, R.id.bths4};
        int[] views = {R.id.wvHoroscope1, R.id.wvHoroscope3, R.id.wvHoroscope4};
        String[] periods = {"Leo Yesterday Horoscope", "Leo Weekly Horoscope", "Leo Monthly Horoscope"};
        for (int i = 0; i < buttons.length; i++) {
            tab.findViewById(buttons[i]).performClick();
            assertEquals(View.VISIBLE, tab.findViewById(views[i]).getVisibility());
            assertEquals(View.GONE, tab.findViewById(R.id.wvHoroscope2).getVisibility());
            assertTrue(Sites.pageIn(tab.findViewById(views[i])).contains(periods[i]));
        }
        // Offline now: a period already fetched switches without a request, so no offline notice.
        Offline.disconnect();
        tab.findViewById(R.id.bths3).performClick();
        tab.findViewById(R.id.bths2).performClick();
        // A CheckInternet dialog shown here would be the latest dialog, so this check catches any
        // request made while offline.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckInternet);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.wvHoroscope2).getVisibility());

        // rlPick brings back the grid and the "CHOOSE YOUR SIGN" title.
        tab.findViewById(R.id.rlPick).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rlZodiac).getVisibility());
        assertEquals("CHOOSE YOUR SIGN", title.getText().toString());
    }

    @Test
    public void aSavedSignIsRestoredWithItsDailyReading() throws Exception {
        // Set before the activity starts, so the tab reads it while it is being created.
        PreferenceUtil.setPreference(RuntimeEnvironment.getApplication(), "key1", "3-aries");
        View tab = MainActivityTest.shown(MainActivityTest.start(false)).getView();
        assertEquals("ARIES", ((TextView) tab.findViewById(R.id.tvTitleBar)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.gvZodiac).getVisibility());
        WebView daily = tab.findViewById(R.id.wvHoroscope2);
        assertEquals(View.VISIBLE, daily.getVisibility());
        assertTrue(Sites.pageIn(daily).contains("Aries Daily Horoscope"));
    }

    @Test
    public void aPeriodThatCameWithoutItsReadingIsFetchedOnTheNextTap() throws Exception {
        PreferenceUtil.setPreference(RuntimeEnvironment.getApplication(), "key1", "3-aries");
        View tab = MainActivityTest.shown(MainActivityTest.start(false)).getView();
        // Waits for the daily page, so that its load finishes before Sites.blank takes effect.
        Sites.pageIn(tab.findViewById(R.id.wvHoroscope2));
        Sites.blank(() -> {
            tab.findViewById(R.id.bths4).performClick();
            Sites.progressEnds();
        });
        tab.findViewById(R.id.bths4).performClick();
        assertTrue(Sites.pageIn(tab.findViewById(R.id.wvHoroscope4)).contains("Aries Monthly Horoscope"));
    }
}
