package com.services.anyservice;

/**
 * The home-address search of UpdateAddBlockActivity: the same screen and keys
 * (selerregisterblock_*) as the registration one; the caller sends them on save.
 */
public class UpdateSellerregistrationstateselectSearchActivity extends SellerregistrationstateselectSearchActivity {
}
