/*
 * Holds one category record as a mutable bean: an integer id plus a name and an image reference.
 * The image is read and written through getCategoryImage and setCategoryImage, which back the
 * CategoryImageUrl field.
 */
package com.quavavex.bidara;

public class ItemCategory {
    private int CategoryId;
    private String CategoryName, CategoryImageUrl;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCategoryImage() {
        return CategoryImageUrl;
    }

    public void setCategoryImage(String CategoryImageUrl) {
        this.CategoryImageUrl = CategoryImageUrl;
    }
}
