package com.zenneto.zodiacsings.model;

/**
 * A sign in the love spinners.
 */
public class SpinnerObjectLove {
    private final String name;

    public SpinnerObjectLove(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
