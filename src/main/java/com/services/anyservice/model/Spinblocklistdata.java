package com.services.anyservice.model;

/**
 * One block of the block spinner: block id, the id of its city, and the block name shown.
 */
public class Spinblocklistdata {
    String id;
    String city_id;
    String name;

    public Spinblocklistdata(String id, String city_id, String name) {
        this.id = id;
        this.city_id = city_id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
