/*
 * Sets its layout and obtains a fused location provider client from Google Play services. The map,
 * Places, prediction and search-bar fields are declared for those APIs, but onCreate assigns only
 * the location client, so the others stay null.
 */
package com.services.anyservice;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.List;

public class DEMO extends AppCompatActivity {

    //google maps
    private GoogleMap mMap;
    /**
     * Zoom level 18 on the Google Maps scale, which is close to street level.
     */
    private final float DEFAULT_ZOOM = 18;
    private View mapView;

    //places
    private PlacesClient placesClient;
    private List<AutocompletePrediction> predictionList;
    private Button btnFind;

    private MaterialSearchBar materialSearchBar;

    //location  request
    private FusedLocationProviderClient mFusedLocationProviderClient;

    private Location mLastKnowLocation;
    private LocationCallback locationCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_d_e_m_o);


        mFusedLocationProviderClient = LocationServices
                .getFusedLocationProviderClient(this);
    }
}
