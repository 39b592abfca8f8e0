/*
 * Opens the More tab of MainActivity and clicks its four rows in turn: share, rate, feedback and
 * more apps. Each launched Intent is read from Robolectric's record of started activities.
 * getNextStartedActivity consumes that record, so each assertion sees the intent from the click
 * just before it.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenneto.zodiacsings.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Share, rate, feedback and more apps. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void eachRowSendsItsIntent() {
        MainActivity activity = MainActivityTest.start(false);
        activity.findViewById(R.id.rlMore).performClick();
        View more = MainActivityTest.shown(activity).getView();

        more.findViewById(R.id.rlchiase).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser; the actual ACTION_SEND intent, carrying the store text,
        // is wrapped in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Applications \"Zodiac Signs\": https://play.google.com/store/apps/details?id=com.zenneto.zodiacsings",
                send.getStringExtra(Intent.EXTRA_TEXT));

        more.findViewById(R.id.rldanhgia).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenneto.zodiacsings", rate.getDataString());

        more.findViewById(R.id.rlphanhoi).performClick();
        // Feedback is also wrapped in a chooser. The recipient is read from the scheme-specific
        // part of the inner SENDTO intent's data.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@zenneto.com", mail.getData().getSchemeSpecificPart());
        // Only the subject's prefix is checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback"));

        more.findViewById(R.id.rlmoreapp).performClick();
        Intent moreApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("https://play.google.com/store/search?q=pub:Zenneto", moreApps.getDataString());
    }
}
