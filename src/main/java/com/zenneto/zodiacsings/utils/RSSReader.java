/*
 * parseRSS walks the XML once with a pull parser and stores the text of the first description
 * found inside an item. getContent returns "" until that happens, or if no such element exists.
 */
package com.zenneto.zodiacsings.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads an RSS feed and keeps the description of its first item.
 */
public class RSSReader {

    private final String xml;
    private String content = "";
    /**
     * True until parseRSS has ended, whether it read the feed or failed.
     */
    public volatile boolean parsingComplete = true;

    public RSSReader(String xml) {
        this.xml = xml;
    }

    public String getContent() {
        return content;
    }

    public void parseRSS() {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));
            // A channel description can come before any item; this flag makes only descriptions
            // inside an item count.
            boolean inItem = false;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("item")) {
                        inItem = true;
                    } else if (inItem && parser.getName().equals("description")) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag.
                        content = parser.nextText();
                        // Later items are never read.
                        break;
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Any failure is logged and leaves content as it was.
            SmartLogUtility.logE("RSSReader", "Cannot read the feed: " + e);
        } finally {
            // In finally, so the flag changes on success and on failure alike; it is volatile, so
            // another thread polling it sees the change.
            parsingComplete = false;
        }
    }
}
