package com.services.anyservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * The seller's "update my account" hub (ProfileFragment). Each update screen gets type "2", so it
 * comes back here after a successful save instead of moving on to the next screen.
 */
public class UpdatesActivity extends AppCompatActivity {

    TextView txtupdateprofile, txtupdateservices, txtupdateradius, txtupdateworklocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_updates);

        txtupdateprofile = findViewById(R.id.txtupdateprofile);
        txtupdateservices = findViewById(R.id.txtupdateservices);
        txtupdateradius = findViewById(R.id.txtupdateradius);
        txtupdateworklocation = findViewById(R.id.txtupdateworklocation);

        txtupdateprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any intenttype but "update" makes the profile screen load the profile from the
                // server rather than a draft kept in the session.
                Intent intent = new Intent(UpdatesActivity.this, UpdateSellerProfile.class);
                intent.putExtra("intenttype", "view");
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        txtupdateservices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdatesActivity.this, UpdateSelectServicesseller.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        txtupdateradius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdatesActivity.this, UpdateSelectradiusfromhomeActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        txtupdateworklocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UpdatesActivity.this, UpdateAddBlockActivity.class));
            }
        });
    }
}
