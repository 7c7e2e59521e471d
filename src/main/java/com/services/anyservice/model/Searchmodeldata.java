/*
 * Carries four text values (id, name, rcat and scats) that the constructor sets together. The
 * getter and setter pairs then return or replace them without any check, so null or empty strings
 * pass straight through.
 */
package com.services.anyservice.model;

public class Searchmodeldata {


    String id;
    String name;
    String rcat;
    String scats;
    String img2,img3;

    public Searchmodeldata(String id, String name, String rcat, String scats) {
        this.id = id;
        this.name = name;
        this.rcat = rcat;
        this.scats = scats;

    }



    public String getScats() {

        return scats;
    }

    public void setScats(String scats ) {

        this.scats = scats;
    }
    public String getRcat() {

        return rcat;
    }

    public void setRcat(String rcat ) {

        this.rcat = rcat;
    }
    public String getId() {

        return id;
    }

    public void setId(String id ) {

        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name ) {

        this.name = name;
    }
}
