/*
 * Tests the Love tab, opened with rlLove. Both spinners list the twelve signs starting at Aquarius
 * and open at Leo, and btKetQua writes the compatibility of the chosen pair into wv_ketqua.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.model.SpinnerObjectLove;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Love compatibility of two signs. */
@RunWith(RobolectricTestRunner.class)
public class LoveFragmentTest {

    @Test
    public void theButtonShowsTheChosenPairsCompatibility() throws Exception {
        Sites.start();
        MainActivity activity = MainActivityTest.start(false);
        activity.findViewById(R.id.rlLove).performClick();
        View love = MainActivityTest.shown(activity).getView();
        Spinner first = love.findViewById(R.id.sp_cungnam);
        Spinner second = love.findViewById(R.id.sp_cungnu);
        for (Spinner spinner : new Spinner[]{first, second}) {
            assertEquals(12, spinner.getAdapter().getCount());
            assertEquals("Aquarius", ((SpinnerObjectLove) spinner.getAdapter().getItem(0)).getName());
            assertEquals("Leo", ((SpinnerObjectLove) spinner.getSelectedItem()).getName());
        }
        WebView result = love.findViewById(R.id.wv_ketqua);
        love.findViewById(R.id.btKetQua).performClick();
        String leoLeo = Sites.nextPage(result);
        assertTrue(leoLeo.contains("Leo and Leo Compatibility"));

        // Index 9 of the list that starts at Aquarius is Scorpio.
        second.setSelection(9);
        love.findViewById(R.id.btKetQua).performClick();
        String leoScorpio = Sites.nextPage(result);
        assertTrue(leoScorpio.contains("Leo and Scorpio Compatibility"));
        // The two pages must differ in their score paragraph, not only in their title.
        assertNotEquals(score(leoLeo), score(leoScorpio));
    }

    @Test
    public void aPageWithoutTheCompatibilityEndsTheRequest() throws Exception {
        Sites.start();
        MainActivity activity = MainActivityTest.start(false);
        activity.findViewById(R.id.rlLove).performClick();
        Sites.blank(() -> {
            // While Sites.blank is in effect, the tap must still end the progress it started.
            MainActivityTest.shown(activity).getView().findViewById(R.id.btKetQua).performClick();
            Sites.progressEnds();
        });
    }

    /**
     * (?s) lets the dots span line breaks, and the greedy leading .* makes this pick the last
     * score paragraph; "<p class=\"score\">82%</p>" gives "82%". With no match, replaceAll returns
     * the page unchanged.
     */
    private static String score(String page) {
        return page.replaceAll("(?s).*<p class=\"score\">([^<]*)</p>.*", "$1");
    }
}
