/*
 * Holds one record of fourteen text values, filled in a single step by the constructor and then
 * read or replaced one field at a time through the getter and setter pairs. Nothing is computed or
 * checked here: each getter returns exactly the reference that the constructor or the matching
 * setter last stored, null included. The fields have no access modifier, so other classes in the
 * same package can also read and write them directly without going through the setters.
 */
package com.services.anyservice.model;

public class Recomendedlistmodel {

    /**
     * Every field is a String, even the ones holding counts or a rating. Any arithmetic or sorting
     * on them needs the caller to parse the text first and to handle a value that is null or not a
     * number.
     */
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
    String services_cats;

    /**
     * Arguments are copied into fields purely by position, and all fourteen parameters share the
     * type String. Passing two of them in swapped order still compiles and silently stores each
     * under the wrong field; for example, giving phone before seller_name puts the number where
     * getSeller_name later reads it.
     */
    public Recomendedlistmodel(String seeler_id, String seller_profile_pic, String service_id, String seller_name, String phone, String expertise, String rcat, String is_avail, String completed_works, String totatal_favorite, String rating, String all_revies, String total_reccomened, String services_cats) {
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
        this.services_cats = services_cats;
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

    /**
     * is_avail is kept as raw text rather than a boolean; no value is interpreted here, so callers
     * compare the returned string themselves.
     */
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

    public String getServices_cats() {
        return services_cats;
    }

    public void setServices_cats(String services_cats) {
        this.services_cats = services_cats;
    }
}
