package com.services.anyservice.model;

/**
 * One state of the state spinner: its id and the name shown. The callers read the id through
 * getId().
 */
public class Statespinnerdatamodel {
    String id;
    String name;

    public Statespinnerdatamodel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
