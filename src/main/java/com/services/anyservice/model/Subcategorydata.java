package com.services.anyservice.model;

/**
 * One sub-category of the registration spinner (scat_id, scat_name). Index 0 of the callers'
 * lists is the "Select Subcategory" placeholder with id "0".
 */
public class Subcategorydata {
    String scat_id;
    String scat_name;

    public Subcategorydata(String scat_id, String scat_name) {
        this.scat_id = scat_id;
        this.scat_name = scat_name;
    }

    public String getScat_id() {
        return scat_id;
    }

    public String getScat_name() {
        return scat_name;
    }
}
