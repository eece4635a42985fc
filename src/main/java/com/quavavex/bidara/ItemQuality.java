package com.quavavex.bidara;

/**
 * Plain holder for one quality row of the quality list.
 */
public class ItemQuality {
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
