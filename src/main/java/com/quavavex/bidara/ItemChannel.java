/*
 * Mutable bean for one listing entry: an integer id, string fields for link, name, image,
 * subtitle, rating, counter, trailer, quality and description, and two boolean flags. No setter
 * validates, trims or copies its value.
 */
package com.quavavex.bidara;

public class ItemChannel {
    private int id;
    /**
     * All strings start as null until set; the grid loader in abiladuh fills only name, rating,
     * counter and image, so the link, subtitle, trailer and quality stay null for those entries.
     */
    private String ChannelUrl, ChannelName, Image, ChannelSubtitle, ChannelRating, ChannelCounter, ChannelTrailer, Quality;
    private String Description;
    /**
     * Both flags default to false; their setters are spelled setIsTv and setisLink, so callers
     * must use those exact names.
     */
    private boolean isTv;
    private boolean isLink;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelUrl() {
        return ChannelUrl;
    }

    public void setChannelUrl(String ChannelUrl) {
        this.ChannelUrl = ChannelUrl;
    }

    public String getChannelSubtitle() {
        return ChannelSubtitle;
    }

    public void setChannelSubtitle(String ChannelSubtitle) {
        this.ChannelSubtitle = ChannelSubtitle;
    }

    public String getChannelRating() {
        return ChannelRating;
    }

    /**
     * The final modifier only stops reassignment inside the method; callers see no difference.
     */
    public void setChannelRating(final String ChannelRating) {
        this.ChannelRating = ChannelRating;
    }

    public String getChannelCounter() {
        return ChannelCounter;
    }

    /**
     * Counter is stored as text, matching the string read from the JSON "Counter" key, so no
     * numeric parsing happens here.
     */
    public void setChannelCounter(final String ChannelCounter) {
        this.ChannelCounter = ChannelCounter;
    }

    public String getChannelTrailer() {
        return ChannelTrailer;
    }

    public void setChannelTrailer(String ChannelTrailer) {
        this.ChannelTrailer = ChannelTrailer;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getQuality() {
        return Quality;
    }

    public void setQuality(String Quality) {
        this.Quality = Quality;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public boolean isTv() {
        return isTv;
    }

    public void setIsTv(boolean isTv) {
        this.isTv = isTv;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setisLink(boolean isLink) {
        this.isLink = isLink;
    }
}
