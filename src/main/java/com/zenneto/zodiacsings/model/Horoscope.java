/*
 * Plain holder with one getter and setter per period; each field stays null until its setter runs,
 * so a reader must allow for a period that was never filled.
 */
package com.zenneto.zodiacsings.model;

/**
 * The four readings of one sign, as HTML.
 */
public class Horoscope {
    /**
     * Each field keeps the text exactly as it was set; nothing here checks or changes it.
     */
    private String yesterday;
    private String today;
    private String week;
    private String month;

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
