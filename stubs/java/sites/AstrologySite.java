// Stand-in for www.astrology-zodiac-signs.com (see SiteServer): composes each sign's reading for a
// period and date, and each pair's compatibility, from the data file sites/astrology.txt.
package sites;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AstrologySite {

    private static final List<String[]> DATA = SiteServer.data("astrology.txt");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH);

    /** Answers /horoscope/<sign>/<period>/ and /compatibility/<a>-<b>; null for anything else. */
    static String[] answer(String path) {
        String[] parts = path.split("/");
        if (parts.length == 4 && parts[1].equals("horoscope")) {
            return horoscope(parts[2], parts[3], LocalDate.now());
        }
        String[] pair = parts.length == 3 && parts[1].equals("compatibility") ? parts[2].split("-") : new String[0];
        if (pair.length == 2) {
            return compatibility(pair[0], pair[1]);
        }
        return null;
    }

    static String[] horoscope(String sign, String period, LocalDate today) {
        String[] about = signs().get(sign);
        String css;
        String span;
        String dates;
        if (about == null) {
            return null;
        } else if (period.equals("daily")) {
            css = "dailyHoroscope";
            span = "today";
            dates = DAY.format(today);
        } else if (period.equals("yesterday")) {
            css = "yesterdaysHoroscope";
            span = "yesterday";
            dates = DAY.format(today.minusDays(1));
        } else if (period.equals("weekly")) {
            css = "weeklyHoroscope";
            span = "this week";
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            dates = DAY.format(monday) + " - " + DAY.format(monday.plusDays(6));
        } else if (period.equals("monthly")) {
            css = "monthlyHoroscope";
            span = "this month";
            dates = DAY.format(today.withDayOfMonth(1)) + " - " + DAY.format(today.withDayOfMonth(today.lengthOfMonth()));
        } else {
            return null;
        }
        String name = capitalized(sign);
        String title = name + " " + capitalized(period) + " Horoscope";
        StringBuilder reading = new StringBuilder();
        for (String kind : new String[]{"mood", "focus", "advice"}) {
            List<String> pieces = pieces(kind);
            String piece = pieces.get(Math.floorMod((sign + period + dates + kind).hashCode(), pieces.size()));
            reading.append(reading.length() == 0 ? "" : " ").append(piece.replace("{sign}", name)
                    .replace("{span}", span).replace("{planet}", about[3]).replace("{element}", about[2]));
        }
        return SiteServer.html(title, "<div class=\"" + css + "\"><h2>" + title + "</h2><p class=\"date\">" + dates
                + "</p><p>" + reading + "</p></div>");
    }

    static String[] compatibility(String first, String second) {
        String[] a = signs().get(first);
        String[] b = signs().get(second);
        if (a == null || b == null) {
            return null;
        }
        String elements = a[2] + b[2];
        String match;
        int score;
        if (a[2].equals(b[2])) {
            match = "same";
            score = 85;
        } else if (elements.equals("FireAir") || elements.equals("AirFire")
                || elements.equals("EarthWater") || elements.equals("WaterEarth")) {
            match = "complement";
            score = 75;
        } else {
            match = "other";
            score = 40;
        }
        // Symmetric: the same pair in either order gets the same score.
        score += Math.floorMod(first.hashCode() + second.hashCode(), 15);
        String title = capitalized(first) + " and " + capitalized(second) + " Compatibility";
        String text = pieces(match).get(0).replace("{a}", capitalized(first)).replace("{b}", capitalized(second))
                .replace("{ea}", a[2]).replace("{eb}", b[2]);
        return SiteServer.html(title, "<div class=\"headline-div-block\"><h2>" + title + "</h2><p class=\"score\">"
                + score + "%</p><p>" + text + "</p></div>");
    }

    /** Each sign's row: sign|name|element|planet, by name. */
    private static Map<String, String[]> signs() {
        Map<String, String[]> signs = new HashMap<>();
        for (String[] row : DATA) {
            if (row[0].equals("sign")) {
                signs.put(row[1], row);
            }
        }
        return signs;
    }

    private static List<String> pieces(String kind) {
        List<String> pieces = new ArrayList<>();
        for (String[] row : DATA) {
            if (row[0].equals(kind)) {
                pieces.add(row[1]);
            }
        }
        return pieces;
    }

    private static String capitalized(String word) {
        return Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }
}
