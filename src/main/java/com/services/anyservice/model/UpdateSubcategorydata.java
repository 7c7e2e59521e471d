package com.services.anyservice.model;

/**
 * One sub-category of the update spinner (scat_id, scat_name, is_selected). is_selected is the
 * text "true" for a sub-category the seller already offers; it must not be null.
 */
public class UpdateSubcategorydata {
    String scat_id;
    String scat_name;
    String is_selected;

    public UpdateSubcategorydata(String scat_id, String scat_name, String is_selected) {
        this.scat_id = scat_id;
        this.scat_name = scat_name;
        this.is_selected = is_selected;
    }

    public String getScat_id() {
        return scat_id;
    }

    public String getScat_name() {
        return scat_name;
    }

    public String getIs_selected() {
        return is_selected;
    }
}
