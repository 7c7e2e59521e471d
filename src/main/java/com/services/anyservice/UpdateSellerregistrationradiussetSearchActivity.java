package com.services.anyservice;

/**
 * The address search of UpdateSelectradiusfromhomeActivity: the same screen and keys
 * (selerregisterradius_*) as the registration one; the caller reads them on resume.
 */
public class UpdateSellerregistrationradiussetSearchActivity extends SellerregistrationradiussetSearchActivity {
}
