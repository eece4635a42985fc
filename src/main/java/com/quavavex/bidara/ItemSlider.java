package com.quavavex.bidara;

/**
 * One slide of the home slider: its title, banner image name and the link it opens.
 */
public class ItemSlider {
    private String Name, Image, Link;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }
}
