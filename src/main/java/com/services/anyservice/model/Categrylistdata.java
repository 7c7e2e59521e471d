/*
 * Holds one category row: id, name, plan id and a special value, all Strings, with no validation
 * or derived data.
 */
package com.services.anyservice.model;

public class Categrylistdata {
    /**
     * Package-private, so code in this package can read or change these fields without the
     * setters.
     */
    String r_cat_id,r_cat_name,plan_id,special;
    /**
     * Arguments bind by position in the order id, name, plan id, special.
     */
    public Categrylistdata(String r_cat_id, String r_cat_name, String plan_id,String special) {
        this.r_cat_id = r_cat_id;
        this.r_cat_name = r_cat_name;
        this.plan_id = plan_id;
        this.special=special;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getR_cat_id() {
        return r_cat_id;
    }

    public void setR_cat_id(String r_cat_id) {
        this.r_cat_id = r_cat_id;
    }

    public String getR_cat_name() {
        return r_cat_name;
    }

    public void setR_cat_name(String r_cat_name) {
        this.r_cat_name = r_cat_name;
    }

}
