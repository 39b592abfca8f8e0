/*
 * Supplies the four pages of a horoscope pager: yesterday, today, week and month. Each page is a
 * fragment built from the matching text of one Horoscope, and its title comes from string
 * resources. As a FragmentStatePagerAdapter, it can be asked again for a page whose fragment was
 * destroyed, so getItem creates a new instance on each call.
 */
package com.zenneto.zodiacsings.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenneto.zodiacsings.R;
import com.zenneto.zodiacsings.fragment.DailyFragment;
import com.zenneto.zodiacsings.fragment.MonthFragment;
import com.zenneto.zodiacsings.fragment.WeekFragment;
import com.zenneto.zodiacsings.fragment.YesterdayFragment;
import com.zenneto.zodiacsings.model.Horoscope;

public class HoroscopeAdapter  extends FragmentStatePagerAdapter
{
    Context context;
    /**
     * Set only by the three-argument constructor, and getItem reads it on every call, so pages can
     * only be built when this is non-null.
     */
    private Horoscope mhoroscope;
    private FragmentManager fragmentManager;
    /**
     * Must agree with the cases in getItem and getPageTitle, which cover positions 0 to 3.
     */
    private static final int NUM_ITEMS = 4;

    public HoroscopeAdapter(Context context, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.context = context;
        this.fragmentManager = fragmentManager;
    }
    /**
     * The constructor to use when pages will be shown, since only it supplies the Horoscope.
     */
    public HoroscopeAdapter(Context context, FragmentManager fragmentManager,Horoscope pHoroscope)
    {
        super(fragmentManager);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.mhoroscope = pHoroscope;
    }



    // Returns total number of pages
    @Override
    public int getCount()
    {
        return NUM_ITEMS;
    }

    //Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position)
    {
        // Position 0 maps to getYesterday, 1 to getToday, 2 to getWeek and 3 to getMonth.
        switch (position)
        {
            case 0:
                return YesterdayFragment.newInstance(mhoroscope.getYesterday());
            case 1:
                return DailyFragment.newInstance(mhoroscope.getToday());
            case 2:
                return WeekFragment.newInstance(mhoroscope.getWeek());
            case 3:
                return MonthFragment.newInstance(mhoroscope.getMonth());
            default:
                return YesterdayFragment.newInstance(mhoroscope.getToday());
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position)
    {
        switch (position)
        {
            case 0:
                return context.getString(R.string.horoscope_yesterday);
            case 1:
                return context.getString(R.string.horoscope_daily);
            case 2:
                return context.getString(R.string.horoscope_week);
            case 3:
                return context.getString(R.string.horoscope_month);
            default:
                return context.getString(R.string.horoscope_yesterday);
        }
    }
}
