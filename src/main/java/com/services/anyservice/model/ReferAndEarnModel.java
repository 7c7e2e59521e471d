package com.services.anyservice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson answer of refer_and_earn: "result" ("true"/"false"), "msg", and "data" with the programme
 * text, the referral code and what a referral earns. The request carries no user id.
 */
public class ReferAndEarnModel {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("refer_text")
        @Expose
        private String referText;
        @SerializedName("refer_code")
        @Expose
        private String referCode;
        @SerializedName("earning")
        @Expose
        private String earning;

        public String getReferText() {
            return referText;
        }

        public String getReferCode() {
            return referCode;
        }

        public String getEarning() {
            return earning;
        }
    }
}
