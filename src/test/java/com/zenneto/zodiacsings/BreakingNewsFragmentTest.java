/*
 * Tests the News tab through MainActivity, opened by clicking rlNews. Rows with an empty link are
 * day headers and the other rows are headlines. Pages after the first load when the list is
 * scrolled to its end, and the last page ends with the toast "All information downloaded.". Blocks
 * passed to Sites.blank and Sites.down run under the conditions those helpers set, and the
 * assertions inside them state what the tab must show then.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.zodiacsings.activity.AdmobManager;
import com.zenneto.zodiacsings.activity.DetailBreakingActivity;
import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.fragment.BreakingNewsFragment;
import com.zenneto.zodiacsings.model.BreakingNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The News tab. */
@RunWith(RobolectricTestRunner.class)
public class BreakingNewsFragmentTest {

    /**
     * Runs before every test, so each test starts from the state that Sites.start() sets up.
     */
    @Before
    public void startSites() throws Exception {
        Sites.start();
    }

    /**
     * The adapter is set only after the first page has loaded, so this waits for it instead of
     * asserting at once.
     */
    static ListView openNews(MainActivity activity) throws Exception {
        activity.findViewById(R.id.rlNews).performClick();
        ListView list = MainActivityTest.shown(activity).getView().findViewById(R.id.lvbreaking);
        Sites.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void headlinesComeUnderDayHeadersPageByPage() throws Exception {
        MainActivity activity = MainActivityTest.start(false);
        ListView list = openNews(activity);
        ListAdapter rows = list.getAdapter();
        int firstPage = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            firstPage += ((BreakingNew) rows.getItem(i)).getLink().isEmpty() ? 0 : 1;
        }
        assertEquals(10, firstPage);
        TextView header = (TextView) rows.getView(0, null, list);
        TextView headline = (TextView) rows.getView(1, null, list);
        // The header row gets a fixed background colour and white text, while a headline row keeps
        // no background.
        assertEquals(0xFF4A148C, ((ColorDrawable) header.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, header.getCurrentTextColor());
        assertNull(headline.getBackground());
        assertEquals("Full moon in Gemini: what it means for every sign", headline.getText().toString());

        // Scrolling to the end loads the next page, until the last one says there is no more.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Selecting the last row makes LoadMoreListView see the end and ask for the next page.
            // Idling the main looper for 50 ms and then sleeping lets that load finish. The loop
            // stops at the first toast or after 100 tries.
            list.setSelection(rows.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("All information downloaded.", ShadowToast.getTextOfLatestToast());
        int headlines = 0;
        String lastHeader = null;
        // No header may repeat the header before it, so a day that continues onto the next page
        // must not get a second header. Headlines must be numbered 1, 2, 3 and so on across all
        // pages, with no gap or repeat.
        for (int i = 0; i < rows.getCount(); i++) {
            BreakingNew row = (BreakingNew) rows.getItem(i);
            if (row.getLink().isEmpty()) {
                assertTrue(row.getContent(), !row.getContent().equals(lastHeader));
                lastHeader = row.getContent();
            } else {
                assertEquals("http://www.newsnow.co.uk/A/" + ++headlines, row.getLink());
            }
        }
        // 24 in all: 10 from the first page plus whatever the later pages added before the end
        // toast.
        assertEquals(24, headlines);
    }

    /**
     * The same step as in the loop above: jump to the last row, then let the main looper and
     * background work run.
     */
    private static void scrollToTheEnd(ListView list) throws InterruptedException {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(10);
    }

    @Test
    public void aNextPageWithoutHeadlinesKeepsTheListAndTheNextScrollLoadsMore() throws Exception {
        MainActivity activity = MainActivityTest.start(false);
        ListView list = openNews(activity);
        Sites.blank(() -> {
            for (int i = 0; i < 20; i++) {
                scrollToTheEnd(list);
            }
        });
        assertEquals(View.VISIBLE, list.getVisibility());
        int shown = list.getAdapter().getCount();
        // Up to 100 tries, stopping as soon as the row count grows.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == shown; i++) {
            scrollToTheEnd(list);
        }
        assertTrue(list.getAdapter().getCount() > shown);
    }

    @Test
    public void aTapOnAHeadlineOpensItsDetailAfterTheAd() throws Exception {
        MainActivity activity = MainActivityTest.start(false);
        ListView list = openNews(activity);
        // Row 0 is a day header, so a tap on it must start nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 2 is headline 2. Its link is stored in the static BreakingNewsFragment.datasend, the
        // field DetailBreakingActivity reads.
        list.performItemClick(null, 2, 2);
        assertEquals(DetailBreakingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://www.newsnow.co.uk/A/2", BreakingNewsFragment.datasend);

        // With this flag set, the tap starts nothing at once; the detail screen opens only after
        // the main looper has run, that is, after the ad step.
        AdmobManager.getInstance(activity).allowShowQCFull = true;
        list.performItemClick(null, 3, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DetailBreakingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://www.newsnow.co.uk/A/3", BreakingNewsFragment.datasend);
    }

    @Test
    public void aFailedRequestShowsTheNoDataText() throws Exception {
        MainActivity activity = MainActivityTest.start(false);
        // While Sites.down is in effect, the tab must hide the list and show tvdata in its place.
        Sites.down(() -> {
            ListView list = openNews(activity);
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(View.VISIBLE, MainActivityTest.shown(activity).getView().findViewById(R.id.tvdata).getVisibility());
        });
    }
}
