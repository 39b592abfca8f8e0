/*
 * Tests ZodiacActivity, the sign picker. With no saved sign it stays open and shows a grid of the
 * twelve signs. A tap writes that sign into Defi's static fields and starts MainActivity. A sign
 * already saved under "key1" starts MainActivity at once and fills the same fields from the saved
 * value.
 */
package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.zenneto.zodiacsings.activity.MainActivity;
import com.zenneto.zodiacsings.activity.ZodiacActivity;
import com.zenneto.zodiacsings.utils.Defi;
import com.zenneto.zodiacsings.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign picker. */
@RunWith(RobolectricTestRunner.class)
public class ZodiacActivityTest {

    @Test
    public void gridListsTheTwelveSignsAndATapSetsTheSign() {
        ZodiacActivity activity = Robolectric.setupActivity(ZodiacActivity.class);
        // No sign is saved in this fresh test, so nothing has been started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        GridView grid = activity.findViewById(R.id.gvZodiac);
        assertEquals(12, grid.getAdapter().getCount());
        // The grid begins at Aquarius, not Aries. Position 11 is Capricorn, whose date range
        // crosses the year end.
        String[] names = {"Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
                "Libra", "Scorpio", "Sagittarius", "Capricorn"};
        for (int i = 0; i < 12; i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_name_zodiac);
            assertEquals(names[i], name.getText().toString());
        }
        TextView dates = grid.getAdapter().getView(11, null, grid).findViewById(R.id.tv_des_zodiac);
        assertEquals("12/22 - 01/19", dates.getText().toString());

        // Position 2 is Aries. Sign ids count from 1 in grid order, so Aries becomes id "3", with
        // lower- and upper-case names.
        grid.performItemClick(null, 2, 2);
        assertEquals("3", Defi.id_hs);
        assertEquals("aries", Defi.zodiac_name);
        assertEquals("ARIES", Defi.zodiac_name_upper);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Tapping does not save the choice under "key1", which stays at the default empty string.
        assertEquals("", PreferenceUtil.getPreference(activity, "key1", ""));
    }

    @Test
    public void aSavedSignOpensTheMainScreenAtOnce() {
        // The saved value has the form id-name. Its name "Leo" is mixed case, yet Defi must end up
        // with "leo" and "LEO", so the activity normalises the case when it reads the value.
        PreferenceUtil.setPreference(RuntimeEnvironment.getApplication(), "key1", "7-Leo");
        ZodiacActivity activity = Robolectric.setupActivity(ZodiacActivity.class);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", Defi.id_hs);
        assertEquals("leo", Defi.zodiac_name);
        assertEquals("LEO", Defi.zodiac_name_upper);
    }
}
