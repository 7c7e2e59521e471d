package com.services.anyservice.Interface;

/**
 * Callback for a removal click, passing the item id and its name.
 */
public interface onIdRemoveclick {

    void onidremoveclick(String id,String name);
}
