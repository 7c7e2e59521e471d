/*
 * Single-method callback that passes the selected subcategory's string value to a listener.
 */
package com.services.anyservice.Interface;

public interface onSubcategoryselect {


    void onsubcategoryclick(String value);

}
