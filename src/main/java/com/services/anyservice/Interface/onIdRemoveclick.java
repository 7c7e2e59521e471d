package com.services.anyservice.Interface;

/**
 * Callback for a removal click, passing the item id and its category id.
 */
public interface onIdRemoveclick {

    void onidremoveclick(String id,String categoyId);
}
