package com.services.anyservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of fixed_rate_services_view: "result" ("true"/"false") and "msg", the text shown
 * to the user.
 */
public class AddServicesChargeViewModel {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
