package com.services.anyservice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.services.anyservice.Session.Session;

import java.io.IOException;

/**
 * The main screen for guests and logged-in users: a header with the location and a four-item
 * bottom bar hosting the home, favourites, notifications and profile fragments.
 */
public class LandingActivity extends AppCompatActivity {

    /**
     * The fragments show or hide the header and write the location through these, so they are
     * set in onCreate before any fragment is created.
     */
    public static LinearLayout Layout_hader;
    public static TextView txtlocation;

    TextView nav_home, nav_favorite, nav_notification, nav_profile;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_landing);
        // A restored fragment creates its view only when the activity starts, after this.
        Layout_hader = findViewById(R.id.Layout_hader);
        txtlocation = findViewById(R.id.txtlocation);
        session = new Session(getApplicationContext());

        if (!session.getLocation().isEmpty()) {
            txtlocation.setText(session.getLocation());
        }

        nav_home = findViewById(R.id.nav_home);
        nav_favorite = findViewById(R.id.nav_favorite);
        nav_notification = findViewById(R.id.nav_notification);
        nav_profile = findViewById(R.id.nav_profile);

        nav_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(nav_home, new HomeFragment());
            }
        });
        nav_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(nav_favorite, new FavoriteFragment());
            }
        });
        nav_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(nav_notification, new AdminNotificationFragment());
            }
        });
        nav_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(nav_profile, new ProfileFragment());
            }
        });

        if (savedInstanceState == null) {
            showTab(nav_home, new HomeFragment());

            // UpdateSelectradiusfromhomeActivity ends a seller's update with type "register" and
            // the charge to pay: the payment screen takes over from here.
            if ("register".equals(getIntent().getStringExtra("type"))) {
                Intent intent = new Intent(LandingActivity.this, PaymentActivity.class);
                intent.putExtra("type", "register");
                intent.putExtra("m_charge", getIntent().getStringExtra("m_charge"));
                intent.putExtra("seeler_id", getIntent().getStringExtra("seeler_id"));
                startActivity(intent);
            }
        }
    }

    private void showTab(TextView tab, Fragment fragment) {
        TextView[] tabs = {nav_home, nav_favorite, nav_notification, nav_profile};
        for (TextView t : tabs) {
            t.setTextColor(t == tab ? ContextCompat.getColor(this, R.color.colorPrimary) : Color.GRAY);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.landing_container, fragment).commit();
    }

    /**
     * HomeFragment asks for the location permission through this activity (request code 1); once
     * it is granted the home screen reads the location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.landing_container);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && fragment instanceof HomeFragment) {
            try {
                ((HomeFragment) fragment).getlatlang();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
