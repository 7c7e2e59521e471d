/*
 * Shows the terms and conditions fetched with a GET when the screen is created, rendered from HTML
 * in the reply into one text view. The loading dialog lives in a field so that onDestroy can
 * dismiss it.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Actvity_Termsandcondition extends AppCompatActivity {

    TextView txt;
    ImageView ivbak;
    /**
     * Set only inside Termandconditionsapi, which onCreate calls, so it exists by the time
     * onDestroy runs.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_termsandcondition);
        ivbak = findViewById(R.id.ivbak);
        txt = findViewById(R.id.txt);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Called from onCreate, not onResume, so coming back from another screen keeps the text
        // already shown.
        Termandconditionsapi();

    }

    private void Termandconditionsapi() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading..");
        progressDialog.show();
        AndroidNetworking.get("https://api.example/AnyService/Api/get_term_condition")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("get_term_condition--   ", response.toString());
                        progressDialog.dismiss();
                        try {
                            // A resp other than "true" (ignoring case) leaves the text view empty
                            // and shows no message.
                            if (response.getString("resp").equalsIgnoreCase("true")) {
                                JSONObject object = response.getJSONObject("customer");
                                String term_condition_text = object.getString("term_condition_text");
                                System.out.println("term_condition_text-------   " + term_condition_text);
                                // Html.fromHtml turns the markup into styled text, so tags in the
                                // server's text show as formatting rather than as literal tags.
                                txt.setText(Html.fromHtml(term_condition_text));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only a malformed or incomplete JSON reply shows this toast; network
                            // failures below are only logged.
                            Toast.makeText(Actvity_Termsandcondition.this, "Fail, please try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Log.e("error_my_join", anError.toString());
                    }
                });
    }

    /**
     * A reply still pending when the screen goes (rotation, back) must not leave the loading
     * dialog in the dead window; its later dismiss is then a no-op.
     */
    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }
}
