package com.services.anyservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of add_subcat_rate: "result" is "true" once the rate is stored.
 */
public class AddSubcategoryRateModel {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
