package com.services.anyservice;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.services.anyservice.Session.Session;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Finds the home address of a registering seller (SelectradiusfromhomeActivity) with the Geocoder
 * and stores it with its lat/long in the selerregisterradius_* session keys, which the caller reads
 * on resume. The other three address searches are this screen with other keys or callers.
 */
public class SellerregistrationradiussetSearchActivity extends AppCompatActivity {

    EditText edt_address;
    Button btn_search;
    Session session;
    Geocoder geocoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_search_address);
        session = new Session(getApplicationContext());
        geocoder = new Geocoder(this, Locale.getDefault());

        edt_address = findViewById(R.id.edt_address);
        btn_search = findViewById(R.id.btn_search);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = edt_address.getText().toString().trim();
                if (address.isEmpty()) {
                    Toast.makeText(SellerregistrationradiussetSearchActivity.this, "Enter an address", Toast.LENGTH_SHORT).show();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From API 33 the geocoder answers through a listener, on a thread of its own.
                    geocoder.getFromLocationName(address, 1, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            runOnUiThread(() -> found(address, addresses));
                        }

                        @Override
                        public void onError(String errorMessage) {
                            runOnUiThread(() -> found(address, null));
                        }
                    });
                } else {
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocationName(address, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    found(address, addresses);
                }
            }
        });
    }

    private void found(String address, List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
            return;
        }
        Address place = addresses.get(0);
        // The geocoder's address line is stored when it gives one, else the typed text.
        String location = place.getAddressLine(0) != null ? place.getAddressLine(0) : address;
        saveLocation(location, String.valueOf(place.getLatitude()), String.valueOf(place.getLongitude()));
        finish();
    }

    void saveLocation(String location, String lat, String lang) {
        session.setSelerregisterradius_location(location);
        session.setSelerregisterradius_lat(lat);
        session.setSelerregisterradius_long(lang);
    }
}
