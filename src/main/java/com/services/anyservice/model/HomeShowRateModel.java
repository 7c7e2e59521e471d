/*
 * Holds one seller row as the same sixteen Strings as HomeNearbyList, in the same constructor
 * order, followed by rate, subcategory name and subcategory icon. Values are stored exactly as
 * passed to the nineteen-argument constructor or the setters and are returned unchanged by the
 * getters; nothing is parsed or checked. No inheritance links it to HomeNearbyList, so a field
 * added to one class does not appear in the other.
 */
package com.services.anyservice.model;

public class HomeShowRateModel {
    /**
     * Package-private, so same-package code can skip the setters. rate, subcate_name and
     * subcate_icon are the three fields that HomeNearbyList lacks.
     */
    String seeler_id,seller_profile_pic,service_id,seller_name,phone,expertise,age,district,is_avail,completed_works,totatal_favorite,rating,all_revies,total_reccomened,rcat_name,km_range,rate,subcate_name,subcate_icon;

    /**
     * Nineteen String parameters bind by position only. The first sixteen follow HomeNearbyList's
     * order, so the same argument list plus rate, subcate_name and subcate_icon at the end builds
     * this model. Inserting a parameter anywhere before the end shifts every later value without a
     * compile error.
     */
    public HomeShowRateModel(String seeler_id, String seller_profile_pic, String service_id, String seller_name, String phone, String expertise, String age,String district, String is_avail, String completed_works, String totatal_favorite, String rating, String all_revies, String total_reccomened, String rcat_name, String km_range,String rate,String subcate_name,String subcate_icon) {

        this.seeler_id = seeler_id;
        this.seller_profile_pic = seller_profile_pic;
        this.service_id = service_id;
        this.seller_name = seller_name;
        this.phone = phone;
        this.expertise = expertise;
        this.age = age;
        this.district = district;
        this.is_avail = is_avail;
        this.completed_works = completed_works;
        this.totatal_favorite = totatal_favorite;
        this.rating = rating;
        this.all_revies = all_revies;
        this.total_reccomened = total_reccomened;
        this.rcat_name = rcat_name;
        this.km_range = km_range;
        // The three extra fields are assigned last, matching their place at the end of the
        // parameter list.
        this.rate=rate;
        this.subcate_name=subcate_name;
        this.subcate_icon=subcate_icon;
    }

    /**
     * Rate as text, so numeric use needs parsing. For example, Double.parseDouble("250") gives
     * 250.0, while null or non-numeric text throws.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getSubcate_name() {
        return subcate_name;
    }

    public void setSubcate_name(String subcate_name) {
        this.subcate_name = subcate_name;
    }

    /**
     * The icon value is kept exactly as given; this class neither loads nor resolves it.
     */
    public String getSubcate_icon() {
        return subcate_icon;
    }

    public void setSubcate_icon(String subcate_icon) {
        this.subcate_icon = subcate_icon;
    }

    public String getRcat_name() {
        return rcat_name;
    }

    public void setRcat_name(String rcat_name) {
        this.rcat_name = rcat_name;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    /**
     * Range as text, as in HomeNearbyList; parse it before comparing.
     */
    public String getKm_range() {
        return km_range;
    }

    public void setKm_range(String km_range) {
        this.km_range = km_range;
    }
}
