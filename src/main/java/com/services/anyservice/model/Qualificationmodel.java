package com.services.anyservice.model;

/**
 * One qualification of the qualification spinner (quali_id, quali_name). The callers read the id
 * through getTimeSlot_id().
 */
public class Qualificationmodel {
    String timeSlot_id;
    String name;

    public Qualificationmodel(String timeSlot_id, String name) {
        this.timeSlot_id = timeSlot_id;
        this.name = name;
    }

    public String getTimeSlot_id() {
        return timeSlot_id;
    }
}
