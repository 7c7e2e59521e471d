package com.services.anyservice.model;

/**
 * One qualification of the qualification spinner (quali_id, quali_name). The callers read the id
 * through getId().
 */
public class Qualificationmodel {
    String id;
    String name;

    public Qualificationmodel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
