/*
 * Plain holder for one channel entry, filled through setters. Fields stay null, or zero for id,
 * until set; DmoAdapter reads only the name and the image.
 */
package net.bravalix.xmoccItem;

/**
 * One channel entry of the home feed.
 */
public class ItemListChannel {
    private int id;
    /**
     * DmoAdapter shows this as the item's text; DashboardTest expects it to match the feed's
     * channel_title.
     */
    private String channelName;
    private String channelQuality;
    /**
     * A file name, not a full address: DmoAdapter prefixes setupAPP.imgmovie to it. DashboardTest
     * expects it to hold the feed's channel_thumbnail value.
     */
    private String image;
    private String channelUrl;
    private String channelSubtitle;
    private String description;
    private String channelTrailer;
    private String download;
    private String channelYear;
    private String categoryName;

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelQuality(String channelQuality) {
        this.channelQuality = channelQuality;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setChannelSubtitle(String channelSubtitle) {
        this.channelSubtitle = channelSubtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setChannelTrailer(String channelTrailer) {
        this.channelTrailer = channelTrailer;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setChannelYear(String channelYear) {
        this.channelYear = channelYear;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
