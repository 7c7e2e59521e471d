package com.services.anyservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of get_subcat_rate: "result" ("true"/"false") and "data", one object (not an array)
 * with the seller's fixed rate.
 */
public class GetRateAdderviceCharge {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    /**
     * rate_status "0" means no rate is set yet, "1" that rate, sub_category_name and
     * subcate_rate_id describe the stored one.
     */
    public static class Data {

        @SerializedName("rate_status")
        @Expose
        private String rateStatus;
        @SerializedName("rate")
        @Expose
        private String rate;
        @SerializedName("sub_category_name")
        @Expose
        private String subCategoryName;
        @SerializedName("subcate_rate_id")
        @Expose
        private String subcateRateId;

        public String getRateStatus() {
            return rateStatus;
        }

        public String getRate() {
            return rate;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public String getSubcateRateId() {
            return subcateRateId;
        }
    }
}
