/*
 * Signup entry screen with a back arrow and two links. Vendorsignup opens
 * ApplicablePackageActivity and txtchangepass opens Helpsupport. Neither link finishes this
 * activity, so back returns here.
 */
package com.services.anyservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class VendorSignupOne extends AppCompatActivity {

    ImageView ivbak;
    TextView  Vendorsignup, txtchangepass;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces light mode before the layout is inflated, so the screen ignores the system dark
        // theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_vendor_signup_one);

        ivbak = findViewById(R.id.ivbak);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Vendorsignup = findViewById(R.id.Vendorsignup);
        Vendorsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VendorSignupOne.this, ApplicablePackageActivity.class);

                startActivity(i);
            }
        });
        // Despite its id, this text opens the help and support screen and does not open a password
        // change.
        txtchangepass = findViewById(R.id.txtchangepass);
        txtchangepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(VendorSignupOne.this, Helpsupport.class);

                startActivity(i);
            }
        });
    }
}
