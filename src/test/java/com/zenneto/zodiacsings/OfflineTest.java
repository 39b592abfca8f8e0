/*
 * Checks that, with the network taken away, networked actions open the CheckInternet dialog
 * instead of fetching data or starting an activity. The test disconnects before MainActivity
 * starts with a sign saved under "key1". It then walks the Horoscope, News, Love and More tabs.
 * For each control, showsTheNotice requires a new CheckInternet dialog that is showing.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.dialog.CheckInternet;
import com.zenneto.zodiacsings.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** With no connection, networked jobs show the offline notice and send nothing. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /**
     * Takes the latest dialog before and after the click. assertNotSame proves that the click
     * opened a fresh dialog, rather than an earlier one still being the latest.
     */
    private static void showsTheNotice(View control) {
        Dialog before = ShadowDialog.getLatestDialog();
        control.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotSame(before, notice);
        assertTrue(notice instanceof CheckInternet && notice.isShowing());
    }

    @Test
    public void networkedJobsShowTheOfflineNotice() throws Exception {
        Sites.start();
        Offline.disconnect();
        PreferenceUtil.setPreference(RuntimeEnvironment.getApplication(), "key1", "7-leo");
        MainActivity activity = MainActivityTest.start(false);
        // Starting the activity while offline already opens the notice once, before any control is
        // clicked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInternet);
        showsTheNotice(MainActivityTest.shown(activity).getView().findViewById(R.id.bths3));

        showsTheNotice(activity.findViewById(R.id.rlNews));
        ListView news = MainActivityTest.shown(activity).getView().findViewById(R.id.lvbreaking);

        activity.findViewById(R.id.rlLove).performClick();
        showsTheNotice(MainActivityTest.shown(activity).getView().findViewById(R.id.btKetQua));

        activity.findViewById(R.id.rlMore).performClick();
        showsTheNotice(MainActivityTest.shown(activity).getView().findViewById(R.id.rlchiase));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advances half a second of main-looper time so that any delayed load on the News list
        // would have run. An adapter that is still null means no news was fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(news.getAdapter());
    }
}
