package com.services.anyservice.model;

/**
 * One root category as get_root_cat lists it (r_cat_id, r_cat_name, special, icon). special is
 * the text "true" or "false"; icon is a bare file name under the category upload folder.
 */
public class Categoryhome {
    String id;
    String name;
    String special;
    String icon;

    public Categoryhome(String id, String name, String special, String icon) {
        this.id = id;
        this.name = name;
        this.special = special;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecial() {
        return special;
    }

    public String getIcon() {
        return icon;
    }
}
