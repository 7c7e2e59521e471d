/*
 * Maps one JSON response through Gson: a Boolean resp flag at the top and a list of Value entries,
 * each carrying one seller's listing, rating, location and subcategory fields. Gson writes each
 * field by reflection using its @SerializedName key, so the Java field names and accessors can
 * change without affecting parsing, but the key strings cannot. @Expose matters only if the Gson
 * instance is built with excludeFieldsWithoutExposeAnnotation, and then a field without it is
 * skipped. Nothing here computes or validates anything; every value is stored exactly as Gson
 * produced it.
 */
package com.services.anyservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddServiceChargeModel2 {

    /**
     * Boxed Boolean stays null when the key is missing or holds JSON null, so unboxing getResp()
     * into a boolean throws NullPointerException in that case.
     */
    @SerializedName("resp")
    @Expose
    private Boolean resp;
    /**
     * Starts as null, and Gson replaces it only when the key holds an array. An absent key or JSON
     * null leaves it null, so check before iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("value")
    @Expose
    private List<Value> value = null;

    public Boolean getResp() {
        return resp;
    }

    public void setResp(Boolean resp) {
        this.resp = resp;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this model.
     */
    public List<Value> getValue() {
        return value;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }

    /**
     * Non-static inner class, so code that creates one directly needs an outer instance, as in
     * outer.new Value().
     */
    public class Value {

        /**
         * The key string must match the server's key letter for letter; the Java name seelerId can
         * be renamed freely because Gson reads only the annotation.
         */
        @SerializedName("seeler_id")
        @Expose
        private String seelerId;
        @SerializedName("seller_profile_pic")
        @Expose
        private String sellerProfilePic;
        @SerializedName("service_id")
        @Expose
        private String serviceId;
        @SerializedName("seller_name")
        @Expose
        private String sellerName;
        /**
         * Typed Object, so Gson picks the Java type from the JSON value: a string becomes String,
         * a number Double, an object a LinkedTreeMap, an array an ArrayList, and null stays null.
         * Check the type before casting; cityName and blockName below behave the same way.
         */
        @SerializedName("state_name")
        @Expose
        private Object stateName;
        @SerializedName("city_name")
        @Expose
        private Object cityName;
        @SerializedName("block_name")
        @Expose
        private Object blockName;
        @SerializedName("age")
        @Expose
        private String age;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("expertise")
        @Expose
        private String expertise;
        @SerializedName("rcat")
        @Expose
        private String rcat;
        @SerializedName("rcat_id")
        @Expose
        private String rcatId;
        @SerializedName("is_avail")
        @Expose
        private String isAvail;
        @SerializedName("completed_works")
        @Expose
        private String completedWorks;
        /**
         * Key string kept exactly as the server sends it; the same holds for all_revies and
         * total_reccomened below.
         */
        @SerializedName("totatal_favorite")
        @Expose
        private String totatalFavorite;
        /**
         * Like the other String fields, this accepts a JSON number as well as a string, and Gson
         * stores 4.5 as the text "4.5", so any numeric use needs parsing first.
         */
        @SerializedName("rating")
        @Expose
        private String rating;
        @SerializedName("all_revies")
        @Expose
        private String allRevies;
        @SerializedName("total_reccomened")
        @Expose
        private String totalReccomened;
        /**
         * The only Integer among the entry fields. Gson accepts a whole JSON number or numeric
         * string here, but a fractional value such as 2.5 fails the whole response with
         * JsonSyntaxException; the field is null when the key is absent.
         */
        @SerializedName("worklocation_distance")
        @Expose
        private Integer worklocationDistance;

        @SerializedName("radius_address")
        @Expose
        private String radiusAddress;
        @SerializedName("s_cats")
        @Expose
        private String sCats;
        /**
         * Coordinates arrive as text, so homelcLat and homelcLang must be parsed, for example with
         * Double.parseDouble, before any distance math; that call throws on null or non-numeric
         * text.
         */
        @SerializedName("homelc_lat")
        @Expose
        private String homelcLat;
        @SerializedName("homelc_lang")
        @Expose
        private String homelcLang;
        @SerializedName("km_range")
        @Expose
        private String kmRange;
        @SerializedName("search_active")
        @Expose
        private String searchActive;

        @SerializedName("distance")
        @Expose
        private String distance;
        /**
         * String counterparts of the Object-typed cityName and stateName; a JSON object or array
         * under these keys fails parsing instead of being mapped.
         */
        @SerializedName("city_name_2")
        @Expose
        private String cityName2;
        @SerializedName("state_name_2")
        @Expose
        private String stateName2;
        @SerializedName("rate")
        @Expose
        private String rate;
        @SerializedName("subcate_name")
        @Expose
        private String subcateName;
        @SerializedName("subcate_icon")
        @Expose
        private String subcateIcon;
        @SerializedName("google_distance")
        @Expose
        private String googleDistance;
        @SerializedName("distance_info")
        @Expose
        private String distanceInfo;

        public String getSeelerId() {
            return seelerId;
        }

        public void setSeelerId(String seelerId) {
            this.seelerId = seelerId;
        }

        public String getSellerProfilePic() {
            return sellerProfilePic;
        }

        public void setSellerProfilePic(String sellerProfilePic) {
            this.sellerProfilePic = sellerProfilePic;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public Object getStateName() {
            return stateName;
        }

        public void setStateName(Object stateName) {
            this.stateName = stateName;
        }

        public Object getCityName() {
            return cityName;
        }

        public void setCityName(Object cityName) {
            this.cityName = cityName;
        }

        public Object getBlockName() {
            return blockName;
        }

        public void setBlockName(Object blockName) {
            this.blockName = blockName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public String getRcatId() {
            return rcatId;
        }

        public void setRcatId(String rcatId) {
            this.rcatId = rcatId;
        }

        public String getIsAvail() {
            return isAvail;
        }

        public void setIsAvail(String isAvail) {
            this.isAvail = isAvail;
        }

        public String getCompletedWorks() {
            return completedWorks;
        }

        public void setCompletedWorks(String completedWorks) {
            this.completedWorks = completedWorks;
        }

        public String getTotatalFavorite() {
            return totatalFavorite;
        }

        public void setTotatalFavorite(String totatalFavorite) {
            this.totatalFavorite = totatalFavorite;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public String getAllRevies() {
            return allRevies;
        }

        public void setAllRevies(String allRevies) {
            this.allRevies = allRevies;
        }

        public String getTotalReccomened() {
            return totalReccomened;
        }

        public void setTotalReccomened(String totalReccomened) {
            this.totalReccomened = totalReccomened;
        }

        /**
         * May return null; unboxing it into an int for arithmetic throws NullPointerException when
         * the key was missing.
         */
        public Integer getWorklocationDistance() {
            return worklocationDistance;
        }

        public void setWorklocationDistance(Integer worklocationDistance) {
            this.worklocationDistance = worklocationDistance;
        }

        public String getRadiusAddress() {
            return radiusAddress;
        }

        public void setRadiusAddress(String radiusAddress) {
            this.radiusAddress = radiusAddress;
        }

        /**
         * The accessor names keep the field name sCats after get and set. Gson uses the field, so
         * these names matter only to Java callers and bean-style tools.
         */
        public String getsCats() {
            return sCats;
        }

        public void setsCats(String sCats) {
            this.sCats = sCats;
        }

        public String getHomelcLat() {
            return homelcLat;
        }

        public void setHomelcLat(String homelcLat) {
            this.homelcLat = homelcLat;
        }

        public String getHomelcLang() {
            return homelcLang;
        }

        public void setHomelcLang(String homelcLang) {
            this.homelcLang = homelcLang;
        }

        public String getKmRange() {
            return kmRange;
        }

        public void setKmRange(String kmRange) {
            this.kmRange = kmRange;
        }

        public String getSearchActive() {
            return searchActive;
        }

        public void setSearchActive(String searchActive) {
            this.searchActive = searchActive;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCityName2() {
            return cityName2;
        }

        public void setCityName2(String cityName2) {
            this.cityName2 = cityName2;
        }

        public String getStateName2() {
            return stateName2;
        }

        public void setStateName2(String stateName2) {
            this.stateName2 = stateName2;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getSubcateName() {
            return subcateName;
        }

        public void setSubcateName(String subcateName) {
            this.subcateName = subcateName;
        }

        public String getSubcateIcon() {
            return subcateIcon;
        }

        public void setSubcateIcon(String subcateIcon) {
            this.subcateIcon = subcateIcon;
        }

        public String getGoogleDistance() {
            return googleDistance;
        }

        public void setGoogleDistance(String googleDistance) {
            this.googleDistance = googleDistance;
        }

        public String getDistanceInfo() {
            return distanceInfo;
        }

        public void setDistanceInfo(String distanceInfo) {
            this.distanceInfo = distanceInfo;
        }


    }
}
