/*
 * Holds app-wide static configuration: ad unit identifiers, store and news search addresses, an
 * HTML page wrapper, and horoscope address pieces, plus mutable fields that start as null until
 * other code assigns them.
 */
package com.zenneto.zodiacsings.utils;

public class Defi {
    public static String qc_banner = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String qc_full = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String zodiac_name;
    public static String zodiac_name_upper;
    public static String appGroup = "https://play.google.com/store/search?q=pub:Zenneto";
    public static final String API_BREAKINGNEWS = "http://www.newsnow.co.uk/h/?search=zodiac+signs&lang=a&searchheadlines=1";
    /**
     * Ends with an empty "d=" query parameter, so a value must be appended before use.
     */
    public static final String API_BREAKINGNEWS_MORE = "http://www.newsnow.co.uk/h/?type=ln&search=zodiac+signs&lang=a&searchheadlines=1&d=";
    /**
     * Pairs with pas: content placed between them renders as justified white text, with images
     * centred and scaled to the viewport width.
     */
    public static final String pish = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><style>body { text-align: justify; color:white} img {display:block; margin:auto; max-width: 100%; height:auto !important;}</style><meta name=\"viewport\" content=\"width=device-width\"></head><body>";
    public static final String pas = "</body></html>";

    public static final String horoscope_pish ="http://www.astrology-zodiac-signs.com/horoscope/";
    /**
     * Each period suffix starts and ends with a slash, matching the trailing slash of
     * horoscope_pish.
     */
    public static final String horoscope_daily_pas = "/daily/";
    public static final String horoscope_weekly_pas = "/weekly/";
    public static final String horoscope_monthly_pas = "/monthly/";
    public static final String horoscope_yesterday_pas = "/yesterday/";
    public static String id_hs;
    public static final String zodiac_love = "http://www.astrology-zodiac-signs.com/compatibility/";
}
