/*
 * Single-method callback that passes a special service category id to a listener.
 */
package com.services.anyservice.Interface;

public interface onSpecialservicecategory_idclick {


    void onSpecialservicecategory_idclick(String Catergory_id);
}
