/*
 * Single-method callback that passes the id of a subcategory to remove.
 */
package com.services.anyservice.Interface;

public interface onsubcatremoveclick {

    void onidremovesubcat(String id);

}
