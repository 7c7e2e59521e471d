package com.services.anyservice.model;

/**
 * One district of the district spinner: its id and the name shown. Index 0 is the "Select
 * District" placeholder with id "0".
 */
public class Districtspinnerdatamodel {
    String id;
    String name;

    public Districtspinnerdatamodel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
