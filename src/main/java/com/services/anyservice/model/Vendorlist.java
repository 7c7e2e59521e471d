/*
 * Holds one record of eighteen text values; the first thirteen share their names and order with
 * the fields of Recomendedlistmodel, followed by isfevorite, isreccomended, home_distance,
 * rcat_name and km_range. The constructor fills all of them at once. Each getter and setter pair
 * then returns or overwrites a single field with no conversion or check, so whatever the caller
 * passed, null included, comes back unchanged. The fields have package access, so classes in the
 * same package can change them without going through the setters.
 */
package com.services.anyservice.model;

public class Vendorlist {

    String seeler_id;
    String seller_profile_pic;
    String service_id;
    String seller_name;
    String phone;
    String expertise;
    String rcat;
    String is_avail;
    String completed_works;
    String totatal_favorite;
    String rating;
    String all_revies;
    String total_reccomened;
    /**
     * isfevorite and isreccomended are plain strings rather than booleans; the code attaches no
     * meaning to any value, so callers compare the text themselves.
     */
    String isfevorite;
    String isreccomended;
    /**
     * home_distance and km_range are stored as text, so comparing a distance against a range needs
     * both to be parsed to numbers by the caller. Compared as strings, "10" sorts before "9".
     */
    String home_distance;
    String rcat_name;
    String km_range;



    /**
     * The eighteen String parameters are assigned strictly by position. A call that swaps two
     * adjacent ones, say home_distance and km_range, compiles and stores each value in the other's
     * field without any error.
     */
    public Vendorlist(String seeler_id, String seller_profile_pic, String service_id, String seller_name, String phone, String expertise, String rcat, String is_avail, String completed_works, String totatal_favorite, String rating, String all_revies, String total_reccomened,String isfevorite,String isreccomended,String home_distance,String rcat_name,String km_range) {
        this.seeler_id = seeler_id;
        this.seller_profile_pic = seller_profile_pic;
        this.service_id = service_id;
        this.seller_name = seller_name;
        this.phone = phone;
        this.expertise = expertise;
        this.rcat = rcat;
        this.is_avail = is_avail;
        this.completed_works = completed_works;
        this.totatal_favorite = totatal_favorite;
        this.rating = rating;
        this.all_revies = all_revies;
        this.total_reccomened = total_reccomened;
        this.isfevorite = isfevorite;
        this.isreccomended = isreccomended;
        this.home_distance = home_distance;
        this.rcat_name = rcat_name;
        this.km_range = km_range;
    }

    /**
     * The accessors for rcat_name, isreccomended and isfevorite come first here, but their
     * placement has no effect; each still reads or writes only its own field.
     */
    public String getRcat_name() {
        return rcat_name;
    }

    public void setRcat_name(String rcat_name) {
        this.rcat_name = rcat_name;
    }

    public String getIsreccomended() {
        return isreccomended;
    }

    public void setIsreccomended(String isreccomended) {
        this.isreccomended = isreccomended;
    }

    public String getIsfevorite() {
        return isfevorite;
    }

    public void setIsfevorite(String isfevorite) {
        this.isfevorite = isfevorite;
    }

    public String getSeeler_id() {
        return seeler_id;
    }

    public void setSeeler_id(String seeler_id) {
        this.seeler_id = seeler_id;
    }

    public String getSeller_profile_pic() {
        return seller_profile_pic;
    }

    public void setSeller_profile_pic(String seller_profile_pic) {
        this.seller_profile_pic = seller_profile_pic;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getRcat() {
        return rcat;
    }

    public void setRcat(String rcat) {
        this.rcat = rcat;
    }

    public String getIs_avail() {
        return is_avail;
    }

    public void setIs_avail(String is_avail) {
        this.is_avail = is_avail;
    }

    public String getCompleted_works() {
        return completed_works;
    }

    public void setCompleted_works(String completed_works) {
        this.completed_works = completed_works;
    }

    public String getTotatal_favorite() {
        return totatal_favorite;
    }

    public void setTotatal_favorite(String totatal_favorite) {
        this.totatal_favorite = totatal_favorite;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getAll_revies() {
        return all_revies;
    }

    public void setAll_revies(String all_revies) {
        this.all_revies = all_revies;
    }

    public String getTotal_reccomened() {
        return total_reccomened;
    }

    public void setTotal_reccomened(String total_reccomened) {
        this.total_reccomened = total_reccomened;
    }

    public String getHome_distance() {
        return home_distance;
    }

    public void setHome_distance(String home_distance) {
        this.home_distance = home_distance;
    }

    public String getKm_range() {
        return km_range;
    }

    public void setKm_range(String km_range) {
        this.km_range = km_range;
    }
}
