/*
 * Holds one membership plan row: plan id, name, duration in months, charge and a separate
 * membership plan id, all Strings passed to the constructor.
 */
package com.services.anyservice.model;

public class Membershipmodel {
    String plan_id,plan_name,duration_month,charge,membership_plan_id;

    /**
     * Five Strings bind by position, with plan_id first and membership_plan_id last. Both are kept
     * as separate fields, so swapping them compiles and stores each value in the other's place.
     */
    public Membershipmodel(String plan_id, String plan_name, String duration_month, String charge, String membership_plan_id) {
        this.plan_id = plan_id;
        this.plan_name = plan_name;
        this.duration_month = duration_month;
        this.charge = charge;
        this.membership_plan_id = membership_plan_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public String getDuration_month() {
        return duration_month;
    }

    public void setDuration_month(String duration_month) {
        this.duration_month = duration_month;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getMembership_plan_id() {
        return membership_plan_id;
    }

    public void setMembership_plan_id(String membership_plan_id) {
        this.membership_plan_id = membership_plan_id;
    }
}
