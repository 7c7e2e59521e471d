/*
 * Holds a state value, its name and its id as Strings, all set by the three-argument constructor.
 */
package com.services.anyservice.model;

public class HeaderData {
    String State;
    String StateName;
    public HeaderData(String state, String stateName,String stateId) {
        // Fields are capitalised and parameters lowercase, so these assignments need no this;
        // naming a parameter the same as its field would make it assign to itself.
        State = state;
        StateName = stateName;
        StateID = stateId;

    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    String StateID;

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }
}
