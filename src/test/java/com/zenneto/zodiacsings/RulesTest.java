/*
 * Unit checks of three classes the news screens rely on, each built directly without an activity.
 * RSSReader parses a feed string. BreakingAdapter's updateList swaps in a new list of items.
 * LoadMoreListView's onScroll decides when to call the load-more listener.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.zenneto.zodiacsings.adapter.BreakingAdapter;
import com.zenneto.zodiacsings.model.BreakingNew;
import com.zenneto.zodiacsings.utils.LoadMoreListView;
import com.zenneto.zodiacsings.utils.RSSReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules that the news jobs rest on: the feed reader, the load-more list and the news adapter. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The first item's description is unescaped from &lt;p&gt; to <p>, while the second item and
     * the channel description are ignored. parsingComplete is false after both the full parse and
     * the truncated one. The cut input yields an empty content instead of an exception.
     */
    @Test
    public void theFeedReaderKeepsTheFirstItemsDescriptionAndAlwaysEnds() {
        RSSReader feed = new RSSReader("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><description>channel</description>"
                + "<item><title>One</title><description>&lt;p&gt;first&lt;/p&gt;</description></item>"
                + "<item><description>second</description></item></channel></rss>");
        feed.parseRSS();
        assertFalse(feed.parsingComplete);
        assertEquals("<p>first</p>", feed.getContent());

        RSSReader broken = new RSSReader("<rss><channel><item><description>cut");
        broken.parseRSS();
        assertFalse(broken.parsingComplete);
        assertEquals("", broken.getContent());
    }

    @Test
    public void theNewsAdapterShowsTheListItWasGivenLast() {
        ArrayList<BreakingNew> three = new ArrayList<>();
        for (String content : new String[]{"a", "b", "c"}) {
            BreakingNew news = new BreakingNew();
            news.setContent(content);
            three.add(news);
        }
        // The adapter is built with only the first item and then given all three. A count of 3
        // (not 1, and not 4) together with "c" at position 2 shows that updateList replaces the
        // list instead of keeping or appending to the old one.
        BreakingAdapter adapter = new BreakingAdapter(RuntimeEnvironment.getApplication(), R.layout.item_breaking,
                new ArrayList<>(three.subList(0, 1)));
        adapter.updateList(three);
        assertEquals(3, adapter.getCount());
        assertEquals("c", adapter.getItem(2).getContent());
    }

    @Test
    public void theListAsksForMoreOnceAtItsEndUntilComplete() {
        LoadMoreListView list = new LoadMoreListView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        int[] asked = {0};
        list.setOnLoadMoreListener(() -> asked[0]++);
        // The arguments are first visible, visible count and total. 0 + 5 of 12 has not reached
        // the end, and an empty list (0, 0, 0) must not ask for more either.
        list.onScroll(list, 0, 5, 12);
        list.onScroll(list, 0, 0, 0);
        assertEquals(0, asked[0]);
        // 7 + 5 = 12 reaches the end, so the listener fires once. The repeated call does not fire
        // again while that load is still pending.
        list.onScroll(list, 7, 5, 12);
        list.onScroll(list, 7, 5, 12);
        assertEquals(1, asked[0]);
        // onLoadMoreComplete clears the pending state, so reaching the new end (15 + 5 = 20) asks
        // a second time.
        list.onLoadMoreComplete();
        list.onScroll(list, 15, 5, 20);
        assertEquals(2, asked[0]);
    }
}
