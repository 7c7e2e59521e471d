package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.services.anyservice.Utils.ApiServices;
import com.services.anyservice.Utils.RetrofitClient;
import com.services.anyservice.model.ReferAndEarnModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the refer-and-earn programme from refer_and_earn (text, referral code, what a referral
 * earns) and shares it. Started from ProfileFragment with no extras.
 */
public class RegerAndEarnActivity extends AppCompatActivity {

    TextView txtrefertext, txtrefercode, txtearning;
    Button btnshare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_refer_and_earn);

        txtrefertext = findViewById(R.id.txtrefertext);
        txtrefercode = findViewById(R.id.txtrefercode);
        txtearning = findViewById(R.id.txtearning);
        btnshare = findViewById(R.id.btnshare);

        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, txtrefertext.getText() + " " + txtrefercode.getText());
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });

        refer_and_earn();
    }

    private void refer_and_earn() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();

        ApiServices apiService = RetrofitClient.getClient().create(ApiServices.class);
        Call<ReferAndEarnModel> call = apiService.refer_and_earn();
        call.enqueue(new Callback<ReferAndEarnModel>() {
            @Override
            public void onResponse(Call<ReferAndEarnModel> call, Response<ReferAndEarnModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200 && response.body() != null) {
                    if (response.body().getResult().equalsIgnoreCase("true")) {
                        ReferAndEarnModel.Data data = response.body().getData();
                        txtrefertext.setText(data.getReferText());
                        txtrefercode.setText(data.getReferCode());
                        txtearning.setText("Earning: " + data.getEarning());
                    } else {
                        Toast.makeText(RegerAndEarnActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReferAndEarnModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(RegerAndEarnActivity.this, "Could not load refer and earn", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
