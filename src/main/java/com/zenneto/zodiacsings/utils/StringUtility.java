package com.zenneto.zodiacsings.utils;

public class StringUtility {

    /**
     * True for null, "" and text made only of white space.
     */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().length() == 0;
    }
}
