// Stand-in for the full-text feed service ftr.fivefilters.org (see SiteServer): fetches the page
// given by url=, keeps its main content and answers an RSS 2.0 feed with one item that holds it.
package sites;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FullTextFeed {

    static final String FOOTER = "<p><strong><a href=\"https://blockads.fivefilters.org\">Let's block ads!</a></strong>"
            + " <a href=\"https://blockads.fivefilters.org/acceptable.html\">(Why?)</a></p>";
    static final String UNABLE = "[unable to retrieve full-text content]";

    static String[] answer(String query) {
        if (query == null || !query.startsWith("url=")) {
            return null;
        }
        String url = query.substring(4);
        String title = url;
        String description;
        try {
            Document page = fetch(url);
            Element article = page.selectFirst("article");
            Element content = article != null ? article : page.body();
            title = page.title();
            description = content.html() + FOOTER;
        } catch (IOException e) {
            description = UNABLE;
        }
        return new String[]{"application/rss+xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
                + "<title>" + escaped(title) + "</title><link>" + escaped(url) + "</link><item><title>" + escaped(title)
                + "</title><link>" + escaped(url) + "</link><description>" + escaped(description)
                + "</description></item></channel></rss>"};
    }

    private static Document fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return Jsoup.parse(in, "UTF-8", url);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String escaped(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
