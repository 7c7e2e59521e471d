package com.services.anyservice.model;

/**
 * One customer review from get_rating_review (name, rated, msg, image, review_date). rated is the
 * star value as text, e.g. "4.5"; image is the reviewer's picture file name.
 */
public class Ratingmodel {
    String name;
    String rated;
    String msg;
    String image;
    String review_date;

    public Ratingmodel(String name, String rated, String msg, String image, String review_date) {
        this.name = name;
        this.rated = rated;
        this.msg = msg;
        this.image = image;
        this.review_date = review_date;
    }

    public String getName() {
        return name;
    }

    public String getRated() {
        return rated;
    }

    public String getMsg() {
        return msg;
    }

    public String getImage() {
        return image;
    }

    public String getReview_date() {
        return review_date;
    }
}
