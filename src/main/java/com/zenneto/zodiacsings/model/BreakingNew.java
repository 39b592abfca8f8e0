package com.zenneto.zodiacsings.model;

/**
 * One row of the news list: title holds the headline's link (empty for a day header), content the
 * text shown.
 */
public class BreakingNew {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
