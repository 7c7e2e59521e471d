package com.services.anyservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson answer of get_seller_subcategory: "result" ("true"/"false"), "check_rate_status" ("1" the
 * seller may set fixed rates, "0" not) and "data", the seller's sub-categories.
 */
public class AddServiceChargeModel {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("check_rate_status")
    @Expose
    private String checkRateStatus;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getResult() {
        return result;
    }

    public String getCheckRateStatus() {
        return checkRateStatus;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One sub-category: its id and the name the spinner shows.
     */
    public static class Datum {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
