/*
 * Shows the applicable-package layout with the light theme forced app-wide. The back icon returns
 * to the previous screen, and the apply button opens PaymentActivity on top of this one with no
 * extras.
 */
package com.services.anyservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class ApplicablePackageActivity extends AppCompatActivity {

    ImageView ivbak;
    Button btn_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_applicable_package);
        ivbak = findViewById(R.id.ivbak);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_apply = findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so pressing back in PaymentActivity returns here.
                Intent intent = new Intent(ApplicablePackageActivity.this, PaymentActivity.class);
                startActivity(intent);
            }
        });
    }
}
