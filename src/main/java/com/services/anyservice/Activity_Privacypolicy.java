/*
 * Shows either the privacy policy or the about-us text, chosen by an intent extra, as HTML
 * rendered into one TextView. onCreate reads the "privacy" extra and wires the back arrow. It
 * calls Privacyapi when the extra equals "yes" ignoring case; otherwise it retitles the header and
 * calls Aboutapi. Both methods fetch a JSON object with the AndroidNetworking library behind a
 * progress dialog and check "resp" for "true". They differ only in URL and in the path to the
 * text: about_us.about_company or customer.content.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Privacypolicy extends AppCompatActivity {
    ImageView ivbak;
    TextView textView,txt;
    /**
     * Holds the raw "privacy" extra and stays null when the intent has no extras.
     */
    String prc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_privacypolicy);

        Intent intent = getIntent();
        if (intent.getExtras()!= null) {
            prc = intent.getExtras().getString("privacy");

        }
        ivbak=findViewById(R.id.ivbak);
        textView=findViewById(R.id.textView);
        txt=findViewById(R.id.txt);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


       // The constant is the receiver, so a null prc is handled: with no extra, or with a value
       // such as "no", equalsIgnoreCase returns false and the about-us branch runs.
       if("yes".equalsIgnoreCase(prc)){

           Privacyapi();

       }else{

           // Only this branch changes the header; the privacy branch keeps the layout's own title
           // text.
           textView.setText("About us");
           Aboutapi();

       }
    }



    private void Aboutapi() {


        final ProgressDialog loading = new ProgressDialog(Activity_Privacypolicy.this);
        loading.setTitle("Loading..");
        loading.show();

        AndroidNetworking.get("https://backend.example/Api/get_about_us")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("get_about_us--   ",response.toString());

                        // The dialog closes before parsing, so a missing "resp", "about_us" or
                        // "about_company" key only prints a stack trace, and txt keeps its layout
                        // text.
                        loading.dismiss();
                        try {
                            if (response.getString("resp").equalsIgnoreCase("true")){

                                JSONObject aboutUs = response.getJSONObject("about_us");
                                String aboutCompany = aboutUs.getString("about_company");
                                System.out.println("get_privacy_policy-------   "+aboutCompany);
                                // Html.fromHtml turns the server's HTML markup into styled text,
                                // so tags appear as formatting rather than as literal characters.
                                txt.setText(Html.fromHtml(aboutCompany));


                            }

                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(ANError error) {
                        loading.dismiss();
                        Log.e("error_my_join",error.toString());

                    }
                });

    }


    private void Privacyapi() {


        final ProgressDialog loading = new ProgressDialog(Activity_Privacypolicy.this);
        loading.setTitle("Loading..");
        loading.show();

        AndroidNetworking.get("https://backend.example/Api/get_privacy_policy")
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("get_privacy_policy--   ",response.toString());

                        // The order matches Aboutapi, dismiss first and then parse, so any
                        // JSONException leaves txt unchanged.
                        loading.dismiss();
                        try {
                            if (response.getString("resp").equalsIgnoreCase("true")){

                                JSONObject customer = response.getJSONObject("customer");
                                String content = customer.getString("content");
                                System.out.println("get_privacy_policy-------   "+content);
                                txt.setText(Html.fromHtml(content));


                            }

                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(ANError error) {
                        // A failure closes the dialog and is logged under the same tag as the
                        // about-us request; the user sees no message.
                        loading.dismiss();
                        Log.e("error_my_join",error.toString());

                    }
                });

    }
}
