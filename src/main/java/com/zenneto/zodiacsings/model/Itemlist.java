/*
 * Bean filled one field at a time through setters; nothing validates the values, so imageNumber is
 * 0 and both strings are null until set.
 */
package com.zenneto.zodiacsings.model;

/**
 * One sign in the grid: its name, date range and 1-based number.
 */
public class Itemlist {
    private String name;
    private String itemDescription;
    /**
     * Used as a 1-based number, so the first sign is 1 and not 0.
     */
    private int imageNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public int getImageNumber() {
        return imageNumber;
    }

    public void setImageNumber(int imageNumber) {
        this.imageNumber = imageNumber;
    }
}
