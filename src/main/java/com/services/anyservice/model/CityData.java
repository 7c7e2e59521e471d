package com.services.anyservice.model;

/**
 * A city row under a state header (also reused for a sub-sub-category under its sub-category).
 * type is "city" for rows read from the server and "" for rows copied under an expanded header;
 * no caller reads it back.
 */
public class CityData {
    String cityname;
    String type;
    String statename;
    String cityid;

    public CityData(String cityname, String type, String statename, String cityid) {
        this.cityname = cityname;
        this.type = type;
        this.statename = statename;
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public String getStatename() {
        return statename;
    }

    public String getCityid() {
        return cityid;
    }
}
