package com.services.anyservice;

/**
 * The home-address search of AddBlockActivity (work locations): stores the address and its
 * lat/long in the selerregisterblock_* session keys, which the caller sends on save.
 */
public class SellerregistrationstateselectSearchActivity extends SellerregistrationradiussetSearchActivity {

    @Override
    void saveLocation(String location, String lat, String lang) {
        session.setSelerregisterblock_location(location);
        session.setSelerregisterblock_lat(lat);
        session.setSelerregisterblock_long(lang);
    }
}
