package com.services.anyservice.model;

/**
 * One sub-category row with its checkbox. The second value is what the row shows: callers pass
 * the sub-category name there and read it back through getCat_id(). ALLstatus "0" starts the row
 * unchecked, any other value checked.
 */
public class Subcategory {
    String id;
    String cat_id;
    String icon;
    String ALLstatus;

    public Subcategory(String id, String cat_id, String icon, String ALLstatus) {
        this.id = id;
        this.cat_id = cat_id;
        this.icon = icon;
        this.ALLstatus = ALLstatus;
    }

    public String getId() {
        return id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getALLstatus() {
        return ALLstatus;
    }
}
