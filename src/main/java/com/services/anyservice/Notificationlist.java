package com.services.anyservice;

/**
 * One user notification row: title, body and the date-time text shown beside it.
 */
public class Notificationlist {
    String title;
    String body;
    String dateTime;

    public Notificationlist(String title, String body, String dateTime) {
        this.title = title;
        this.body = body;
        this.dateTime = dateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getDateTime() {
        return dateTime;
    }
}
