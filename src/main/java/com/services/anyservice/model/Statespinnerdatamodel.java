package com.services.anyservice.model;

/**
 * One state of the state spinner: its id and the name shown. The callers read the id through
 * getTimeSlot_id().
 */
public class Statespinnerdatamodel {
    String timeSlot_id;
    String name;

    public Statespinnerdatamodel(String timeSlot_id, String name) {
        this.timeSlot_id = timeSlot_id;
        this.name = name;
    }

    public String getTimeSlot_id() {
        return timeSlot_id;
    }
}
