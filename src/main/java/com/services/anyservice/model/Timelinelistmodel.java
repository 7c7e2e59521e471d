package com.services.anyservice.model;

/**
 * One timeline post from get_seller_timeline(_by_userid). city holds city_name_2; image is the
 * picture file name and posted_date the "yyyy-MM-dd..." date. VendorInfoActivity and
 * AddRateUserProfileActivity pass posted_date and image the other way round, and their
 * Adapter_Viewtimeline reads getImage() as the date and getPosted_date() as the picture, so both
 * timelines show right with this order.
 */
public class Timelinelistmodel {
    String timeline_id;
    String seller_id;
    String seller_name;
    String category;
    String title;
    String city;
    String image;
    String posted_date;

    public Timelinelistmodel(String timeline_id, String seller_id, String seller_name, String category, String title, String city, String image, String posted_date) {
        this.timeline_id = timeline_id;
        this.seller_id = seller_id;
        this.seller_name = seller_name;
        this.category = category;
        this.title = title;
        this.city = city;
        this.image = image;
        this.posted_date = posted_date;
    }

    public String getTimeline_id() {
        return timeline_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCity() {
        return city;
    }

    public String getImage() {
        return image;
    }

    public String getPosted_date() {
        return posted_date;
    }
}
