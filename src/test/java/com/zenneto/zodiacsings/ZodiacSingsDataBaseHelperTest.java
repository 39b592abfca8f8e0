package com.zenneto.zodiacsings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenneto.zodiacsings.database.ZodiacSingsDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule the Info tab rests on: a sign's number finds its own description, and no other. */
@RunWith(RobolectricTestRunner.class)
public class ZodiacSingsDataBaseHelperTest {

    @Test
    public void getDetailFindsTheSignByItsNumber() {
        ZodiacSingsDataBaseHelper helper = new ZodiacSingsDataBaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(helper.getDetail("1").contains("Aquarius"));
        assertTrue(helper.getDetail("12").contains("Capricorn"));
        assertEquals("", helper.getDetail("13"));
        assertEquals("", helper.getDetail("1 OR 1=1"));
    }
}
