/*
 * Holds one block's city name, block name, block id, latitude and longitude, all as Strings set
 * through the constructor or the setters.
 */
package com.services.anyservice.model;

public class Blockdata {
    String cityname;
    String blockname;
    String blockid;
    String lat;

    /**
     * Five String arguments are matched by position, with lat before longi; swapping the two
     * compiles and silently exchanges the coordinates.
     */
    public Blockdata(String cityname, String blockname, String blockid, String lat, String longi) {
        this.cityname = cityname;
        this.blockname = blockname;
        this.blockid = blockid;
        this.lat = lat;
        this.longi = longi;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    /**
     * Declared after its accessors; with no initializer its position changes nothing, and like the
     * other fields it is package-private.
     */
    String longi;

    public String getBlockid() {

        return blockid;
    }

    public void setBlockid(String blockid) {
        this.blockid = blockid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getBlockname() {
        return blockname;
    }

    public void setBlockname(String blockname) {
        this.blockname = blockname;
    }
}
