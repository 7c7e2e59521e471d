package com.services.anyservice.model;

/**
 * One home slider picture from sliderList (id, image); image is a bare file name under the
 * sliders upload folder.
 */
public class Navigation {
    String id;
    String image;

    public Navigation(String id, String image) {
        this.id = id;
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
