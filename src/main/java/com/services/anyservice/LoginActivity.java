/*
 * A two-step flow. The first button checks only that the trimmed number has at least 10
 * characters, stores it and posts it, and a true status reveals the code row. The second button
 * posts that stored number together with the typed code, so the check uses the number last sent,
 * not what the field shows now. Both requests go through the shared Volley queue, show a progress
 * dialog until an answer comes, and report network failures with a toast.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.Session.Session;
import com.services.anyservice.Utils.Base_Url;
import com.services.anyservice.Utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with a mobile number and a one-time code: api_login sends the code by SMS, verify_otp
 * checks it and answers with the user's data, which fills the session. Started with no extras,
 * sometimes as the only activity of its task, so on success it opens LandingActivity itself.
 */
public class LoginActivity extends AppCompatActivity {

    EditText edt_mobile, edt_otp;
    Button btn_sendotp, btn_verify;
    LinearLayout ll_otp;
    Session session;
    /**
     * verify_otp reads the number from here, not from edt_mobile, so editing the field after a
     * code was sent does not change what is verified.
     */
    String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.activity_login);
        session = new Session(getApplicationContext());

        edt_mobile = findViewById(R.id.edt_mobile);
        edt_otp = findViewById(R.id.edt_otp);
        btn_sendotp = findViewById(R.id.btn_sendotp);
        btn_verify = findViewById(R.id.btn_verify);
        ll_otp = findViewById(R.id.ll_otp);

        btn_sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = edt_mobile.getText().toString().trim();
                // Only the length is checked: "123456789a" passes, and a number of 10 or more
                // characters is accepted whatever its contents.
                if (number.length() < 10) {
                    Toast.makeText(LoginActivity.this, "Enter a valid mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored before the request is queued, because getParams reads this field when
                    // Volley builds the body.
                    mobile = number;
                    SendOtp();
                }
            }
        });

        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = edt_otp.getText().toString().trim();
                if (otp.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Enter the code", Toast.LENGTH_SHORT).show();
                } else {
                    VerifyOtp(otp);
                }
            }
        });
    }

    private void SendOtp() {
        ProgressDialog pd = new ProgressDialog(LoginActivity.this);
        pd.setTitle("Loading...");
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Base_Url.BaseUrl + Base_Url.login_Api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's message is shown for every answer that parses, on
                            // success as well as on refusal.
                            Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            // The status is compared without regard to case, so "True" counts too;
                            // only then does the code row appear.
                            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                ll_otp.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Toast.makeText(LoginActivity.this, "Could not send the code", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                return params;
            }
        };
        // Volley delivers its callbacks on the main thread, so they can touch views and dismiss
        // the dialog directly.
        VolleySingleton.getInstance(LoginActivity.this).addToRequestQueue(stringRequest);
    }

    private void VerifyOtp(String otp) {
        ProgressDialog pd = new ProgressDialog(LoginActivity.this);
        pd.setTitle("Loading...");
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Base_Url.BaseUrl + Base_Url.verify_otp,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing data object or any missing key below throws JSONException,
                            // so the catch ends the flow without opening the landing screen.
                            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                session.setLogin(true);
                                session.setUserId(data.getString("id"));
                                session.set_role(data.getString("role"));
                                session.setUser_name(data.getString("name"));
                                session.setEmail(data.getString("email"));
                                session.setMobile(data.getString("mobile"));
                                // the other screens keep and load the full picture URL; the answer names the file only
                                session.setPro_Image("https://backend.example/app/assets/uploaded/images/" + data.getString("image"));
                                // A role of "2" marks a seller: only then is seller_id read, so
                                // other roles need not send that key.
                                if (data.getString("role").equals("2")) {
                                    session.setSelerId(data.getString("seller_id"));
                                }
                                // After a logout this is the only activity of the task, so the
                                // landing screen starts a fresh task.
                                Intent intent = new Intent(LoginActivity.this, LandingActivity.class);
                                // CLEAR_TASK has effect only together with NEW_TASK, which is
                                // added next.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                // On refusal the server's message is shown and the code row stays,
                                // so another code can be entered for the same number.
                                Toast.makeText(LoginActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        // The error callback only reports the failure; the session is left
                        // untouched.
                        Toast.makeText(LoginActivity.this, "Could not verify the code", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                // otp is the value captured at the click, while mobile is read at send time from
                // the field set when the code was requested.
                params.put("otp", otp);
                return params;
            }
        };
        VolleySingleton.getInstance(LoginActivity.this).addToRequestQueue(stringRequest);
    }
}
