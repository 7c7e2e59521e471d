package com.services.anyservice.model;

/**
 * One sub-category row with its checkbox. The second value is what the row shows: callers pass
 * the sub-category name there and read it back through getName(). ALLstatus "0" starts the row
 * unchecked, any other value checked.
 */
public class Subcategory {
    String id;
    String name;
    String icon;
    String ALLstatus;

    public Subcategory(String id, String name, String icon, String ALLstatus) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.ALLstatus = ALLstatus;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getALLstatus() {
        return ALLstatus;
    }
}
