/*
 * Pairs an id with a cityl value, both text, set by the constructor and replaceable later through
 * the setters with no validation.
 */
package com.services.anyservice.model;

public class Timelinecities {


    String id;
    String cityl;



    public Timelinecities(String id,String cityl) {
        this.id = id;
        this.cityl = cityl;
    }



    public String getId() {

        return id;
    }

    public void setId(String id ) {

        this.id = id;
    }


    public String getCityl() {
        return cityl;
    }

    public void setCityl(String cityl ) {

        this.cityl = cityl;
    }
}
