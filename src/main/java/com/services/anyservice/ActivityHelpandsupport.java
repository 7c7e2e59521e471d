/*
 * Shows contact details fetched from the backend. onCreate binds the phone and email text views,
 * then contact_us posts a request through the shared Volley queue. The response callback parses
 * the JSON and writes data.phone and data.email into those views only when its "result" field
 * reads "true" in any letter case; otherwise the views keep whatever the layout holds. A progress
 * dialog covers the request and is dismissed on success, on a parse failure or on a network error.
 */
package com.services.anyservice;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.services.anyservice.Utils.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHelpandsupport extends AppCompatActivity {
    TextView txtphn,txtemail;

    private static final String TAG = "ActivityHelpandsupport";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpandsupport);
        txtphn=findViewById(R.id.txtphn);
        txtemail=findViewById(R.id.txtemail);
        // The views must be bound before the request is queued, because the callback writes into
        // txtphn and txtemail.
        contact_us();
    }


    private void contact_us() {
        final ProgressDialog loading;
        loading = new ProgressDialog(ActivityHelpandsupport.this);
        loading.setTitle("Loading...");
        loading.show();

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/Api/contact_us",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "onResponse: "+response );
                        try {
                            loading.dismiss();
                            System.out.println("  ----  "+response);
                            // A body that is not a JSON object, or that lacks "result" or the
                            // nested data fields, throws JSONException and lands in the catch,
                            // which shows the exception text in a long toast.
                            JSONObject returnObj = new JSONObject(response);
                            String status = returnObj.getString("result");
                            if (status.equalsIgnoreCase("true")) {
                                JSONObject data = returnObj.getJSONObject("data");
                                String phone = data.getString("phone");
                                String email = data.getString("email");
                                txtphn.setText(phone);
                                txtemail.setText(email);

                                Log.e(TAG, "onResponse: phone--=-=-     "+phone );
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                            loading.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Log.e("Api", "error: " + error.getMessage());
            }
        }) {
        };

        // Queuing returns at once, and the listeners above run later, when Volley delivers the
        // response.
        VolleySingleton.getInstance(ActivityHelpandsupport.this).addToRequestQueue(stringRequest);
    }
}
