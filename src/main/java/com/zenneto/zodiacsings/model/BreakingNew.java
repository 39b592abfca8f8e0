package com.zenneto.zodiacsings.model;

/**
 * One row of the news list: link holds the headline's address (empty for a day header), content
 * the text shown.
 */
public class BreakingNew {
    private String link;
    private String content;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
