/*
 * Tests DetailBreakingActivity. It takes the link to open from the static
 * BreakingNewsFragment.datasend, so each test sets that field before setupActivity. When full text
 * is found, the WebView gets cleaned HTML; otherwise it loads the link itself.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.zenneto.zodiacsings.activity.DetailBreakingActivity;
import com.zenneto.zodiacsings.fragment.BreakingNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A headline's full text. */
@RunWith(RobolectricTestRunner.class)
public class DetailBreakingActivityTest {

    @Before
    public void startSites() throws Exception {
        Sites.start();
    }

    @Test
    public void showsTheCleanedFullTextAndReloadsAndCloses() throws Exception {
        BreakingNewsFragment.datasend = "http://www.newsnow.co.uk/A/6";
        DetailBreakingActivity activity = Robolectric.setupActivity(DetailBreakingActivity.class);
        WebView page = activity.findViewById(R.id.wvDetailTamly);
        String html = Sites.pageIn(page);
        assertTrue(html, html.contains("<h1>How each sign handles holiday stress</h1>"));
        assertTrue(html.contains("Fire signs rush"));
        assertFalse(html.contains("block ads"));
        assertFalse(html.contains("<nav>"));

        activity.findViewById(R.id.imgreload).performClick();
        assertTrue(Sites.nextPage(page).contains("Fire signs rush"));

        activity.findViewById(R.id.imgDetailBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecureLinkGetsItsFullTextToo() throws Exception {
        BreakingNewsFragment.datasend = "https://www.newsnow.co.uk/A/6";
        DetailBreakingActivity activity = Robolectric.setupActivity(DetailBreakingActivity.class);
        assertTrue(Sites.pageIn(activity.findViewById(R.id.wvDetailTamly)).contains("Fire signs rush"));
    }

    @Test
    public void withoutFullTextThePageItselfIsLoaded() throws Exception {
        BreakingNewsFragment.datasend = "http://www.newsnow.co.uk/A/99";
        DetailBreakingActivity activity = Robolectric.setupActivity(DetailBreakingActivity.class);
        WebView page = activity.findViewById(R.id.wvDetailTamly);
        Sites.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals("http://www.newsnow.co.uk/A/99", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aFailedRequestShowsTheNoDataTextUntilAReloadSucceeds() throws Exception {
        BreakingNewsFragment.datasend = "http://www.newsnow.co.uk/A/1";
        // The one-element array lets the lambda hand the activity out of Sites.down, so the reload
        // can run after the sites are back.
        DetailBreakingActivity[] activity = new DetailBreakingActivity[1];
        Sites.down(() -> {
            activity[0] = Robolectric.setupActivity(DetailBreakingActivity.class);
            View text = activity[0].findViewById(R.id.tvdata);
            // The failure shows up asynchronously, so this waits for tvdata instead of asserting
            // at once.
            Sites.idleUntil(() -> text.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity[0].findViewById(R.id.wvDetailTamly).getVisibility());
        });

        // After a successful reload the page must be visible again and tvdata hidden, which is the
        // reverse of the failed state.
        activity[0].findViewById(R.id.imgreload).performClick();
        WebView page = activity[0].findViewById(R.id.wvDetailTamly);
        assertTrue(Sites.pageIn(page).contains("The last full moon of the year falls in Gemini"));
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, activity[0].findViewById(R.id.tvdata).getVisibility());
    }
}
