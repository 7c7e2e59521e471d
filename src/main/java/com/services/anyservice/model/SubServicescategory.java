/*
 * Holds four text values set together by the constructor, with a getter and setter for each that
 * store and return the references unchanged.
 */
package com.services.anyservice.model;

public class SubServicescategory {

    String sscat_id;
    String sscat_name;
    String icon;
    /**
     * is_selected is a String rather than a boolean, so it can be replaced through setIs_selected
     * with any text, and callers must compare the string themselves to tell its states apart.
     */
    String is_selected;

    public SubServicescategory(String sscat_id, String sscat_name, String icon, String is_selected) {
        this.sscat_id = sscat_id;
        this.sscat_name = sscat_name;
        this.icon = icon;
        this.is_selected = is_selected;
    }

    public String getSscat_id() {
        return sscat_id;
    }

    public void setSscat_id(String sscat_id) {
        this.sscat_id = sscat_id;
    }

    public String getSscat_name() {
        return sscat_name;
    }

    public void setSscat_name(String sscat_name) {
        this.sscat_name = sscat_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(String is_selected) {
        this.is_selected = is_selected;
    }
}
