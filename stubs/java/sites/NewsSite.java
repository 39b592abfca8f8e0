// Stand-in for www.newsnow.co.uk (see SiteServer): a zodiac headline search over the data file
// sites/news.txt, ten headlines a page grouped under day headers, and each headline's article.
package sites;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

class NewsSite {

    static final int PAGE = 10;
    /** Headline times count back from the moment the server started, so paging stays steady. */
    private static final long NOW = System.currentTimeMillis() / 1000;
    private static final List<String[]> NEWS = SiteServer.data("news.txt");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);

    /** Answers /h/?search=... (d=<t>: the headlines older than t) and /A/<id>; null otherwise. */
    static String[] answer(String path, String query) {
        if (path.startsWith("/A/")) {
            int id = Integer.parseInt(path.substring(3));
            String[] item = NEWS.get(id - 1);
            return SiteServer.html(item[1], "<article><h1>" + item[1] + "</h1><p>" + item[2] + "</p></article>");
        }
        if (!path.equals("/h/") || query == null || !query.replace('+', ' ').contains("search=zodiac signs")) {
            return null;
        }
        long before = Long.MAX_VALUE;
        for (String parameter : query.split("&")) {
            if (parameter.startsWith("d=") && parameter.length() > 2) {
                before = Long.parseLong(parameter.substring(2));
            }
        }
        StringBuilder box = new StringBuilder();
        String day = "";
        int shown = 0;
        // The data file lists the headlines newest first, each with its age in hours.
        for (int i = 0; i < NEWS.size() && shown < PAGE; i++) {
            long time = NOW - Long.parseLong(NEWS.get(i)[0]) * 3600;
            if (time >= before) {
                continue;
            }
            String itsDay = DAY.format(Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()));
            if (!itsDay.equals(day)) {
                day = itsDay;
                box.append("<div class=\"hl_time\">").append(day).append("</div>");
            }
            box.append("<div class=\"hl\"><a class=\"hll\" href=\"http://www.newsnow.co.uk/A/").append(i + 1)
                    .append("\">").append(NEWS.get(i)[1]).append("</a> <span class=\"time\" data-time=\"").append(time)
                    .append("\">").append(CLOCK.format(Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault())))
                    .append("</span></div>");
            shown++;
            if (i == NEWS.size() - 1) {
                box.append("<span class=\"time\">No more headlines</span>");
            }
        }
        return SiteServer.html("Zodiac Signs News", "<div class=\"newsbox\"><div class=\"newsbox_inner\">" + box + "</div></div>");
    }
}
