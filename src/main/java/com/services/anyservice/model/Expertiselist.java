package com.services.anyservice.model;

/**
 * One expertise as get_seller_expertise lists it (id, cat_id, name, status, icon, created_date).
 * Index 0 of the callers' lists is the "Select Expertise" placeholder with id "0".
 */
public class Expertiselist {
    String id;
    String cat_id;
    String name;
    String status;
    String icon;
    String created_date;

    public Expertiselist(String id, String cat_id, String name, String status, String icon, String created_date) {
        this.id = id;
        this.cat_id = cat_id;
        this.name = name;
        this.status = status;
        this.icon = icon;
        this.created_date = created_date;
    }

    public String getId() {
        return id;
    }
}
